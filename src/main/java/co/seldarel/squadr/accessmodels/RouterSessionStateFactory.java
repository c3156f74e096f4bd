package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

/**
 * Returns a fresh ReferentialsAccessModel on every get(), querying all three providers each time.
 */
public final class RouterSessionStateFactory implements c.c.c_2<ReferentialsAccessModel> {
  private final f.a.a_2<LoggedUserProvider> loggedUserProvider;

  private final f.a.a_2<SRRouter> routerProvider;

  private final f.a.a_2<RealmSessionManager> sessionProvider;

  public RouterSessionStateFactory(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static RouterSessionStateFactory create(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider) {
    return new RouterSessionStateFactory(loggedUserProvider, routerProvider, sessionProvider);
  }

  @Override
  public ReferentialsAccessModel get() {
    // This uses the same dependency order as the other logged-user factories here: logged user,
    // router, session.
    return new ReferentialsAccessModel(loggedUserProvider.get(), routerProvider.get(), sessionProvider.get());
  }
}
