/*
 * Creates a SquadMembersPresenter for Dagger from ten providers, one per constructor argument. The
 * providers are fixed when create or the constructor runs. Each get call then resolves every
 * provider once and hands the results, in the listed order, to a new SquadMembersPresenter, so
 * this class never reuses a presenter instance. The arguments include the TeamFragment, an Android
 * Context and helper types such as SRRouter and AnalyticsHelper.
 */
package co.seldarel.squadr.injection.services;

import android.content.Context;

import co.seldarel.squadr.accessmodels.ReferentialsAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.team.TeamFragment;
import co.seldarel.squadr.util2.AnalyticsHelper;
import co.seldarel.squadr.util2.RealmSessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<SquadMembersPresenter> {
  /**
   * Provides the TeamFragment given as the presenter's first argument; track each field by its
   * type and its position in get rather than by its name.
   */
  private final Provider<TeamFragment> helper;

  /**
   * Supplies the Android Context passed second; the scope of that Context is decided by its
   * provider, not here.
   */
  private final Provider<Context> context;

  private final Provider<LoggedUserProvider> loggedUserProvider;

  private final Provider<ChallengeProfile> challengeProfile;

  private final Provider<ResourceResolver> sessionManager;

  private final Provider<RealmSessionManager> preferences;

  private final Provider<SRRouter> router;

  private final Provider<ReferentialsAccessModel> navigator;

  private final Provider<ViewPagerNavigator> storageManager;

  private final Provider<AnalyticsHelper> settings;

  /**
   * Keeps all ten providers as given; nothing is resolved until get runs, so a null provider fails
   * there with a NullPointerException.
   */
  public ControllerFactory(Provider<TeamFragment> helper,
                           Provider<Context> context,
                           Provider<LoggedUserProvider> loggedUserProvider,
                           Provider<ChallengeProfile> challengeProfile,
                           Provider<ResourceResolver> sessionManager,
                           Provider<RealmSessionManager> preferences,
                           Provider<SRRouter> router,
                           Provider<ReferentialsAccessModel> navigator,
                           Provider<ViewPagerNavigator> storageManager,
                           Provider<AnalyticsHelper> settings) {
    this.helper = helper;
    this.context = context;
    this.loggedUserProvider = loggedUserProvider;
    this.challengeProfile = challengeProfile;
    this.sessionManager = sessionManager;
    this.preferences = preferences;
    this.router = router;
    this.navigator = navigator;
    this.storageManager = storageManager;
    this.settings = settings;
  }

  /**
   * Same as calling the constructor with these ten providers in the same order.
   */
  public static ControllerFactory create(Provider<TeamFragment> helper,
                                         Provider<Context> context,
                                         Provider<LoggedUserProvider> loggedUserProvider,
                                         Provider<ChallengeProfile> challengeProfile,
                                         Provider<ResourceResolver> sessionManager,
                                         Provider<RealmSessionManager> preferences,
                                         Provider<SRRouter> router,
                                         Provider<ReferentialsAccessModel> navigator,
                                         Provider<ViewPagerNavigator> storageManager,
                                         Provider<AnalyticsHelper> settings) {
    return new ControllerFactory(
        helper,
        context,
        loggedUserProvider,
        challengeProfile,
        sessionManager,
        preferences,
        router,
        navigator,
        storageManager,
        settings);
  }

  /**
   * Resolves each provider exactly once per call, in left-to-right argument order; adding a
   * presenter dependency means adding a field, a constructor parameter, a create parameter and an
   * argument here, all at the matching position.
   */
  @Override
  public SquadMembersPresenter get() {
    return new SquadMembersPresenter(
        helper.get(),
        context.get(),
        loggedUserProvider.get(),
        challengeProfile.get(),
        sessionManager.get(),
        preferences.get(),
        router.get(),
        navigator.get(),
        storageManager.get(),
        settings.get());
  }
}
