/*
 * Declares a Dagger Android injector for TeamSelectionFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.di.customlogin.TeamSelectionFragment;
import dagger.android.AndroidInjector;

public interface ProgressSubcomponent extends AndroidInjector<TeamSelectionFragment> {
  interface Builder extends AndroidInjector.Factory<TeamSelectionFragment> { }
}
