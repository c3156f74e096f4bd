package co.seldarel.squadr.di.challenge;

import android.content.Context;

import app.inject.internal.c_2;
import co.seldarel.squadr.accessmodels.EventAccessModel;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import f.a.a_2;

/**
 * Builds a new EventsMapPresenter on each get(). Nothing is cached, and every field is read once
 * per call.
 */
public final class ChallengePresenterFactory implements c_2<EventsMapPresenter> {
  private final a_2<Context> contextProvider;
  private final a_2<EventsFragment> challengePresenterProvider;
  private final a_2<ChallengeProfile> challengeProfileProvider;
  private final a_2<LoggedUserProvider> loggedUserProvider;
  private final a_2<ViewPagerNavigator> managerProvider;
  private final a_2<EventAccessModel> accessModelProvider;
  private final a_2<ResourceResolver> chatManagerProvider;

  public ChallengePresenterFactory(a_2<Context> contextProvider, a_2<EventsFragment> challengePresenterProvider, a_2<ChallengeProfile> challengeProfileProvider, a_2<LoggedUserProvider> loggedUserProvider, a_2<ViewPagerNavigator> managerProvider, a_2<EventAccessModel> accessModelProvider, a_2<ResourceResolver> chatManagerProvider) {
    this.contextProvider = contextProvider;
    this.challengePresenterProvider = challengePresenterProvider;
    this.challengeProfileProvider = challengeProfileProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.managerProvider = managerProvider;
    this.accessModelProvider = accessModelProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  public static ChallengePresenterFactory create(a_2<Context> contextProvider, a_2<EventsFragment> challengePresenterProvider, a_2<ChallengeProfile> challengeProfileProvider, a_2<LoggedUserProvider> loggedUserProvider, a_2<ViewPagerNavigator> managerProvider, a_2<EventAccessModel> accessModelProvider, a_2<ResourceResolver> chatManagerProvider) {
    return new ChallengePresenterFactory(contextProvider, challengePresenterProvider, challengeProfileProvider, loggedUserProvider, managerProvider, accessModelProvider, chatManagerProvider);
  }

  /**
   * Argument order follows EventsMapPresenter's constructor. Here the logged-user value comes
   * fourth, before managerProvider, unlike ChatPresenterFactory. Keep each factory in step with
   * its own constructor, not with the other factories.
   */
  @Override
  public EventsMapPresenter get() {
    return new EventsMapPresenter(contextProvider.get(), challengePresenterProvider.get(), challengeProfileProvider.get(), loggedUserProvider.get(), managerProvider.get(), accessModelProvider.get(), chatManagerProvider.get());
  }
}
