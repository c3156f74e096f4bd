/*
 * Declares a Dagger Android injector for MissionDetailFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.callbacks.MissionDetailFragment;
import dagger.android.AndroidInjector;

public interface DetailSubcomponent extends AndroidInjector<MissionDetailFragment> {
  interface Builder extends AndroidInjector.Factory<MissionDetailFragment> { }
}
