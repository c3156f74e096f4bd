/*
 * Injects a SettingsAccountFragment by assigning it a presenter taken from the stored provider.
 */
package co.seldarel.squadr.settings.account;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentInjector implements MembersInjector<SettingsAccountFragment> {
  private final Provider<SettingsAccountPresenter> presenterProvider;

  public FragmentInjector(Provider<SettingsAccountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SettingsAccountFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so SettingsAccountFragment must keep presenter visible to this
   * package; any earlier value is overwritten.
   */
  public static void injectPresenter(SettingsAccountFragment view,
      SettingsAccountPresenter presenter) {
    view.presenter = presenter;
  }
}
