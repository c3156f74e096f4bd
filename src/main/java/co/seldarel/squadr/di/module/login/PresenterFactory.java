package co.seldarel.squadr.di.module.login;

import app.inject.internal.c_2;
import app.inject.internal.f_2;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.auth.SessionInitializer;
import f.a.a_2;

/**
 * Builds a SessionInitializer through LoginPresenterModule from six provided dependencies. It
 * never keeps a built instance, so any reuse is up to the module.
 */
public final class PresenterFactory implements c_2<SessionInitializer> {
  private final LoginPresenterModule module;

  private final a_2<LoginActivity> activityProvider;

  private final a_2<LoggedUserProvider> loggedUserProvider;

  private final a_2<SRRouter> routerProvider;

  private final a_2<PreferencesHelper> dependencyProvider;

  private final a_2<ChallengeProfile> challengeProfileProvider;

  private final a_2<ResourceResolver> managerProvider;

  public PresenterFactory(LoginPresenterModule module, a_2<LoginActivity> activityProvider,
      a_2<LoggedUserProvider> loggedUserProvider, a_2<SRRouter> routerProvider,
      a_2<PreferencesHelper> dependencyProvider,
      a_2<ChallengeProfile> challengeProfileProvider,
      a_2<ResourceResolver> managerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.dependencyProvider = dependencyProvider;
    this.challengeProfileProvider = challengeProfileProvider;
    this.managerProvider = managerProvider;
  }

  /**
   * Forwards to the constructor unchanged. Keep the argument order in step with the fields.
   */
  public static PresenterFactory create(LoginPresenterModule module, a_2<LoginActivity> activityProvider, a_2<LoggedUserProvider> loggedUserProvider, a_2<SRRouter> routerProvider, a_2<PreferencesHelper> dependencyProvider, a_2<ChallengeProfile> challengeProfileProvider, a_2<ResourceResolver> managerProvider) {

    return new PresenterFactory(module, activityProvider, loggedUserProvider, routerProvider, dependencyProvider, challengeProfileProvider, managerProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can skip the providers. The module must
   * not return null here, as the message below states.
   */
  public static SessionInitializer provideController(LoginPresenterModule module, LoginActivity activity, LoggedUserProvider provider, SRRouter router, PreferencesHelper dependency, ChallengeProfile profile, ResourceResolver manager) {
    SessionInitializer controller = module.provideLoginPresenter(activity, provider, router, dependency, profile, manager);
    f_2.a(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }

  @Override
  public SessionInitializer get() {
    // Every call reads all six providers again and asks the module again, with nothing cached
    // here. Argument order follows provideLoginPresenter's parameters.
    return provideController(module, activityProvider.get(), loggedUserProvider.get(), routerProvider.get(), dependencyProvider.get(), challengeProfileProvider.get(), managerProvider.get());
  }

}
