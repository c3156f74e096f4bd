/*
 * Gives a SettingsFragment its presenter by assigning the value from the stored provider.
 */
package co.seldarel.squadr.units;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ViewInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> presenterProvider;

  public ViewInjector(Provider<SettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fetches a value from the provider on every injection and hands it to injectHelper.
    injectHelper(instance, presenterProvider.get());
  }

  public static void injectHelper(SettingsFragment settingsFragment, SettingsPresenter presenter) {
    settingsFragment.presenter = presenter;
  }
}
