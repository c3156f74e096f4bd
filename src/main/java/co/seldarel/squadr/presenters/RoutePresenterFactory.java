/*
 * Creates LeaderboardPresenterImpl objects through a dagger.internal.Factory. It keeps ten
 * providers, among them a LeaderboardFragment and a SponsorRankingsRepository. Construction and
 * create only store the providers. get() resolves each one and passes the results positionally to
 * the presenter constructor, so dependencies are looked up per presenter and every call returns a
 * new instance.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.accessmodels.ReferentialsAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SponsorRankingsRepository;
import co.seldarel.squadr.leaderboard.LeaderboardFragment;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.AnalyticsHelper;
import co.seldarel.squadr.util2.RealmSessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Although the class is RoutePresenterFactory, the Factory type argument and get() both build
 * LeaderboardPresenterImpl, and the two must stay in agreement.
 */
public final class RoutePresenterFactory
    implements Factory<LeaderboardPresenterImpl> {
  private final Provider<SRRouter> router;

  private final Provider<RealmSessionManager> dataSource;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<ReferentialsAccessModel> referentialsAccessModel;

  private final Provider<ChallengeProfile> challengeProfile;

  private final Provider<ResourceResolver> resourceResolver;

  private final Provider<LeaderboardFragment> leaderboardFragment;

  private final Provider<SponsorRankingsRepository> sponsorRankingsRepository;

  private final Provider<ViewPagerNavigator> viewPagerNavigator;

  private final Provider<AnalyticsHelper> analyticsHelper;

  /**
   * Stores the ten providers exactly as received. None is called or checked, so an unavailable
   * dependency is only noticed when get() runs.
   */
  public RoutePresenterFactory(Provider<SRRouter> router,
      Provider<RealmSessionManager> dataSource, Provider<LoggedUserProvider> userProvider,
      Provider<ReferentialsAccessModel> referentialsAccessModel, Provider<ChallengeProfile> challengeProfile,
      Provider<ResourceResolver> resourceResolver, Provider<LeaderboardFragment> leaderboardFragment,
      Provider<SponsorRankingsRepository> sponsorRankingsRepository, Provider<ViewPagerNavigator> viewPagerNavigator,
      Provider<AnalyticsHelper> analyticsHelper) {
    this.router = router;
    this.dataSource = dataSource;
    this.userProvider = userProvider;
    this.referentialsAccessModel = referentialsAccessModel;
    this.challengeProfile = challengeProfile;
    this.resourceResolver = resourceResolver;
    this.leaderboardFragment = leaderboardFragment;
    this.sponsorRankingsRepository = sponsorRankingsRepository;
    this.viewPagerNavigator = viewPagerNavigator;
    this.analyticsHelper = analyticsHelper;
  }

  /**
   * Static counterpart of the constructor. All ten providers are forwarded by position, so
   * reordering parameters here without matching the constructor would hand the wrong provider to a
   * field of compatible type or fail to compile.
   */
  public static RoutePresenterFactory create(
      Provider<SRRouter> router, Provider<RealmSessionManager> dataSource,
      Provider<LoggedUserProvider> userProvider, Provider<ReferentialsAccessModel> referentialsAccessModel,
      Provider<ChallengeProfile> challengeProfile, Provider<ResourceResolver> resourceResolver,
      Provider<LeaderboardFragment> leaderboardFragment, Provider<SponsorRankingsRepository> sponsorRankingsRepository,
      Provider<ViewPagerNavigator> viewPagerNavigator, Provider<AnalyticsHelper> analyticsHelper) {
    return new RoutePresenterFactory(router, dataSource, userProvider, referentialsAccessModel, challengeProfile, resourceResolver, leaderboardFragment, sponsorRankingsRepository, viewPagerNavigator, analyticsHelper);
  }

  /**
   * Evaluation order is router first and analyticsHelper last. A provider that throws prevents
   * every later one from running, and no presenter is produced. Two calls give two presenters,
   * though they may share dependencies if those bindings are scoped.
   */
  @Override
  public LeaderboardPresenterImpl get() {
    return new LeaderboardPresenterImpl(router.get(), dataSource.get(), userProvider.get(), referentialsAccessModel.get(), challengeProfile.get(), resourceResolver.get(), leaderboardFragment.get(), sponsorRankingsRepository.get(), viewPagerNavigator.get(), analyticsHelper.get());
  }
}
