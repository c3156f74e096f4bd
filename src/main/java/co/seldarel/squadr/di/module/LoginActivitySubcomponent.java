package co.seldarel.squadr.di.module;

import co.seldarel.squadr.LoginActivity;
import dagger.android.AndroidInjector;

/**
 * This is the DI subcomponent for LoginActivity
 */
public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    /**
     * Creates the injector for one LoginActivity; all behaviour comes from
     * AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<LoginActivity> {}

}
