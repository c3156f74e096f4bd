/*
 * Declares a Dagger Android injector for TeamManagementDialog, with a nested Builder acting as its
 * injector factory.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.popups2.TeamManagementDialog;
import dagger.android.AndroidInjector;

public interface NotificationSubcomponent extends AndroidInjector<TeamManagementDialog> {
  interface Builder extends AndroidInjector.Factory<TeamManagementDialog> { }
}
