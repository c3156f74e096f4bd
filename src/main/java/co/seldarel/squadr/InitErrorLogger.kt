package co.seldarel.squadr

import timber.log.Timber

/**
 * A single shared function instance passes errors to Timber.e with the "init" tag, for use as
 * onError.
 */
object InitErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "init")
    }
}
