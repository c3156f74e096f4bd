/*
 * Creates ProfilePresenter instances for Dagger from nine providers. These cover the Android
 * context, the login fragment, challenge profile, logged user, router, image manager, referentials
 * access model, session initializer and resource resolver. Construction only keeps the providers;
 * the work happens in get(), which asks every provider for a value and builds a new presenter from
 * them. The static create method just forwards to the constructor, so both paths yield equivalent
 * factories.
 */
package co.seldarel.squadr.analytics.factory;

import android.content.Context;

import co.seldarel.squadr.accessmodels.ReferentialsAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ImageManager;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.auth.SessionInitializer;

public final class AnalyticsFactory implements dagger.internal.Factory<ProfilePresenter> {
    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<LoginFragment> sessionInjector;
    private final javax.inject.Provider<ChallengeProfile> challengeProfile;
    private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;
    private final javax.inject.Provider<SRRouter> router;
    private final javax.inject.Provider<ImageManager> analyticsTracker;
    private final javax.inject.Provider<ReferentialsAccessModel> accessRules;
    private final javax.inject.Provider<SessionInitializer> apiConfig;
    private final javax.inject.Provider<ResourceResolver> syncManager;
    /**
     * Stores each provider without calling it, so no dependency is resolved until get().
     * Parameters are forwarded positionally by create, so reordering them means updating that call
     * too.
     */
    public AnalyticsFactory(javax.inject.Provider<Context> context, javax.inject.Provider<LoginFragment> sessionInjector, javax.inject.Provider<ChallengeProfile> challengeProfile, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> router, javax.inject.Provider<ImageManager> analyticsTracker, javax.inject.Provider<ReferentialsAccessModel> accessRules, javax.inject.Provider<SessionInitializer> apiConfig, javax.inject.Provider<ResourceResolver> syncManager) {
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
     * Each call resolves all nine providers left to right and returns a new ProfilePresenter. The
     * argument order mirrors the presenter's constructor, so the fields named analyticsTracker and
     * apiConfig supply the ImageManager and SessionInitializer slots.
     */
    @Override
    public ProfilePresenter get() {
        return new ProfilePresenter(context.get(), sessionInjector.get(), challengeProfile.get(), loggedUserProvider.get(), router.get(), analyticsTracker.get(), accessRules.get(), apiConfig.get(), syncManager.get());
    }

    public static AnalyticsFactory create(javax.inject.Provider<Context> context, javax.inject.Provider<LoginFragment> sessionInjector, javax.inject.Provider<ChallengeProfile> challengeProfile, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> router, javax.inject.Provider<ImageManager> analyticsTracker, javax.inject.Provider<ReferentialsAccessModel> accessRules, javax.inject.Provider<SessionInitializer> apiConfig, javax.inject.Provider<ResourceResolver> syncManager) {
        return new AnalyticsFactory(context, sessionInjector, challengeProfile, loggedUserProvider, router, analyticsTracker, accessRules, apiConfig, syncManager);
    }
}
