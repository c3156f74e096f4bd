/*
 * Declares the view side of a profile screen. The presenter toggles loading and content visibility
 * and picks the invite or kick-out button. It fills in either user info or squad info, each with
 * an image-shape string, then sets the boost level, privacy and an empty-runs state.
 */
package co.seldarel.squadr.profile

import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User

/**
 * The runner profile screen (UserProfileFragment) as its presenter, SquadProfilePresenter, calls it.
 */
interface ProfileObserver {
    fun setPointsLabel(points: String?)
    fun setLoadingVisibility(value: Int)
    fun hideContent()
    fun showContent()
    fun setInviteButton()
    fun setKickoutButton()
    fun updateHeaderButtons(isChallenge: Boolean, showStats: Boolean)
    fun showUserInfo(username: String?, userImageShape: String, name: String?, biography: String?, owned: Boolean)
    fun showSquadInfo(team: Squad?, teamImageShape: String, user: User?)
    fun showBoostLevel(integer: Int?)
    fun showPrivacy(username: String?, privacy: Boolean)
    fun showNoRuns(visible: Boolean, actionVisible: Boolean, stickerVisibility: Int)
    fun onStatisticsCleared()
}
