package co.seldarel.squadr.di.module;

import co.seldarel.squadr.MainActivity;
import dagger.android.AndroidInjector;

/**
 * This is the subcomponent for the MainActivity
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    /**
     * Creates the injector for one MainActivity; all behaviour comes from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<MainActivity> {}

}
