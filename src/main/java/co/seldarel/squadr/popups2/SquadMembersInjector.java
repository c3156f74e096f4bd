/*
 * Fills four BoostThanksDialog fields from the LoggedUserProvider, ViewPagerNavigator,
 * ChallengeProfile and ResourceResolver passed in. Each method does one plain assignment to a
 * separate field, so callers may invoke them in any order.
 */
package co.seldarel.squadr.popups2;

import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import dagger.MembersInjector;

public final class SquadMembersInjector {
  public static void injectLoggedUserProvider(BoostThanksDialog instance,
      LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  /**
   * The navigator lands in profileManager, so dialog code that needs the ViewPagerNavigator must
   * read that field.
   */
  public static void injectManager(BoostThanksDialog instance, ViewPagerNavigator manager) {
    instance.profileManager = manager;
  }

  public static void injectChallengeProfile(BoostThanksDialog instance,
      ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }

  public static void injectHandler(BoostThanksDialog instance, ResourceResolver handler) {
    instance.resourceManager = handler;
  }
}
