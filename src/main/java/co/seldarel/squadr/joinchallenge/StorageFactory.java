/*
 * Creates JoinChallengePresenter instances for Dagger from six providers: the join-challenge
 * fragment, Android context, challenge profile, logged user, router and resource resolver. The
 * constructor keeps the providers untouched, and get() resolves all six and returns a new
 * presenter on every call. create simply forwards to the constructor.
 */
package co.seldarel.squadr.joinchallenge;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class StorageFactory implements dagger.internal.Factory<JoinChallengePresenter> {
    /**
     * Supplies the JoinChallengeFragment handed to the presenter as its first argument.
     */
    private final javax.inject.Provider<JoinChallengeFragment> sessionInjector;
    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<ChallengeProfile> challengeProfile;
    private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;
    private final javax.inject.Provider<SRRouter> router;
    private final javax.inject.Provider<ResourceResolver> syncManager;
    public StorageFactory(javax.inject.Provider<JoinChallengeFragment> sessionInjector, javax.inject.Provider<Context> context, javax.inject.Provider<ChallengeProfile> challengeProfile, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> router, javax.inject.Provider<ResourceResolver> syncManager) {
        this.sessionInjector = sessionInjector;
        this.context = context;
        this.challengeProfile = challengeProfile;
        this.loggedUserProvider = loggedUserProvider;
        this.router = router;
        this.syncManager = syncManager;
    }

    /**
     * Providers are called left to right, fragment first and resource resolver last, matching the
     * constructor's parameter order. If any provider throws, no presenter is built and the
     * exception reaches the caller.
     */
    @Override
    public JoinChallengePresenter get() {
        return new JoinChallengePresenter(sessionInjector.get(), context.get(), challengeProfile.get(), loggedUserProvider.get(), router.get(), syncManager.get());
    }

    public static StorageFactory create(javax.inject.Provider<JoinChallengeFragment> sessionInjector, javax.inject.Provider<Context> context, javax.inject.Provider<ChallengeProfile> challengeProfile, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> router, javax.inject.Provider<ResourceResolver> syncManager) {
        return new StorageFactory(sessionInjector, context, challengeProfile, loggedUserProvider, router, syncManager);
    }
}
