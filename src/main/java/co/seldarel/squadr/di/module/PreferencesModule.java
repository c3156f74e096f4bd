/*
 * Supplies the app's PreferencesHelper, building a new one from the given Context on each call.
 */
package co.seldarel.squadr.di.module;

import android.content.Context;

import co.seldarel.squadr.util2.PreferencesHelper;

/**
 * The app's key-value store (StorageFactory).
 */
public class PreferencesModule {
  public PreferencesHelper providePreferences(Context context) {
    return new PreferencesHelper(context);
  }
}
