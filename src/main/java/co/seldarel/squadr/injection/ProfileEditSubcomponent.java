/*
 * Declares a Dagger Android injector for EditTextSettingsFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.popups.EditTextSettingsFragment;
import dagger.android.AndroidInjector;

public interface ProfileEditSubcomponent extends AndroidInjector<EditTextSettingsFragment> {
  interface Builder extends AndroidInjector.Factory<EditTextSettingsFragment> { }
}
