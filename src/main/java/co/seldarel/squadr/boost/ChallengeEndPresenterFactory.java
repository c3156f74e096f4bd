package co.seldarel.squadr.boost;

import android.content.Context;

import co.seldarel.squadr.accessmodels.ReferentialsAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

/**
 * Builds a new BoostPresenter on every get call and keeps nothing between calls, so any sharing of
 * one presenter has to come from whoever holds this factory.
 */
public final class ChallengeEndPresenterFactory implements c.c.c_2<BoostPresenter> {
  private final f.a.a_2<SquadMembersDialog> injectorProvider;

  private final f.a.a_2<Context> contextProvider;

  private final f.a.a_2<LoggedUserProvider> loggedUserProvider;

  private final f.a.a_2<SRRouter> routerProvider;

  private final f.a.a_2<RealmSessionManager> settingsProvider;

  private final f.a.a_2<ViewPagerNavigator> sessionManagerProvider;

  private final f.a.a_2<ReferentialsAccessModel> storageProvider;

  private final f.a.a_2<ChallengeProfile> challengeProfileProvider;

  private final f.a.a_2<ResourceResolver> imageChooserProvider;

  public ChallengeEndPresenterFactory(
      f.a.a_2<SquadMembersDialog> injectorProvider,
      f.a.a_2<Context> contextProvider,
      f.a.a_2<LoggedUserProvider> loggedUserProvider,
      f.a.a_2<SRRouter> routerProvider,
      f.a.a_2<RealmSessionManager> settingsProvider,
      f.a.a_2<ViewPagerNavigator> sessionManagerProvider,
      f.a.a_2<ReferentialsAccessModel> storageProvider,
      f.a.a_2<ChallengeProfile> challengeProfileProvider,
      f.a.a_2<ResourceResolver> imageChooserProvider) {
    this.injectorProvider = injectorProvider;
    this.contextProvider = contextProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.settingsProvider = settingsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.storageProvider = storageProvider;
    this.challengeProfileProvider = challengeProfileProvider;
    this.imageChooserProvider = imageChooserProvider;
  }

  /**
   * Same as the constructor, and it takes the same nine sources in the same order.
   */
  public static ChallengeEndPresenterFactory create(
      f.a.a_2<SquadMembersDialog> injectorProvider,
      f.a.a_2<Context> contextProvider,
      f.a.a_2<LoggedUserProvider> loggedUserProvider,
      f.a.a_2<SRRouter> routerProvider,
      f.a.a_2<RealmSessionManager> settingsProvider,
      f.a.a_2<ViewPagerNavigator> sessionManagerProvider,
      f.a.a_2<ReferentialsAccessModel> storageProvider,
      f.a.a_2<ChallengeProfile> challengeProfileProvider,
      f.a.a_2<ResourceResolver> imageChooserProvider) {
    return new ChallengeEndPresenterFactory(
        injectorProvider,
        contextProvider,
        loggedUserProvider,
        routerProvider,
        settingsProvider,
        sessionManagerProvider, 
        storageProvider, 
        challengeProfileProvider, 
        imageChooserProvider);
  }

  /**
   * Each of the nine sources is asked for a value on every call, and the argument order must match
   * the BoostPresenter constructor. Match arguments by declared type, not by field name: for
   * example, settingsProvider supplies the RealmSessionManager and sessionManagerProvider the
   * ViewPagerNavigator.
   */
  @Override public BoostPresenter get() {
    return new BoostPresenter(
        injectorProvider.get(),
        contextProvider.get(), 
        loggedUserProvider.get(), 
        routerProvider.get(), 
        settingsProvider.get(), 
        sessionManagerProvider.get(), 
        storageProvider.get(), 
        challengeProfileProvider.get(), 
        imageChooserProvider.get());
  }
}
