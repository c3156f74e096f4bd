/*
 * Stores the given BoostPresenter in the dialog's presenter field, replacing any earlier value.
 */
package co.seldarel.squadr.boost;

public final class ChallengeEndMembersInjector {
  public static void injectField(SquadMembersDialog instance, BoostPresenter presenter) {
    instance.presenter = presenter;
  }
}
