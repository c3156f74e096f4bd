package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

/**
 * Creates a new NotificationAccessModel per get(); the three providers are asked again each time.
 */
public final class SessionRouterFactory implements c.c.c_2<co.seldarel.squadr.accessmodels.NotificationAccessModel> {
  private final f.a.a_2<LoggedUserProvider> loggedUserProvider;

  private final f.a.a_2<SRRouter> routerProvider;

  private final f.a.a_2<RealmSessionManager> sessionProvider;

  /**
   * Providers are kept as given, without null checks; a null one surfaces only inside get().
   */
  public SessionRouterFactory(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SessionRouterFactory create(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider) {
    return new SessionRouterFactory(loggedUserProvider, routerProvider, sessionProvider);
  }

  @Override
  public co.seldarel.squadr.accessmodels.NotificationAccessModel get() {
    return new co.seldarel.squadr.accessmodels.NotificationAccessModel(loggedUserProvider.get(), routerProvider.get(), sessionProvider.get());
  }
}
