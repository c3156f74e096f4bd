/*
 * Creates GlobalMissionAccess objects for dependency injection. It holds providers for the
 * logged-in user, the router and the Realm session manager and resolves them only inside get(), so
 * building the factory creates none of those values.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

public final class SessionHostFactory implements dagger.internal.Factory<co.seldarel.squadr.accessmodels.GlobalMissionAccess> {
  private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;

  private final javax.inject.Provider<SRRouter> routerProvider;

  private final javax.inject.Provider<RealmSessionManager> sessionProvider;

  public SessionHostFactory(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SessionHostFactory create(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider) {
    return new SessionHostFactory(loggedUserProvider, routerProvider, sessionProvider);
  }

  @Override
  public co.seldarel.squadr.accessmodels.GlobalMissionAccess get() {
    // Constructs a new GlobalMissionAccess on every call, passing user, router and session manager
    // in constructor order.
    return new co.seldarel.squadr.accessmodels.GlobalMissionAccess(loggedUserProvider.get(), routerProvider.get(), sessionProvider.get());
  }
}
