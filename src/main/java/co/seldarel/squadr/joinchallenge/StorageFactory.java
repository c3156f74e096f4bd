package co.seldarel.squadr.joinchallenge;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class StorageFactory implements c.c.c_2<JoinChallengePresenter> {
    private final f.a.a_2<JoinChallengeFragment> sessionInjector;
    private final f.a.a_2<Context> context;
    private final f.a.a_2<ChallengeProfile> challengeProfile;
    private final f.a.a_2<LoggedUserProvider> loggedUserProvider;
    private final f.a.a_2<SRRouter> router;
    private final f.a.a_2<ResourceResolver> syncManager;
    public StorageFactory(f.a.a_2<JoinChallengeFragment> sessionInjector, f.a.a_2<Context> context, f.a.a_2<ChallengeProfile> challengeProfile, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> router, f.a.a_2<ResourceResolver> syncManager) {
        this.sessionInjector = sessionInjector;
        this.context = context;
        this.challengeProfile = challengeProfile;
        this.loggedUserProvider = loggedUserProvider;
        this.router = router;
        this.syncManager = syncManager;
    }

    /**
     * Unlike the chart and create-account factories, loggedUserProvider and router come before
     * syncManager here. The order must follow JoinChallengePresenter's constructor.
     */
    @Override
    public JoinChallengePresenter get() {
        return new JoinChallengePresenter(sessionInjector.get(), context.get(), challengeProfile.get(), loggedUserProvider.get(), router.get(), syncManager.get());
    }

    /**
     * Stores the six arguments unchecked, and nothing is read from them until get().
     */
    public static StorageFactory create(f.a.a_2<JoinChallengeFragment> sessionInjector, f.a.a_2<Context> context, f.a.a_2<ChallengeProfile> challengeProfile, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> router, f.a.a_2<ResourceResolver> syncManager) {
        return new StorageFactory(sessionInjector, context, challengeProfile, loggedUserProvider, router, syncManager);
    }
}
