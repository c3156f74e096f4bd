/*
 * Assigns a SquadProfilePresenter to a UserProfileFragment's presenter field; a null instance
 * fails with a NullPointerException.
 */
package co.seldarel.squadr.profile;

import co.seldarel.squadr.presenters.runs.SquadProfilePresenter;
import dagger.MembersInjector;

public final class RequestMembersInjector {
  public static void injectPresenter(UserProfileFragment instance, SquadProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
