/*
 * Declares a Dagger Android injector for WeatherFragment, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.forecast.WeatherFragment;
import dagger.android.AndroidInjector;

public interface ThemeSubcomponent extends AndroidInjector<WeatherFragment> {
  interface Builder extends AndroidInjector.Factory<WeatherFragment> { }
}
