package co.seldarel.squadr.di.challenge;

import dagger.MembersInjector;

public final class ChallengeViewMembersInjector {
  public ChallengeViewMembersInjector() {
  }

  public static void injectPresenter(final EventsFragment instance, final EventsMapPresenter presenter) {
    instance.presenter = presenter;
  }
}
