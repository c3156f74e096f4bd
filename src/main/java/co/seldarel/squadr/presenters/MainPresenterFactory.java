/*
 * Constructs MainPresenter, which takes seventeen dependencies, behind a dagger.internal.Factory.
 * One javax.inject.Provider is held per dependency and none is consulted until get(). get() turns
 * them into values and passes them positionally to the presenter constructor. Each get() yields a
 * new MainPresenter, while the sharing of any individual dependency across calls is decided by its
 * binding.
 */
package co.seldarel.squadr.presenters;

import android.content.Context;

import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel;
import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;
import co.seldarel.squadr.managers.ImageManager;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.SessionManager;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.RunTrackerState;
import co.seldarel.squadr.trackers.TrackerImporter;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.RealmSessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainPresenterFactory
    implements Factory<co.seldarel.squadr.presenters.MainPresenter> {
  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<MainActivity> mainActivity;

  /**
   * The presenter receives this Context and the MainActivity as two separate arguments. This
   * factory does not relate the two, so which Context arrives is decided entirely by the
   * provider's binding.
   */
  private final Provider<Context> context;

  private final Provider<SRRouter> router;

  private final Provider<RealmSessionManager> dataSource;

  private final Provider<PreferencesHelper> preferencesHelper;

  private final Provider<ViewPagerNavigator> viewPagerNavigator;

  private final Provider<ChallengeProfile> challengeProfile;

  private final Provider<ReferentialsAccessModel> referentialsAccessModel;

  private final Provider<GoogleFitTracker> googleFitTracker;

  private final Provider<StepsSyncManager> accessTracker;

  private final Provider<RunAccessModel> runAccessModel;

  private final Provider<TrackerImporter> trackerImporter;

  private final Provider<RunTrackerState> runTrackerState;

  private final Provider<ImageManager> imageManager;

  private final Provider<ResourceResolver> resourceResolver;

  private final Provider<SessionManager> sessionManager;

  /**
   * Seventeen plain assignments. A missing or null provider is not detected until get() tries to
   * call it.
   */
  public MainPresenterFactory(Provider<LoggedUserProvider> userProvider,
      Provider<MainActivity> mainActivity, Provider<Context> context, Provider<SRRouter> router,
      Provider<RealmSessionManager> dataSource, Provider<PreferencesHelper> preferencesHelper,
      Provider<ViewPagerNavigator> viewPagerNavigator, Provider<ChallengeProfile> challengeProfile,
      Provider<ReferentialsAccessModel> referentialsAccessModel, Provider<GoogleFitTracker> googleFitTracker,
      Provider<StepsSyncManager> accessTracker, Provider<RunAccessModel> runAccessModel,
      Provider<TrackerImporter> trackerImporter, Provider<RunTrackerState> runTrackerState,
      Provider<ImageManager> imageManager, Provider<ResourceResolver> resourceResolver,
      Provider<SessionManager> sessionManager) {
    this.userProvider = userProvider;
    this.mainActivity = mainActivity;
    this.context = context;
    this.router = router;
    this.dataSource = dataSource;
    this.preferencesHelper = preferencesHelper;
    this.viewPagerNavigator = viewPagerNavigator;
    this.challengeProfile = challengeProfile;
    this.referentialsAccessModel = referentialsAccessModel;
    this.googleFitTracker = googleFitTracker;
    this.accessTracker = accessTracker;
    this.runAccessModel = runAccessModel;
    this.trackerImporter = trackerImporter;
    this.runTrackerState = runTrackerState;
    this.imageManager = imageManager;
    this.resourceResolver = resourceResolver;
    this.sessionManager = sessionManager;
  }

  /**
   * Static entry point with the constructor's exact parameter list. Adding or removing a
   * dependency means editing the fields, this signature, the constructor and get() together,
   * keeping all four in the same order.
   */
  public static MainPresenterFactory create(
      Provider<LoggedUserProvider> userProvider, Provider<MainActivity> mainActivity,
      Provider<Context> context, Provider<SRRouter> router,
      Provider<RealmSessionManager> dataSource, Provider<PreferencesHelper> preferencesHelper,
      Provider<ViewPagerNavigator> viewPagerNavigator, Provider<ChallengeProfile> challengeProfile,
      Provider<ReferentialsAccessModel> referentialsAccessModel, Provider<GoogleFitTracker> googleFitTracker,
      Provider<StepsSyncManager> accessTracker, Provider<RunAccessModel> runAccessModel,
      Provider<TrackerImporter> trackerImporter, Provider<RunTrackerState> runTrackerState,
      Provider<ImageManager> imageManager, Provider<ResourceResolver> resourceResolver,
      Provider<SessionManager> sessionManager) {
    return new MainPresenterFactory(userProvider, mainActivity, context, router, dataSource, preferencesHelper, viewPagerNavigator, challengeProfile, referentialsAccessModel, googleFitTracker, accessTracker, runAccessModel, trackerImporter, runTrackerState, imageManager, resourceResolver, sessionManager);
  }

  /**
   * Providers are called left to right, from userProvider to sessionManager. If, say,
   * runAccessModel throws, trackerImporter, runTrackerState, imageManager, resourceResolver and
   * sessionManager are never asked. The values already obtained are simply unused, and the caller
   * gets the exception instead of a presenter.
   */
  @Override
  public co.seldarel.squadr.presenters.MainPresenter get() {
    return new co.seldarel.squadr.presenters.MainPresenter(userProvider.get(), mainActivity.get(), context.get(), router.get(), dataSource.get(), preferencesHelper.get(), viewPagerNavigator.get(), challengeProfile.get(), referentialsAccessModel.get(), googleFitTracker.get(), accessTracker.get(), runAccessModel.get(), trackerImporter.get(), runTrackerState.get(), imageManager.get(), resourceResolver.get(), sessionManager.get());
  }
}
