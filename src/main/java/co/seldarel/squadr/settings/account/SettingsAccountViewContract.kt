package co.seldarel.squadr.settings.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.models.runner.User

/**
 * What SettingsAccountPresenter asks of its view, the members AccountSettingsView overrides.
 */
interface SettingsAccountViewContract {
    fun createView(inflater: LayoutInflater, container: ViewGroup?): View
    fun bindUser(user: User)
    fun setProgressVisibility(visibility: Int)
}
