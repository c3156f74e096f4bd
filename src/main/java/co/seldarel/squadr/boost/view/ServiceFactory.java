/*
 * Builds a CastSpellPresenter from nine injected providers, passing one instance from each to the
 * presenter's constructor in a fixed order. The factory only holds the providers, and nothing is
 * resolved until get() is called. Each get() call asks every provider again and returns a new
 * presenter. The order of the arguments in get() must match the order of the presenter
 * constructor's parameters, because the wiring is by position and not by name.
 */
package co.seldarel.squadr.boost.view;

import android.content.Context;

import co.seldarel.squadr.accessmodels.ReferentialsAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

/**
 * Implements Dagger's Factory contract, so each call to get() is a fresh request for a
 * CastSpellPresenter built from the current provider values.
 */
public final class ServiceFactory implements dagger.internal.Factory<CastSpellPresenter> {
    private final javax.inject.Provider<Context> contextProvider;

    /**
     * The field names do not follow the types they supply; for example, sessionManagerProvider
     * yields a ResourceResolver. Go by each field's generic type when changing the wiring.
     */
    private final javax.inject.Provider<CastSpellDialogFragment> coordinatorProvider;
    private final javax.inject.Provider<ChallengeProfile> challengeProfileProvider;
    private final javax.inject.Provider<ResourceResolver> sessionManagerProvider;
    private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;
    private final javax.inject.Provider<ReferentialsAccessModel> accessModelProvider;

    private final javax.inject.Provider<PreferencesHelper> storageProvider;
    private final javax.inject.Provider<ViewPagerNavigator> trackerManagerProvider;
    private final javax.inject.Provider<SRRouter> routerProvider;


    /**
     * Only stores the providers without calling them, so building the factory creates none of the
     * dependencies.
     */
    public ServiceFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CastSpellDialogFragment> coordinatorProvider, javax.inject.Provider<ChallengeProfile> challengeProfileProvider, javax.inject.Provider<ResourceResolver> sessionManagerProvider, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<ReferentialsAccessModel> accessModelProvider, javax.inject.Provider<PreferencesHelper> storageProvider, javax.inject.Provider<ViewPagerNavigator> trackerManagerProvider, javax.inject.Provider<SRRouter> routerProvider) {
        this.contextProvider = contextProvider;
        this.coordinatorProvider = coordinatorProvider;
        this.challengeProfileProvider = challengeProfileProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.loggedUserProvider = loggedUserProvider;
        this.accessModelProvider = accessModelProvider;
        this.storageProvider = storageProvider;
        this.trackerManagerProvider = trackerManagerProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * Equivalent to the constructor and takes the providers in the same order; swapping two
     * arguments of the same type would go unnoticed by the compiler.
     */
    public static ServiceFactory create(javax.inject.Provider<Context> contextProvider,
                                        javax.inject.Provider<CastSpellDialogFragment> coordinatorProvider,
                                        javax.inject.Provider<ChallengeProfile> challengeProfileProvider,
                                        javax.inject.Provider<ResourceResolver> sessionManagerProvider,
                                        javax.inject.Provider<LoggedUserProvider> loggedUserProvider,
                                        javax.inject.Provider<ReferentialsAccessModel> accessModelProvider,
                                        javax.inject.Provider<PreferencesHelper> storageProvider,
                                        javax.inject.Provider<ViewPagerNavigator> trackerManagerProvider,
                                        javax.inject.Provider<SRRouter> routerProvider) {
        return new ServiceFactory(contextProvider, coordinatorProvider, challengeProfileProvider, sessionManagerProvider, loggedUserProvider, accessModelProvider, storageProvider, trackerManagerProvider, routerProvider);
    }

    @Override
    public CastSpellPresenter get() {
        // Java evaluates these arguments left to right, so the providers are resolved in this
        // order; if any provider throws, no presenter is built and the exception reaches the
        // caller of get().
        return new CastSpellPresenter(
                contextProvider.get(),
                coordinatorProvider.get(),
                challengeProfileProvider.get(),
                sessionManagerProvider.get(),
                loggedUserProvider.get(),
                accessModelProvider.get(),
                storageProvider.get(),
                trackerManagerProvider.get(),
                routerProvider.get());
    }
}
