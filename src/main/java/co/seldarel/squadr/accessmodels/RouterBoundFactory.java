/*
 * Creates SponsorRankingsRepository instances from a router provider and a Realm session manager
 * provider; it takes no logged-in user provider.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.util2.RealmSessionManager;

public final class RouterBoundFactory implements dagger.internal.Factory<co.seldarel.squadr.accessmodels.SponsorRankingsRepository> {
  private final javax.inject.Provider<SRRouter> routerProvider;

  private final javax.inject.Provider<RealmSessionManager> sessionProvider;

  public RouterBoundFactory(javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider) {
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static RouterBoundFactory create(javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider) {
    return new RouterBoundFactory(routerProvider, sessionProvider);
  }

  @Override
  public co.seldarel.squadr.accessmodels.SponsorRankingsRepository get() {
    // Each call builds a separate repository from newly requested router and session manager
    // values, router first.
    return new co.seldarel.squadr.accessmodels.SponsorRankingsRepository(routerProvider.get(), sessionProvider.get());
  }
}
