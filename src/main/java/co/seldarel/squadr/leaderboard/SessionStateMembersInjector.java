/*
 * Assigns a LeaderboardPresenterImpl to a LeaderboardFragment's presenter field; a null presenter
 * is stored as given.
 */
package co.seldarel.squadr.leaderboard;

import co.seldarel.squadr.presenters.LeaderboardPresenterImpl;
import dagger.MembersInjector;

public final class SessionStateMembersInjector {
  public static void injectPresenter(LeaderboardFragment instance, LeaderboardPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
