package co.seldarel.squadr.di.module;

import co.seldarel.squadr.forecast.WeatherFragment;
import dagger.android.AndroidInjector;

/**
 * This is the subcomponent for the WeatherFragment.
 */
public interface GenericActivitySubcomponent extends AndroidInjector<WeatherFragment> {
    /**
     * Creates the injector for one WeatherFragment; all behaviour comes from
     * AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<WeatherFragment> {}

}
