/*
 * Dagger-style member injection that puts the PreferencesHelper into MapMyRun.MapMyRunAuth's
 * trackerCallback field.
 */
package co.seldarel.squadr.trackers;

import dagger.MembersInjector;

import co.seldarel.squadr.util2.PreferencesHelper;

public final class MapMyRunAuthMembersInjector {
  public static void injectSession(MapMyRun.MapMyRunAuth instance, PreferencesHelper preferencesHelper) {
    instance.trackerCallback = preferencesHelper;
  }
}
