/*
 * The dialog's calls into its presenter: squad actions with nullable ids, string lookup by
 * resource id, and the dismiss-time handling and disposal.
 */
package co.seldarel.squadr.popups2

import androidx.annotation.StringRes

/**
 * The squad management dialog's presenter (TeamManagementPresenter) as TeamManagementDialog calls it.
 */
interface PopupCallback {
    fun closeScreen()
    fun clearDisposables()
    fun handleSquadAction()
    fun getString(@StringRes stringId: Int): String
    fun joinSquad(cid: String?)
    fun leaveSquad(cid: String?, nkey: String?)
    fun kickOutUser(uid: String?, cid: String?, freeSlots: Int)
    fun inviteUser(inviteeId: String?, userId: String?, successMsg: String?, message: String?)
}
