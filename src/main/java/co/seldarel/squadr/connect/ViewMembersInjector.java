/*
 * Injects the analytics helper and the challenge profile into a ConnectAppListFragment. The
 * constructor keeps one provider for each. injectMembers rejects a null target, then fetches the
 * analytics helper and the challenge profile in that order and writes them through two static
 * setters.
 */
package co.seldarel.squadr.connect;

import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.util2.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewMembersInjector implements MembersInjector<ConnectAppListFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ChallengeProfile> challengeProfileProvider;

  public ViewMembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ChallengeProfile> challengeProfileProvider) {
    // These null checks only take effect when assertions are enabled.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert challengeProfileProvider != null;
    this.challengeProfileProvider = challengeProfileProvider;
  }

  @Override
  public void injectMembers(ConnectAppListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectChallengeProfile(instance, challengeProfileProvider.get());
  }

  public static void injectAnalyticsHelper(
      ConnectAppListFragment instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsManager = analyticsHelper;
  }

  public static void injectChallengeProfile(
      ConnectAppListFragment instance, ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }

  public static MembersInjector<ConnectAppListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ChallengeProfile> challengeProfileProvider) {
    // Same as calling the constructor directly, and each call yields a new injector.
    return new ViewMembersInjector(analyticsHelperProvider, challengeProfileProvider);
  }
}
