/*
 * Declares a Dagger Android injector for SettingsPasswordFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.changepassword.SettingsPasswordFragment;
import dagger.android.AndroidInjector;

public interface OrderSubcomponent extends AndroidInjector<SettingsPasswordFragment> {
  interface Builder extends AndroidInjector.Factory<SettingsPasswordFragment> { }
}
