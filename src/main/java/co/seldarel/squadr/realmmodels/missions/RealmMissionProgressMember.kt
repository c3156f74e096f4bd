/*
 * Maps one member's mission progress between MissionProgressMember and a Realm row keyed by id,
 * and converts the nested user through RealmChatUser in both directions.
 * createFromMissionProgressMember builds the row, stores it with insertOrUpdate and returns it.
 * transformToMissionProgressMember copies the fields back into a new model object.
 */
package co.seldarel.squadr.realmmodels.missions

import co.seldarel.squadr.models.missions.MissionProgressMember
import co.seldarel.squadr.realmmodels.chat.RealmChatUser
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmMissionProgressMember : RealmObject() {

        /**
         * Because id is the primary key, writing a member whose id already exists replaces that
         * row instead of adding another.
         */
        @PrimaryKey
        var id: String? = null
        var user: RealmChatUser? = null
        /**
         * progress and value are nullable and are copied as they are in both directions, so an
         * unset value stays null.
         */
        var progress: Float? = null
        var value: Float? = null


    companion object {



        fun transformToMissionProgressMember(realmProgressMember: RealmMissionProgressMember): MissionProgressMember {
            val missionProgressMember = MissionProgressMember()

            missionProgressMember.id = realmProgressMember.id
            missionProgressMember.user = RealmChatUser.transformToChatUser(realmProgressMember.user)
            missionProgressMember.progress = realmProgressMember.progress
            missionProgressMember.value = realmProgressMember.value



            return missionProgressMember
        }

        /**
         * realm must be in a write transaction, because this method writes to it.
         */
        fun createFromMissionProgressMember(realm: Realm, missionProgressMember: MissionProgressMember): RealmMissionProgressMember {

            val realmMissionProgressMember = RealmMissionProgressMember()

            realmMissionProgressMember.id = missionProgressMember.id
            // The user is built with the same realm before this member reaches realm.insertOrUpdate, so the
            // nested object exists first.
            realmMissionProgressMember.user = RealmChatUser.createFromChatUser(realm, missionProgressMember.user)
            realmMissionProgressMember.progress = missionProgressMember.progress
            realmMissionProgressMember.value = missionProgressMember.value


            realm.insertOrUpdate(realmMissionProgressMember)

            return realmMissionProgressMember
        }

    }


}
