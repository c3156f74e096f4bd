/*
 * Assigns a WhoPresenter directly to a WhoFragment's presenter field.
 */
package co.seldarel.squadr.challenge;

import dagger.MembersInjector;

public final class ServiceInjector {
    public static void injectService(WhoFragment instance, WhoPresenter service) {
        instance.presenter = service;
    }
}
