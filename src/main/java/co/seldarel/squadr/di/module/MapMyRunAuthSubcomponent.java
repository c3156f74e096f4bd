package co.seldarel.squadr.di.module;

import co.seldarel.squadr.trackers.MapMyRun;
import dagger.android.AndroidInjector;

/**
 * This is the subcomponent for MapMyRun authentication.
 */
public interface MapMyRunAuthSubcomponent extends AndroidInjector<MapMyRun.MapMyRunAuth> {
    /**
     * Creates the injector for one MapMyRunAuth; all behaviour comes from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<MapMyRun.MapMyRunAuth> {}

}
