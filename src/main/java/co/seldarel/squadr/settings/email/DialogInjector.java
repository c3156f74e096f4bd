/*
 * Fills the presenter and analyticsManager fields of a SettingsEmailFragment from two stored
 * providers.
 */
package co.seldarel.squadr.settings.email;

import co.seldarel.squadr.util2.AnalyticsHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DialogInjector implements MembersInjector<SettingsEmailFragment> {
  private final Provider<SettingsEmailPresenter> presenterProvider;

  private final Provider<AnalyticsHelper> analyticsManagerProvider;

  public DialogInjector(Provider<SettingsEmailPresenter> presenterProvider,
      Provider<AnalyticsHelper> analyticsManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Sets the presenter before the analytics helper and calls each provider once per injection; any
   * values already in the fields are replaced.
   */
  @Override
  public void injectMembers(SettingsEmailFragment instance) {
    injectFirstDependency(instance, presenterProvider.get());
    injectSecondDependency(instance, analyticsManagerProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; it writes the field directly and
   * needs package access to it.
   */
  public static void injectFirstDependency(SettingsEmailFragment view,
      SettingsEmailPresenter presenter) {
    view.presenter = presenter;
  }

  public static void injectSecondDependency(SettingsEmailFragment view,
      AnalyticsHelper analyticsManager) {
    view.analyticsManager = analyticsManager;
  }
}
