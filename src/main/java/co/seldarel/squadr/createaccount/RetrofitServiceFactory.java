package co.seldarel.squadr.createaccount;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.auth.SessionInitializer;

import retrofit2.Retrofit;

/**
 * Builds a CreateAccountPresenter from nine sources, calling get() on each one once per get() call
 * here.
 */
public final class RetrofitServiceFactory implements c.c.c_2<CreateAccountPresenter> {
    private final f.a.a_2<CreateAccountFragment> factory;
    private final f.a.a_2<Context> context;
    private final f.a.a_2<ChallengeProfile> challengeProfile;
    private final f.a.a_2<ResourceResolver> syncManager;
    private final f.a.a_2<LoggedUserProvider> loggedUserProvider;
    private final f.a.a_2<SRRouter> router;
    private final f.a.a_2<Retrofit> retrofit;
    private final f.a.a_2<PreferencesHelper> apiClient;
    private final f.a.a_2<SessionInitializer> apiConfig;
    public RetrofitServiceFactory(f.a.a_2<CreateAccountFragment> factory, f.a.a_2<Context> context, f.a.a_2<ChallengeProfile> challengeProfile, f.a.a_2<ResourceResolver> syncManager, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> router, f.a.a_2<Retrofit> retrofit, f.a.a_2<PreferencesHelper> apiClient, f.a.a_2<SessionInitializer> apiConfig) {
        this.factory = factory;
        this.context = context;
        this.challengeProfile = challengeProfile;
        this.syncManager = syncManager;
        this.loggedUserProvider = loggedUserProvider;
        this.router = router;
        this.retrofit = retrofit;
        this.apiClient = apiClient;
        this.apiConfig = apiConfig;
    }

    /**
     * Arguments are evaluated left to right, so retrofit.get() runs after router.get() and before
     * apiClient.get(). A failure in any of them stops construction.
     */
    @Override
    public CreateAccountPresenter get() {
        return new CreateAccountPresenter(factory.get(), context.get(), challengeProfile.get(), syncManager.get(), loggedUserProvider.get(), router.get(), retrofit.get(), apiClient.get(), apiConfig.get());
    }

    /**
     * Delegates to the constructor with no checks, so nulls fail only when get() runs.
     */
    public static RetrofitServiceFactory create(f.a.a_2<CreateAccountFragment> factory, f.a.a_2<Context> context, f.a.a_2<ChallengeProfile> challengeProfile, f.a.a_2<ResourceResolver> syncManager, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> router, f.a.a_2<Retrofit> retrofit, f.a.a_2<PreferencesHelper> apiClient, f.a.a_2<SessionInitializer> apiConfig) {
        return new RetrofitServiceFactory(factory, context, challengeProfile, syncManager, loggedUserProvider, router, retrofit, apiClient, apiConfig);
    }
}
