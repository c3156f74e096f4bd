/*
 * Declares a Dagger Android injector for StatsTabsFragment, with a nested factory type that
 * creates it.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.stats.StatsTabsFragment;

import dagger.android.AndroidInjector;

public interface DetailScreenInjector extends AndroidInjector<StatsTabsFragment> {
    interface DetailScreenInjectorBuilder extends AndroidInjector.Factory<StatsTabsFragment> {
    }
}
