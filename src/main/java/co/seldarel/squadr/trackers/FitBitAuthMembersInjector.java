package co.seldarel.squadr.trackers;

import c.b_2;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

/**
 * Static setters for FitBitAuth fields. The preferences helper is stored in trackerCallback.
 */
public final class FitBitAuthMembersInjector implements b_2<FitBit.FitBitAuth> {

  public static void injectUser(FitBit.FitBitAuth instance, LoggedUserProvider loggedUserProvider) {
    instance.userProvider = loggedUserProvider;
  }

  public static void injectSession(FitBit.FitBitAuth instance, PreferencesHelper preferencesHelper) {
    instance.trackerCallback = preferencesHelper;
  }
}
