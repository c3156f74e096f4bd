package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

/**
 * Each get() returns a new MissionRepository; calling it twice gives two separate repositories.
 */
public final class RouterUserFactory implements c.c.c_2<MissionRepository> {
  private final f.a.a_2<LoggedUserProvider> loggedUserProvider;

  private final f.a.a_2<SRRouter> routerProvider;

  private final f.a.a_2<RealmSessionManager> sessionProvider;

  public RouterUserFactory(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static RouterUserFactory create(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider) {
    return new RouterUserFactory(loggedUserProvider, routerProvider, sessionProvider);
  }

  @Override
  public MissionRepository get() {
    // Providers are queried left to right (logged user, router, session), matching the
    // MissionRepository constructor.
    return new MissionRepository(loggedUserProvider.get(), routerProvider.get(), sessionProvider.get());
  }
}
