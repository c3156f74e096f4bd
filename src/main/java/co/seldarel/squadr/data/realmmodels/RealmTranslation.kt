/*
 * Maps Translation models to and from Realm records holding id, language and name.
 * createFromTranslation copies the model's fields in and may store the record, and
 * transformToTranslation copies them back out. Only the id changes name on the way, from
 * translationId to id and back.
 */
package co.seldarel.squadr.data.realmmodels

import co.seldarel.squadr.data.models.Translation
import io.realm.Realm
import io.realm.RealmObject

open class RealmTranslation : RealmObject() {
    /**
     * The fields are private, so only the companion functions read or write them.
     */
    private var id: String? = null
        set(value) {
            field = value
        }

    private var language: String? = null
        set(value) {
            field = value
        }

    private var name: String? = null
        set(value) {
            field = value
        }

    companion object {
        /**
         * realm may be null; the object is then built and returned but never passed to realm.insertOrUpdate. A
         * null translation gives all-null fields.
         */
        fun createFromTranslation(realm: Realm?, translation: Translation?): RealmTranslation {
            val realmTranslation = RealmTranslation()
            realmTranslation.id = translation?.translationId
            realmTranslation.language = translation?.language
            realmTranslation.name = translation?.name
            realm?.insertOrUpdate(realmTranslation)
            return realmTranslation
        }

        fun transformToTranslation(realmTranslation: RealmTranslation?): Translation {
            val translation = Translation()
            // A null record gives a Translation with all three fields null; otherwise each field
            // is copied one to one, with id becoming translationId.
            translation.translationId = if(realmTranslation != null) realmTranslation.id else null
            translation.language = if(realmTranslation != null) realmTranslation.language else null
            translation.name = if(realmTranslation != null) realmTranslation.name else null
            return translation
        }

    }
}
