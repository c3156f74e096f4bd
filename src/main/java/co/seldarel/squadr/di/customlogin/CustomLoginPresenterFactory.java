package co.seldarel.squadr.di.customlogin;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.auth.SessionInitializer;

import retrofit2.Retrofit;

/**
 * Each get builds a new TeamSelectionPresenter from nine providers; no instance is kept between
 * calls.
 */
public final class CustomLoginPresenterFactory implements c.c.c_2<TeamSelectionPresenter> {

  private final f.a.a_2<Context> contextProvider;
  private final f.a.a_2<TeamSelectionFragment> viewProvider;
  private final f.a.a_2<ChallengeProfile> profileProvider;
  private final f.a.a_2<LoggedUserProvider> loggedUserProvider;
  private final f.a.a_2<SRRouter> routerProvider;
  private final f.a.a_2<Retrofit> retrofitProvider;
  private final f.a.a_2<ViewPagerNavigator> managerProvider;
  private final f.a.a_2<SessionInitializer> sessionProvider;
  private final f.a.a_2<ResourceResolver> stringsProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves no dependency.
   */
  public CustomLoginPresenterFactory(
      f.a.a_2<Context> contextProvider, f.a.a_2<TeamSelectionFragment> viewProvider,
      f.a.a_2<ChallengeProfile> profileProvider, f.a.a_2<LoggedUserProvider> loggedUserProvider,
      f.a.a_2<SRRouter> routerProvider, f.a.a_2<Retrofit> retrofitProvider,
      f.a.a_2<ViewPagerNavigator> managerProvider, f.a.a_2<SessionInitializer> sessionProvider,
      f.a.a_2<ResourceResolver> stringsProvider) {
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
   * Static entry point that forwards to the constructor, keeping the same parameter order.
   */
  public static CustomLoginPresenterFactory create(
      f.a.a_2<Context> contextProvider, f.a.a_2<TeamSelectionFragment> viewProvider,
      f.a.a_2<ChallengeProfile> profileProvider, f.a.a_2<LoggedUserProvider> loggedUserProvider,
      f.a.a_2<SRRouter> routerProvider, f.a.a_2<Retrofit> retrofitProvider,
      f.a.a_2<ViewPagerNavigator> managerProvider, f.a.a_2<SessionInitializer> sessionProvider,
      f.a.a_2<ResourceResolver> stringsProvider) {
    return new CustomLoginPresenterFactory(contextProvider, viewProvider, profileProvider,
        loggedUserProvider, routerProvider, retrofitProvider, managerProvider, sessionProvider,
        stringsProvider);
  }

  @Override
  public TeamSelectionPresenter get() {
    // Each provider is resolved once per call. The order must match the TeamSelectionPresenter
    // constructor: retrofitProvider supplies the Retrofit instance, and managerProvider the
    // ViewPagerNavigator, after it.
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
