/*
 * Supplies TeamManagementPresenter instances to Dagger by combining ten providers, including one
 * for a Retrofit instance and one for the TeamManagementDialog. The providers are captured once
 * through create or the constructor and are not changed afterwards. Each get call asks every
 * provider for a value in a fixed order and constructs a new presenter from the results. Two calls
 * therefore return two separate presenters, even if some providers hand back the same object.
 */
package co.seldarel.squadr.injection.services;

import co.seldarel.squadr.accessmodels.AccessController;
import co.seldarel.squadr.accessmodels.NotificationAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SquadMembersRepository;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.popups2.TeamManagementDialog;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ServiceFactory implements Factory<TeamManagementPresenter> {
  /**
   * Unlike the other factories here, the ChallengeProfile provider comes first; get passes it as
   * the first TeamManagementPresenter argument.
   */
  private final Provider<ChallengeProfile> challengeProfile;

  private final Provider<TeamManagementDialog> dataSource;

  private final Provider<LoggedUserProvider> loggedUserProvider;

  private final Provider<SRRouter> router;

  /**
   * Supplies the Retrofit instance passed fifth; how it is configured is up to its provider.
   */
  private final Provider<Retrofit> retrofit;

  private final Provider<ViewPagerNavigator> storageManager;

  private final Provider<SquadMembersRepository> apiClient;

  private final Provider<NotificationAccessModel> authenticator;

  private final Provider<AccessController> tokenStore;

  private final Provider<ResourceResolver> sessionManager;

  /**
   * Assigns the providers with no validation, so a null one is only detected when get calls it.
   */
  public ServiceFactory(Provider<ChallengeProfile> challengeProfile,
                        Provider<TeamManagementDialog> dataSource,
                        Provider<LoggedUserProvider> loggedUserProvider,
                        Provider<SRRouter> router,
                        Provider<Retrofit> retrofit,
                        Provider<ViewPagerNavigator> storageManager,
                        Provider<SquadMembersRepository> apiClient,
                        Provider<NotificationAccessModel> authenticator,
                        Provider<AccessController> tokenStore,
                        Provider<ResourceResolver> sessionManager) {
    this.challengeProfile = challengeProfile;
    this.dataSource = dataSource;
    this.loggedUserProvider = loggedUserProvider;
    this.router = router;
    this.retrofit = retrofit;
    this.storageManager = storageManager;
    this.apiClient = apiClient;
    this.authenticator = authenticator;
    this.tokenStore = tokenStore;
    this.sessionManager = sessionManager;
  }

  /**
   * Static shorthand for the constructor, with identical parameters in the same order.
   */
  public static ServiceFactory create(
      Provider<ChallengeProfile> challengeProfile,
      Provider<TeamManagementDialog> dataSource,
      Provider<LoggedUserProvider> loggedUserProvider,
      Provider<SRRouter> router,
      Provider<Retrofit> retrofit,
      Provider<ViewPagerNavigator> storageManager,
      Provider<SquadMembersRepository> apiClient,
      Provider<NotificationAccessModel> authenticator,
      Provider<AccessController> tokenStore,
      Provider<ResourceResolver> sessionManager) {
    return new ServiceFactory(
        challengeProfile,
        dataSource,
        loggedUserProvider,
        router,
        retrofit,
        storageManager,
        apiClient,
        authenticator,
        tokenStore,
        sessionManager);
  }

  /**
   * Each provider is queried once per call, in argument order, before the constructor runs; if one
   * throws, no presenter is built and the providers after it are not called.
   */
  @Override
  public TeamManagementPresenter get() {
    return new TeamManagementPresenter(
        challengeProfile.get(),
        dataSource.get(),
        loggedUserProvider.get(),
        router.get(),
        retrofit.get(),
        storageManager.get(),
        apiClient.get(),
        authenticator.get(),
        tokenStore.get(),
        sessionManager.get());
  }
}
