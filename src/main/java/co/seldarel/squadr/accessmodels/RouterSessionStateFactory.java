/*
 * Produces ReferentialsAccessModel objects for injection from three stored providers, the
 * logged-in user, the router and the Realm session manager, none of which is called until get()
 * runs.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

public final class RouterSessionStateFactory implements dagger.internal.Factory<ReferentialsAccessModel> {
  private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;

  private final javax.inject.Provider<SRRouter> routerProvider;

  private final javax.inject.Provider<RealmSessionManager> sessionProvider;

  public RouterSessionStateFactory(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static RouterSessionStateFactory create(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider) {
    return new RouterSessionStateFactory(loggedUserProvider, routerProvider, sessionProvider);
  }

  @Override
  public ReferentialsAccessModel get() {
    // A fresh model is created per call; the values are fetched in the order user, router, session
    // manager, which is the order the constructor declares.
    return new ReferentialsAccessModel(loggedUserProvider.get(), routerProvider.get(), sessionProvider.get());
  }
}
