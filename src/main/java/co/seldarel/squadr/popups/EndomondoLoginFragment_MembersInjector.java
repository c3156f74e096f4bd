/*
 * Static setter that puts a PreferencesHelper into EndomondoLoginFragment's package-private field,
 * which the submit handler reads.
 */
package co.seldarel.squadr.popups;

import dagger.MembersInjector;

import co.seldarel.squadr.util2.PreferencesHelper;

public final class EndomondoLoginFragment_MembersInjector {
    public static void injectPreferences(EndomondoLoginFragment instance, PreferencesHelper preferences) {
        instance.preferences = preferences;
    }
}
