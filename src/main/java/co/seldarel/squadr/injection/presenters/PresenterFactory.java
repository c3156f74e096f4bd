/*
 * Builds a QuizPresenter for Dagger by keeping one Provider per constructor argument and resolving
 * them only when a presenter is asked for. The constructor or the static create method stores the
 * nine providers once. Each later call to get pulls one value from every provider and passes them,
 * in a fixed order, to a new QuizPresenter. The class caches nothing, so every get returns a
 * distinct presenter object.
 */
package co.seldarel.squadr.injection.presenters;

import co.seldarel.squadr.accessmodels.QuizRepository;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.quizrunner.QuizRunnerFragment;
import co.seldarel.squadr.util2.AnalyticsHelper;
import co.seldarel.squadr.util2.PreferencesHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<QuizPresenter> {
  /**
   * Supplies the QuizRunnerFragment that get passes as the first QuizPresenter argument; fields
   * are matched to constructor parameters by their position in get, not by their names.
   */
  private final Provider<QuizRunnerFragment> repository;

  private final Provider<LoggedUserProvider> loggedUserProvider;

  private final Provider<SRRouter> router;

  private final Provider<ChallengeProfile> challengeProfile;

  private final Provider<ResourceResolver> sessionManager;

  private final Provider<PreferencesHelper> dataSource;

  private final Provider<QuizRepository> accessModel;

  private final Provider<AnalyticsHelper> settings;

  private final Provider<ViewPagerNavigator> storageManager;

  /**
   * Stores the providers without null checks, so a null provider only shows up as a
   * NullPointerException when get dereferences it.
   */
  public PresenterFactory(Provider<QuizRunnerFragment> repository,
                          Provider<LoggedUserProvider> loggedUserProvider, Provider<SRRouter> router,
                          Provider<ChallengeProfile> challengeProfile,
                          Provider<ResourceResolver> sessionManager,
                          Provider<PreferencesHelper> dataSource,
                          Provider<QuizRepository> accessModel,
                          Provider<AnalyticsHelper> settings,
                          Provider<ViewPagerNavigator> storageManager) {
    this.repository = repository;
    this.loggedUserProvider = loggedUserProvider;
    this.router = router;
    this.challengeProfile = challengeProfile;
    this.sessionManager = sessionManager;
    this.dataSource = dataSource;
    this.accessModel = accessModel;
    this.settings = settings;
    this.storageManager = storageManager;
  }

  /**
   * Static entry point equivalent to the constructor, taking the same nine providers in the same
   * order.
   */
  public static PresenterFactory create(Provider<QuizRunnerFragment> repository,
                                        Provider<LoggedUserProvider> loggedUserProvider,
                                        Provider<SRRouter> router,
                                        Provider<ChallengeProfile> challengeProfile,
                                        Provider<ResourceResolver> sessionManager,
                                        Provider<PreferencesHelper> dataSource,
                                        Provider<QuizRepository> accessModel,
                                        Provider<AnalyticsHelper> settings,
                                        Provider<ViewPagerNavigator> storageManager) {
    return new PresenterFactory(
        repository,
        loggedUserProvider,
        router,
        challengeProfile,
        sessionManager,
        dataSource,
        accessModel,
        settings,
        storageManager);
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried in the listed order,
   * each exactly once per call; the argument sequence must stay aligned with the QuizPresenter
   * constructor parameters.
   */
  @Override
  public QuizPresenter get() {
    return new QuizPresenter(
        repository.get(),
        loggedUserProvider.get(),
        router.get(),
        challengeProfile.get(),
        sessionManager.get(),
        dataSource.get(),
        accessModel.get(),
        settings.get(),
        storageManager.get());
  }
}
