/*
 * Maps one language's medal name to a Realm row and back. Each row is keyed by medal code plus
 * language, so a code has at most one row per language.
 */
package co.seldarel.squadr.data.realmmodels.medal

import co.seldarel.squadr.data.models.referentials.MedalTranslation
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmMedalTranslation: RealmObject() {
    @PrimaryKey
    var key: String? = null
    var language: String? = null
    var name: String? = null

    companion object {

        /**
         * This upserts immediately, so it needs an open write transaction. Code "A" with language
         * "fr" gives key "Afr".
         */
        fun createTranslation(realm: Realm, medalTranslation: MedalTranslation, code: String): RealmMedalTranslation {
            return RealmMedalTranslation().apply {
                key = code + medalTranslation.language
                language = medalTranslation.language
                name = medalTranslation.name
            }.also { realm.insertOrUpdate(it) }
        }

        /**
         * The key is not copied back; only language and name reach the MedalTranslation.
         */
        fun toMedalTranslation(realmMedalTranslation: RealmMedalTranslation): MedalTranslation {
            return MedalTranslation().apply {
                language = realmMedalTranslation.language
                name = realmMedalTranslation.name
            }
        }
    }
}
