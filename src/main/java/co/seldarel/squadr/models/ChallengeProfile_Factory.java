/*
 * A dependency-free Dagger factory for ChallengeProfile: create() hands back one shared instance,
 * and both get() and the static newInstance() build a new profile each call.
 */
package co.seldarel.squadr.models;

import dagger.internal.Factory;

public final class ChallengeProfile_Factory implements Factory<ChallengeProfile> {
  private static final ChallengeProfile_Factory INSTANCE = new ChallengeProfile_Factory();

  public static ChallengeProfile_Factory create() {
    return INSTANCE;
  }

  public static ChallengeProfile newInstance() {
    return new ChallengeProfile();
  }

  @Override
  public ChallengeProfile get() {
    return new ChallengeProfile();
  }
}
