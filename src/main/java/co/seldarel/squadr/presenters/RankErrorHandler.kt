package co.seldarel.squadr.presenters

import j.a.a_2

/**
 * Reports ranking subscription errors under the "initSubscriptions" tag for identification.
 */
object RankErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        a_2.a(it, "initSubscriptions")
    }

}
