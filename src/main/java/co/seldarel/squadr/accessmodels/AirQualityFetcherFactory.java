package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.RealmSessionManager;

/**
 * Each get() yields a new AirQualityFetcher; no instance is shared across calls.
 */
public final class AirQualityFetcherFactory implements c.c.c_2<co.seldarel.squadr.accessmodels.AirQualityFetcher> {
  private final f.a.a_2<RealmSessionManager> sessionProvider;

  private final f.a.a_2<PreferencesHelper> readingsProvider;

  public AirQualityFetcherFactory(f.a.a_2<RealmSessionManager> sessionProvider, f.a.a_2<PreferencesHelper> readingsProvider) {
    this.sessionProvider = sessionProvider;
    this.readingsProvider = readingsProvider;
  }

  public static AirQualityFetcherFactory create(f.a.a_2<RealmSessionManager> sessionProvider, f.a.a_2<PreferencesHelper> readingsProvider) {
    return new AirQualityFetcherFactory(sessionProvider, readingsProvider);
  }

  @Override
  public co.seldarel.squadr.accessmodels.AirQualityFetcher get() {
    // The session is fetched before the preferences helper; the argument order mirrors the
    // AirQualityFetcher constructor.
    return new co.seldarel.squadr.accessmodels.AirQualityFetcher(sessionProvider.get(), readingsProvider.get());
  }
}
