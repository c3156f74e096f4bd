package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.trackers.RunTrackerState;
import co.seldarel.squadr.util2.RealmSessionManager;

/**
 * Each get() builds a new RunAccessModel; unlike its siblings, it also needs a RunTrackerState
 * provider.
 */
public final class ContextRouterSessionFactory implements c.c.c_2<RunAccessModel> {
  private final f.a.a_2<LoggedUserProvider> loggedUserProvider;

  private final f.a.a_2<SRRouter> routerProvider;

  private final f.a.a_2<RealmSessionManager> sessionProvider;

  private final f.a.a_2<RunTrackerState> trackerProvider;

  public ContextRouterSessionFactory(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider, f.a.a_2<RunTrackerState> trackerProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
  }

  public static ContextRouterSessionFactory create(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider, f.a.a_2<RunTrackerState> trackerProvider) {
    return new ContextRouterSessionFactory(loggedUserProvider, routerProvider, sessionProvider, trackerProvider);
  }

  @Override
  public RunAccessModel get() {
    // Providers are queried left to right, tracker last, matching the RunAccessModel constructor;
    // a null provider fails here.
    return new RunAccessModel(loggedUserProvider.get(), routerProvider.get(), sessionProvider.get(), trackerProvider.get());
  }
}
