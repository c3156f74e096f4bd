package co.seldarel.squadr.di.module;

import co.seldarel.squadr.trackers.FitBit;
import dagger.android.AndroidInjector;

/**
 * This is the subcomponent for FitBit authentication.
 */
public interface FitBitAuthSubcomponent extends AndroidInjector<FitBit.FitBitAuth> {
    /**
     * Creates the injector for one FitBitAuth; all behaviour comes from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<FitBit.FitBitAuth> {}

}
