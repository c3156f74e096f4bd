/*
 * Caches mission results for one user and challenge as a single Realm row.
 * createFromMissionResults clears older rows, stores the mission through
 * RealmMission.createFromMission when one is present, and then inserts the new row.
 */
package co.seldarel.squadr.realmmodels.missions

import co.seldarel.squadr.models.missions.MissionResults
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmMissionResults : RealmObject() {

        @PrimaryKey
        var id: String? = null

        var userId: String? = null
        private var cacheTimestamp: Long? = null
        var mission: RealmMission? = null
        var challengeId: String? = null


    companion object {

        fun createFromMissionResults(realm: Realm, missionResults: MissionResults?, user_id: String, challengeId: String, cacheTimeStamp: Long): RealmMissionResults{


            // Deleting every RealmMissionResults row first leaves only the row from this call,
            // whatever user or challenge the older rows were for.
            realm.delete(RealmMissionResults::class.java)

            val realmMissionResults = RealmMissionResults()
            realmMissionResults.userId = user_id
            realmMissionResults.cacheTimestamp = cacheTimeStamp
            // A null missionResults or mission leaves the mission field null, but the row is still
            // saved.
            missionResults?.mission?.let {
                val mission = RealmMission.createFromMission(realm, user_id, challengeId, it)
                realmMissionResults.mission = mission
            }

            realm.insertOrUpdate(realmMissionResults)

            return realmMissionResults

        }

    }


}
