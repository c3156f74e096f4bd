package co.seldarel.squadr.constraints;

import android.content.Context;

import app.inject.internal.c_2;
import co.seldarel.squadr.accessmodels.EventAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import f.a.a_2;

/**
 * Builds a new EventPresenter on every get() call. Nothing is cached here, so each call also reads
 * fresh values from all eight fields.
 */
public final class ChatPresenterFactory implements c_2<EventPresenter>{
  private final a_2<Context> contextProvider;
  private final a_2<EventFragment> chatViewProvider;
  private final a_2<ChallengeProfile> challengeProfileProvider;
  private final a_2<ViewPagerNavigator> managerProvider;
  private final a_2<EventAccessModel> accessModelProvider;
  private final a_2<SRRouter> routerProvider;
  private final a_2<LoggedUserProvider> loggedUserProvider;
  private final a_2<ResourceResolver> chatManagerProvider;

  /**
   * The suppliers are only stored here and none is called until get(), so their construction order
   * does not matter.
   */
  public ChatPresenterFactory(a_2<Context> contextProvider, a_2<EventFragment> chatViewProvider, a_2<ChallengeProfile> challengeProfileProvider, a_2<ViewPagerNavigator> managerProvider, a_2<EventAccessModel> accessModelProvider, a_2<SRRouter> routerProvider, a_2<LoggedUserProvider> loggedUserProvider, a_2<ResourceResolver> chatManagerProvider) {
    this.contextProvider = contextProvider;
    this.chatViewProvider = chatViewProvider;
    this.challengeProfileProvider = challengeProfileProvider;
    this.managerProvider = managerProvider;
    this.accessModelProvider = accessModelProvider;
    this.routerProvider = routerProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  public static ChatPresenterFactory create(a_2<Context> contextProvider, a_2<EventFragment> chatViewProvider, a_2<ChallengeProfile> challengeProfileProvider, a_2<ViewPagerNavigator> managerProvider, a_2<EventAccessModel> accessModelProvider, a_2<SRRouter> routerProvider, a_2<LoggedUserProvider> loggedUserProvider, a_2<ResourceResolver> chatManagerProvider) {
    return new ChatPresenterFactory(contextProvider, chatViewProvider, challengeProfileProvider, managerProvider, accessModelProvider, routerProvider, loggedUserProvider, chatManagerProvider);
  }

  /**
   * Arguments are passed by position and must follow EventPresenter's constructor order.
   * accessModelProvider.get() runs twice, so both arguments are the same object only if that
   * supplier returns the same one on each call.
   */
  @Override
  public EventPresenter get() {
    // the presenter takes the access model twice
    return new EventPresenter(contextProvider.get(), chatViewProvider.get(), challengeProfileProvider.get(), managerProvider.get(), accessModelProvider.get(), routerProvider.get(), loggedUserProvider.get(), chatManagerProvider.get(), accessModelProvider.get());
  }
}
