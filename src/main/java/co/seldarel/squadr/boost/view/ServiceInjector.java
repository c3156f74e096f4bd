/*
 * Assigns a CastSpellPresenter to the fragment's presenter field, replacing any earlier value.
 */
package co.seldarel.squadr.boost.view;

public final class ServiceInjector {
    public static void injectService(CastSpellDialogFragment instance, CastSpellPresenter service) {
        instance.presenter = service;
    }
}
