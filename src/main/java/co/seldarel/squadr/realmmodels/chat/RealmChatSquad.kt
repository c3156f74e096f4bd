/*
 * Converts ChatSquad models to and from Realm rows keyed by squadId. createFromChatSquad stores
 * its image through RealmImageInfo first, then upserts the squad. A later call with the same
 * squadId therefore replaces the earlier row. RealmChat and RealmChatUserProfile both store their
 * squads through this factory.
 */
package co.seldarel.squadr.realmmodels.chat

import co.seldarel.squadr.data.realmmodels.RealmImageInfo
import co.seldarel.squadr.models.chat.ChatSquad
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmChatSquad : RealmObject() {

    @PrimaryKey
    var squadId: String? = null

    var name: String? = null

    var nbFriends: Int? = null

    var membersCount: Int? = null

    var image: RealmImageInfo? = null

    companion object {
        fun createFromChatSquad(realm: Realm, squad: ChatSquad): RealmChatSquad {
            val realmChatSquad = RealmChatSquad()
            realmChatSquad.squadId = squad.squad_id
            realmChatSquad.name = squad.name
            // Counts are copied only when present, leaving the Realm fields null otherwise.
            squad.members_count?.let {
                realmChatSquad.membersCount = it
            }
            squad.nb_friends?.let {
                realmChatSquad.nbFriends = it
            }
            realmChatSquad.image = squad.image?.let {
                RealmImageInfo.createFromImageInfo(
                    realm,
                    it
                )
            }
            realm.insertOrUpdate(realmChatSquad)
            return realmChatSquad
        }

        fun transformToChatSquad(realmSquad: RealmChatSquad): ChatSquad {
            val chatSquad = ChatSquad()
            chatSquad.squad_id = realmSquad.squadId
            chatSquad.name = realmSquad.name

            // Null counts and a null image are skipped, so the ChatSquad keeps whatever its
            // constructor set for them.
            realmSquad.nbFriends?.let {
                chatSquad.nb_friends = it
            }

            realmSquad.membersCount?.let {
                chatSquad.members_count = it
            }

            realmSquad.image?.let {
                chatSquad.image = RealmImageInfo.transformToImageInfo(it)
            }
            return chatSquad
        }
    }
}
