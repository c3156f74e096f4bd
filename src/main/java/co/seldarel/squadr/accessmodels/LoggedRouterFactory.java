/*
 * Supplies EventAccessModel instances from providers for the router, the Realm session manager and
 * the logged-in user, resolving them inside get(). Unlike the other factories in this package that
 * take both a user and a router, this one puts the router first and the user last.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

public final class LoggedRouterFactory implements dagger.internal.Factory<co.seldarel.squadr.accessmodels.EventAccessModel> {
  private final javax.inject.Provider<SRRouter> routerProvider;

  private final javax.inject.Provider<RealmSessionManager> sessionProvider;

  private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;

  public LoggedRouterFactory(javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider, javax.inject.Provider<LoggedUserProvider> loggedUserProvider) {
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
    this.loggedUserProvider = loggedUserProvider;
  }

  public static LoggedRouterFactory create(javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider, javax.inject.Provider<LoggedUserProvider> loggedUserProvider) {
    return new LoggedRouterFactory(routerProvider, sessionProvider, loggedUserProvider);
  }

  @Override
  public co.seldarel.squadr.accessmodels.EventAccessModel get() {
    // Constructs a new model per call from router, session and user values in that order; because
    // the three types differ, a misordered argument fails to compile.
    return new co.seldarel.squadr.accessmodels.EventAccessModel(routerProvider.get(), sessionProvider.get(), loggedUserProvider.get());
  }
}
