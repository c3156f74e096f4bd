/*
 * Creates ChallengesPresenter instances for Dagger from four providers: the settings-challenges
 * fragment, logged user, view pager navigator and challenge profile. Providers are only stored at
 * construction; each get() call queries them and builds a new presenter.
 */
package co.seldarel.squadr.presenter.factory;

import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class ChallengePresenterFactory implements dagger.internal.Factory<ChallengesPresenter> {
    private final javax.inject.Provider<SettingsChallengesFragment> fragmentProvider;
    private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;
    /**
     * Provides the ViewPagerNavigator handed to the presenter third. Unlike the other presenter
     * factories here, this one takes no ResourceResolver or router.
     */
    private final javax.inject.Provider<ViewPagerNavigator> navigationManager;
    private final javax.inject.Provider<ChallengeProfile> challengeProfile;
    public ChallengePresenterFactory(javax.inject.Provider<SettingsChallengesFragment> fragmentProvider, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<ViewPagerNavigator> navigationManager, javax.inject.Provider<ChallengeProfile> challengeProfile) {
        this.fragmentProvider = fragmentProvider;
        this.loggedUserProvider = loggedUserProvider;
        this.navigationManager = navigationManager;
        this.challengeProfile = challengeProfile;
    }

    /**
     * Evaluates providers left to right and constructs a fresh presenter, so two calls give two
     * distinct instances.
     */
    @Override
    public ChallengesPresenter get() {
        return new ChallengesPresenter(fragmentProvider.get(), loggedUserProvider.get(), navigationManager.get(), challengeProfile.get());
    }

    public static ChallengePresenterFactory create(javax.inject.Provider<SettingsChallengesFragment> fragmentProvider, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<ViewPagerNavigator> navigationManager, javax.inject.Provider<ChallengeProfile> challengeProfile) {
        return new ChallengePresenterFactory(fragmentProvider, loggedUserProvider, navigationManager, challengeProfile);
    }
}
