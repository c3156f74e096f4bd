/*
 * Builds RunPresenter instances through a dagger.internal.Factory from eight providers, including
 * the RunActivity and a separate Context. The providers are stored at construction and left
 * untouched until get(). get() resolves each once and passes the results in the presenter
 * constructor's positional order, producing a new presenter per call.
 */
package co.seldarel.squadr.presenters;

import android.content.Context;

import co.seldarel.squadr.RunActivity;
import co.seldarel.squadr.accessmodels.AirQualityFetcher;
import co.seldarel.squadr.accessmodels.WeatherFetcher;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.util2.AnalyticsHelper;
import co.seldarel.squadr.util2.PreferencesHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RunPresenterFactory
    implements Factory<RunPresenter> {
  private final Provider<ChallengeProfile> challengeProfile;

  private final Provider<ResourceResolver> resourceResolver;

  private final Provider<Context> context;

  private final Provider<RunActivity> activity;

  private final Provider<PreferencesHelper> preferencesHelper;

  private final Provider<WeatherFetcher> weatherFetcher;

  private final Provider<AirQualityFetcher> airQualityFetcher;

  private final Provider<AnalyticsHelper> analyticsHelper;

  /**
   * Assignment only, with no checks. A null provider fails with a NullPointerException at the
   * first get() call.
   */
  public RunPresenterFactory(Provider<ChallengeProfile> challengeProfile,
      Provider<ResourceResolver> resourceResolver, Provider<Context> context,
      Provider<RunActivity> activity, Provider<PreferencesHelper> preferencesHelper,
      Provider<WeatherFetcher> weatherFetcher, Provider<AirQualityFetcher> airQualityFetcher,
      Provider<AnalyticsHelper> analyticsHelper) {
    this.challengeProfile = challengeProfile;
    this.resourceResolver = resourceResolver;
    this.context = context;
    this.activity = activity;
    this.preferencesHelper = preferencesHelper;
    this.weatherFetcher = weatherFetcher;
    this.airQualityFetcher = airQualityFetcher;
    this.analyticsHelper = analyticsHelper;
  }

  /**
   * Static equivalent of the constructor. Its eight parameters are forwarded in the same order, so
   * the two lists must change together.
   */
  public static RunPresenterFactory create(
      Provider<ChallengeProfile> challengeProfile, Provider<ResourceResolver> resourceResolver,
      Provider<Context> context, Provider<RunActivity> activity,
      Provider<PreferencesHelper> preferencesHelper, Provider<WeatherFetcher> weatherFetcher,
      Provider<AirQualityFetcher> airQualityFetcher, Provider<AnalyticsHelper> analyticsHelper) {
    return new RunPresenterFactory(challengeProfile, resourceResolver, context, activity, preferencesHelper, weatherFetcher, airQualityFetcher, analyticsHelper);
  }

  /**
   * Arguments are resolved from challengeProfile through analyticsHelper. A failure in, say,
   * activity.get() leaves the last four providers uncalled and returns no presenter.
   */
  @Override
  public RunPresenter get() {
    return new RunPresenter(challengeProfile.get(), resourceResolver.get(), context.get(), activity.get(), preferencesHelper.get(), weatherFetcher.get(), airQualityFetcher.get(), analyticsHelper.get());
  }
}
