/*
 * Stores a ChallengeProfile in an OkDialog's challengeProfile field, which therefore cannot be
 * private.
 */
package co.seldarel.squadr.popups2;

import co.seldarel.squadr.models.ChallengeProfile;
import dagger.MembersInjector;

public final class SquadStateMembersInjector {
  public static void injectChallengeProfile(OkDialog instance, ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }
}
