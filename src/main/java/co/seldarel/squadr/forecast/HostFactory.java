package co.seldarel.squadr.forecast;

import android.content.Context;

import co.seldarel.squadr.accessmodels.AirQualityFetcher;
import co.seldarel.squadr.accessmodels.WeatherFetcher;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;

/**
 * Builds a fresh WeatherPresenter on every get() call; nothing is cached between calls.
 */
public final class HostFactory implements c.c.c_2<co.seldarel.squadr.forecast.WeatherPresenter> {
  private final f.a.a_2<Context> contextProvider;

  private final f.a.a_2<WeatherFragment> controllerProvider;

  private final f.a.a_2<ResourceResolver> managerProvider;

  private final f.a.a_2<ChallengeProfile> challengeProfileProvider;

  private final f.a.a_2<WeatherFetcher> weatherFetcherProvider;

  private final f.a.a_2<AirQualityFetcher> airQualityFetcherProvider;

  /**
   * Providers are stored without null checks; a null one fails only when get() reaches it.
   */
  public HostFactory(f.a.a_2<Context> contextProvider, f.a.a_2<WeatherFragment> controllerProvider, f.a.a_2<ResourceResolver> managerProvider, f.a.a_2<ChallengeProfile> challengeProfileProvider, f.a.a_2<WeatherFetcher> weatherFetcherProvider, f.a.a_2<AirQualityFetcher> airQualityFetcherProvider) {
    this.contextProvider = contextProvider;
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
    this.challengeProfileProvider = challengeProfileProvider;
    this.weatherFetcherProvider = weatherFetcherProvider;
    this.airQualityFetcherProvider = airQualityFetcherProvider;
  }

  /**
   * Each call returns a distinct factory instance wrapping the given providers.
   */
  public static HostFactory create(f.a.a_2<Context> contextProvider, f.a.a_2<WeatherFragment> controllerProvider, f.a.a_2<ResourceResolver> managerProvider, f.a.a_2<ChallengeProfile> challengeProfileProvider, f.a.a_2<WeatherFetcher> weatherFetcherProvider, f.a.a_2<AirQualityFetcher> airQualityFetcherProvider) {
    return new HostFactory(contextProvider, controllerProvider, managerProvider, challengeProfileProvider, weatherFetcherProvider, airQualityFetcherProvider);
  }

  @Override
  public co.seldarel.squadr.forecast.WeatherPresenter get() {
    // Arguments are evaluated left to right, so the providers are queried in this order. The order
    // must match the WeatherPresenter constructor's parameter order.
    return new co.seldarel.squadr.forecast.WeatherPresenter(contextProvider.get(), controllerProvider.get(), managerProvider.get(), challengeProfileProvider.get(), weatherFetcherProvider.get(), airQualityFetcherProvider.get());
  }
}
