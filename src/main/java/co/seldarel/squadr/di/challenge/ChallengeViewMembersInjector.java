/*
 * Static helper that stores an EventMapPresenter in an EventsFragment's presenter field. The class
 * holds no state, and its constructor does nothing.
 */
package co.seldarel.squadr.di.challenge;

import co.seldarel.squadr.events.map.EventMapPresenter;
import dagger.MembersInjector;

public final class ChallengeViewMembersInjector {
  public ChallengeViewMembersInjector() {
  }

  public static void injectPresenter(final EventsFragment instance, final EventMapPresenter presenter) {
    instance.presenter = presenter;
  }
}
