/*
 * Declares a Dagger Android injector for PickerSettingsFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.popups.PickerSettingsFragment;
import dagger.android.AndroidInjector;

public interface AboutSubcomponent extends AndroidInjector<PickerSettingsFragment> {
  interface Builder extends AndroidInjector.Factory<PickerSettingsFragment> { }
}
