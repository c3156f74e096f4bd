/*
 * Declares what the squad list screen calls on its presenter beyond ActivityCallback: lifecycle
 * hooks, view creation and setup, paged squad search, reset and joining a squad.
 */
package co.seldarel.squadr.di.customlogin

import android.view.ViewGroup
import android.view.View
import co.seldarel.squadr.presenters.ActivityCallback

/**
 * What the squad search list (SignUpSquadsUi) asks of TeamSelectionPresenter.
 */
interface TeamSelectionContract: ActivityCallback {
    fun navigateForward()
    fun dispose()
    fun onStart()
    fun onStop()
    fun getStringResource(resource: Int): String
    fun createView(container: ViewGroup?, statusBarHeight: Int?): View?
    fun loadMoreSquads(query: String)
    fun setupView()
    fun reset()
    fun searchSquads(query: String, offset: Int)
    fun joinSquad(squadId: String?)
}
