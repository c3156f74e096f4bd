/*
 * Supplies a ConnectAppInfoFragment with eleven dependencies. They range from analytics, the
 * logged user and the challenge profile, through resource and navigation helpers, preferences,
 * tracker state and the Google Fit tracker, to a step-sync manager, a run access model and a
 * Retrofit instance. Each one arrives through a javax.inject provider kept in a final field.
 * injectMembers walks these in a fixed order, calling get() once on each and handing the result to
 * a static setter for one fragment field. The static setters and the create factory can be used
 * without going through injectMembers.
 */
package co.seldarel.squadr.connect;

import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.RunTrackerState;
import co.seldarel.squadr.util2.AnalyticsHelper;
import co.seldarel.squadr.util2.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrackerMembersInjector implements MembersInjector<ConnectAppInfoFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<LoggedUserProvider> loggedUserProvider;

  private final Provider<ChallengeProfile> challengeProfileProvider;

  /**
   * helperManagerProvider fills resourceManager, and managerProvider fills navigationManager.
   */
  private final Provider<ResourceResolver> helperManagerProvider;

  private final Provider<ViewPagerNavigator> managerProvider;

  private final Provider<PreferencesHelper> dataClientProvider;

  /**
   * trackerProvider supplies the RunTrackerState for trackerManager, while trackerRouterProvider
   * supplies the GoogleFitTracker for googleFit. Keep the two apart when changing the wiring.
   */
  private final Provider<RunTrackerState> trackerProvider;

  private final Provider<GoogleFitTracker> trackerRouterProvider;

  /**
   * trackerCacheProvider fills localStepsFetcher with a StepsSyncManager, and
   * accessServiceProvider fills runsFetcher with a RunAccessModel.
   */
  private final Provider<StepsSyncManager> trackerCacheProvider;

  private final Provider<RunAccessModel> accessServiceProvider;

  /**
   * The Retrofit instance from this provider is passed unchanged into the fragment's retrofit
   * field.
   */
  private final Provider<Retrofit> retrofitProvider;

  public TrackerMembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<LoggedUserProvider> loggedUserProvider,
      Provider<ChallengeProfile> challengeProfileProvider,
      Provider<ResourceResolver> helperManagerProvider,
      Provider<ViewPagerNavigator> managerProvider,
      Provider<PreferencesHelper> dataClientProvider,
      Provider<RunTrackerState> trackerProvider,
      Provider<GoogleFitTracker> trackerRouterProvider,
      Provider<StepsSyncManager> trackerCacheProvider,
      Provider<RunAccessModel> accessServiceProvider,
      Provider<Retrofit> retrofitProvider) {
    // Each assert guards one provider, but only when assertions are enabled. With them disabled, a
    // null provider is stored and the failure moves to the matching get() call in injectMembers.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert loggedUserProvider != null;
    this.loggedUserProvider = loggedUserProvider;
    assert challengeProfileProvider != null;
    this.challengeProfileProvider = challengeProfileProvider;
    assert helperManagerProvider != null;
    this.helperManagerProvider = helperManagerProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert dataClientProvider != null;
    this.dataClientProvider = dataClientProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert trackerRouterProvider != null;
    this.trackerRouterProvider = trackerRouterProvider;
    assert trackerCacheProvider != null;
    this.trackerCacheProvider = trackerCacheProvider;
    assert accessServiceProvider != null;
    this.accessServiceProvider = accessServiceProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public void injectMembers(ConnectAppInfoFragment instance) {
    // A null fragment is refused with a NullPointerException before any of the eleven providers is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The eleven get() calls run in declaration order, analytics first and Retrofit last. Because
    // each value is assigned straight away, an exception partway through leaves the fragment half
    // filled, with only the earlier fields set.
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectLoggedUserProvider(instance, loggedUserProvider.get());
    injectChallengeProfile(instance, challengeProfileProvider.get());
    injectHelperManager(instance, helperManagerProvider.get());
    injectManager(instance, managerProvider.get());
    injectDataClient(instance, dataClientProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectTrackerRouter(instance, trackerRouterProvider.get());
    injectTrackerCache(instance, trackerCacheProvider.get());
    injectAccessService(instance, accessServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectAnalyticsHelper(
      ConnectAppInfoFragment instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsManager = analyticsHelper;
  }

  public static void injectLoggedUserProvider(
      ConnectAppInfoFragment instance, LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  public static void injectChallengeProfile(
      ConnectAppInfoFragment instance, ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }

  public static void injectHelperManager(
      ConnectAppInfoFragment instance, ResourceResolver resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectManager(
      ConnectAppInfoFragment instance, ViewPagerNavigator navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectDataClient(
      ConnectAppInfoFragment instance, PreferencesHelper preferences) {
    instance.preferences = preferences;
  }

  public static void injectTracker(
      ConnectAppInfoFragment instance, RunTrackerState trackerManager) {
    instance.trackerManager = trackerManager;
  }

  /**
   * Writes the GoogleFitTracker into googleFit.
   */
  public static void injectTrackerRouter(
      ConnectAppInfoFragment instance, GoogleFitTracker googleFit) {
    instance.googleFit = googleFit;
  }

  public static void injectTrackerCache(
      ConnectAppInfoFragment instance, StepsSyncManager localStepsFetcher) {
    instance.localStepsFetcher = localStepsFetcher;
  }

  public static void injectAccessService(
      ConnectAppInfoFragment instance, RunAccessModel runsFetcher) {
    instance.runsFetcher = runsFetcher;
  }

  /**
   * Assigns the Retrofit instance as given. Whether fragments share it depends on the provider
   * passed in.
   */
  public static void injectRetrofit(
      ConnectAppInfoFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }

  /**
   * Same as calling the constructor with these eleven providers in this order, and each call
   * yields a new injector.
   */
  public static MembersInjector<ConnectAppInfoFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<LoggedUserProvider> loggedUserProvider,
      Provider<ChallengeProfile> challengeProfileProvider,
      Provider<ResourceResolver> helperManagerProvider,
      Provider<ViewPagerNavigator> managerProvider,
      Provider<PreferencesHelper> dataClientProvider,
      Provider<RunTrackerState> trackerProvider,
      Provider<GoogleFitTracker> trackerRouterProvider,
      Provider<StepsSyncManager> trackerCacheProvider,
      Provider<RunAccessModel> accessServiceProvider,
      Provider<Retrofit> retrofitProvider) {
    return new TrackerMembersInjector(
        analyticsHelperProvider,
        loggedUserProvider,
        challengeProfileProvider,
        helperManagerProvider,
        managerProvider,
        dataClientProvider,
        trackerProvider,
        trackerRouterProvider,
        trackerCacheProvider,
        accessServiceProvider,
        retrofitProvider);
  }
}
