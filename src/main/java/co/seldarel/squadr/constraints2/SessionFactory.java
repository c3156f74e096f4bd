package co.seldarel.squadr.constraints2;

import android.content.Context;

import co.seldarel.squadr.accessmodels.GlobalMissionAccess;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;

/**
 * Builds a LevelGlobalMissionPresenter from six held sources. create is a static shortcut for the
 * constructor and adds no logic.
 */
public final class SessionFactory implements c.c.c_2<LevelGlobalMissionPresenter> {

    private final f.a.a_2<Context> appContext;
    private final f.a.a_2<LevelGlobalMissionFragment> fragment;
    private final f.a.a_2<LoggedUserProvider> loggedUserProvider;
    private final f.a.a_2<ChallengeProfile> challengeProfile;
    private final f.a.a_2<ResourceResolver> resourceManager;
    private final f.a.a_2<GlobalMissionAccess> fetcher;

    public SessionFactory(f.a.a_2<Context> appContext, f.a.a_2<LevelGlobalMissionFragment> fragment, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<ChallengeProfile> challengeProfile, f.a.a_2<ResourceResolver> resourceManager, f.a.a_2<GlobalMissionAccess> fetcher) {
        this.appContext = appContext;
        this.fragment = fragment;
        this.loggedUserProvider = loggedUserProvider;
        this.challengeProfile = challengeProfile;
        this.resourceManager = resourceManager;
        this.fetcher = fetcher;
    }

    public static SessionFactory create(f.a.a_2<Context> appContext, f.a.a_2<LevelGlobalMissionFragment> fragment, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<ChallengeProfile> challengeProfile, f.a.a_2<ResourceResolver> resourceManager, f.a.a_2<GlobalMissionAccess> fetcher) {
        return new SessionFactory(appContext, fragment, loggedUserProvider, challengeProfile, resourceManager, fetcher);
    }

    @Override
    public LevelGlobalMissionPresenter get() {
        // Builds a new presenter on every call and calls get() on each source each time, in
        // argument order. Nothing is cached here, so two calls give two presenters. Whether they
        // share the same collaborators depends on what the sources return.
        return new LevelGlobalMissionPresenter(appContext.get(), fragment.get(), loggedUserProvider.get(), challengeProfile.get(), resourceManager.get(), fetcher.get());
    }
}
