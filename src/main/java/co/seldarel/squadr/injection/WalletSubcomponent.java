/*
 * Declares a Dagger Android injector for SettingsAccountFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.settings.account.SettingsAccountFragment;
import dagger.android.AndroidInjector;

public interface WalletSubcomponent extends AndroidInjector<SettingsAccountFragment> {
  interface Builder extends AndroidInjector.Factory<SettingsAccountFragment> { }
}
