/*
 * Static helper that writes an EventPopupPresenter into an EventSignupDialog's presenter field,
 * with no state.
 */
package co.seldarel.squadr.di.session;

import dagger.MembersInjector;

public final class SessionViewMembersInjector {
  public SessionViewMembersInjector() {
  }

  public static void injectPresenter(final EventSignupDialog instance, final EventPopupPresenter presenter) {
    instance.presenter = presenter;
  }
}
