/*
 * Fills five RunEndView fields from a LoggedUserProvider, SRRouter, RealmSessionManager,
 * ViewPagerNavigator and ChallengeProfile, with one plain assignment per static method. No method
 * reads another's field, so the order of calls does not matter.
 */
package co.seldarel.squadr.runend;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;
import dagger.MembersInjector;

public final class SettingsRouterMembersInjector {
  public static void injectLoggedUserProvider(RunEndView instance,
      LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  public static void injectRouter(RunEndView instance, SRRouter router) {
    instance.router = router;
  }

  public static void injectService(RunEndView instance, RealmSessionManager service) {
    instance.realmConnection = service;
  }

  /**
   * Here the ViewPagerNavigator goes into sessionManager, unlike RunMapFragment's injector, which
   * uses navigationManager.
   */
  public static void injectManager(RunEndView instance, ViewPagerNavigator manager) {
    instance.sessionManager = manager;
  }

  public static void injectChallengeProfile(RunEndView instance,
      ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }
}
