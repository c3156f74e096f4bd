package co.seldarel.squadr.di.module;

import co.seldarel.squadr.trackers.Runkeeper;
import dagger.android.AndroidInjector;

/**
 * This is the subcomponent for Runkeeper authentication.
 */
public interface RunkeeperAuthSubcomponent extends AndroidInjector<Runkeeper.RunkeeperAuth> {
    /**
     * Creates the injector for one RunkeeperAuth; all behaviour comes from
     * AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<Runkeeper.RunkeeperAuth> {}

}
