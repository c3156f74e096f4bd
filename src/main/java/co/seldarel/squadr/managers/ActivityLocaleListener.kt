/*
 * Each time an activity is created, this listener asks the application's challenge manager to
 * apply the challenge language to it.
 */
package co.seldarel.squadr.managers

import android.app.Activity
import android.app.Application
import android.os.Bundle

import co.seldarel.squadr.GlobalApplication

class ActivityLocaleListener : Application.ActivityLifecycleCallbacks {

    /**
     * Nothing happens when the application is not a GlobalApplication or its challengeManager is
     * null. Only creation is handled, so a language change reaches an activity the next time it is
     * created.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity.application as? GlobalApplication)?.also { app ->
            app.challengeManager?.applyLanguage(activity, app.challengeProfile)
        }
    }

    /**
     * The other lifecycle callbacks are required by the interface and are left empty.
     */
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
