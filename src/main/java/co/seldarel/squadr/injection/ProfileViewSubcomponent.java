/*
 * Declares a Dagger Android injector for RunPointsFragment, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.stats.RunPointsFragment;
import dagger.android.AndroidInjector;

public interface ProfileViewSubcomponent extends AndroidInjector<RunPointsFragment> {
  interface Builder extends AndroidInjector.Factory<RunPointsFragment> { }
}
