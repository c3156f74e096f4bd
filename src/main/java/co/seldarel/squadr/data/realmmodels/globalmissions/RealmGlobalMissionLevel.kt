/*
 * Stores one level of a global mission in Realm and converts it to and from the plain
 * GlobalMissionLevel model, copying id, level, value, progress and reward one to one.
 */
package co.seldarel.squadr.data.realmmodels.globalmissions

import co.seldarel.squadr.data.models.globalmissions.GlobalMissionLevel
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmGlobalMissionLevel(
        @PrimaryKey
        private var id: String? = null,
        var level: Int? = null,
        var value: Int? = null,
        var progress: Int? = null,
        var reward: Int? = null
) : RealmObject() {

    companion object {
        /**
         * Saves the level at once with copyToRealmOrUpdate, so it needs an open write transaction
         * and replaces any stored level with the same id; the unmanaged instance built here is
         * returned, not the managed copy.
         */
        fun fromGlobalMissionLevel(realm: Realm, globalMissionLevel: GlobalMissionLevel): RealmGlobalMissionLevel {
            val realmGlobalMissionLevel = RealmGlobalMissionLevel().apply {
                id = globalMissionLevel.id
                level = globalMissionLevel.level
                value = globalMissionLevel.value
                progress = globalMissionLevel.progress
                reward = globalMissionLevel.reward
            }
            realm.copyToRealmOrUpdate(realmGlobalMissionLevel)
            return realmGlobalMissionLevel
        }

        /**
         * Reads the five fields back without touching any Realm.
         */
        fun toGlobalMissionLevel(realmGlobalMissionLevel: RealmGlobalMissionLevel): GlobalMissionLevel {
            return GlobalMissionLevel().apply {
                id = realmGlobalMissionLevel.id
                level = realmGlobalMissionLevel.level
                value = realmGlobalMissionLevel.value
                progress = realmGlobalMissionLevel.progress
                reward = realmGlobalMissionLevel.reward
            }
        }
    }
}
