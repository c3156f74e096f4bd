/*
 * Builds a SettingsPresenter for Dagger from five providers: the SettingsFragment, an Android
 * Context, a ResourceResolver, a LoggedUserProvider and a ChallengeProfile. The constructor or
 * create stores them, and each get call resolves all five once and constructs a new presenter.
 * ViewInjector in this package accepts any Provider of SettingsPresenter, and a Dagger Factory is
 * one.
 */
package co.seldarel.squadr.units;

import android.content.Context;

import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewFactory implements Factory<SettingsPresenter> {
  /**
   * Supplies the SettingsFragment passed first to the presenter; in get, fields are matched to
   * parameters by position.
   */
  private final Provider<SettingsFragment> presenter;

  private final Provider<Context> context;

  private final Provider<ResourceResolver> cacheManager;

  private final Provider<LoggedUserProvider> loggedUserProvider;

  private final Provider<ChallengeProfile> challengeProfile;

  public ViewFactory(Provider<SettingsFragment> presenter, Provider<Context> context,
                     Provider<ResourceResolver> cacheManager,
                     Provider<LoggedUserProvider> loggedUserProvider,
                     Provider<ChallengeProfile> challengeProfile) {
    this.presenter = presenter;
    this.context = context;
    this.cacheManager = cacheManager;
    this.loggedUserProvider = loggedUserProvider;
    this.challengeProfile = challengeProfile;
  }

  public static ViewFactory create(Provider<SettingsFragment> presenter,
                                   Provider<Context> context,
                                   Provider<ResourceResolver> cacheManager,
                                   Provider<LoggedUserProvider> loggedUserProvider,
                                   Provider<ChallengeProfile> challengeProfile) {
    return new ViewFactory(presenter, context, cacheManager, loggedUserProvider, challengeProfile);
  }

  /**
   * Calls the five providers once each, left to right, and returns a new instance every time.
   */
  @Override
  public SettingsPresenter get() {
    return new SettingsPresenter(
        presenter.get(),
        context.get(),
        cacheManager.get(),
        loggedUserProvider.get(),
        challengeProfile.get());
  }
}
