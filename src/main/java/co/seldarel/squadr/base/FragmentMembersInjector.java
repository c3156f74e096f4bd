/*
 * Sets two dependency fields of a HostFragment, the logged-user provider and the challenge
 * profile, from javax.inject providers held by the injector. injectMembers reads each provider
 * once per call and passes the value to the matching static setter, which can also be used by
 * itself.
 */
package co.seldarel.squadr.base;

import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<HostFragment> {
  private final Provider<LoggedUserProvider> loggedUserProvider;

  private final Provider<ChallengeProfile> challengeProfileProvider;

  public FragmentMembersInjector(
      Provider<LoggedUserProvider> loggedUserProvider,
      Provider<ChallengeProfile> challengeProfileProvider) {
    // These null checks run only when assertions are enabled.
    assert loggedUserProvider != null;
    this.loggedUserProvider = loggedUserProvider;
    assert challengeProfileProvider != null;
    this.challengeProfileProvider = challengeProfileProvider;
  }

  @Override
  public void injectMembers(HostFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The logged-user provider is fetched and assigned before the challenge profile. If this first
    // get() throws, both fields stay unset.
    injectLoggedUserProvider(instance, loggedUserProvider.get());
    injectChallengeProfile(instance, challengeProfileProvider.get());
  }

  public static void injectLoggedUserProvider(
      HostFragment instance, LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  public static void injectChallengeProfile(
      HostFragment instance, ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }

  public static MembersInjector<HostFragment> create(
      Provider<LoggedUserProvider> loggedUserProvider,
      Provider<ChallengeProfile> challengeProfileProvider) {
    return new FragmentMembersInjector(
        loggedUserProvider, challengeProfileProvider);
  }
}
