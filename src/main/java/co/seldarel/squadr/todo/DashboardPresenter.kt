/*
 * The home dashboard and its cards call into the presenter through this interface to navigate to
 * other screens, reload or refresh data, look up strings and the language, and handle launch
 * extras. The host also forwards its lifecycle callbacks through it.
 */
package co.seldarel.squadr.todo

import android.os.Bundle

/**
 * What the home dashboard and its cards ask of DashboardPresenterImpl.
 */
interface DashboardPresenter {
    fun openHome()
    fun openGlobalMission()
    fun openUserProfile()
    fun openCyclingActivities()
    fun openMissionList()
    fun openProfileSettings()
    fun openChatRoom(chatId: String?)
    fun openSquadDetail(squadId: String?)
    fun openCastSpell()
    fun openEvent(eventId: String)
    fun refreshLocationData()
    /**
     * Receives the fragment's saved state, which is null on a first launch.
     */
    fun checkCategoryExtra(savedInstanceState: Bundle?)
    fun reloadData()
    fun getString(resId: Int): String
    fun getLanguage(): String
    fun handleLaunchExtras()
    fun showWelcomeDialog(isNewUser: Boolean)
    fun handleSquadManagementAction()
    fun stopRefreshing()
    fun loadRunner()
    fun onStop()
    fun onResume()
    fun onPause()
    fun onDestroy()
}
