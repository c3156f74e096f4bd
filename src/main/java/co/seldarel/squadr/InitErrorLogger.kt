package co.seldarel.squadr

import j.a.a_2

/**
 * A single shared function instance passes errors to a_2.a with the "init" tag, for use as
 * onError.
 */
object InitErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        a_2.a(error, "init")
    }
}
