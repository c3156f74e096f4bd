/*
 * Lists the calls made on the form: building its content with optional top padding, showing the
 * profile, tinting the top bar, showing the chosen photo and toggling progress.
 */
package co.seldarel.squadr.di.facebooklogin

import android.view.ViewGroup
import android.view.View
import android.net.Uri
import co.seldarel.squadr.models.runner.UserProfile

/**
 * What TeamCreationPresenter asks of the squad creation form (CreateTeamUi).
 */
interface TeamCreationMarker {
    fun createContentView(container: ViewGroup?, paddingTop: Int?): View?
    fun bindProfile(profile: UserProfile)
    fun setTopBarTinted(pink: Boolean)
    fun setTeamPhoto(uri: Uri)
    fun hideProgress()
    fun showProgress()
}
