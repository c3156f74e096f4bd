/*
 * Writes any error from the medal sections stream to the log.
 */
package co.seldarel.squadr.presenters

import timber.log.Timber

object MedalsErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it, "initSubscriptions4")
    }

}
