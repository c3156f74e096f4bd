/*
 * Produces a SettingsAccountPresenter for Dagger from nine providers, one per constructor
 * argument, with the SettingsAccountFragment first and an Android Context second. The constructor
 * or create records the providers, and get later resolves them all and builds a new presenter each
 * time. Because a Dagger Factory is also a javax Provider, this class can serve wherever a
 * Provider of SettingsAccountPresenter is expected, such as the one FragmentInjector takes.
 */
package co.seldarel.squadr.settings.account;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.AnalyticsHelper;
import co.seldarel.squadr.util2.PreferencesHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FragmentFactory implements Factory<SettingsAccountPresenter> {
  /**
   * Supplies the SettingsAccountFragment passed as the presenter's first argument.
   */
  private final Provider<SettingsAccountFragment> controller;

  private final Provider<Context> context;

  private final Provider<ChallengeProfile> challengeProfile;

  private final Provider<ResourceResolver> sessionManager;

  private final Provider<LoggedUserProvider> loggedUserProvider;

  private final Provider<SRRouter> router;

  private final Provider<ViewPagerNavigator> storageManager;

  private final Provider<PreferencesHelper> dataSource;

  private final Provider<AnalyticsHelper> settings;

  /**
   * Only stores the providers; none is called until get, so construction succeeds even if a
   * provider would later fail.
   */
  public FragmentFactory(Provider<SettingsAccountFragment> controller,
                         Provider<Context> context,
                         Provider<ChallengeProfile> challengeProfile,
                         Provider<ResourceResolver> sessionManager,
                         Provider<LoggedUserProvider> loggedUserProvider,
                         Provider<SRRouter> router,
                         Provider<ViewPagerNavigator> storageManager,
                         Provider<PreferencesHelper> dataSource,
                         Provider<AnalyticsHelper> settings) {
    this.controller = controller;
    this.context = context;
    this.challengeProfile = challengeProfile;
    this.sessionManager = sessionManager;
    this.loggedUserProvider = loggedUserProvider;
    this.router = router;
    this.storageManager = storageManager;
    this.dataSource = dataSource;
    this.settings = settings;
  }

  /**
   * Equivalent to the constructor, taking the same nine providers in the same order.
   */
  public static FragmentFactory create(Provider<SettingsAccountFragment> controller,
                                       Provider<Context> context,
                                       Provider<ChallengeProfile> challengeProfile,
                                       Provider<ResourceResolver> sessionManager,
                                       Provider<LoggedUserProvider> loggedUserProvider,
                                       Provider<SRRouter> router,
                                       Provider<ViewPagerNavigator> storageManager,
                                       Provider<PreferencesHelper> dataSource,
                                       Provider<AnalyticsHelper> settings) {
    return new FragmentFactory(
        controller,
        context,
        challengeProfile,
        sessionManager,
        loggedUserProvider,
        router,
        storageManager,
        dataSource,
        settings);
  }

  /**
   * Creates a fresh presenter on every call and asks each provider once, in argument order; that
   * sequence must match the SettingsAccountPresenter constructor parameters.
   */
  @Override
  public SettingsAccountPresenter get() {
    return new SettingsAccountPresenter(
        controller.get(),
        context.get(),
        challengeProfile.get(),
        sessionManager.get(),
        loggedUserProvider.get(),
        router.get(),
        storageManager.get(),
        dataSource.get(),
        settings.get());
  }
}
