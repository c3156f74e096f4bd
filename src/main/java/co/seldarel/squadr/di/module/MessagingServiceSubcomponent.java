package co.seldarel.squadr.di.module;

import co.seldarel.squadr.tools.push.MSRFirebaseMessagingService;
import dagger.android.AndroidInjector;

/**
 * This is the subcomponent for the MSRFirebaseMessagingService class.
 */
public interface MessagingServiceSubcomponent extends AndroidInjector<MSRFirebaseMessagingService> {
    /**
     * Creates the injector for one MSRFirebaseMessagingService; all behaviour comes from
     * AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<MSRFirebaseMessagingService> {}

}
