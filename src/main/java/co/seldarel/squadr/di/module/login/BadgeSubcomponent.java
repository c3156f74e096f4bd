/*
 * Declares a Dagger Android injector for TeamCreationFragment, with a nested Builder acting as its
 * injector factory.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.di.facebooklogin.TeamCreationFragment;
import dagger.android.AndroidInjector;

public interface BadgeSubcomponent extends AndroidInjector<TeamCreationFragment> {
  interface Builder extends AndroidInjector.Factory<TeamCreationFragment> { }
}
