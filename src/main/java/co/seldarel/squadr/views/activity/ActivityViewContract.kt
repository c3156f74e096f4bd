/*
 * Presenter contract extending ActivityCallback with lifecycle hooks, step sync and subscription,
 * navigation, string lookup and status queries, most of which match calls ActivityView makes on
 * its presenter.
 */
package co.seldarel.squadr.views.activity

import co.seldarel.squadr.presenters.ActivityCallback

interface ActivityViewContract: ActivityCallback {
    fun onStart()
    fun onStop()
    fun onViewResumed()
    fun onPause()
    fun updateSyncState()
    fun stopLocalSteps()
    fun subscribeDailySteps()
    fun enableMainMenu()
    fun syncGarminSteps()
    fun stopRefreshLoop()
    fun getString(id: Int): String
    fun showDisconnectedToast()
    fun getSteps(): Int
    fun openSteps()
    fun navigateTo(type: String)
    fun isLocationReady(): Boolean
    fun isStepsActivityEnabled(): Boolean
}
