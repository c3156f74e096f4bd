/*
 * Sets two OnboardingFragment fields, challengeProfile and resourceManager, from the given
 * ChallengeProfile and ResourceResolver. Each method writes one field, so they can run in either
 * order.
 */
package co.seldarel.squadr.onboarding2;

import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import dagger.MembersInjector;

public final class ProfileMembersInjector {
  public static void injectChallengeProfile(OnboardingFragment instance,
      ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }

  public static void injectHandler(OnboardingFragment instance, ResourceResolver handler) {
    instance.resourceManager = handler;
  }
}
