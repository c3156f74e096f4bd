/*
 * Produces SocialWallPresenter instances through a dagger.internal.Factory from eight providers,
 * including a SocialWallFragment and a Context. The providers are only stored by the constructor
 * and create. get() resolves each one and passes the values positionally to the presenter
 * constructor, building a separate presenter every time it is called.
 */
package co.seldarel.squadr.presenters;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.socialwall.SocialWallFragment;
import co.seldarel.squadr.util2.RealmSessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The class name and its product differ: the Factory type argument and get() both build
 * SocialWallPresenter.
 */
public final class SettingsPresenterFactory
    implements Factory<SocialWallPresenter> {
  private final Provider<SocialWallFragment> socialWallFragment;

  private final Provider<Context> context;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<SRRouter> router;

  private final Provider<RealmSessionManager> dataSource;

  private final Provider<ViewPagerNavigator> viewPagerNavigator;

  private final Provider<ChallengeProfile> challengeProfile;

  private final Provider<ResourceResolver> resourceResolver;

  /**
   * Plain assignments with no null checks. A null provider is first dereferenced, and fails, in
   * get().
   */
  public SettingsPresenterFactory(Provider<SocialWallFragment> socialWallFragment,
      Provider<Context> context, Provider<LoggedUserProvider> userProvider,
      Provider<SRRouter> router, Provider<RealmSessionManager> dataSource,
      Provider<ViewPagerNavigator> viewPagerNavigator, Provider<ChallengeProfile> challengeProfile,
      Provider<ResourceResolver> resourceResolver) {
    this.socialWallFragment = socialWallFragment;
    this.context = context;
    this.userProvider = userProvider;
    this.router = router;
    this.dataSource = dataSource;
    this.viewPagerNavigator = viewPagerNavigator;
    this.challengeProfile = challengeProfile;
    this.resourceResolver = resourceResolver;
  }

  /**
   * Static form of the constructor with identical parameter order, which the positional forwarding
   * depends on.
   */
  public static SettingsPresenterFactory create(
      Provider<SocialWallFragment> socialWallFragment, Provider<Context> context,
      Provider<LoggedUserProvider> userProvider, Provider<SRRouter> router,
      Provider<RealmSessionManager> dataSource, Provider<ViewPagerNavigator> viewPagerNavigator,
      Provider<ChallengeProfile> challengeProfile, Provider<ResourceResolver> resourceResolver) {
    return new SettingsPresenterFactory(socialWallFragment, context, userProvider, router, dataSource, viewPagerNavigator, challengeProfile, resourceResolver);
  }

  /**
   * Providers are asked left to right, from socialWallFragment to resourceResolver. A throwing
   * provider stops the later ones and the caller gets the exception. Whether repeated calls share,
   * for example, the same RealmSessionManager depends on that provider's binding.
   */
  @Override
  public SocialWallPresenter get() {
    return new SocialWallPresenter(socialWallFragment.get(), context.get(), userProvider.get(), router.get(), dataSource.get(), viewPagerNavigator.get(), challengeProfile.get(), resourceResolver.get());
  }
}
