/*
 * Static setters that each copy one dependency straight into a non-private field of a
 * RunMapFragment. There are no checks, so a null argument simply clears the field and a later call
 * overwrites the earlier value.
 */
package co.seldarel.squadr.injection.session;

import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.AnalyticsHelper;

public final class SessionProfileMembersInjector {

    public static void injectLoggedUserProvider(RunMapFragment instance, LoggedUserProvider loggedUserProvider) {
        instance.loggedUserProvider = loggedUserProvider;
    }

    /**
     * Stores the ViewPagerNavigator in the fragment's navigationManager field.
     */
    public static void injectSessionManager(RunMapFragment instance, ViewPagerNavigator navigationManager) {
        instance.navigationManager = navigationManager;
    }

    public static void injectChallengeProfile(RunMapFragment instance, ChallengeProfile challengeProfile) {
        instance.challengeProfile = challengeProfile;
    }

    /**
     * Stores the RunAccessModel in runsFetcher.
     */
    public static void injectProfileAccessModel(RunMapFragment instance, RunAccessModel runsFetcher) {
        instance.runsFetcher = runsFetcher;
    }

    /**
     * Stores the AnalyticsHelper in analyticsManager.
     */
    public static void injectErrorReporter(RunMapFragment instance, AnalyticsHelper analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    /**
     * Stores the ResourceResolver in resourceManager.
     */
    public static void injectRunManager(RunMapFragment instance, ResourceResolver resourceManager) {
        instance.resourceManager = resourceManager;
    }


}
