/*
 * A Dagger factory that builds a new ResourceResolver on every get(), pulling a Context, a
 * LoggedUserProvider and a ChallengeProfile from its three providers in that order.
 */
package co.seldarel.squadr.managers;

import android.content.Context;

import dagger.internal.Factory;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import javax.inject.Provider;

public final class ChallengeManagerFactory implements Factory<ResourceResolver> {
  private final Provider<Context> contextProvider;
  private final Provider<LoggedUserProvider> loggedUserProvider;
  private final Provider<ChallengeProfile> challengeProfileProvider;

  public ChallengeManagerFactory(Provider<Context> contextProvider, Provider<LoggedUserProvider> loggedUserProvider, Provider<ChallengeProfile> challengeProfileProvider) {
    this.contextProvider = contextProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.challengeProfileProvider = challengeProfileProvider;
  }

  public static ChallengeManagerFactory create(Provider<Context> contextProvider, Provider<LoggedUserProvider> loggedUserProvider, Provider<ChallengeProfile> challengeProfileProvider) {
    return new ChallengeManagerFactory(contextProvider, loggedUserProvider, challengeProfileProvider);
  }

  @Override
  public ResourceResolver get() {
    // Each call asks all three providers again, so whether resolvers share those dependencies
    // depends on how the providers are scoped, not on this class.
    return new ResourceResolver(contextProvider.get(), loggedUserProvider.get(), challengeProfileProvider.get());
  }
}
