package co.seldarel.squadr.di.challenge;

import c.b_2;

public final class ChallengeViewMembersInjector implements b_2<EventsFragment> {
  public ChallengeViewMembersInjector() {
  }

  public static void injectPresenter(final EventsFragment instance, final EventsMapPresenter presenter) {
    instance.presenter = presenter;
  }
}
