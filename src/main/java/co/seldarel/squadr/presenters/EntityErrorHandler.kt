package co.seldarel.squadr.presenters

import j.a.a_2

/**
 * Reports entity subscription errors under the "initSubscriptions2" tag for identification.
 */
object EntityErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        a_2.a(it, "initSubscriptions2")
    }

}
