/*
 * Actions a chat screen's controller offers beyond ActivityCallback: clicks, retry, pause and
 * resume, profile, drawer, notifications, string lookup and navigation to squad or private chats.
 */
package co.seldarel.squadr.chat

import co.seldarel.squadr.models.chat.Chat
import co.seldarel.squadr.presenters.ActivityCallback

interface ChatContract : ActivityCallback {
    fun onChatClick()
    fun onRetry()
    fun onPause()
    fun onResume()
    fun showProfile()
    fun openDrawer()
    fun loadNotifications()
    fun getString(resId: Int): String
    fun goToSquadChat(idTo: String, chat: Chat)
    fun goToPrivateChat(chat: Chat)
}
