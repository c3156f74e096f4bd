/*
 * Declares a Dagger Android injector for RunDetailFragment, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.stats.RunDetailFragment;
import dagger.android.AndroidInjector;

public interface BookmarkSubcomponent extends AndroidInjector<RunDetailFragment> {
  interface Builder extends AndroidInjector.Factory<RunDetailFragment> { }
}
