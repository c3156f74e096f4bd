/*
 * Static setters that each assign one dependency directly to a field of a
 * StatsProgressionFragment, with no validation. Calling one twice keeps only the last value.
 */
package co.seldarel.squadr.injection.session;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.AnalyticsHelper;

public final class SessionRouterProfileMembersInjector {


    public static void injectLoggedUserProvider(StatsProgressionFragment instance, LoggedUserProvider loggedUserProvider) {
        instance.loggedUserProvider = loggedUserProvider;
    }

    public static void injectRouter(StatsProgressionFragment instance, SRRouter srRouter) {
        instance.srRouter = srRouter;
    }

    /**
     * Stores the AnalyticsHelper in analyticsManager.
     */
    public static void injectErrorReporter(StatsProgressionFragment instance, AnalyticsHelper analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    /**
     * Stores the ResourceResolver in resourceManager.
     */
    public static void injectRunManager(StatsProgressionFragment instance, ResourceResolver resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
