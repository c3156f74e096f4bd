/*
 * Supplies QuizRepository instances by keeping providers for the logged-in user, the router and
 * the Realm session manager and asking each for a value only when get() is called.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

public final class RouterSessionFactory implements dagger.internal.Factory<QuizRepository> {
  private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;

  private final javax.inject.Provider<SRRouter> routerProvider;

  private final javax.inject.Provider<RealmSessionManager> sessionProvider;

  public RouterSessionFactory(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static RouterSessionFactory create(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider) {
    return new RouterSessionFactory(loggedUserProvider, routerProvider, sessionProvider);
  }

  @Override
  public QuizRepository get() {
    // Returns a new repository on every call, with arguments in constructor order user, router,
    // session manager; since the three types differ, a misordered argument would not compile.
    return new QuizRepository(loggedUserProvider.get(), routerProvider.get(), sessionProvider.get());
  }
}
