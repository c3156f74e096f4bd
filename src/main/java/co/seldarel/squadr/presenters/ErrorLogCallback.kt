/*
 * Logs any throwable through Timber at error level with a fixed message.
 */
package co.seldarel.squadr.presenters

internal object ErrorLogCallback : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) = timber.log.Timber.e(throwable, "init2")
    }
