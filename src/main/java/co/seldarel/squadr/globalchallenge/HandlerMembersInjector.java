/*
 * Sets a GlobalMissionFragment's presenter field to the supplied GlobalMissionPresenter, so that
 * field cannot be private.
 */
package co.seldarel.squadr.globalchallenge;

import co.seldarel.squadr.presenters.GlobalMissionPresenter;
import dagger.MembersInjector;

public final class HandlerMembersInjector {
  public static void injectHandler(GlobalMissionFragment instance, GlobalMissionPresenter handler) {
    instance.presenter = handler;
  }
}
