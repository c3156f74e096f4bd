/*
 * Produces EventPopupPresenter objects for Dagger. Seven providers are kept from the constructor
 * or create, and each get pulls one value from every provider, in field order, to build a fresh
 * presenter. The EventSignupDialog it provides goes in second. SessionViewMembersInjector covers
 * the reverse link by writing a presenter into a dialog's presenter field. Nothing is cached
 * between calls.
 */
package co.seldarel.squadr.di.session;

import android.content.Context;

import dagger.internal.Factory;
import co.seldarel.squadr.accessmodels.EventAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import javax.inject.Provider;

public final class SessionPresenterFactory implements Factory<EventPopupPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<EventSignupDialog> sessionPresenterProvider;
  private final Provider<ChallengeProfile> challengeProfileProvider;
  private final Provider<LoggedUserProvider> loggedUserProvider;
  private final Provider<ResourceResolver> chatManagerProvider;
  private final Provider<SRRouter> routerProvider;
  private final Provider<EventAccessModel> accessModelProvider;

  public SessionPresenterFactory(Provider<Context> contextProvider, Provider<EventSignupDialog> sessionPresenterProvider, Provider<ChallengeProfile> challengeProfileProvider, Provider<LoggedUserProvider> loggedUserProvider, Provider<ResourceResolver> chatManagerProvider, Provider<SRRouter> routerProvider, Provider<EventAccessModel> accessModelProvider) {
    this.contextProvider = contextProvider;
    this.sessionPresenterProvider = sessionPresenterProvider;
    this.challengeProfileProvider = challengeProfileProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.routerProvider = routerProvider;
    this.accessModelProvider = accessModelProvider;
  }

  /**
   * Mirrors the constructor. The seven Provider parameters all carry different type arguments, so
   * a reordered call does not compile.
   */
  public static SessionPresenterFactory create(Provider<Context> contextProvider, Provider<EventSignupDialog> sessionPresenterProvider, Provider<ChallengeProfile> challengeProfileProvider, Provider<LoggedUserProvider> loggedUserProvider, Provider<ResourceResolver> chatManagerProvider, Provider<SRRouter> routerProvider, Provider<EventAccessModel> accessModelProvider) {
    return new SessionPresenterFactory(contextProvider, sessionPresenterProvider, challengeProfileProvider, loggedUserProvider, chatManagerProvider, routerProvider, accessModelProvider);
  }

  /**
   * Unlike ChatPresenterFactory, the access model is requested once here and passed last, after
   * the router. Keep this order tied to EventPopupPresenter's own constructor.
   */
  @Override
  public EventPopupPresenter get() {
    return new EventPopupPresenter(contextProvider.get(), sessionPresenterProvider.get(), challengeProfileProvider.get(), loggedUserProvider.get(), chatManagerProvider.get(), routerProvider.get(), accessModelProvider.get());
  }
}
