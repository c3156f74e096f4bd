/*
 * Declares a Dagger Android injector for TeamFragment, with a nested Builder as factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.team.TeamFragment;
import dagger.android.AndroidInjector;

public interface ContactSubcomponent extends AndroidInjector<TeamFragment> {
  interface Builder extends AndroidInjector.Factory<TeamFragment> { }
}
