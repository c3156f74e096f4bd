/*
 * Stores a selectable option and its translated names in Realm and rebuilds it. createOption
 * upserts each RealmTranslation, then upserts the option keyed by field type plus option key.
 * toOption reads the key and names back into an Option.
 */
package co.seldarel.squadr.data.realmmodels.medal

import co.seldarel.squadr.data.models.referentials.Option
import co.seldarel.squadr.data.realmmodels.RealmTranslation
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmOption: RealmObject() {
    @PrimaryKey
    var id: String? = null
    var key: String? = null
    var name: RealmList<RealmTranslation>? = null

    companion object {

        /**
         * This needs an open write transaction. fieldType "size" with key "L" gives id "sizeL", so
         * the same key under different field types stays distinct. A null or empty name list
         * leaves an empty RealmList.
         */
        fun createOption(realm: Realm, option: Option, fieldType: String): RealmOption {
            val realmOption = RealmOption().apply {
                this.id = fieldType + option.key
                key = option.key

                name = RealmList<RealmTranslation>().apply {
                    option.name?.takeIf { it.isNotEmpty() }?.let {
                        it.forEach { translation ->
                            add(RealmTranslation.createFromTranslation(realm, translation))
                        }
                    }
                }
            }
            realm.insertOrUpdate(realmOption)
            return realmOption
        }

        fun toOption(realmOption: RealmOption): Option {
            return Option().apply {
                key = realmOption.key
                // Translations are appended through a safe call, so they are added only if the new
                // Option's name list is non-null. The id is not copied.
                if (realmOption.name?.isNotEmpty() == true) {
                    realmOption.name?.forEach { translation ->
                        name?.add(RealmTranslation.transformToTranslation(translation))
                    }
                }
            }
        }
    }

}
