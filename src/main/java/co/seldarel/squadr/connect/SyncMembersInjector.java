/*
 * Sets four fields on a TrackerChoiceFragment: the logged-user provider, the challenge profile,
 * the Google Fit tracker and the preferences helper. Each value comes from a javax.inject provider
 * stored by the constructor. injectMembers asks every provider for a value in turn and passes it
 * to a static setter that writes one field.
 */
package co.seldarel.squadr.connect;

import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.util2.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncMembersInjector implements MembersInjector<TrackerChoiceFragment> {
  private final Provider<LoggedUserProvider> loggedUserProvider;

  private final Provider<ChallengeProfile> challengeProfileProvider;

  /**
   * trackerProvider fills the fragment's googleFit field, and dataClientProvider fills
   * preferences.
   */
  private final Provider<GoogleFitTracker> trackerProvider;

  private final Provider<PreferencesHelper> dataClientProvider;

  public SyncMembersInjector(
      Provider<LoggedUserProvider> loggedUserProvider,
      Provider<ChallengeProfile> challengeProfileProvider,
      Provider<GoogleFitTracker> trackerProvider,
      Provider<PreferencesHelper> dataClientProvider) {
    // These checks apply only when assertions are enabled. Otherwise a null provider is accepted
    // here and fails at its get() call.
    assert loggedUserProvider != null;
    this.loggedUserProvider = loggedUserProvider;
    assert challengeProfileProvider != null;
    this.challengeProfileProvider = challengeProfileProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert dataClientProvider != null;
    this.dataClientProvider = dataClientProvider;
  }

  @Override
  public void injectMembers(TrackerChoiceFragment instance) {
    // A null target is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is the logged user, the profile, the tracker and then preferences. A get() that
    // throws leaves the later fields unassigned.
    injectLoggedUserProvider(instance, loggedUserProvider.get());
    injectChallengeProfile(instance, challengeProfileProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectDataClient(instance, dataClientProvider.get());
  }

  public static void injectLoggedUserProvider(
      TrackerChoiceFragment instance, LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  public static void injectChallengeProfile(
      TrackerChoiceFragment instance, ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }

  public static void injectTracker(
      TrackerChoiceFragment instance, GoogleFitTracker googleFit) {
    instance.googleFit = googleFit;
  }

  public static void injectDataClient(
      TrackerChoiceFragment instance, PreferencesHelper preferences) {
    instance.preferences = preferences;
  }

  public static MembersInjector<TrackerChoiceFragment> create(
      Provider<LoggedUserProvider> loggedUserProvider,
      Provider<ChallengeProfile> challengeProfileProvider,
      Provider<GoogleFitTracker> trackerProvider,
      Provider<PreferencesHelper> dataClientProvider) {
    return new SyncMembersInjector(
        loggedUserProvider,
        challengeProfileProvider,
        trackerProvider,
        dataClientProvider);
  }
}
