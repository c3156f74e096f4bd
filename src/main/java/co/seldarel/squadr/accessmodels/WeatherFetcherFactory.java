/*
 * Builds WeatherFetcher objects for injection from a Realm session manager provider and a
 * PreferencesHelper provider, resolving both only when get() runs.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.RealmSessionManager;

public final class WeatherFetcherFactory implements dagger.internal.Factory<co.seldarel.squadr.accessmodels.WeatherFetcher> {
  private final javax.inject.Provider<RealmSessionManager> sessionProvider;

  private final javax.inject.Provider<PreferencesHelper> readingsProvider;

  public WeatherFetcherFactory(javax.inject.Provider<RealmSessionManager> sessionProvider, javax.inject.Provider<PreferencesHelper> readingsProvider) {
    this.sessionProvider = sessionProvider;
    this.readingsProvider = readingsProvider;
  }

  public static WeatherFetcherFactory create(javax.inject.Provider<RealmSessionManager> sessionProvider, javax.inject.Provider<PreferencesHelper> readingsProvider) {
    return new WeatherFetcherFactory(sessionProvider, readingsProvider);
  }

  @Override
  public co.seldarel.squadr.accessmodels.WeatherFetcher get() {
    // A new fetcher is constructed per call, with the session manager value first and the
    // preferences value second, as the constructor requires.
    return new co.seldarel.squadr.accessmodels.WeatherFetcher(sessionProvider.get(), readingsProvider.get());
  }
}
