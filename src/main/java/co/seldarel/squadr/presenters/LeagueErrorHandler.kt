package co.seldarel.squadr.presenters

import j.a.a_2

/**
 * Reports league subscription errors under the "initSubscriptions3" tag for identification.
 */
object LeagueErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        a_2.a(it, "initSubscriptions3")
    }

}
