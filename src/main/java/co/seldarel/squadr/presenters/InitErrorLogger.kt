/*
 * Logs a throwable through Timber with the message init, as an error callback.
 */
package co.seldarel.squadr.presenters

object InitErrorLogger: (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        timber.log.Timber.e(throwable, "init")
    }
}
