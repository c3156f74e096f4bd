package co.seldarel.squadr.boost;

public final class ChallengeEndMembersInjector implements c.b_2<SquadMembersDialog> {
  /**
   * Writes the presenter field directly, so that field must stay visible to this package.
   */
  public static void injectField(SquadMembersDialog instance, BoostPresenter presenter) {
    instance.presenter = presenter;
  }
}
