/*
 * Dagger-style member injection for FitBit.FitBitAuth: each static method copies one collaborator
 * into a field, with the PreferencesHelper going into the field named trackerCallback.
 */
package co.seldarel.squadr.trackers;

import dagger.MembersInjector;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

public final class FitBitAuthMembersInjector {

  public static void injectUser(FitBit.FitBitAuth instance, LoggedUserProvider loggedUserProvider) {
    instance.userProvider = loggedUserProvider;
  }

  public static void injectSession(FitBit.FitBitAuth instance, PreferencesHelper preferencesHelper) {
    instance.trackerCallback = preferencesHelper;
  }
}
