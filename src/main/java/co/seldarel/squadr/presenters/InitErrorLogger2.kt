/*
 * Logs a throwable through Timber with the message init2, as an error callback.
 */
package co.seldarel.squadr.presenters

object InitErrorLogger2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        timber.log.Timber.e(throwable, "init2")
    }
}
