package co.seldarel.squadr.models;

import app.inject.internal.c_2;

public final class ChallengeProfile_Factory implements c_2<ChallengeProfile> {
  private static final ChallengeProfile_Factory INSTANCE = new ChallengeProfile_Factory();

  public static ChallengeProfile_Factory create() {
    return INSTANCE;
  }

  /**
   * This builds directly without going through a factory instance, and matches get().
   */
  public static ChallengeProfile newInstance() {
    return new ChallengeProfile();
  }

  @Override
  public ChallengeProfile get() {
    return new ChallengeProfile();
  }
}
