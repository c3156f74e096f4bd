package co.seldarel.squadr.di.facebooklogin;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ImageManager;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.auth.SessionInitializer;

/**
 * Each get builds a new TeamCreationPresenter; nothing is cached, so two calls give two separate
 * presenters.
 */
public final class FacebookLoginPresenterFactory implements c.c.c_2<TeamCreationPresenter> {

  private final f.a.a_2<Context> contextProvider;
  private final f.a.a_2<TeamCreationFragment> viewProvider;
  private final f.a.a_2<ChallengeProfile> profileProvider;
  private final f.a.a_2<LoggedUserProvider> loggedUserProvider;
  private final f.a.a_2<SRRouter> routerProvider;
  private final f.a.a_2<ImageManager> loginManagerProvider;
  private final f.a.a_2<SessionInitializer> sessionProvider;
  private final f.a.a_2<ResourceResolver> stringsProvider;

  /**
   * Only stores the providers; none is resolved until get runs.
   */
  public FacebookLoginPresenterFactory(
      f.a.a_2<Context> contextProvider, f.a.a_2<TeamCreationFragment> viewProvider,
      f.a.a_2<ChallengeProfile> profileProvider, f.a.a_2<LoggedUserProvider> loggedUserProvider,
      f.a.a_2<SRRouter> routerProvider, f.a.a_2<ImageManager> loginManagerProvider,
      f.a.a_2<SessionInitializer> sessionProvider, f.a.a_2<ResourceResolver> stringsProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.profileProvider = profileProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.sessionProvider = sessionProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Static entry point that forwards to the constructor with the same parameter order.
   */
  public static FacebookLoginPresenterFactory create(
      f.a.a_2<Context> contextProvider, f.a.a_2<TeamCreationFragment> viewProvider,
      f.a.a_2<ChallengeProfile> profileProvider, f.a.a_2<LoggedUserProvider> loggedUserProvider,
      f.a.a_2<SRRouter> routerProvider, f.a.a_2<ImageManager> loginManagerProvider,
      f.a.a_2<SessionInitializer> sessionProvider, f.a.a_2<ResourceResolver> stringsProvider) {
    return new FacebookLoginPresenterFactory(contextProvider, viewProvider, profileProvider,
        loggedUserProvider, routerProvider, loginManagerProvider, sessionProvider, stringsProvider);
  }

  @Override
  public TeamCreationPresenter get() {
    // Each provider is resolved once per call. The order must match the TeamCreationPresenter
    // constructor: loginManagerProvider supplies the ImageManager and sessionProvider the
    // SessionInitializer.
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
