/*
 * Stores an EventPresenter in an EventFragment's presenter field through a static helper, with no
 * instance state.
 */
package co.seldarel.squadr.constraints;

import dagger.MembersInjector;

public final class ChatViewMembersInjector {
  public ChatViewMembersInjector() {
  }

  public static void injectPresenter(final EventFragment instance, final EventPresenter presenter) {
    instance.presenter = presenter;
  }
}
