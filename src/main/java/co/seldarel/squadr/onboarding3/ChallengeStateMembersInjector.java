/*
 * Stores a ChallengeProfile in this package's OnboardingFragment, a different class from the
 * onboarding2 class of the same name.
 */
package co.seldarel.squadr.onboarding3;

import co.seldarel.squadr.models.ChallengeProfile;
import dagger.MembersInjector;

public final class ChallengeStateMembersInjector {
  public static void injectChallengeProfile(OnboardingFragment instance,
      ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }
}
