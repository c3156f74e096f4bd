/*
 * Converts a chat user's per-squad profile to and from its Realm row. createFromChatUserProfile
 * derives the primary key from the user id and squad id. It stores the squad and image through
 * their own factories, then upserts the profile, so one row exists per user and squad pair.
 * transformToChatUserProfile rebuilds the model, though the key and user id are not carried back.
 */
package co.seldarel.squadr.realmmodels.chat

import co.seldarel.squadr.data.realmmodels.RealmImageInfo
import co.seldarel.squadr.models.chat.ChatUserProfile
import co.seldarel.squadr.models.company.Company
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class RealmChatUserProfile : RealmObject() {

    @PrimaryKey
    var key: String? = null

    var squad: RealmChatSquad? = null

    var boostRegenerated: Date? = null

    var boostValue: Int? = null

    var firstName: String? = null

    var lastName: String? = null

    var challenge: String? = null

    var image: RealmImageInfo? = null

    companion object {
        fun createFromChatUserProfile(
            realm: Realm,
            chatUserProfile: ChatUserProfile,
            userId: String
        ): RealmChatUserProfile {
            val realmChatUserProfile = RealmChatUserProfile()
            // Key combines the user id with the squad id
            realmChatUserProfile.key = "$userId${chatUserProfile.squad?.squad_id}"
            realmChatUserProfile.squad = chatUserProfile.squad?.let {
                RealmChatSquad.createFromChatSquad(
                    realm,
                    it
                )
            }
            // Boost and name fields are copied as is, nulls included, so a later upsert with the
            // same key clears values the incoming profile lacks.
            realmChatUserProfile.boostRegenerated = chatUserProfile.boostRegenerated
            realmChatUserProfile.boostValue = chatUserProfile.boostValue
            realmChatUserProfile.firstName = chatUserProfile.firstName
            realmChatUserProfile.lastName = chatUserProfile.lastName
            // Only the company id of the challenge is kept, stored as a plain string.
            realmChatUserProfile.challenge = chatUserProfile.challenge?.company_id
            realmChatUserProfile.image = chatUserProfile.image?.let {
                RealmImageInfo.createFromImageInfo(
                    realm,
                    it
                )
            }
            realm.insertOrUpdate(realmChatUserProfile)
            return realmChatUserProfile
        }

        fun transformToChatUserProfile(realmChatUserProfile: RealmChatUserProfile): ChatUserProfile {
            val chatUserProfile = ChatUserProfile()
            chatUserProfile.squad = realmChatUserProfile.squad?.let {
                RealmChatSquad.transformToChatSquad(
                    it
                )
            }
            chatUserProfile.boostRegenerated = realmChatUserProfile.boostRegenerated
            chatUserProfile.boostValue = realmChatUserProfile.boostValue
            chatUserProfile.firstName = realmChatUserProfile.firstName
            chatUserProfile.lastName = realmChatUserProfile.lastName
            // The Company is rebuilt holding just company_id, so its other fields stay at their
            // constructor defaults.
            chatUserProfile.challenge = realmChatUserProfile.challenge?.let {
                val company = Company()
                company.company_id = it
                company
            }
            chatUserProfile.image = realmChatUserProfile.image?.let {
                RealmImageInfo.transformToImageInfo(it)
            }
            return chatUserProfile
        }
    }
}
