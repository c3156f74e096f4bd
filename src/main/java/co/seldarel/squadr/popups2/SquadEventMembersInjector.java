/*
 * Puts a TeamManagementPresenter into a TeamManagementDialog's presenter field; a null state
 * argument is stored unchanged.
 */
package co.seldarel.squadr.popups2;

import co.seldarel.squadr.injection.services.TeamManagementPresenter;
import dagger.MembersInjector;

public final class SquadEventMembersInjector {
  public static void injectState(TeamManagementDialog instance, TeamManagementPresenter state) {
    instance.presenter = state;
  }
}
