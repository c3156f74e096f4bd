/*
 * Forwards Timber logs to Crashlytics as non-fatal reports. It drops verbose, debug and info
 * messages, along with a few network and iteration exceptions. Each report first stores the
 * priority, tag and message as custom keys. It then logs the throwable, or a new Exception built
 * from the message when there is none.
 */
package co.seldarel.squadr.util2

import android.util.Log

import com.crashlytics.android.Crashlytics

import timber.log.Timber

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.NoSuchElementException

class CrashlyticsTree: Timber.Tree() {

    private val priorityKey = "priority"
    private val tagKey = "tag"
    private val messageKey = "message"

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        if(priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return
        }

        // These exception types are dropped even at warn or error priority, so such calls never
        // reach Crashlytics.
        if(t is UnknownHostException
            || t is SocketTimeoutException
            || t is NoSuchElementException) {
            return
        }

        Crashlytics.setInt(priorityKey, priority)
        Crashlytics.setString(tagKey, tag)
        Crashlytics.setString(messageKey, message)

        if(t != null) {
            Crashlytics.logException(t)
        } else {
            // Wrapping the message gives Crashlytics an exception to record even when a log call
            // carries no throwable.
            Crashlytics.logException(Exception(message))
        }
    }
}
