package co.seldarel.squadr.di.session;

import c.b_2;

public final class SessionViewMembersInjector implements b_2<EventSignupDialog> {
  public SessionViewMembersInjector() {
  }

  public static void injectPresenter(final EventSignupDialog instance, final EventPopupPresenter presenter) {
    instance.presenter = presenter;
  }
}
