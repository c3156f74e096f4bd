/*
 * Gives a MissionDetailFragment its MissionPopupPresenter by writing straight into the fragment's
 * presenter field.
 */
package co.seldarel.squadr.callbacks;

import co.seldarel.squadr.missionpopup.MissionPopupPresenter;
import dagger.MembersInjector;

public final class NotificationMembersInjector {
  public static void injectPresenter(MissionDetailFragment instance,
      MissionPopupPresenter presenter) {
    instance.presenter = presenter;
  }
}
