package co.seldarel.squadr.constraints;

import c.b_2;

public final class ChatViewMembersInjector implements b_2<EventFragment> {
  public ChatViewMembersInjector() {
  }

  /**
   * Overwrites the fragment's presenter field; a null presenter is stored as given.
   */
  public static void injectPresenter(final EventFragment instance, final EventPresenter presenter) {
    instance.presenter = presenter;
  }
}
