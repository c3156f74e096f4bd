/*
 * Builds a SessionInitializer for Dagger by taking one value from each of six providers and
 * handing them, with a LoginPresenterModule, to that module's provideLoginPresenter method. Every
 * call to get() calls get() on all six providers and delegates to the static provideController,
 * which throws instead of returning null. The static create method builds the factory from the
 * same arguments as the constructor.
 */
package co.seldarel.squadr.di.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.auth.SessionInitializer;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<SessionInitializer> {
  /**
   * Module whose provideLoginPresenter builds every instance this factory returns.
   */
  private final LoginPresenterModule module;

  /**
   * Providers are stored unresolved and read only inside get(), so constructing the factory
   * creates none of these dependencies.
   */
  private final Provider<LoginActivity> activityProvider;

  private final Provider<LoggedUserProvider> loggedUserProvider;

  private final Provider<SRRouter> routerProvider;

  private final Provider<PreferencesHelper> dependencyProvider;

  private final Provider<ChallengeProfile> challengeProfileProvider;

  private final Provider<ResourceResolver> managerProvider;

  /**
   * Arguments are stored without null checks, so a null provider fails only when get()
   * dereferences it.
   */
  public PresenterFactory(LoginPresenterModule module, Provider<LoginActivity> activityProvider,
      Provider<LoggedUserProvider> loggedUserProvider, Provider<SRRouter> routerProvider,
      Provider<PreferencesHelper> dependencyProvider,
      Provider<ChallengeProfile> challengeProfileProvider,
      Provider<ResourceResolver> managerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.dependencyProvider = dependencyProvider;
    this.challengeProfileProvider = challengeProfileProvider;
    this.managerProvider = managerProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static PresenterFactory create(LoginPresenterModule module, Provider<LoginActivity> activityProvider, Provider<LoggedUserProvider> loggedUserProvider, Provider<SRRouter> routerProvider, Provider<PreferencesHelper> dependencyProvider, Provider<ChallengeProfile> challengeProfileProvider, Provider<ResourceResolver> managerProvider) {

    return new PresenterFactory(module, activityProvider, loggedUserProvider, routerProvider, dependencyProvider, challengeProfileProvider, managerProvider);
  }

  /**
   * Works without a factory instance when the caller already holds resolved values; the arguments
   * pass straight through to provideLoginPresenter in this order.
   */
  public static SessionInitializer provideController(LoginPresenterModule module, LoginActivity activity, LoggedUserProvider provider, SRRouter router, PreferencesHelper dependency, ChallengeProfile profile, ResourceResolver manager) {
    SessionInitializer controller = module.provideLoginPresenter(activity, provider, router, dependency, profile, manager);
    // A null from the module throws NullPointerException with this message instead of being
    // returned to the injection site.
    Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }

  @Override
  public SessionInitializer get() {
    // Argument order follows the fields: activity, logged user, router, preferences, challenge
    // profile, then resource resolver.
    return provideController(module, activityProvider.get(), loggedUserProvider.get(), routerProvider.get(), dependencyProvider.get(), challengeProfileProvider.get(), managerProvider.get());
  }

}
