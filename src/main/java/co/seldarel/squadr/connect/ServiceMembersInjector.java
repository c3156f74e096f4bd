/*
 * Wires eight dependencies into a ConnectAppSynchroFragment: an application Context, analytics,
 * the logged-user provider, the challenge profile, a resource resolver, preferences, run-tracker
 * state and the Google Fit tracker. Providers for these are captured at construction, either
 * directly or through create. injectMembers draws one value from each provider in a fixed order
 * and hands it to a static per-field setter. The setters write fields on the fragment and can be
 * used alone.
 */
package co.seldarel.squadr.connect;

import android.content.Context;

import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.RunTrackerState;
import co.seldarel.squadr.util2.AnalyticsHelper;
import co.seldarel.squadr.util2.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceMembersInjector implements MembersInjector<ConnectAppSynchroFragment> {
  private final Provider<Context> appContextProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<LoggedUserProvider> loggedUserProvider;

  private final Provider<ChallengeProfile> challengeProfileProvider;

  /**
   * These provider names differ from the fragment fields they fill. helperManagerProvider feeds
   * resourceManager, dataClientProvider feeds preferences, trackerServiceProvider feeds
   * trackerManager and trackerProvider feeds googleFit.
   */
  private final Provider<ResourceResolver> helperManagerProvider;

  private final Provider<PreferencesHelper> dataClientProvider;

  private final Provider<RunTrackerState> trackerServiceProvider;

  private final Provider<GoogleFitTracker> trackerProvider;

  public ServiceMembersInjector(
      Provider<Context> appContextProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<LoggedUserProvider> loggedUserProvider,
      Provider<ChallengeProfile> challengeProfileProvider,
      Provider<ResourceResolver> helperManagerProvider,
      Provider<PreferencesHelper> dataClientProvider,
      Provider<RunTrackerState> trackerServiceProvider,
      Provider<GoogleFitTracker> trackerProvider) {
    // The asserts only run when assertions are enabled. Otherwise a null provider is kept and
    // surfaces as a NullPointerException when injectMembers calls its get().
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert loggedUserProvider != null;
    this.loggedUserProvider = loggedUserProvider;
    assert challengeProfileProvider != null;
    this.challengeProfileProvider = challengeProfileProvider;
    assert helperManagerProvider != null;
    this.helperManagerProvider = helperManagerProvider;
    assert dataClientProvider != null;
    this.dataClientProvider = dataClientProvider;
    assert trackerServiceProvider != null;
    this.trackerServiceProvider = trackerServiceProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(ConnectAppSynchroFragment instance) {
    // A null fragment is refused before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Context is assigned first and the Google Fit tracker last. An exception from any get()
    // stops the sequence, leaving only the earlier fields filled.
    injectContext(instance, appContextProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectLoggedUserProvider(instance, loggedUserProvider.get());
    injectChallengeProfile(instance, challengeProfileProvider.get());
    injectHelperManager(instance, helperManagerProvider.get());
    injectDataClient(instance, dataClientProvider.get());
    injectTrackerService(instance, trackerServiceProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectContext(
      ConnectAppSynchroFragment instance, Context appContext) {
    // Stores the reference exactly as passed, with no null check.
    instance.appContext = appContext;
  }

  public static void injectAnalyticsHelper(
      ConnectAppSynchroFragment instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsManager = analyticsHelper;
  }

  public static void injectLoggedUserProvider(
      ConnectAppSynchroFragment instance, LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  public static void injectChallengeProfile(
      ConnectAppSynchroFragment instance, ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }

  public static void injectHelperManager(
      ConnectAppSynchroFragment instance, ResourceResolver resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectDataClient(
      ConnectAppSynchroFragment instance, PreferencesHelper preferences) {
    instance.preferences = preferences;
  }

  /**
   * The RunTrackerState value lands in trackerManager, which is separate from the GoogleFitTracker
   * held in googleFit.
   */
  public static void injectTrackerService(
      ConnectAppSynchroFragment instance, RunTrackerState trackerManager) {
    instance.trackerManager = trackerManager;
  }

  public static void injectTracker(
      ConnectAppSynchroFragment instance, GoogleFitTracker googleFit) {
    instance.googleFit = googleFit;
  }

  /**
   * A static factory that is equivalent to calling the constructor with the same eight providers
   * in the same order.
   */
  public static MembersInjector<ConnectAppSynchroFragment> create(
      Provider<Context> appContextProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<LoggedUserProvider> loggedUserProvider,
      Provider<ChallengeProfile> challengeProfileProvider,
      Provider<ResourceResolver> helperManagerProvider,
      Provider<PreferencesHelper> dataClientProvider,
      Provider<RunTrackerState> trackerServiceProvider,
      Provider<GoogleFitTracker> trackerProvider) {
    return new ServiceMembersInjector(
        appContextProvider,
        analyticsHelperProvider,
        loggedUserProvider,
        challengeProfileProvider,
        helperManagerProvider,
        dataClientProvider,
        trackerServiceProvider,
        trackerProvider);
  }
}
