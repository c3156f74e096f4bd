/*
 * Declares a Dagger Android injector for LeaderboardFragment, with a nested Builder acting as its
 * injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.leaderboard.LeaderboardFragment;
import dagger.android.AndroidInjector;

public interface FriendSubcomponent extends AndroidInjector<LeaderboardFragment> {
  interface Builder extends AndroidInjector.Factory<LeaderboardFragment> { }
}
