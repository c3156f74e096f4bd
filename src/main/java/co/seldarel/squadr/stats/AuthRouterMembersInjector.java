/*
 * Fills five RunDetailFragment fields: loggedUserProvider, srRouter, navigationManager,
 * runsFetcher and challengeProfile. Each static method writes only its own field, so callers can
 * apply them in any order, and a repeated call overwrites the earlier value.
 */
package co.seldarel.squadr.stats;

import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import dagger.MembersInjector;

public final class AuthRouterMembersInjector {
  public static void injectLoggedUserProvider(RunDetailFragment instance,
      LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  public static void injectRouter(RunDetailFragment instance, SRRouter srRouter) {
    instance.srRouter = srRouter;
  }

  public static void injectManager(RunDetailFragment instance, ViewPagerNavigator navManager) {
    instance.navigationManager = navManager;
  }

  /**
   * The RunAccessModel goes into runsFetcher, the same field name that RunPointsFragment's
   * injector uses.
   */
  public static void injectService(RunDetailFragment instance, RunAccessModel runsFetcher) {
    instance.runsFetcher = runsFetcher;
  }

  public static void injectChallengeProfile(RunDetailFragment instance,
      ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }
}
