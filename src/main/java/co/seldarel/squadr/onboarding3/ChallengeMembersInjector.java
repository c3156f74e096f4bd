/*
 * Stores a ChallengeProfile in an OnboardingPageFragment's challengeProfile field, which must be
 * at least package-visible for this write.
 */
package co.seldarel.squadr.onboarding3;

import co.seldarel.squadr.models.ChallengeProfile;
import dagger.MembersInjector;

public final class ChallengeMembersInjector {
  public static void injectChallengeProfile(OnboardingPageFragment instance,
      ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }
}
