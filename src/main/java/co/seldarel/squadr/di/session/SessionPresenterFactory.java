package co.seldarel.squadr.di.session;

import android.content.Context;

import app.inject.internal.c_2;
import co.seldarel.squadr.accessmodels.EventAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import f.a.a_2;

/**
 * Builds a new EventPopupPresenter on each get(). Nothing is cached, and each field is read once
 * per call.
 */
public final class SessionPresenterFactory implements c_2<EventPopupPresenter> {
  private final a_2<Context> contextProvider;
  private final a_2<EventSignupDialog> sessionPresenterProvider;
  private final a_2<ChallengeProfile> challengeProfileProvider;
  private final a_2<LoggedUserProvider> loggedUserProvider;
  private final a_2<ResourceResolver> chatManagerProvider;
  private final a_2<SRRouter> routerProvider;
  private final a_2<EventAccessModel> accessModelProvider;

  public SessionPresenterFactory(a_2<Context> contextProvider, a_2<EventSignupDialog> sessionPresenterProvider, a_2<ChallengeProfile> challengeProfileProvider, a_2<LoggedUserProvider> loggedUserProvider, a_2<ResourceResolver> chatManagerProvider, a_2<SRRouter> routerProvider, a_2<EventAccessModel> accessModelProvider) {
    this.contextProvider = contextProvider;
    this.sessionPresenterProvider = sessionPresenterProvider;
    this.challengeProfileProvider = challengeProfileProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.chatManagerProvider = chatManagerProvider;
    this.routerProvider = routerProvider;
    this.accessModelProvider = accessModelProvider;
  }

  public static SessionPresenterFactory create(a_2<Context> contextProvider, a_2<EventSignupDialog> sessionPresenterProvider, a_2<ChallengeProfile> challengeProfileProvider, a_2<LoggedUserProvider> loggedUserProvider, a_2<ResourceResolver> chatManagerProvider, a_2<SRRouter> routerProvider, a_2<EventAccessModel> accessModelProvider) {
    return new SessionPresenterFactory(contextProvider, sessionPresenterProvider, challengeProfileProvider, loggedUserProvider, chatManagerProvider, routerProvider, accessModelProvider);
  }

  /**
   * Arguments follow EventPopupPresenter's constructor by position. chatManagerProvider comes
   * before routerProvider and accessModelProvider comes last, which differs from the other
   * presenter factories.
   */
  @Override
  public EventPopupPresenter get() {
    return new EventPopupPresenter(contextProvider.get(), sessionPresenterProvider.get(), challengeProfileProvider.get(), loggedUserProvider.get(), chatManagerProvider.get(), routerProvider.get(), accessModelProvider.get());
  }
}
