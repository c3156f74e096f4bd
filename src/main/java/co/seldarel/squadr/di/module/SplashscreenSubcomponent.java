package co.seldarel.squadr.di.module;

import co.seldarel.squadr.Splashscreen;
import dagger.android.AndroidInjector;

/**
 * This is the DI subcomponent for Splashscreen Activity
 */
public interface SplashscreenSubcomponent extends AndroidInjector<Splashscreen> {
    /**
     * Creates the injector for one Splashscreen; all behaviour comes from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<Splashscreen> {}

}
