/*
 * Sets the fragment's presenter field directly, so that field must not be private.
 */
package co.seldarel.squadr.di.customlogin;

public final class CustomLoginViewMembersInjector  {

  public static void injectPresenter(TeamSelectionFragment instance, TeamSelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
