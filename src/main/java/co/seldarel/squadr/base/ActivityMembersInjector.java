/*
 * Fills the dependency fields of a ChatConversationFragment from six javax.inject providers. The
 * constructor, or the static create factory that wraps it, stores one provider per dependency.
 * injectMembers then pulls a value from each provider and hands it to a matching static inject
 * method, which writes one field on the fragment. The static methods can also be called by
 * themselves to set a single field without building an injector.
 */
package co.seldarel.squadr.base;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<ChatConversationFragment> {
  /**
   * Each provider is kept for the injector's lifetime, and injectMembers calls its get() on every
   * use, so one injector can serve many fragment instances.
   */
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<LoggedUserProvider> loggedUserProvider;

  private final Provider<ChallengeProfile> challengeProfileProvider;

  private final Provider<ResourceResolver> resourceManagerProvider;

  private final Provider<ViewPagerNavigator> navigationManagerProvider;

  private final Provider<SRRouter> srRouterProvider;

  public ActivityMembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<LoggedUserProvider> loggedUserProvider,
      Provider<ChallengeProfile> challengeProfileProvider,
      Provider<ResourceResolver> resourceManagerProvider,
      Provider<ViewPagerNavigator> navigationManagerProvider,
      Provider<SRRouter> srRouterProvider) {
    // These asserts check for null only when Java assertions are enabled. With them off, a null
    // provider is stored anyway and fails later as a NullPointerException at its get() call in
    // injectMembers.
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
    assert loggedUserProvider != null;
    this.loggedUserProvider = loggedUserProvider;
    assert challengeProfileProvider != null;
    this.challengeProfileProvider = challengeProfileProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert navigationManagerProvider != null;
    this.navigationManagerProvider = navigationManagerProvider;
    assert srRouterProvider != null;
    this.srRouterProvider = srRouterProvider;
  }

  @Override
  public void injectMembers(ChatConversationFragment instance) {
    // A null target is rejected with an explicit NullPointerException before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched and assigned one at a time in this order. If a provider's get() throws,
    // the fields set by earlier lines stay set and the later ones stay untouched.
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectLoggedUserProvider(instance, loggedUserProvider.get());
    injectChallengeProfile(instance, challengeProfileProvider.get());
    // The resolver goes to the fragment's resourceManager field, and the navigator on the next
    // line goes to navigationManager.
    injectUserManager(instance, resourceManagerProvider.get());
    injectSessionManager(instance, navigationManagerProvider.get());
    injectRouter(instance, srRouterProvider.get());
  }

  public static void injectAnalyticsHelper(
      ChatConversationFragment instance, AnalyticsHelper analyticsHelper) {
    // A plain field write: the argument is stored as given, with no null check.
    instance.analyticsManager = analyticsHelper;
  }

  public static void injectLoggedUserProvider(
      ChatConversationFragment instance, LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  public static void injectChallengeProfile(
      ChatConversationFragment instance, ChallengeProfile challengeProfile) {
    instance.challengeProfile = challengeProfile;
  }

  public static void injectUserManager(
      ChatConversationFragment instance, ResourceResolver resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectSessionManager(
      ChatConversationFragment instance, ViewPagerNavigator navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectRouter(
      ChatConversationFragment instance, SRRouter srRouter) {
    instance.srRouter = srRouter;
  }

  /**
   * Builds a new injector around the six providers, and each call returns a separate instance.
   */
  public static MembersInjector<ChatConversationFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<LoggedUserProvider> loggedUserProvider,
      Provider<ChallengeProfile> challengeProfileProvider,
      Provider<ResourceResolver> resourceManagerProvider,
      Provider<ViewPagerNavigator> navigationManagerProvider,
      Provider<SRRouter> srRouterProvider) {
    return new ActivityMembersInjector(
        analyticsHelperProvider,
        loggedUserProvider,
        challengeProfileProvider,
        resourceManagerProvider,
        navigationManagerProvider,
        srRouterProvider);
  }
}
