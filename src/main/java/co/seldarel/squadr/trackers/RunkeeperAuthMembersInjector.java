package co.seldarel.squadr.trackers;

import dagger.MembersInjector;

import co.seldarel.squadr.util2.PreferencesHelper;

public final class RunkeeperAuthMembersInjector {
  public static void injectSession(Runkeeper.RunkeeperAuth instance, PreferencesHelper preferencesHelper) {
    // Stores the PreferencesHelper that onCreate uses to load, save and clear the token.
    instance.callbackHandler = preferencesHelper;
  }
}
