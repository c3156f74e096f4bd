/*
 * Static setters that copy dependencies into fields of a LocationService, one assignment per
 * method and with no checks. The order of calls does not matter, and a null argument clears the
 * field.
 */
package co.seldarel.squadr.tools.runningSession;

import dagger.MembersInjector;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.RealmSessionManager;

public final class LocationServiceMembersInjector {

    public static void injectLoggedUserProvider(LocationService instance, LoggedUserProvider loggedUserProvider) {
        instance.loggedUserProvider = loggedUserProvider;
    }

    public static void injectRouter(LocationService instance, SRRouter srRouter) {
        instance.srRouter = srRouter;
    }

    /**
     * Stores the RealmSessionManager in realmConnection.
     */
    public static void injectRealmProvider(LocationService instance, RealmSessionManager realmConnection) {
        instance.realmConnection = realmConnection;
    }

    /**
     * Stores the PreferencesHelper in the preferences field.
     */
    public static void injectLocationProvider(LocationService instance, PreferencesHelper preferences) {
        instance.preferences = preferences;
    }


    /**
     * Stores the ResourceResolver in resourceManager.
     */
    public static void injectRunManager(LocationService instance, ResourceResolver resourceManager) {
        instance.resourceManager = resourceManager;
    }


}
