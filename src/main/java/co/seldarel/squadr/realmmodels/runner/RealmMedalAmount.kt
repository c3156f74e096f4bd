/*
 * Converts a medal count between MedalAmount and its Realm-stored form. When creating, it also
 * stores the linked medal through RealmMedal and writes the object with insertOrUpdate. When
 * reading back, it rebuilds the medal with RealmMedal.toMedal.
 */
package co.seldarel.squadr.realmmodels.runner

import co.seldarel.squadr.data.models.team.MedalAmount
import co.seldarel.squadr.data.realmmodels.medal.RealmMedal
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmMedalAmount : RealmObject() {
        // Primary key = medal code + key
        @PrimaryKey var key: String? = null
        var medal: RealmMedal? = null
        var nbMedals: Int? = null


    companion object {
        fun createFromMedalAmount(realm: Realm, medalAmount: MedalAmount, key: String): RealmMedalAmount {
            val realmMedalAmount = RealmMedalAmount()
            // With code "c" and key "k" the key becomes "ck". A null medal gives "null" followed
            // by the key.
            realmMedalAmount.key = medalAmount.medal?.code + key
            // With no medal, the link stays null.
            medalAmount.medal?.let { realmMedalAmount.medal = RealmMedal.createMedal(realm, it) }
            realmMedalAmount.nbMedals = medalAmount.nbMedals
            realm.insertOrUpdate(realmMedalAmount)
            return realmMedalAmount
        }

        fun transformToMedalAmount(realmMedalAmount: RealmMedalAmount): MedalAmount {
            val medalAmount = MedalAmount()
            // A missing medal leaves MedalAmount.medal unset.
            realmMedalAmount.medal?.let { medalAmount.medal = RealmMedal.toMedal(it) }
            medalAmount.nbMedals = realmMedalAmount.nbMedals
            return medalAmount
        }
    }
}
