/*
 * Fills four SearchFragment fields, loggedUserProvider, srRouter, navigationManager and
 * challengeProfile, from the matching arguments. Every method is one direct assignment, so each of
 * these fields must be visible within the package.
 */
package co.seldarel.squadr.search;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import dagger.MembersInjector;

public final class RoutingMembersInjector {
  public static void injectLoggedUserProvider(SearchFragment instance,
      LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  /**
   * A null router is stored as given, because nothing here checks it.
   */
  public static void injectRouter(SearchFragment instance, SRRouter srRouter) {
    instance.srRouter = srRouter;
  }

  public static void injectManager(SearchFragment instance, ViewPagerNavigator manager) {
    instance.navigationManager = manager;
  }

  public static void injectChallengeProfile(SearchFragment instance,
      ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }
}
