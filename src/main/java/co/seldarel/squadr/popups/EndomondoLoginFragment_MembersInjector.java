package co.seldarel.squadr.popups;

import c.b_2;

import co.seldarel.squadr.util2.PreferencesHelper;

/**
 * Writes the package-private preferences field directly.
 */
public final class EndomondoLoginFragment_MembersInjector implements b_2<EndomondoLoginFragment> {
    public static void injectPreferences(EndomondoLoginFragment instance, PreferencesHelper preferences) {
        instance.preferences = preferences;
    }
}
