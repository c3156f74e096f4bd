/*
 * Hands an activation presenter to a fragment through its setPresenter method, replacing any
 * earlier one.
 */
package co.seldarel.squadr.activation;

public final class SyncMembersInjector {

    public static void injectSyncState(ActivationFragment instance, ActivationPresenterImpl syncState) {
        instance.setPresenter(syncState);
    }
}
