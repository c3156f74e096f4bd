/*
 * Static setters that put a PreferencesHelper, a tracker and a ResourceResolver into
 * ChangeAppFragment's package-private fields. onCreateView reads the string provider and
 * disconnectTracker reads the other two, so all three must be assigned before the popup is used.
 */
package co.seldarel.squadr.popups;

import dagger.MembersInjector;

import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.util2.PreferencesHelper;

public final class ChangeAppFragment_MembersInjector {
    public static void injectPreferences(ChangeAppFragment instance, PreferencesHelper preferences) {
        instance.preferences = preferences;
    }

    public static void injectTracker(ChangeAppFragment instance, GoogleFitTracker tracker) {
        instance.tracker = tracker;
    }

    public static void injectStringProvider(ChangeAppFragment instance, ResourceResolver stringProvider) {
        instance.stringProvider = stringProvider;
    }
}
