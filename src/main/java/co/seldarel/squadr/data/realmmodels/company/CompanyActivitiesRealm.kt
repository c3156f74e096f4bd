/*
 * Persists three activity flags under a caller-supplied primary key and converts them to and from
 * the CompanyActivities model. Stored names differ from the model's: cycling goes to
 * participation, running to score and walking to ranking. toModel reads back the same pairs, so a
 * round trip keeps each value.
 */
package co.seldarel.squadr.data.realmmodels.company

import co.seldarel.squadr.data.models.company.CompanyActivities
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CompanyActivitiesRealm(key: String? = null,
                                  ranking: Boolean? = null,
                                  score: Boolean? = null,
                                  participation: Boolean? = null
) : RealmObject() {

    /**
     * Filled from randomKey, so writing another object with the same key replaces that row instead
     * of adding a new one.
     */
    @PrimaryKey
    private var key: String? = null

    private var participation: Boolean? = null
    private var score: Boolean? = null
    private var ranking: Boolean? = null

    // Converts between the API model and its Realm copy
    companion object CompanyActivitiesMapper {
        /**
         * With a null realm nothing is stored, but the built object is still returned.
         */
        fun createFromModel(realm: Realm?, activities: CompanyActivities?, randomKey: String?): CompanyActivitiesRealm {
            return CompanyActivitiesRealm().apply {
                key = randomKey
                participation = activities?.cycling
                score = activities?.running
                ranking = activities?.walking
                realm?.insertOrUpdate(this)
            }
        }
        /**
         * A null argument gives a model with all three values null.
         */
        fun toModel(activitiesRealm: CompanyActivitiesRealm?): CompanyActivities {
            return CompanyActivities().apply {
                cycling = activitiesRealm?.participation
                running = activitiesRealm?.score
                walking = activitiesRealm?.ranking
            }
        }
    }

    /**
     * This block runs after the field initializers, so the constructor arguments are kept instead
     * of the null defaults.
     */
    init {
        this.key = key
        this.participation = participation
        this.score = score
        this.ranking = ranking
    }
}
