/*
 * Declares a Dagger Android injector for LevelGlobalMissionFragment, with a nested Builder acting
 * as the factory that creates it.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.constraints2.LevelGlobalMissionFragment;
import dagger.android.AndroidInjector;

public interface InviteSubcomponent extends AndroidInjector<LevelGlobalMissionFragment> {
  interface Builder extends AndroidInjector.Factory<LevelGlobalMissionFragment> { }
}
