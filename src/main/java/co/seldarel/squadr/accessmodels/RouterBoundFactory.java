package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.util2.RealmSessionManager;

/**
 * Each get() constructs a new SponsorRankingsRepository rather than reusing one.
 */
public final class RouterBoundFactory implements c.c.c_2<co.seldarel.squadr.accessmodels.SponsorRankingsRepository> {
  private final f.a.a_2<SRRouter> routerProvider;

  private final f.a.a_2<RealmSessionManager> sessionProvider;

  public RouterBoundFactory(f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider) {
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static RouterBoundFactory create(f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider) {
    return new RouterBoundFactory(routerProvider, sessionProvider);
  }

  @Override
  public co.seldarel.squadr.accessmodels.SponsorRankingsRepository get() {
    // Both providers are queried on every call, router first, then session, as the constructor
    // expects.
    return new co.seldarel.squadr.accessmodels.SponsorRankingsRepository(routerProvider.get(), sessionProvider.get());
  }
}
