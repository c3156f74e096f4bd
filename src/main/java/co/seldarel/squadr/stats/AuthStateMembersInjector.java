/*
 * Fills three StatsTabsFragment fields from a LoggedUserProvider, ViewPagerNavigator and
 * ChallengeProfile; each method is a single assignment, independent of the others.
 */
package co.seldarel.squadr.stats;

import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import dagger.MembersInjector;

public final class AuthStateMembersInjector {
  public static void injectLoggedUserProvider(StatsTabsFragment instance,
      LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  /**
   * The navigator is stored in navigationManager, and passing null leaves that field null.
   */
  public static void injectManager(StatsTabsFragment instance, ViewPagerNavigator manager) {
    instance.navigationManager = manager;
  }

  public static void injectChallengeProfile(StatsTabsFragment instance,
      ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }
}
