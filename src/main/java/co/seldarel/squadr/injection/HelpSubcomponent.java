/*
 * Declares a Dagger Android injector for TeamSettingsFragment, with a nested Builder acting as its
 * injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.presenter.factory.binding.TeamSettingsFragment;
import dagger.android.AndroidInjector;

public interface HelpSubcomponent extends AndroidInjector<TeamSettingsFragment> {
  interface Builder extends AndroidInjector.Factory<TeamSettingsFragment> { }
}
