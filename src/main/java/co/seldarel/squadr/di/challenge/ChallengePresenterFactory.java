/*
 * Wires EventMapPresenter for Dagger. Seven providers are kept from the constructor or create, and
 * get pulls one value from each to call the EventMapPresenter constructor. The provided
 * EventsFragment is the presenter's second argument. ChallengeViewMembersInjector handles the
 * other direction, storing an EventMapPresenter in an EventsFragment's presenter field. No state
 * is shared beyond the final provider fields.
 */
package co.seldarel.squadr.di.challenge;

import co.seldarel.squadr.events.map.EventMapPresenter;
import android.content.Context;

import dagger.internal.Factory;
import co.seldarel.squadr.accessmodels.EventAccessModel;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import javax.inject.Provider;

/**
 * Builds a new EventMapPresenter on each get(). Nothing is cached, and every field is read once
 * per call.
 */
public final class ChallengePresenterFactory implements Factory<EventMapPresenter> {
  private final Provider<Context> contextProvider;
  /**
   * Supplies the EventsFragment passed second to EventMapPresenter.
   */
  private final Provider<EventsFragment> challengePresenterProvider;
  private final Provider<ChallengeProfile> challengeProfileProvider;
  private final Provider<LoggedUserProvider> loggedUserProvider;
  private final Provider<ViewPagerNavigator> managerProvider;
  private final Provider<EventAccessModel> accessModelProvider;
  /**
   * Supplies the ResourceResolver passed last.
   */
  private final Provider<ResourceResolver> chatManagerProvider;

  public ChallengePresenterFactory(Provider<Context> contextProvider, Provider<EventsFragment> challengePresenterProvider, Provider<ChallengeProfile> challengeProfileProvider, Provider<LoggedUserProvider> loggedUserProvider, Provider<ViewPagerNavigator> managerProvider, Provider<EventAccessModel> accessModelProvider, Provider<ResourceResolver> chatManagerProvider) {
    this.contextProvider = contextProvider;
    this.challengePresenterProvider = challengePresenterProvider;
    this.challengeProfileProvider = challengeProfileProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.managerProvider = managerProvider;
    this.accessModelProvider = accessModelProvider;
    this.chatManagerProvider = chatManagerProvider;
  }

  /**
   * Mirrors the constructor. Each Provider parameter has a distinct type argument, so a swap
   * between two of them is a compile error, not a silent mis-wiring.
   */
  public static ChallengePresenterFactory create(Provider<Context> contextProvider, Provider<EventsFragment> challengePresenterProvider, Provider<ChallengeProfile> challengeProfileProvider, Provider<LoggedUserProvider> loggedUserProvider, Provider<ViewPagerNavigator> managerProvider, Provider<EventAccessModel> accessModelProvider, Provider<ResourceResolver> chatManagerProvider) {
    return new ChallengePresenterFactory(contextProvider, challengePresenterProvider, challengeProfileProvider, loggedUserProvider, managerProvider, accessModelProvider, chatManagerProvider);
  }

  /**
   * Argument order follows EventMapPresenter's constructor. Here the logged-user value comes
   * fourth, before managerProvider, unlike ChatPresenterFactory. Keep each factory in step with
   * its own constructor, not with the other factories.
   */
  @Override
  public EventMapPresenter get() {
    // Only seven values are passed, and no router is among them, unlike the chat and session
    // factories. The calls run left to right, so providers are invoked in argument order.
    return new EventMapPresenter(contextProvider.get(), challengePresenterProvider.get(), challengeProfileProvider.get(), loggedUserProvider.get(), managerProvider.get(), accessModelProvider.get(), chatManagerProvider.get());
  }
}
