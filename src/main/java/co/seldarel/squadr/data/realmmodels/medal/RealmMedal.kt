/*
 * Stores medal reference data in Realm and converts it back. createMedal upserts one
 * RealmMedalTranslation per name entry, then upserts the medal under a company-specific key.
 * toMedal rebuilds a Medal and its translations from a stored row. Medal fields are copied into
 * Realm fields with other names, so both methods must change together.
 */
package co.seldarel.squadr.data.realmmodels.medal

import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.data.models.referentials.MedalTranslation
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmMedal: RealmObject() {
    @PrimaryKey
    var code: String? = null
    var imageId: String? = null
    var companyId: String? = null
    var name: RealmList<RealmMedalTranslation>? = null
    var sortOrder: Int? = null
    var points: Int? = null
    var enabled: Boolean = false

    companion object {

        /**
         * This needs an open write transaction. The key appends companyId to the medal code, so
         * code "GOLD" with companyId "7" gives "GOLD7". Translations are keyed by the bare code,
         * so medals sharing a code overwrite each other's translation rows.
         */
        fun createMedal(realm: Realm, medal: Medal, companyId: String = "", enabled: Boolean = false): RealmMedal {
            val realmMedal = RealmMedal().apply {
                code = medal.code + companyId
                imageId = medal.imageId
                this.companyId = medal.imageDisableId

                name = RealmList<RealmMedalTranslation>().apply {
                    // No translation is added when medal.code is null.
                    medal.name?.forEach { medalTranslation ->
                        medal.code?.let { code ->
                            add(RealmMedalTranslation.createTranslation(realm, medalTranslation, code))
                        }
                    }

                }
                sortOrder = medal.minRank
                points = medal.maxRank
                this.enabled = enabled
            }
            realm.insertOrUpdate(realmMedal)
            return realmMedal
        }

        /**
         * The returned code keeps the companyId suffix, and enabled is not carried over.
         */
        fun toMedal(realmMedal: RealmMedal): Medal {
            return Medal().apply {
                code = realmMedal.code
                imageId = realmMedal.imageId
                imageDisableId = realmMedal.companyId
                name = mutableListOf<MedalTranslation>().apply {
                    realmMedal.name?.forEach { translation ->
                        add(RealmMedalTranslation.toMedalTranslation(translation))
                    }
                }
                minRank = realmMedal.sortOrder
                maxRank = realmMedal.points
            }
        }


    }
}
