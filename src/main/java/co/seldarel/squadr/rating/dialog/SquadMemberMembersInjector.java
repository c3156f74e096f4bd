/*
 * Fills three RatingDialogFragment fields, loggedUserProvider, preferences and resourceManager.
 * Each field is set by its own static method with one assignment, independent of the others.
 */
package co.seldarel.squadr.rating.dialog;

import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;
import dagger.MembersInjector;

public final class SquadMemberMembersInjector {
  public static void injectLoggedUserProvider(RatingDialogFragment instance,
      LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  /**
   * The PreferencesHelper parameter is named service, but it is stored in the preferences field.
   */
  public static void injectService(RatingDialogFragment instance, PreferencesHelper service) {
    instance.preferences = service;
  }

  public static void injectHandler(RatingDialogFragment instance, ResourceResolver handler) {
    instance.resourceManager = handler;
  }
}
