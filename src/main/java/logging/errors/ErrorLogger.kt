package logging.errors

import timber.log.Timber

/**
 * The app's error reporting: every caught error goes to Timber at error priority, tagged with the
 * place it was caught (the planted trees decide where it ends up).
 */
object ErrorLogger {

    @JvmStatic
    fun log(error: Throwable, tag: String) {
        Timber.e(error, tag)
    }

    @JvmStatic
    fun logError(error: Throwable, tag: String) = log(error, tag)

    @JvmStatic
    fun logException(error: Throwable, tag: String) = log(error, tag)
}

/** onError = { it.log("fetch") } */
fun Throwable.log(tag: String) = ErrorLogger.log(this, tag)
