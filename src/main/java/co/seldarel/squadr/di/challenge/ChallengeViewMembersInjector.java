package co.seldarel.squadr.di.challenge;

import dagger.MembersInjector;

public final class ChallengeViewMembersInjector implements MembersInjector<EventsFragment> {
  public ChallengeViewMembersInjector() {
  }

  public static void injectPresenter(final EventsFragment instance, final EventsMapPresenter presenter) {
    instance.presenter = presenter;
  }
}
