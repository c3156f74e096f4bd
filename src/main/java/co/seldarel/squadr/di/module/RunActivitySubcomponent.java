package co.seldarel.squadr.di.module;

import co.seldarel.squadr.RunActivity;
import dagger.android.AndroidInjector;

/**
 * This is the subcomponent for RunActivity
 */
public interface RunActivitySubcomponent extends AndroidInjector<RunActivity> {
    /**
     * Creates the injector for one RunActivity; all behaviour comes from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<RunActivity> {}

}
