package co.seldarel.squadr.presenter.factory.binding

import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.models.runner.UserProfile

/**
 * What SettingsChallengeTeamPresenter asks of its view, the members SquadSettingsUi overrides.
 */
interface TeamSettingsScreen {
    fun setTopBarHighlighted(highlighted: Boolean)
    fun getOpenStateText(): String
    fun bindProfile(profile: UserProfile)
    fun showPhoto(uri: String?)
    fun setNameEditingEnabled(enabled: Boolean)
    fun createView(parent: ViewGroup?): View?
}
