/*
 * Builds ActivityPresenterImpl objects on demand behind a dagger.internal.Factory. The constructor
 * and the static create method only keep nine javax.inject.Provider handles and resolve none of
 * them. get() then pulls one value from each provider and passes them, by position, to the
 * presenter's constructor. Each call to get() constructs a separate presenter.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.views.activity.ActivityView;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Because it implements Factory, callers receive presenters through get() and never call the
 * ActivityPresenterImpl constructor themselves.
 */
public final class ActivityPresenterFactory
    implements Factory<co.seldarel.squadr.presenters.ActivityPresenterImpl> {
  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<ChallengeProfile> challengeProfile;

  private final Provider<ActivityView> activityView;

  private final Provider<SRRouter> router;

  private final Provider<PreferencesHelper> preferencesHelper;

  private final Provider<ViewPagerNavigator> viewPagerNavigator;

  private final Provider<GoogleFitTracker> tracker;

  private final Provider<StepsSyncManager> accessTracker;

  private final Provider<ResourceResolver> resourceResolver;

  /**
   * Only assigns fields, with no null checks. A null provider shows up later as a
   * NullPointerException when get() dereferences it.
   */
  public ActivityPresenterFactory(Provider<LoggedUserProvider> userProvider,
      Provider<ChallengeProfile> challengeProfile, Provider<ActivityView> activityView,
      Provider<SRRouter> router, Provider<PreferencesHelper> preferencesHelper,
      Provider<ViewPagerNavigator> viewPagerNavigator, Provider<GoogleFitTracker> tracker,
      Provider<StepsSyncManager> accessTracker, Provider<ResourceResolver> resourceResolver) {
    this.userProvider = userProvider;
    this.challengeProfile = challengeProfile;
    this.activityView = activityView;
    this.router = router;
    this.preferencesHelper = preferencesHelper;
    this.viewPagerNavigator = viewPagerNavigator;
    this.tracker = tracker;
    this.accessTracker = accessTracker;
    this.resourceResolver = resourceResolver;
  }

  /**
   * Static twin of the constructor. The nine arguments are forwarded by position, so a change to
   * the parameter order here must be mirrored in the constructor.
   */
  public static co.seldarel.squadr.presenters.ActivityPresenterFactory create(
      Provider<LoggedUserProvider> userProvider, Provider<ChallengeProfile> challengeProfile,
      Provider<ActivityView> activityView, Provider<SRRouter> router,
      Provider<PreferencesHelper> preferencesHelper, Provider<ViewPagerNavigator> viewPagerNavigator,
      Provider<GoogleFitTracker> tracker, Provider<StepsSyncManager> accessTracker,
      Provider<ResourceResolver> resourceResolver) {
    return new co.seldarel.squadr.presenters.ActivityPresenterFactory(userProvider,
        challengeProfile, activityView, router, preferencesHelper, viewPagerNavigator, tracker, accessTracker, resourceResolver);
  }

  /**
   * Arguments are evaluated left to right, so userProvider is asked first and resourceResolver
   * last. If one provider throws, the providers after it are never called and no presenter is
   * returned. Whether two calls share the same ChallengeProfile, for example, depends on how that
   * provider was bound, not on this class.
   */
  @Override
  public co.seldarel.squadr.presenters.ActivityPresenterImpl get() {
    return new co.seldarel.squadr.presenters.ActivityPresenterImpl(userProvider.get(), challengeProfile.get(), activityView.get(), router.get(), preferencesHelper.get(), viewPagerNavigator.get(), tracker.get(), accessTracker.get(), resourceResolver.get());
  }
}
