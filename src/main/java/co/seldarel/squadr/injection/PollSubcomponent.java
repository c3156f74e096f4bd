/*
 * Declares a Dagger Android injector for the runend package's RunMapFragment, with a nested
 * Builder factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.runend.RunMapFragment;
import dagger.android.AndroidInjector;

public interface PollSubcomponent extends AndroidInjector<RunMapFragment> {
  interface Builder extends AndroidInjector.Factory<RunMapFragment> { }
}
