/*
 * Dagger factory that builds a StepsSyncManager from six providers: a Context, an SRRouter, a
 * LoggedUserProvider, a RealmSessionManager, a PreferencesHelper and a GoogleFitTracker. The
 * constructor only stores the providers, and nothing is resolved until get(). get() asks every
 * provider for a value and passes the values to the StepsSyncManager constructor in that order.
 */
package co.seldarel.squadr.accessmodels.trackers;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.RealmSessionManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackerManagerFactory implements Factory<StepsSyncManager> {
    private final Provider<Context> contextProvider;

    private final Provider<SRRouter> srRouterProvider;

    private final Provider<LoggedUserProvider> loggedUserProvider;

    private final Provider<RealmSessionManager> realmSessionManagerProvider;

    private final Provider<PreferencesHelper> preferencesHelperProvider;

    private final Provider<GoogleFitTracker> googleFitTrackerProvider;

    public TrackerManagerFactory(
            Provider<Context> contextProvider,
            Provider<SRRouter> srRouterProvider,
            Provider<LoggedUserProvider> loggedUserProvider,
            Provider<RealmSessionManager> realmSessionManagerProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<GoogleFitTracker> googleFitTrackerProvider) {
        this.contextProvider = contextProvider;
        this.srRouterProvider = srRouterProvider;
        this.loggedUserProvider = loggedUserProvider;
        this.realmSessionManagerProvider = realmSessionManagerProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.googleFitTrackerProvider = googleFitTrackerProvider;
    }

    /**
     * Each call makes a new StepsSyncManager and caches nothing here. Whether the six dependencies
     * are shared across calls depends on the providers themselves.
     */
    @Override public StepsSyncManager get() {
        return new StepsSyncManager(contextProvider.get(), srRouterProvider.get(), loggedUserProvider.get(), realmSessionManagerProvider.get(), preferencesHelperProvider.get(), googleFitTrackerProvider.get());
    }

    /**
     * Static shorthand for the constructor that takes the same providers in the same order.
     */
    public static TrackerManagerFactory create(
            Provider<Context> contextProvider,
            Provider<SRRouter> srRouterProvider,
            Provider<LoggedUserProvider> loggedUserProvider,
            Provider<RealmSessionManager> realmSessionManagerProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<GoogleFitTracker> googleFitTrackerProvider) {
        return new TrackerManagerFactory(contextProvider, srRouterProvider, loggedUserProvider, realmSessionManagerProvider, preferencesHelperProvider, googleFitTrackerProvider);
    }
}
