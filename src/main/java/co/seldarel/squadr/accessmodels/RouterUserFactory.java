/*
 * Supplies MissionRepository instances from providers for the logged-in user, the router and the
 * Realm session manager, deferring every lookup to get().
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

public final class RouterUserFactory implements dagger.internal.Factory<MissionRepository> {
  private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;

  private final javax.inject.Provider<SRRouter> routerProvider;

  private final javax.inject.Provider<RealmSessionManager> sessionProvider;

  public RouterUserFactory(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static RouterUserFactory create(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider) {
    return new RouterUserFactory(loggedUserProvider, routerProvider, sessionProvider);
  }

  @Override
  public MissionRepository get() {
    // Each call resolves the three providers and wraps them in a new repository; nothing is
    // cached, so two calls give two separate repositories.
    return new MissionRepository(loggedUserProvider.get(), routerProvider.get(), sessionProvider.get());
  }
}
