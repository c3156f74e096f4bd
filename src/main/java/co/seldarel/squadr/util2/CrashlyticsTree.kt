package co.seldarel.squadr.util2

import android.util.Log

import com.crashlytics.android.Crashlytics

import j.a.a_2

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.NoSuchElementException

class CrashlyticsTree: a_2.b_2() {

    private val priorityKey = "priority"
    private val tagKey = "tag"
    private val messageKey = "message"

    override fun a(priority: Int, tag: String?, message: String, t: Throwable?) {

        if(priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return
        }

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
            Crashlytics.logException(Exception(message))
        }
    }
}
