/*
 * Declares a Dagger Android injector for TrackerChoiceFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.connect.TrackerChoiceFragment;
import dagger.android.AndroidInjector;

public interface StreakSubcomponent extends AndroidInjector<TrackerChoiceFragment> {
  interface Builder extends AndroidInjector.Factory<TrackerChoiceFragment> { }
}
