/*
 * Writes any error from the ranking results stream to the log.
 */
package co.seldarel.squadr.presenters

import timber.log.Timber

object RankErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it, "initSubscriptions")
    }

}
