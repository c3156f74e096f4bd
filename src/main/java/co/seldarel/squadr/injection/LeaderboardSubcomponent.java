/*
 * Declares a Dagger Android injector for GlobalMissionFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.globalchallenge.GlobalMissionFragment;
import dagger.android.AndroidInjector;

public interface LeaderboardSubcomponent extends AndroidInjector<GlobalMissionFragment> {
  interface Builder extends AndroidInjector.Factory<GlobalMissionFragment> { }
}
