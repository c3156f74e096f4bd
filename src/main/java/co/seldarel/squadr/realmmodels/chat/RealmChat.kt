/*
 * Maps between the Chat model and its Realm form. createFromChat copies a Chat field by field and
 * writes the squad, each user and the last message through their own factories. It then stores the
 * chat itself with insertOrUpdate, so it needs an open write transaction on the given Realm.
 * transformToChat walks the same tree back into plain model objects.
 */
package co.seldarel.squadr.realmmodels.chat

import co.seldarel.squadr.models.chat.Chat
import co.seldarel.squadr.models.chat.ChatUser
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.Realm
import io.realm.annotations.PrimaryKey

open class RealmChat : RealmObject() {

    @PrimaryKey
    var chatId: String? = null

    var type: String? = null

    var squad: RealmChatSquad? = null

    var users: RealmList<RealmChatUser>? = null

    var lastMessage: RealmMessage? = null

    var blockedBy: String? = null

    var blocked: Boolean = false

    companion object {
        /**
         * A null chat still yields a row: every field stays null, users becomes an empty list and
         * blocked stays false.
         */
        fun createFromChat(realm: Realm, chat: Chat?): RealmChat {
            val realmChat = RealmChat()
            realmChat.chatId = chat?.chatId
            realmChat.type = chat?.type
            realmChat.squad = chat?.squad?.let {
                RealmChatSquad.createFromChatSquad(
                    realm,
                    it
                )
            }
            // Users always get a fresh list, so a chat with no users stores an empty list rather
            // than null.
            val users = RealmList<RealmChatUser>()
            chat?.users?.let {
                for (u in it) {
                    val chatUser = RealmChatUser.createFromChatUser(realm, u)
                    users.add(chatUser)
                }
            }
            realmChat.users = users
            realmChat.lastMessage = chat?.lastMessage?.let {
                RealmMessage.createFromMessage(
                    realm,
                    it
                )
            }
            realmChat.blockedBy = chat?.blockedBy
            // Only a non-null flag overwrites the default, so a null blocked value is stored as
            // false.
            chat?.blocked?.let {
                realmChat.blocked = it
            }

            // insertOrUpdate stores a copy, so the returned object is the unmanaged instance and not the
            // stored row.
            realm.insertOrUpdate(realmChat)
            return realmChat
        }

        fun transformToChat(realmChat: RealmChat): Chat {
            val chat = Chat()
            chat.chatId = realmChat.chatId
            chat.type = realmChat.type
            chat.squad = realmChat.squad?.let {
                RealmChatSquad.transformToChatSquad(
                    it
                )
            }
            // Users come back as an ArrayList that is empty, never null, when the stored list is
            // missing.
            val users = ArrayList<ChatUser>()
            realmChat.users?.let {
                for (u in it) {
                    users.add(RealmChatUser.transformToChatUser(u))
                }
            }
            chat.users = users
            chat.lastMessage = realmChat.lastMessage?.let {
                RealmMessage.transformToMessage(
                    it
                )
            }
            chat.blockedBy = realmChat.blockedBy
            chat.blocked = realmChat.blocked
            return chat
        }
    }
}
