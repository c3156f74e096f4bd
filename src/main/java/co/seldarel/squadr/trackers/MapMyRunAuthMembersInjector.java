package co.seldarel.squadr.trackers;

import c.b_2;

import co.seldarel.squadr.util2.PreferencesHelper;

public final class MapMyRunAuthMembersInjector implements b_2<MapMyRun.MapMyRunAuth> {
  /**
   * The preferences helper goes into the activity's trackerCallback field.
   */
  public static void injectSession(MapMyRun.MapMyRunAuth instance, PreferencesHelper preferencesHelper) {
    instance.trackerCallback = preferencesHelper;
  }
}
