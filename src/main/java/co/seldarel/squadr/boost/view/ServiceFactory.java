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
 * Every get() builds a new CastSpellPresenter; nothing is cached, so each call gives a distinct
 * instance.
 */
public final class ServiceFactory implements c.c.c_2<CastSpellPresenter> {
    private final f.a.a_2<Context> contextProvider;

    private final f.a.a_2<CastSpellDialogFragment> coordinatorProvider;
    private final f.a.a_2<ChallengeProfile> challengeProfileProvider;
    private final f.a.a_2<ResourceResolver> sessionManagerProvider;
    private final f.a.a_2<LoggedUserProvider> loggedUserProvider;
    private final f.a.a_2<ReferentialsAccessModel> accessModelProvider;

    private final f.a.a_2<PreferencesHelper> storageProvider;
    private final f.a.a_2<ViewPagerNavigator> trackerManagerProvider;
    private final f.a.a_2<SRRouter> routerProvider;


    public ServiceFactory(f.a.a_2<Context> contextProvider, f.a.a_2<CastSpellDialogFragment> coordinatorProvider, f.a.a_2<ChallengeProfile> challengeProfileProvider, f.a.a_2<ResourceResolver> sessionManagerProvider, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<ReferentialsAccessModel> accessModelProvider, f.a.a_2<PreferencesHelper> storageProvider, f.a.a_2<ViewPagerNavigator> trackerManagerProvider, f.a.a_2<SRRouter> routerProvider) {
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
     * Same as calling the constructor; the argument order here must match the field it fills.
     */
    public static ServiceFactory create(f.a.a_2<Context> contextProvider,
                                        f.a.a_2<CastSpellDialogFragment> coordinatorProvider,
                                        f.a.a_2<ChallengeProfile> challengeProfileProvider,
                                        f.a.a_2<ResourceResolver> sessionManagerProvider,
                                        f.a.a_2<LoggedUserProvider> loggedUserProvider,
                                        f.a.a_2<ReferentialsAccessModel> accessModelProvider,
                                        f.a.a_2<PreferencesHelper> storageProvider,
                                        f.a.a_2<ViewPagerNavigator> trackerManagerProvider,
                                        f.a.a_2<SRRouter> routerProvider) {
        return new ServiceFactory(contextProvider, coordinatorProvider, challengeProfileProvider, sessionManagerProvider, loggedUserProvider, accessModelProvider, storageProvider, trackerManagerProvider, routerProvider);
    }

    @Override
    public CastSpellPresenter get() {
        // Each provider is asked for its value only here, when a presenter is built, not when the
        // factory is created. The presenter receives the CastSpellDialogFragment, while
        // ServiceInjector sets this presenter on that fragment, so the two end up referring to
        // each other.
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
