package co.seldarel.squadr.presenter.factory;

import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class ChallengePresenterFactory implements c.c.c_2<ChallengesPresenter> {
    private final f.a.a_2<SettingsChallengesFragment> fragmentProvider;
    private final f.a.a_2<LoggedUserProvider> loggedUserProvider;
    private final f.a.a_2<ViewPagerNavigator> navigationManager;
    private final f.a.a_2<ChallengeProfile> challengeProfile;
    public ChallengePresenterFactory(f.a.a_2<SettingsChallengesFragment> fragmentProvider, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<ViewPagerNavigator> navigationManager, f.a.a_2<ChallengeProfile> challengeProfile) {
        this.fragmentProvider = fragmentProvider;
        this.loggedUserProvider = loggedUserProvider;
        this.navigationManager = navigationManager;
        this.challengeProfile = challengeProfile;
    }

    /**
     * Calls get() on every field on each call, left to right in constructor order. An exception
     * from one skips the rest, and no presenter is built.
     */
    @Override
    public ChallengesPresenter get() {
        return new ChallengesPresenter(fragmentProvider.get(), loggedUserProvider.get(), navigationManager.get(), challengeProfile.get());
    }

    /**
     * Stores the four arguments without checking them, so a null one only fails later, in get().
     */
    public static ChallengePresenterFactory create(f.a.a_2<SettingsChallengesFragment> fragmentProvider, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<ViewPagerNavigator> navigationManager, f.a.a_2<ChallengeProfile> challengeProfile) {
        return new ChallengePresenterFactory(fragmentProvider, loggedUserProvider, navigationManager, challengeProfile);
    }
}
