package co.seldarel.squadr.chart;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.auth.SessionInitializer;

public final class NetworkServiceFactory implements c.c.c_2<ChartPresenter> {
    private final f.a.a_2<ChartFragment> factory;
    private final f.a.a_2<Context> context;
    private final f.a.a_2<ChallengeProfile> challengeProfile;
    private final f.a.a_2<ResourceResolver> syncManager;
    private final f.a.a_2<LoggedUserProvider> loggedUserProvider;
    private final f.a.a_2<SRRouter> router;
    private final f.a.a_2<SessionInitializer> apiConfig;
    public NetworkServiceFactory(f.a.a_2<ChartFragment> factory, f.a.a_2<Context> context, f.a.a_2<ChallengeProfile> challengeProfile, f.a.a_2<ResourceResolver> syncManager, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> router, f.a.a_2<SessionInitializer> apiConfig) {
        this.factory = factory;
        this.context = context;
        this.challengeProfile = challengeProfile;
        this.syncManager = syncManager;
        this.loggedUserProvider = loggedUserProvider;
        this.router = router;
        this.apiConfig = apiConfig;
    }

    /**
     * Calls get() on all seven fields on each call, left to right. Argument order must match the
     * ChartPresenter constructor's parameter order.
     */
    @Override
    public ChartPresenter get() {
        return new ChartPresenter(factory.get(), context.get(), challengeProfile.get(), syncManager.get(), loggedUserProvider.get(), router.get(), apiConfig.get());
    }

    /**
     * Only wraps the constructor and keeps the arguments unchecked, so a null shows up as a
     * NullPointerException in get().
     */
    public static NetworkServiceFactory create(f.a.a_2<ChartFragment> factory, f.a.a_2<Context> context, f.a.a_2<ChallengeProfile> challengeProfile, f.a.a_2<ResourceResolver> syncManager, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> router, f.a.a_2<SessionInitializer> apiConfig) {
        return new NetworkServiceFactory(factory, context, challengeProfile, syncManager, loggedUserProvider, router, apiConfig);
    }
}
