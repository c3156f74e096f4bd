/*
 * Fills five RunMapFragment fields from a LoggedUserProvider, RealmSessionManager,
 * ViewPagerNavigator, ChallengeProfile and ResourceResolver. Each static method writes one
 * distinct field and shares no state with the others, so the calls need no set order.
 */
package co.seldarel.squadr.runend;

import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;
import dagger.MembersInjector;

public final class SettingsMembersInjector {
  public static void injectLoggedUserProvider(RunMapFragment instance,
      LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  /**
   * The RealmSessionManager is kept in the realmConnection field, not in a field named after its
   * type.
   */
  public static void injectService(RunMapFragment instance, RealmSessionManager service) {
    instance.realmConnection = service;
  }

  public static void injectManager(RunMapFragment instance, ViewPagerNavigator manager) {
    instance.navigationManager = manager;
  }

  public static void injectChallengeProfile(RunMapFragment instance,
      ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }

  public static void injectHandler(RunMapFragment instance, ResourceResolver handler) {
    instance.resourceManager = handler;
  }
}
