/*
 * Builds LevelGlobalMissionPresenter instances for dagger. It holds one javax.inject.Provider for
 * each constructor argument, and on each get call it pulls a value from every provider and passes
 * them all to the presenter constructor. Nothing is cached here, so whether two presenters share a
 * dependency depends only on the scope of the provider supplied.
 */
package co.seldarel.squadr.constraints2;

import android.content.Context;

import co.seldarel.squadr.accessmodels.GlobalMissionAccess;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class SessionFactory implements dagger.internal.Factory<LevelGlobalMissionPresenter> {

    private final javax.inject.Provider<Context> appContext;
    private final javax.inject.Provider<LevelGlobalMissionFragment> fragment;
    private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;
    private final javax.inject.Provider<ChallengeProfile> challengeProfile;
    private final javax.inject.Provider<ResourceResolver> resourceManager;
    private final javax.inject.Provider<GlobalMissionAccess> fetcher;

    public SessionFactory(javax.inject.Provider<Context> appContext, javax.inject.Provider<LevelGlobalMissionFragment> fragment, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<ChallengeProfile> challengeProfile, javax.inject.Provider<ResourceResolver> resourceManager, javax.inject.Provider<GlobalMissionAccess> fetcher) {
        this.appContext = appContext;
        this.fragment = fragment;
        this.loggedUserProvider = loggedUserProvider;
        this.challengeProfile = challengeProfile;
        this.resourceManager = resourceManager;
        this.fetcher = fetcher;
    }

    /**
     * Static entry point that only forwards to the constructor. The six providers line up
     * one-to-one with the presenter's constructor parameters they later feed.
     */
    public static SessionFactory create(javax.inject.Provider<Context> appContext, javax.inject.Provider<LevelGlobalMissionFragment> fragment, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<ChallengeProfile> challengeProfile, javax.inject.Provider<ResourceResolver> resourceManager, javax.inject.Provider<GlobalMissionAccess> fetcher) {
        return new SessionFactory(appContext, fragment, loggedUserProvider, challengeProfile, resourceManager, fetcher);
    }

    @Override
    public LevelGlobalMissionPresenter get() {
        // A new presenter is built on every call, and each provider's get runs once per call, in
        // order from appContext to fetcher.
        return new LevelGlobalMissionPresenter(appContext.get(), fragment.get(), loggedUserProvider.get(), challengeProfile.get(), resourceManager.get(), fetcher.get());
    }
}
