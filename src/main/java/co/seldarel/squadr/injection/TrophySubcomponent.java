/*
 * Declares a Dagger Android injector for PointsFragment, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.ui.points.PointsFragment;
import dagger.android.AndroidInjector;

public interface TrophySubcomponent extends AndroidInjector<PointsFragment> {
  interface Builder extends AndroidInjector.Factory<PointsFragment> { }
}
