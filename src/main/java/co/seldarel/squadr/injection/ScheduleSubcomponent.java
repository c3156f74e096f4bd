/*
 * Declares a Dagger Android injector for StatsProgressionFragment, with a nested Builder acting as
 * the factory that creates it.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.injection.session.StatsProgressionFragment;
import dagger.android.AndroidInjector;

public interface ScheduleSubcomponent extends AndroidInjector<StatsProgressionFragment> {
  interface Builder extends AndroidInjector.Factory<StatsProgressionFragment> { }
}
