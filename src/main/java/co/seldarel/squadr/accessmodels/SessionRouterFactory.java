/*
 * Supplies NotificationAccessModel instances from providers for the logged-in user, the router and
 * the Realm session manager. The providers are stored untouched at construction and are asked for
 * their values only when get() is invoked.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

public final class SessionRouterFactory implements dagger.internal.Factory<co.seldarel.squadr.accessmodels.NotificationAccessModel> {
  private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;

  private final javax.inject.Provider<SRRouter> routerProvider;

  private final javax.inject.Provider<RealmSessionManager> sessionProvider;

  public SessionRouterFactory(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SessionRouterFactory create(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider) {
    return new SessionRouterFactory(loggedUserProvider, routerProvider, sessionProvider);
  }

  @Override
  public co.seldarel.squadr.accessmodels.NotificationAccessModel get() {
    // Returns a distinct model per call, built from the user, router and session manager values in
    // the order the constructor declares them.
    return new co.seldarel.squadr.accessmodels.NotificationAccessModel(loggedUserProvider.get(), routerProvider.get(), sessionProvider.get());
  }
}
