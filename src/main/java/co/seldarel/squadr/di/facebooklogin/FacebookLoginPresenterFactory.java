/*
 * Builds a TeamCreationPresenter for Dagger from eight providers. Each get() call pulls one value
 * from every provider, in the presenter constructor's order, and returns a new presenter. create
 * is a static shorthand for the constructor. The provider named loginManagerProvider supplies an
 * ImageManager, which becomes the sixth constructor argument.
 */
package co.seldarel.squadr.di.facebooklogin;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ImageManager;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.auth.SessionInitializer;

public final class FacebookLoginPresenterFactory implements dagger.internal.Factory<TeamCreationPresenter> {

  /**
   * Providers are kept instead of values, so each get() resolves its dependencies according to
   * their bindings.
   */
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<TeamCreationFragment> viewProvider;
  private final javax.inject.Provider<ChallengeProfile> profileProvider;
  private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;
  private final javax.inject.Provider<SRRouter> routerProvider;
  private final javax.inject.Provider<ImageManager> loginManagerProvider;
  private final javax.inject.Provider<SessionInitializer> sessionProvider;
  private final javax.inject.Provider<ResourceResolver> stringsProvider;

  /**
   * Stores the providers without calling any of them.
   */
  public FacebookLoginPresenterFactory(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<TeamCreationFragment> viewProvider,
      javax.inject.Provider<ChallengeProfile> profileProvider, javax.inject.Provider<LoggedUserProvider> loggedUserProvider,
      javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<ImageManager> loginManagerProvider,
      javax.inject.Provider<SessionInitializer> sessionProvider, javax.inject.Provider<ResourceResolver> stringsProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.profileProvider = profileProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.sessionProvider = sessionProvider;
    this.stringsProvider = stringsProvider;
  }

  public static FacebookLoginPresenterFactory create(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<TeamCreationFragment> viewProvider,
      javax.inject.Provider<ChallengeProfile> profileProvider, javax.inject.Provider<LoggedUserProvider> loggedUserProvider,
      javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<ImageManager> loginManagerProvider,
      javax.inject.Provider<SessionInitializer> sessionProvider, javax.inject.Provider<ResourceResolver> stringsProvider) {
    return new FacebookLoginPresenterFactory(contextProvider, viewProvider, profileProvider,
        loggedUserProvider, routerProvider, loginManagerProvider, sessionProvider, stringsProvider);
  }

  @Override
  public TeamCreationPresenter get() {
    // Arguments follow the TeamCreationPresenter constructor order: context, view, profile, logged
    // user, router, image manager, session initializer, strings.
    return new TeamCreationPresenter(
        contextProvider.get(),
        viewProvider.get(),
        profileProvider.get(),
        loggedUserProvider.get(),
        routerProvider.get(),
        loginManagerProvider.get(),
        sessionProvider.get(),
        stringsProvider.get());
  }
}
