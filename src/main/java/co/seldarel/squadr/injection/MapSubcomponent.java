/*
 * Declares a Dagger Android injector for RunFragment, with a nested Builder as factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.location.RunFragment;
import dagger.android.AndroidInjector;

public interface MapSubcomponent extends AndroidInjector<RunFragment> {
  interface Builder extends AndroidInjector.Factory<RunFragment> { }
}
