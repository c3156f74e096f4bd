/*
 * Writes any error from the league results stream to the log.
 */
package co.seldarel.squadr.presenters

import timber.log.Timber

object LeagueErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it, "initSubscriptions3")
    }

}
