/*
 * Persists league ranking results in Realm and rebuilds them. createFromResult copies an
 * EntityResult and a company id into a RealmRanking and upserts it. toEntityResult copies the
 * stored fields back into a new EntityResult.
 */
package co.seldarel.squadr.data.realmmodels.entityresult

import co.seldarel.squadr.data.models.league.EntityResult
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmRanking(
    @PrimaryKey
    private var id: String? = null,
    private var companyId: String? = null,
    private var rank: Int? = null,
    private var entity: String? = null,
    private var previousRank: Int? = null,
    private var totalPoints: Int? = null,
    private var totalPointsLeague: Int? = null
): RealmObject() {

    companion object {

        /**
         * This must run inside an open write transaction. A null result leaves every field except
         * companyId null. nbUsers is stored under previousRank, and toEntityResult reads it back
         * from there.
         */
        fun createFromResult(realm: Realm, result: EntityResult?, companyId: String?): RealmRanking {
            return RealmRanking().apply {
                this.id = result?.id
                this.companyId = companyId
                this.rank = result?.rank
                this.entity = result?.entity
                this.previousRank = result?.nbUsers
                this.totalPoints = result?.totalPoints
                this.totalPointsLeague = result?.totalPointsLeague
            }.also { realm.insertOrUpdate(it) }
        }

        /**
         * companyId has no counterpart in EntityResult, so it is dropped here. A null ranking
         * gives an EntityResult with all these fields null.
         */
        fun toEntityResult(ranking: RealmRanking?): EntityResult {
            return EntityResult().apply {
                this.id = ranking?.id
                this.rank = ranking?.rank
                this.entity = ranking?.entity
                this.nbUsers = ranking?.previousRank
                this.totalPoints = ranking?.totalPoints
                this.totalPointsLeague = ranking?.totalPointsLeague
            }
        }
    }
}
