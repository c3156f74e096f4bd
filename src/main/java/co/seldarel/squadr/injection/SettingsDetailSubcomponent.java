/*
 * Declares a Dagger Android injector for TeamManagementDialog, with a nested Builder acting as its
 * injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.popups2.TeamManagementDialog;
import dagger.android.AndroidInjector;

public interface SettingsDetailSubcomponent extends AndroidInjector<TeamManagementDialog> {
  interface Builder extends AndroidInjector.Factory<TeamManagementDialog> { }
}
