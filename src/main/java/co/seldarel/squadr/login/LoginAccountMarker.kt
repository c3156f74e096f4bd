package co.seldarel.squadr.login

import android.view.ViewGroup
import android.view.View

/**
 * What LoginAccountPresenter asks of the login form (LoginFormView).
 */
interface LoginAccountMarker {
    fun createViewWithTopPadding(container : ViewGroup?, topPadding : Int?) : View?
    fun bindListeners(challengeALM : Boolean, facebookEnabled : Boolean)
    fun setLoading(state: Int)
}
