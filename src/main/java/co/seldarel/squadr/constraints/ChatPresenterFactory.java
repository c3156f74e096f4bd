/*
 * Supplies EventPresenter objects to Dagger. The constructor or create stores eight providers.
 * Each get call asks every provider for a value and passes those values straight into a new
 * EventPresenter. The factory keeps no state beyond the providers and caches no presenter, so each
 * get builds a fresh object from whatever the providers return at that moment.
 */
package co.seldarel.squadr.constraints;

import android.content.Context;

import dagger.internal.Factory;
import co.seldarel.squadr.accessmodels.EventAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import javax.inject.Provider;

public final class ChatPresenterFactory implements Factory<EventPresenter>{
  private final Provider<Context> contextProvider;
  private final Provider<EventFragment> chatViewProvider;
  private final Provider<ChallengeProfile> challengeProfileProvider;
  private final Provider<ViewPagerNavigator> managerProvider;
  private final Provider<EventAccessModel> accessModelProvider;
  private final Provider<SRRouter> routerProvider;
  private final Provider<LoggedUserProvider> loggedUserProvider;
  /**
   * Feeds the eighth EventPresenter argument, between the logged-user value and the second
   * access-model value.
   */
  private final Provider<ResourceResolver> chatManagerProvider;

  public ChatPresenterFactory(Provider<Context> contextProvider, Provider<EventFragment> chatViewProvider, Provider<ChallengeProfile> challengeProfileProvider, Provider<ViewPagerNavigator> managerProvider, Provider<EventAccessModel> accessModelProvider, Provider<SRRouter> routerProvider, Provider<LoggedUserProvider> loggedUserProvider, Provider<ResourceResolver> chatManagerProvider) {
    this.contextProvider = contextProvider;
    this.chatViewProvider = chatViewProvider;
    this.challengeProfileProvider = challengeProfileProvider;
    this.managerProvider = managerProvider;
    this.accessModelProvider = accessModelProvider;
    this.routerProvider = routerProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  /**
   * Same as the constructor. Each parameter is a Provider of a different type, so swapping two
   * arguments fails to compile rather than wiring the wrong dependency.
   */
  public static ChatPresenterFactory create(Provider<Context> contextProvider, Provider<EventFragment> chatViewProvider, Provider<ChallengeProfile> challengeProfileProvider, Provider<ViewPagerNavigator> managerProvider, Provider<EventAccessModel> accessModelProvider, Provider<SRRouter> routerProvider, Provider<LoggedUserProvider> loggedUserProvider, Provider<ResourceResolver> chatManagerProvider) {
    return new ChatPresenterFactory(contextProvider, chatViewProvider, challengeProfileProvider, managerProvider, accessModelProvider, routerProvider, loggedUserProvider, chatManagerProvider);
  }

  /**
   * accessModelProvider.get() runs twice, for the fifth and ninth arguments. A javax.inject
   * Provider may return a new object on each call, so whether both arguments are one instance
   * depends on how that provider is bound.
   */
  @Override
  public EventPresenter get() {
    // the presenter takes the access model twice
    return new EventPresenter(contextProvider.get(), chatViewProvider.get(), challengeProfileProvider.get(), managerProvider.get(), accessModelProvider.get(), routerProvider.get(), loggedUserProvider.get(), chatManagerProvider.get(), accessModelProvider.get());
  }
}
