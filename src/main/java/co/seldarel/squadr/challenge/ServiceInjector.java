package co.seldarel.squadr.challenge;

import c.b_2;

public final class ServiceInjector implements b_2<WhoFragment> {
    /**
     * Assigns the presenter field directly, so that field must stay accessible from this package.
     */
    public static void injectService(WhoFragment instance, WhoPresenter service) {
        instance.presenter = service;
    }
}
