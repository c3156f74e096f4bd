/*
 * Supplies RunAccessModel instances to dependency injection from four providers: the logged-in
 * user, the router, the Realm session manager and the run tracker state. The providers are only
 * stored at construction and are asked for values inside get(). The static create method and the
 * public constructor are equivalent ways to obtain the factory.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.trackers.RunTrackerState;
import co.seldarel.squadr.util2.RealmSessionManager;

public final class ContextRouterSessionFactory implements dagger.internal.Factory<RunAccessModel> {
  private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;

  private final javax.inject.Provider<SRRouter> routerProvider;

  private final javax.inject.Provider<RealmSessionManager> sessionProvider;

  private final javax.inject.Provider<RunTrackerState> trackerProvider;

  public ContextRouterSessionFactory(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider, javax.inject.Provider<RunTrackerState> trackerProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
  }

  public static ContextRouterSessionFactory create(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider, javax.inject.Provider<RunTrackerState> trackerProvider) {
    return new ContextRouterSessionFactory(loggedUserProvider, routerProvider, sessionProvider, trackerProvider);
  }

  @Override
  public RunAccessModel get() {
    // Resolves all four providers in the order the RunAccessModel constructor expects and returns
    // a fresh instance, so repeated calls yield distinct objects.
    return new RunAccessModel(loggedUserProvider.get(), routerProvider.get(), sessionProvider.get(), trackerProvider.get());
  }
}
