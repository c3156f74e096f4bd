package co.seldarel.squadr.di.module;

import co.seldarel.squadr.tools.runningSession.LocationService;
import dagger.android.AndroidInjector;

/**
 * This is the subcomponent for the LocationService class.
 */
public interface LocationServiceSubcomponent  extends AndroidInjector<LocationService> {
    /**
     * Creates the injector for one LocationService; all behaviour comes from
     * AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<LocationService> {}

}
