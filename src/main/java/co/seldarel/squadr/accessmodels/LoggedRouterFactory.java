package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

/**
 * Produces a new EventAccessModel per get(); all three providers are queried again on each call.
 */
public final class LoggedRouterFactory implements c.c.c_2<co.seldarel.squadr.accessmodels.EventAccessModel> {
  private final f.a.a_2<SRRouter> routerProvider;

  private final f.a.a_2<RealmSessionManager> sessionProvider;

  private final f.a.a_2<LoggedUserProvider> loggedUserProvider;

  public LoggedRouterFactory(f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider, f.a.a_2<LoggedUserProvider> loggedUserProvider) {
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
    this.loggedUserProvider = loggedUserProvider;
  }

  public static LoggedRouterFactory create(f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider, f.a.a_2<LoggedUserProvider> loggedUserProvider) {
    return new LoggedRouterFactory(routerProvider, sessionProvider, loggedUserProvider);
  }

  @Override
  public co.seldarel.squadr.accessmodels.EventAccessModel get() {
    // Left-to-right evaluation queries router, session, then logged user. This is the same order
    // as the EventAccessModel constructor parameters.
    return new co.seldarel.squadr.accessmodels.EventAccessModel(routerProvider.get(), sessionProvider.get(), loggedUserProvider.get());
  }
}
