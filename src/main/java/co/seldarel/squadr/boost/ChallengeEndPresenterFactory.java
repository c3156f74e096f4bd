/*
 * Supplies BoostPresenter instances by pulling one value from each of nine providers and passing
 * them to the BoostPresenter constructor. The factory holds only the providers, and each get()
 * call builds a new presenter. Whether the dependencies themselves are shared depends on what each
 * provider returns. After construction through create or the constructor, get() may be called any
 * number of times.
 */
package co.seldarel.squadr.boost;

import android.content.Context;

import co.seldarel.squadr.accessmodels.ReferentialsAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

public final class ChallengeEndPresenterFactory implements dagger.internal.Factory<BoostPresenter> {
  /**
   * Each provider is matched to a BoostPresenter parameter by its position and type, not by its
   * field name; settingsProvider, for instance, yields a RealmSessionManager.
   */
  private final javax.inject.Provider<SquadMembersDialog> injectorProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;

  private final javax.inject.Provider<SRRouter> routerProvider;

  private final javax.inject.Provider<RealmSessionManager> settingsProvider;

  private final javax.inject.Provider<ViewPagerNavigator> sessionManagerProvider;

  private final javax.inject.Provider<ReferentialsAccessModel> storageProvider;

  private final javax.inject.Provider<ChallengeProfile> challengeProfileProvider;

  private final javax.inject.Provider<ResourceResolver> imageChooserProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get(). A null
   * provider is not rejected here and would only throw a NullPointerException inside get().
   */
  public ChallengeEndPresenterFactory(
      javax.inject.Provider<SquadMembersDialog> injectorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<LoggedUserProvider> loggedUserProvider,
      javax.inject.Provider<SRRouter> routerProvider,
      javax.inject.Provider<RealmSessionManager> settingsProvider,
      javax.inject.Provider<ViewPagerNavigator> sessionManagerProvider,
      javax.inject.Provider<ReferentialsAccessModel> storageProvider,
      javax.inject.Provider<ChallengeProfile> challengeProfileProvider,
      javax.inject.Provider<ResourceResolver> imageChooserProvider) {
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
   * Static equivalent of the constructor, taking the same nine providers in the same order and
   * adding no checks.
   */
  public static ChallengeEndPresenterFactory create(
      javax.inject.Provider<SquadMembersDialog> injectorProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<LoggedUserProvider> loggedUserProvider,
      javax.inject.Provider<SRRouter> routerProvider,
      javax.inject.Provider<RealmSessionManager> settingsProvider,
      javax.inject.Provider<ViewPagerNavigator> sessionManagerProvider,
      javax.inject.Provider<ReferentialsAccessModel> storageProvider,
      javax.inject.Provider<ChallengeProfile> challengeProfileProvider,
      javax.inject.Provider<ResourceResolver> imageChooserProvider) {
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
   * Calls get() on every provider in declaration order and passes the results by position, so this
   * order must stay aligned with BoostPresenter's constructor parameters. A provider that throws
   * stops construction before any presenter exists.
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
