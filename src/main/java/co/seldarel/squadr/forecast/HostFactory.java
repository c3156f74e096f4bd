/*
 * Builds WeatherPresenter instances for injection from six providers: an Android Context, a
 * WeatherFragment, a ResourceResolver, a ChallengeProfile, a WeatherFetcher and an
 * AirQualityFetcher. The providers are stored at construction and resolved only inside get(). The
 * presenter receives a fragment through its constructor, while HostMembersInjector writes a
 * presenter into a fragment's field, so the two types can hold references to each other.
 */
package co.seldarel.squadr.forecast;

import android.content.Context;

import co.seldarel.squadr.accessmodels.AirQualityFetcher;
import co.seldarel.squadr.accessmodels.WeatherFetcher;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;

public final class HostFactory implements dagger.internal.Factory<co.seldarel.squadr.forecast.WeatherPresenter> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the fragment handed to the presenter's constructor; the same fragment type is the
   * target of HostMembersInjector.inject.
   */
  private final javax.inject.Provider<WeatherFragment> controllerProvider;

  private final javax.inject.Provider<ResourceResolver> managerProvider;

  private final javax.inject.Provider<ChallengeProfile> challengeProfileProvider;

  private final javax.inject.Provider<WeatherFetcher> weatherFetcherProvider;

  private final javax.inject.Provider<AirQualityFetcher> airQualityFetcherProvider;

  public HostFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<WeatherFragment> controllerProvider, javax.inject.Provider<ResourceResolver> managerProvider, javax.inject.Provider<ChallengeProfile> challengeProfileProvider, javax.inject.Provider<WeatherFetcher> weatherFetcherProvider, javax.inject.Provider<AirQualityFetcher> airQualityFetcherProvider) {
    this.contextProvider = contextProvider;
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
    this.challengeProfileProvider = challengeProfileProvider;
    this.weatherFetcherProvider = weatherFetcherProvider;
    this.airQualityFetcherProvider = airQualityFetcherProvider;
  }

  public static HostFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<WeatherFragment> controllerProvider, javax.inject.Provider<ResourceResolver> managerProvider, javax.inject.Provider<ChallengeProfile> challengeProfileProvider, javax.inject.Provider<WeatherFetcher> weatherFetcherProvider, javax.inject.Provider<AirQualityFetcher> airQualityFetcherProvider) {
    return new HostFactory(contextProvider, controllerProvider, managerProvider, challengeProfileProvider, weatherFetcherProvider, airQualityFetcherProvider);
  }

  @Override
  public co.seldarel.squadr.forecast.WeatherPresenter get() {
    // Resolves all six providers and constructs a new presenter per call, with arguments in
    // constructor order from the context first to the air quality fetcher last.
    return new co.seldarel.squadr.forecast.WeatherPresenter(contextProvider.get(), controllerProvider.get(), managerProvider.get(), challengeProfileProvider.get(), weatherFetcherProvider.get(), airQualityFetcherProvider.get());
  }
}
