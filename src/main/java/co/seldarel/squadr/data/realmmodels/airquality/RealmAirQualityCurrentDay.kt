/*
 * Converts the current-day part of an air-quality reading between AirQualityCurrentDay and Realm.
 * The record is keyed by an id the caller supplies and holds a nested pollution record built by
 * RealmAirQualityPollution. The id is not carried back into the model on the way out.
 */
package co.seldarel.squadr.data.realmmodels.airquality

import co.seldarel.squadr.data.models.airquality.AirQualityCurrentDay
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmAirQualityCurrentDay(id: String? = null, pollution: RealmAirQualityPollution? = null): RealmObject() {
    /**
     * Because this is the primary key, insertOrUpdate replaces an earlier record with the same id
     * instead of adding another one.
     */
    @PrimaryKey
    private var id: String? = null

    private var pollution: RealmAirQualityPollution? = null

    init
    {
        this.id = id
        this.pollution = pollution
    }

    companion object {
        fun toAirQualityCurrentDay(realmCurrentDay: RealmAirQualityCurrentDay): AirQualityCurrentDay {
            val currentDay = AirQualityCurrentDay()
            val pollution = realmCurrentDay.pollution
            // Without stored pollution, the model's pollution keeps whatever
            // AirQualityCurrentDay() gives it.
            if (pollution != null) {
                currentDay.pollution = RealmAirQualityPollution.toAirQualityPollution(pollution)
            }
            return currentDay
        }

        fun fromAirQualityCurrentDay(
            realm: Realm,
            id: String,
            airQualityCurrentDay: AirQualityCurrentDay
        ): RealmAirQualityCurrentDay {
            val realmCurrentDay = RealmAirQualityCurrentDay()
            // RealmAirQualityData passes its own id here, so both records share one key.
            realmCurrentDay.id = id
            airQualityCurrentDay.pollution?.also { pollution ->
                val realmPollution = RealmAirQualityPollution.fromAirQualityPollution(
                    realm,
                    pollution
                )
                realmCurrentDay.pollution = realmPollution
            }
            // The nested pollution passes through realm.insertOrUpdate before this object does.
            realm.insertOrUpdate(realmCurrentDay)
            return realmCurrentDay
        }
    }

}
