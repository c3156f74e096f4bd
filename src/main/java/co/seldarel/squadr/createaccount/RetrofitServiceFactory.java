/*
 * Builds CreateAccountPresenter instances for Dagger, giving the presenter a Retrofit instance and
 * a PreferencesHelper. It also passes the create-account fragment, context, challenge profile,
 * resource resolver, logged user, router and session initializer. Only providers are stored at
 * construction. Every get() call resolves all nine and constructs a new presenter, so each
 * presenter receives whatever its providers hand out at that moment.
 */
package co.seldarel.squadr.createaccount;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.auth.SessionInitializer;

import retrofit2.Retrofit;

public final class RetrofitServiceFactory implements dagger.internal.Factory<CreateAccountPresenter> {
    private final javax.inject.Provider<CreateAccountFragment> factory;
    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<ChallengeProfile> challengeProfile;
    private final javax.inject.Provider<ResourceResolver> syncManager;
    private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;
    private final javax.inject.Provider<SRRouter> router;
    /**
     * Supplies the Retrofit instance passed to the presenter; the field named apiClient below
     * holds a PreferencesHelper provider, not a Retrofit one.
     */
    private final javax.inject.Provider<Retrofit> retrofit;
    private final javax.inject.Provider<PreferencesHelper> apiClient;
    private final javax.inject.Provider<SessionInitializer> apiConfig;
    /**
     * Stores the nine providers as given, without null checks or calls to them, so construction
     * itself cannot fail on a missing dependency.
     */
    public RetrofitServiceFactory(javax.inject.Provider<CreateAccountFragment> factory, javax.inject.Provider<Context> context, javax.inject.Provider<ChallengeProfile> challengeProfile, javax.inject.Provider<ResourceResolver> syncManager, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> router, javax.inject.Provider<Retrofit> retrofit, javax.inject.Provider<PreferencesHelper> apiClient, javax.inject.Provider<SessionInitializer> apiConfig) {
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
     * Resolves providers in declaration order. The Retrofit instance and the PreferencesHelper go
     * in as the seventh and eighth arguments, just before the session initializer.
     */
    @Override
    public CreateAccountPresenter get() {
        return new CreateAccountPresenter(factory.get(), context.get(), challengeProfile.get(), syncManager.get(), loggedUserProvider.get(), router.get(), retrofit.get(), apiClient.get(), apiConfig.get());
    }

    public static RetrofitServiceFactory create(javax.inject.Provider<CreateAccountFragment> factory, javax.inject.Provider<Context> context, javax.inject.Provider<ChallengeProfile> challengeProfile, javax.inject.Provider<ResourceResolver> syncManager, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> router, javax.inject.Provider<Retrofit> retrofit, javax.inject.Provider<PreferencesHelper> apiClient, javax.inject.Provider<SessionInitializer> apiConfig) {
        return new RetrofitServiceFactory(factory, context, challengeProfile, syncManager, loggedUserProvider, router, retrofit, apiClient, apiConfig);
    }
}
