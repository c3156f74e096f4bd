/*
 * Declares the team settings presenter's calls: teardown, view creation and refresh, leaving the
 * squad, the captain quit dialog, photo change, string lookup, input validation and saving.
 */
package co.seldarel.squadr.presenter.factory.binding

import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.presenters.ActivityCallback

/**
 * What TeamSettingsFragment and SquadSettingsUi ask of SettingsChallengeTeamPresenter, the members it overrides.
 */
interface TeamSettingsContract : ActivityCallback {
    fun dispose()
    fun updateView()
    fun onLeaveSquadClicked()
    fun showCaptainQuitDialog()
    fun getString(id: Int): String
    fun onChangePhotoClicked()
    fun createView(container: ViewGroup?): View?
    fun validateInput(): Boolean
    /**
     * validateInput is a separate Boolean call, so nothing in this contract requires it to run
     * before saveSquadSettings.
     */
    fun saveSquadSettings(name: String, access: String)
}
