package co.seldarel.squadr.tools.push

import io.reactivex.observers.DisposableCompletableObserver
import j.a.a_2

/**
 * Errors from the token upload are only logged; success does nothing.
 */
internal class TokenObserver : DisposableCompletableObserver() {

    override fun onError(error: Throwable) {
        a_2.a(error, "sendToken2")
    }

    override fun onComplete() {

    }
}
