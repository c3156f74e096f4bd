/*
 * Declares a Dagger Android injector for SettingsEmailFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.settings.email.SettingsEmailFragment;
import dagger.android.AndroidInjector;

public interface RewardSubcomponent extends AndroidInjector<SettingsEmailFragment> {
  interface Builder extends AndroidInjector.Factory<SettingsEmailFragment> { }
}
