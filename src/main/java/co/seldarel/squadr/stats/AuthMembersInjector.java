/*
 * Fills three RunPointsFragment fields from a LoggedUserProvider, a RunAccessModel and an
 * AnalyticsHelper, each through one direct assignment.
 */
package co.seldarel.squadr.stats;

import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.AnalyticsHelper;
import dagger.MembersInjector;

public final class AuthMembersInjector {
  public static void injectLoggedUserProvider(RunPointsFragment instance,
      LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  /**
   * The RunAccessModel is stored as runsFetcher, while the AnalyticsHelper below goes into
   * analyticsManager through a method named injectSession.
   */
  public static void injectService(RunPointsFragment instance, RunAccessModel service) {
    instance.runsFetcher = service;
  }

  public static void injectSession(RunPointsFragment instance, AnalyticsHelper session) {
    instance.analyticsManager = session;
  }
}
