package co.seldarel.squadr.joinchallenge

import android.view.ViewGroup
import android.view.View

/**
 * What JoinChallengePresenter asks of the passcode form (PasscodeUi).
 */
interface JoinChallengeMarker {
    fun createView(group: ViewGroup?, topInset: Int?): View?
    fun bindListeners(coloredTopBar: Boolean)
    fun setProgressVisibility(visibility: Int)
    fun showInvalidCode()
}
