package co.seldarel.squadr.di.module;

import co.seldarel.squadr.trackers.garmin.GarminAuth;
import dagger.android.AndroidInjector;

/**
 * This is the subcomponent for Garmin authentication.
 */
public interface GarminAuthSubcomponent extends AndroidInjector<GarminAuth> {
    /**
     * Creates the injector for one GarminAuth; all behaviour comes from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<GarminAuth> {}

}
