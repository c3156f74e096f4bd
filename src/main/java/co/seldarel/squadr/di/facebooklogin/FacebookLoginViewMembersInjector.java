/*
 * Assigns the presenter directly to the TeamCreationFragment's presenter field.
 */
package co.seldarel.squadr.di.facebooklogin;

public final class FacebookLoginViewMembersInjector {

  public static void injectPresenter(TeamCreationFragment instance, TeamCreationPresenter presenter) {
    instance.presenter = presenter;
  }
}
