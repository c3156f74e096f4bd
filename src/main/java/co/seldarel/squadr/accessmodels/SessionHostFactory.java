package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

/**
 * Builds a new GlobalMissionAccess on every get(); the factory holds providers only, never a built
 * instance.
 */
public final class SessionHostFactory implements c.c.c_2<co.seldarel.squadr.accessmodels.GlobalMissionAccess> {
  private final f.a.a_2<LoggedUserProvider> loggedUserProvider;

  private final f.a.a_2<SRRouter> routerProvider;

  private final f.a.a_2<RealmSessionManager> sessionProvider;

  public SessionHostFactory(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SessionHostFactory create(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider) {
    return new SessionHostFactory(loggedUserProvider, routerProvider, sessionProvider);
  }

  @Override
  public co.seldarel.squadr.accessmodels.GlobalMissionAccess get() {
    // Logged user comes first here, unlike EventAccessModel, which takes the router first. Keep
    // this order in step with the constructor.
    return new co.seldarel.squadr.accessmodels.GlobalMissionAccess(loggedUserProvider.get(), routerProvider.get(), sessionProvider.get());
  }
}
