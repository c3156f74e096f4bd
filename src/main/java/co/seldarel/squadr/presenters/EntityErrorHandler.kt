/*
 * Writes any error from the entity rankings stream to the log.
 */
package co.seldarel.squadr.presenters

import timber.log.Timber

object EntityErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it, "initSubscriptions2")
    }

}
