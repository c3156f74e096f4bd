/*
 * Sends screen views and content-selection events to Firebase Analytics. The FirebaseAnalytics
 * instance is fetched lazily from the constructor's context on first use.
 */
package co.seldarel.squadr.util2

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsHelper(context: Context) {

    private val analytics by lazy { FirebaseAnalytics.getInstance(context) }

    fun trackScreen(activity: Activity?, screenName: String) {
        // A null activity makes the call a no-op, so no screen is recorded.
        activity?.let {
            analytics.setCurrentScreen(it, screenName, null)
        }
    }

    fun logContentSelection(category: String, action: String, label: String, value: Long) {
        // Category and value go under Firebase's standard parameter keys, while action and label
        // use custom keys. All four are sent together as one SELECT_CONTENT event.
        Bundle().let {
            it.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
            it.putString("action", action)
            it.putString("label", label)
            it.putLong(FirebaseAnalytics.Param.VALUE, value)
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, it)
        }
    }
}
