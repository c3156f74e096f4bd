/*
 * Static setters that write dependencies straight into non-private fields of a
 * StatisticsDetailsFragment, one field per call. There are no checks, so a null argument clears
 * the field.
 */
package co.seldarel.squadr.injection.session;

import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.AnalyticsHelper;
import co.seldarel.squadr.util2.RealmSessionManager;

public final class SessionRouterMembersInjector {

    public static void injectLoggedUserProvider(StatisticsDetailsFragment instance, LoggedUserProvider loggedUserProvider) {
        instance.loggedUserProvider = loggedUserProvider;
    }

    /**
     * Stores the RealmSessionManager in realmConnection.
     */
    public static void injectRealmProvider(StatisticsDetailsFragment instance, RealmSessionManager realmConnection) {
        instance.realmConnection = realmConnection;
    }

    /**
     * Stores the RunAccessModel in runsFetcher.
     */
    public static void injectProfileAccessModel(StatisticsDetailsFragment instance, RunAccessModel runsFetcher) {
        instance.runsFetcher = runsFetcher;
    }

    /**
     * Stores the AnalyticsHelper in analyticsManager.
     */
    public static void injectErrorReporter(StatisticsDetailsFragment instance, AnalyticsHelper analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    /**
     * Stores the ResourceResolver in resourceManager.
     */
    public static void injectRunManager(StatisticsDetailsFragment instance, ResourceResolver resourceManager) {
        instance.resourceManager = resourceManager;
    }


}
