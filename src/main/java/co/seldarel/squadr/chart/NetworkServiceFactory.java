/*
 * Produces ChartPresenter instances for Dagger from seven providers: the chart fragment, Android
 * context, challenge profile, resource resolver, logged user, router and session initializer. The
 * constructor and create only capture the providers. Each get() call resolves all of them and
 * builds a separate presenter.
 */
package co.seldarel.squadr.chart;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.auth.SessionInitializer;

public final class NetworkServiceFactory implements dagger.internal.Factory<ChartPresenter> {
    private final javax.inject.Provider<ChartFragment> factory;
    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<ChallengeProfile> challengeProfile;
    private final javax.inject.Provider<ResourceResolver> syncManager;
    private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;
    private final javax.inject.Provider<SRRouter> router;
    private final javax.inject.Provider<SessionInitializer> apiConfig;
    /**
     * Holds the providers without invoking them; a provider passed as null is kept and only fails
     * when get() dereferences it.
     */
    public NetworkServiceFactory(javax.inject.Provider<ChartFragment> factory, javax.inject.Provider<Context> context, javax.inject.Provider<ChallengeProfile> challengeProfile, javax.inject.Provider<ResourceResolver> syncManager, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> router, javax.inject.Provider<SessionInitializer> apiConfig) {
        this.factory = factory;
        this.context = context;
        this.challengeProfile = challengeProfile;
        this.syncManager = syncManager;
        this.loggedUserProvider = loggedUserProvider;
        this.router = router;
        this.apiConfig = apiConfig;
    }

    /**
     * Arguments are evaluated left to right, so the fragment provider is queried first and the
     * session initializer provider last. The ResourceResolver is placed fourth, before the logged
     * user, unlike in the activation and join-challenge factories.
     */
    @Override
    public ChartPresenter get() {
        return new ChartPresenter(factory.get(), context.get(), challengeProfile.get(), syncManager.get(), loggedUserProvider.get(), router.get(), apiConfig.get());
    }

    public static NetworkServiceFactory create(javax.inject.Provider<ChartFragment> factory, javax.inject.Provider<Context> context, javax.inject.Provider<ChallengeProfile> challengeProfile, javax.inject.Provider<ResourceResolver> syncManager, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> router, javax.inject.Provider<SessionInitializer> apiConfig) {
        return new NetworkServiceFactory(factory, context, challengeProfile, syncManager, loggedUserProvider, router, apiConfig);
    }
}
