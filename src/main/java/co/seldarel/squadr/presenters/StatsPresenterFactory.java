/*
 * Creates RunSharePresenter instances through a dagger.internal.Factory from six providers,
 * including an ImageManager, a PhotoFragment and a RunAccessModel. The providers are held
 * untouched until get(), which resolves each once and passes the values by position to a newly
 * built presenter.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.managers.ImageManager;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.photo.PhotoFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatsPresenterFactory
    implements Factory<RunSharePresenter> {
  private final Provider<ChallengeProfile> challengeProfile;

  private final Provider<ImageManager> imageManager;

  private final Provider<PhotoFragment> photoFragment;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<RunAccessModel> runAccessModel;

  private final Provider<ResourceResolver> resourceResolver;

  /**
   * Only keeps the six providers. Nothing is validated or resolved here.
   */
  public StatsPresenterFactory(Provider<ChallengeProfile> challengeProfile,
      Provider<ImageManager> imageManager, Provider<PhotoFragment> photoFragment,
      Provider<LoggedUserProvider> userProvider, Provider<RunAccessModel> runAccessModel,
      Provider<ResourceResolver> resourceResolver) {
    this.challengeProfile = challengeProfile;
    this.imageManager = imageManager;
    this.photoFragment = photoFragment;
    this.userProvider = userProvider;
    this.runAccessModel = runAccessModel;
    this.resourceResolver = resourceResolver;
  }

  /**
   * Static equivalent of the constructor. Its parameter order must match because the arguments are
   * forwarded positionally.
   */
  public static StatsPresenterFactory create(
      Provider<ChallengeProfile> challengeProfile, Provider<ImageManager> imageManager,
      Provider<PhotoFragment> photoFragment, Provider<LoggedUserProvider> userProvider,
      Provider<RunAccessModel> runAccessModel, Provider<ResourceResolver> resourceResolver) {
    return new StatsPresenterFactory(challengeProfile, imageManager, photoFragment, userProvider, runAccessModel, resourceResolver);
  }

  /**
   * Resolves challengeProfile first and resourceResolver last. A provider that throws leaves the
   * remaining ones uncalled and yields no presenter.
   */
  @Override
  public RunSharePresenter get() {
    return new RunSharePresenter(challengeProfile.get(), imageManager.get(), photoFragment.get(), userProvider.get(), runAccessModel.get(), resourceResolver.get());
  }
}
