/*
 * A chat record that supports Android data binding and Java serialization, with its JSON fields
 * declared through LoganSquare annotations. Besides the fields, it picks out the other participant
 * of a chat, given the current user's id, as either an id or the whole ChatUser.
 */
package co.seldarel.squadr.models.chat

import androidx.databinding.BaseObservable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class Chat(
    @field:JsonField(name = ["_id"])
    var chatId: String? = null,
    @field:JsonField
    var type: String? = null,
    @field:JsonField
    var squad: ChatSquad? = null,
    @field:JsonField
    var users: List<ChatUser>? = ArrayList(),
    @field:JsonField
    var lastMessage: Message? = null,
    @field:JsonField(name = ["blocked_by"])
    var blockedBy: String? = null,
    @field:JsonField
    var blocked: Boolean? = null
) : BaseObservable(), Serializable {

    // Id of the first participant other than the given user, or "" if none.
    fun getTo(currentUserId: String): String {
        // An empty current id returns "" at once, even when the list has users. Entries whose
        // user_id is null are skipped.
        if (currentUserId.isNotEmpty()) {
            val chatUsers = users
            if (chatUsers != null) {
                for (user in chatUsers) {
                    val userId = user.user_id
                    if (userId != null && userId != currentUserId) {
                        return userId
                    }
                }
            }
        }
        return ""
    }

    /**
     * Unlike getTo, this does no empty-id check and keeps an entry whose user_id is null, because
     * null never equals currentUserId. It returns the first non-matching entry, or null when users
     * is null, empty, or holds only the current user.
     */
    fun getToFull(currentUserId: String): ChatUser? {
        val chatUsers = users
        if (chatUsers != null) {
            for (user in chatUsers) {
                if (user.user_id != currentUserId) {
                    return user
                }
            }
        }
        return null
    }
}
