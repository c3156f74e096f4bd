/*
 * Builds AirQualityFetcher objects for dependency injection by holding one provider per
 * constructor argument and resolving them only inside get(), so nothing is looked up when the
 * factory itself is created.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.RealmSessionManager;

public final class AirQualityFetcherFactory implements dagger.internal.Factory<co.seldarel.squadr.accessmodels.AirQualityFetcher> {
  private final javax.inject.Provider<RealmSessionManager> sessionProvider;

  private final javax.inject.Provider<PreferencesHelper> readingsProvider;

  public AirQualityFetcherFactory(javax.inject.Provider<RealmSessionManager> sessionProvider, javax.inject.Provider<PreferencesHelper> readingsProvider) {
    this.sessionProvider = sessionProvider;
    this.readingsProvider = readingsProvider;
  }

  public static AirQualityFetcherFactory create(javax.inject.Provider<RealmSessionManager> sessionProvider, javax.inject.Provider<PreferencesHelper> readingsProvider) {
    return new AirQualityFetcherFactory(sessionProvider, readingsProvider);
  }

  @Override
  public co.seldarel.squadr.accessmodels.AirQualityFetcher get() {
    // A new fetcher is constructed on every call, with the session manager value passed first and
    // the preferences value second, matching the constructor's parameter order.
    return new co.seldarel.squadr.accessmodels.AirQualityFetcher(sessionProvider.get(), readingsProvider.get());
  }
}
