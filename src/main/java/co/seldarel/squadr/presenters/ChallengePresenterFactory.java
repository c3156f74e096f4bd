/*
 * Supplies ChallengeProfilePresenter instances through a dagger.internal.Factory. Seven providers
 * are captured at construction. Each one is queried once per get() call, in the order the
 * presenter's constructor takes them, and a new presenter is built every time.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.accessmodels.NotificationAccessModel;
import co.seldarel.squadr.chat.ChatFragment;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.AnalyticsHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChallengePresenterFactory
    implements Factory<co.seldarel.squadr.presenters.ChallengeProfilePresenter> {
  private final Provider<ChallengeProfile> challengeProfile;

  private final Provider<ChatFragment> dataSource;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<ViewPagerNavigator> viewPagerNavigator;

  private final Provider<NotificationAccessModel> notificationAccessModel;

  private final Provider<AnalyticsHelper> service;

  private final Provider<ResourceResolver> resourceResolver;

  /**
   * Nothing is resolved here, so building the factory cannot fail because a dependency is
   * unavailable. That failure, if any, happens in get().
   */
  public ChallengePresenterFactory(Provider<ChallengeProfile> challengeProfile,
      Provider<ChatFragment> dataSource, Provider<LoggedUserProvider> userProvider,
      Provider<ViewPagerNavigator> viewPagerNavigator, Provider<NotificationAccessModel> notificationAccessModel,
      Provider<AnalyticsHelper> service, Provider<ResourceResolver> resourceResolver) {
    this.challengeProfile = challengeProfile;
    this.dataSource = dataSource;
    this.userProvider = userProvider;
    this.viewPagerNavigator = viewPagerNavigator;
    this.notificationAccessModel = notificationAccessModel;
    this.service = service;
    this.resourceResolver = resourceResolver;
  }

  /**
   * Forwards to the constructor in the same argument order. The providers are matched by position,
   * not by name, so the two signatures must stay aligned.
   */
  public static co.seldarel.squadr.presenters.ChallengePresenterFactory create(
      Provider<ChallengeProfile> challengeProfile, Provider<ChatFragment> dataSource,
      Provider<LoggedUserProvider> userProvider, Provider<ViewPagerNavigator> viewPagerNavigator,
      Provider<NotificationAccessModel> notificationAccessModel, Provider<AnalyticsHelper> service,
      Provider<ResourceResolver> resourceResolver) {
    return new co.seldarel.squadr.presenters.ChallengePresenterFactory(challengeProfile, dataSource, userProvider, viewPagerNavigator, notificationAccessModel, service, resourceResolver);
  }

  /**
   * Dependencies are resolved freshly on every call. For example, two get() calls invoke each of
   * the seven providers twice and yield two distinct presenters. Evaluation runs from
   * challengeProfile through resourceResolver, so a throwing provider stops the ones after it.
   */
  @Override
  public co.seldarel.squadr.presenters.ChallengeProfilePresenter get() {
    return new co.seldarel.squadr.presenters.ChallengeProfilePresenter(challengeProfile.get(), dataSource.get(), userProvider.get(), viewPagerNavigator.get(), notificationAccessModel.get(), service.get(), resourceResolver.get());
  }
}
