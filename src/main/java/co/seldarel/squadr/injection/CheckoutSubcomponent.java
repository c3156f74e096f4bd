/*
 * Declares a Dagger Android injector for SettingsFragment, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.units.SettingsFragment;
import dagger.android.AndroidInjector;

public interface CheckoutSubcomponent extends AndroidInjector<SettingsFragment> {
  interface Builder extends AndroidInjector.Factory<SettingsFragment> { }
}
