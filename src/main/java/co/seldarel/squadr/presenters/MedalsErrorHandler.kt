package co.seldarel.squadr.presenters

import j.a.a_2

/**
 * Reports medal subscription errors under the "initSubscriptions4" tag for identification.
 */
object MedalsErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        a_2.a(it, "initSubscriptions4")
    }

}
