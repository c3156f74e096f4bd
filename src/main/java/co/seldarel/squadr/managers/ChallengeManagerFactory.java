package co.seldarel.squadr.managers;

import android.content.Context;

import app.inject.internal.c_2;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import f.a.a_2;

/**
 * Despite the class name, this produces ResourceResolver objects.
 */
public final class ChallengeManagerFactory implements c_2<ResourceResolver> {
  private final a_2<Context> contextProvider;
  private final a_2<LoggedUserProvider> loggedUserProvider;
  private final a_2<ChallengeProfile> challengeProfileProvider;

  public ChallengeManagerFactory(a_2<Context> contextProvider, a_2<LoggedUserProvider> loggedUserProvider, a_2<ChallengeProfile> challengeProfileProvider) {
    this.contextProvider = contextProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.challengeProfileProvider = challengeProfileProvider;
  }

  public static ChallengeManagerFactory create(a_2<Context> contextProvider, a_2<LoggedUserProvider> loggedUserProvider, a_2<ChallengeProfile> challengeProfileProvider) {
    return new ChallengeManagerFactory(contextProvider, loggedUserProvider, challengeProfileProvider);
  }

  @Override
  public ResourceResolver get() {
    // Every call builds a new ResourceResolver. The argument order must match the ResourceResolver
    // constructor: context, logged user, then challenge profile.
    return new ResourceResolver(contextProvider.get(), loggedUserProvider.get(), challengeProfileProvider.get());
  }
}
