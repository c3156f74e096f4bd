package co.seldarel.squadr.analytics.factory;

import android.content.Context;

import co.seldarel.squadr.accessmodels.ReferentialsAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ImageManager;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.auth.SessionInitializer;

/**
 * Builds a ProfilePresenter for a LoginFragment from nine sources.
 */
public final class AnalyticsFactory implements c.c.c_2<ProfilePresenter> {
    private final f.a.a_2<Context> context;
    private final f.a.a_2<LoginFragment> sessionInjector;
    private final f.a.a_2<ChallengeProfile> challengeProfile;
    private final f.a.a_2<LoggedUserProvider> loggedUserProvider;
    private final f.a.a_2<SRRouter> router;
    private final f.a.a_2<ImageManager> analyticsTracker;
    private final f.a.a_2<ReferentialsAccessModel> accessRules;
    private final f.a.a_2<SessionInitializer> apiConfig;
    private final f.a.a_2<ResourceResolver> syncManager;
    public AnalyticsFactory(f.a.a_2<Context> context, f.a.a_2<LoginFragment> sessionInjector, f.a.a_2<ChallengeProfile> challengeProfile, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> router, f.a.a_2<ImageManager> analyticsTracker, f.a.a_2<ReferentialsAccessModel> accessRules, f.a.a_2<SessionInitializer> apiConfig, f.a.a_2<ResourceResolver> syncManager) {
        this.context = context;
        this.sessionInjector = sessionInjector;
        this.challengeProfile = challengeProfile;
        this.loggedUserProvider = loggedUserProvider;
        this.router = router;
        this.analyticsTracker = analyticsTracker;
        this.accessRules = accessRules;
        this.apiConfig = apiConfig;
        this.syncManager = syncManager;
    }

    /**
     * Context is fetched before the fragment here, the reverse of the other factories. Argument
     * order must match ProfilePresenter's constructor, and every call invokes get() on all nine
     * fields.
     */
    @Override
    public ProfilePresenter get() {
        return new ProfilePresenter(context.get(), sessionInjector.get(), challengeProfile.get(), loggedUserProvider.get(), router.get(), analyticsTracker.get(), accessRules.get(), apiConfig.get(), syncManager.get());
    }

    /**
     * Only forwards to the constructor, so no argument is checked or read until get() runs.
     */
    public static AnalyticsFactory create(f.a.a_2<Context> context, f.a.a_2<LoginFragment> sessionInjector, f.a.a_2<ChallengeProfile> challengeProfile, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> router, f.a.a_2<ImageManager> analyticsTracker, f.a.a_2<ReferentialsAccessModel> accessRules, f.a.a_2<SessionInitializer> apiConfig, f.a.a_2<ResourceResolver> syncManager) {
        return new AnalyticsFactory(context, sessionInjector, challengeProfile, loggedUserProvider, router, analyticsTracker, accessRules, apiConfig, syncManager);
    }
}
