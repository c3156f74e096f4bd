/*
 * Builds a TeamSelectionPresenter for Dagger from nine providers. Each get() call asks every
 * provider for a value, in the order the presenter constructor takes them, and returns a new
 * presenter. create is a static shorthand for the constructor. Nothing is cached here, so whether
 * two presenters share a dependency depends on how each provider is bound.
 */
package co.seldarel.squadr.di.customlogin;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.auth.SessionInitializer;

import retrofit2.Retrofit;

public final class CustomLoginPresenterFactory implements dagger.internal.Factory<TeamSelectionPresenter> {

  /**
   * Providers are stored rather than values, so dependencies are resolved at each get() and not at
   * construction.
   */
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<TeamSelectionFragment> viewProvider;
  private final javax.inject.Provider<ChallengeProfile> profileProvider;
  private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;
  private final javax.inject.Provider<SRRouter> routerProvider;
  private final javax.inject.Provider<Retrofit> retrofitProvider;
  private final javax.inject.Provider<ViewPagerNavigator> managerProvider;
  private final javax.inject.Provider<SessionInitializer> sessionProvider;
  private final javax.inject.Provider<ResourceResolver> stringsProvider;

  /**
   * Only keeps the providers; none of them is called here.
   */
  public CustomLoginPresenterFactory(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<TeamSelectionFragment> viewProvider,
      javax.inject.Provider<ChallengeProfile> profileProvider, javax.inject.Provider<LoggedUserProvider> loggedUserProvider,
      javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<ViewPagerNavigator> managerProvider, javax.inject.Provider<SessionInitializer> sessionProvider,
      javax.inject.Provider<ResourceResolver> stringsProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.profileProvider = profileProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.retrofitProvider = retrofitProvider;
    this.managerProvider = managerProvider;
    this.sessionProvider = sessionProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Equivalent to calling the constructor with the same nine providers.
   */
  public static CustomLoginPresenterFactory create(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<TeamSelectionFragment> viewProvider,
      javax.inject.Provider<ChallengeProfile> profileProvider, javax.inject.Provider<LoggedUserProvider> loggedUserProvider,
      javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<ViewPagerNavigator> managerProvider, javax.inject.Provider<SessionInitializer> sessionProvider,
      javax.inject.Provider<ResourceResolver> stringsProvider) {
    return new CustomLoginPresenterFactory(contextProvider, viewProvider, profileProvider,
        loggedUserProvider, routerProvider, retrofitProvider, managerProvider, sessionProvider,
        stringsProvider);
  }

  @Override
  public TeamSelectionPresenter get() {
    // Arguments follow the TeamSelectionPresenter constructor order: context, view, profile,
    // logged user, router, Retrofit, navigator, session initializer, strings.
    return new TeamSelectionPresenter(
        contextProvider.get(),
        viewProvider.get(),
        profileProvider.get(),
        loggedUserProvider.get(),
        routerProvider.get(),
        retrofitProvider.get(),
        managerProvider.get(),
        sessionProvider.get(),
        stringsProvider.get());
  }
}
