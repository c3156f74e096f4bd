/*
 * Completable observer that logs a failed token send and ignores success.
 */
package co.seldarel.squadr.tools.push

import io.reactivex.observers.DisposableCompletableObserver
import timber.log.Timber

internal class TokenObserver : DisposableCompletableObserver() {

    override fun onError(error: Throwable) {
        Timber.e(error, "sendToken2")
    }

    override fun onComplete() {

    }
}
