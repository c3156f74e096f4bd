/*
 * Assigns the presenter directly to the SignUpTeamFragment's presenter field.
 */
package co.seldarel.squadr.di.session2;

public final class SignUpTeamViewMembersInjector {

  public static void injectPresenter(SignUpTeamFragment instance, SignUpTeamPresenter presenter) {
    instance.presenter = presenter;
  }
}
