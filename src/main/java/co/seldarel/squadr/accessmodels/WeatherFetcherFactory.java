package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.RealmSessionManager;

/**
 * Each get() yields a new WeatherFetcher; it takes the same two dependencies as
 * AirQualityFetcherFactory.
 */
public final class WeatherFetcherFactory implements c.c.c_2<co.seldarel.squadr.accessmodels.WeatherFetcher> {
  private final f.a.a_2<RealmSessionManager> sessionProvider;

  private final f.a.a_2<PreferencesHelper> readingsProvider;

  public WeatherFetcherFactory(f.a.a_2<RealmSessionManager> sessionProvider, f.a.a_2<PreferencesHelper> readingsProvider) {
    this.sessionProvider = sessionProvider;
    this.readingsProvider = readingsProvider;
  }

  public static WeatherFetcherFactory create(f.a.a_2<RealmSessionManager> sessionProvider, f.a.a_2<PreferencesHelper> readingsProvider) {
    return new WeatherFetcherFactory(sessionProvider, readingsProvider);
  }

  @Override
  public co.seldarel.squadr.accessmodels.WeatherFetcher get() {
    // The session provider is queried before the preferences helper, matching the WeatherFetcher
    // constructor order.
    return new co.seldarel.squadr.accessmodels.WeatherFetcher(sessionProvider.get(), readingsProvider.get());
  }
}
