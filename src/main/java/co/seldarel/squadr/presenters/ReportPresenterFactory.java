/*
 * Produces RunPresenter2 instances for a dagger.internal.Factory binding from eleven providers.
 * These include a RunFragment, a Context, a WeatherFetcher and an AirQualityFetcher. The
 * constructor and create only keep the providers. get() resolves all eleven and hands them to the
 * RunPresenter2 constructor in a fixed order, building a new presenter on each call.
 */
package co.seldarel.squadr.presenters;

import android.content.Context;

import co.seldarel.squadr.accessmodels.AirQualityFetcher;
import co.seldarel.squadr.accessmodels.WeatherFetcher;
import co.seldarel.squadr.location.RunFragment;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.AnalyticsHelper;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.RealmSessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The type argument of Factory and the object built in get() must name the same class, here
 * RunPresenter2.
 */
public final class ReportPresenterFactory
    implements Factory<RunPresenter2> {
  private final Provider<ChallengeProfile> challengeProfile;

  private final Provider<ResourceResolver> resourceResolver;

  private final Provider<Context> context;

  private final Provider<RunFragment> runFragment;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<RealmSessionManager> dataSource;

  private final Provider<PreferencesHelper> preferencesHelper;

  private final Provider<ViewPagerNavigator> viewPagerNavigator;

  private final Provider<WeatherFetcher> weatherFetcher;

  private final Provider<AirQualityFetcher> airQualityFetcher;

  private final Provider<AnalyticsHelper> analyticsHelper;

  /**
   * No validation and no provider calls happen here. A null provider surfaces only as a
   * NullPointerException inside get().
   */
  public ReportPresenterFactory(Provider<ChallengeProfile> challengeProfile,
      Provider<ResourceResolver> resourceResolver, Provider<Context> context,
      Provider<RunFragment> runFragment, Provider<LoggedUserProvider> userProvider,
      Provider<RealmSessionManager> dataSource, Provider<PreferencesHelper> preferencesHelper,
      Provider<ViewPagerNavigator> viewPagerNavigator, Provider<WeatherFetcher> weatherFetcher,
      Provider<AirQualityFetcher> airQualityFetcher, Provider<AnalyticsHelper> analyticsHelper) {
    this.challengeProfile = challengeProfile;
    this.resourceResolver = resourceResolver;
    this.context = context;
    this.runFragment = runFragment;
    this.userProvider = userProvider;
    this.dataSource = dataSource;
    this.preferencesHelper = preferencesHelper;
    this.viewPagerNavigator = viewPagerNavigator;
    this.weatherFetcher = weatherFetcher;
    this.airQualityFetcher = airQualityFetcher;
    this.analyticsHelper = analyticsHelper;
  }

  /**
   * Static equivalent of the constructor with the same eleven parameters in the same order. That
   * order matters because forwarding is positional.
   */
  public static ReportPresenterFactory create(
      Provider<ChallengeProfile> challengeProfile, Provider<ResourceResolver> resourceResolver,
      Provider<Context> context, Provider<RunFragment> runFragment,
      Provider<LoggedUserProvider> userProvider, Provider<RealmSessionManager> dataSource,
      Provider<PreferencesHelper> preferencesHelper, Provider<ViewPagerNavigator> viewPagerNavigator,
      Provider<WeatherFetcher> weatherFetcher, Provider<AirQualityFetcher> airQualityFetcher,
      Provider<AnalyticsHelper> analyticsHelper) {
    return new ReportPresenterFactory(challengeProfile, resourceResolver, context, runFragment, userProvider, dataSource, preferencesHelper, viewPagerNavigator, weatherFetcher, airQualityFetcher, analyticsHelper);
  }

  /**
   * Walks the providers from challengeProfile through analyticsHelper, in that order. For example,
   * if weatherFetcher.get() fails, airQualityFetcher and analyticsHelper are never asked, and the
   * exception reaches the caller instead of a presenter.
   */
  @Override
  public RunPresenter2 get() {
    return new RunPresenter2(challengeProfile.get(), resourceResolver.get(), context.get(), runFragment.get(), userProvider.get(), dataSource.get(), preferencesHelper.get(), viewPagerNavigator.get(), weatherFetcher.get(), airQualityFetcher.get(), analyticsHelper.get());
  }
}
