/*
 * A single callback, onComplete, that carries no result and no error.
 */
package co.seldarel.squadr.accessmodels.trackers;

public interface SyncCallback {
    void onComplete();
}
