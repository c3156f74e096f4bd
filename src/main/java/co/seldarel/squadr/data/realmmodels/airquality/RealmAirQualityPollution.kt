/*
 * Converts the air-quality index between AirQualityPollution and a Realm record, renaming
 * airQualityIndexUS to aqi and back.
 */
package co.seldarel.squadr.data.realmmodels.airquality

import co.seldarel.squadr.data.models.airquality.AirQualityPollution
import io.realm.Realm
import io.realm.RealmObject

/**
 * No field is marked as a primary key, so the record has no key for insertOrUpdate to match on.
 */
open class RealmAirQualityPollution(aqi: Int? = null): RealmObject() {
    private var aqi: Int? = null

    init{
        this.aqi = aqi
    }

    companion object {
        fun toAirQualityPollution(realmAirQualityPollution: RealmAirQualityPollution): AirQualityPollution {
            val pollution = AirQualityPollution()
            // A null aqi passes through unchanged as a null index.
            pollution.airQualityIndexUS = realmAirQualityPollution.aqi
            return pollution
        }

        fun fromAirQualityPollution(
            realm: Realm,
            airQualityPollution: AirQualityPollution
        ): RealmAirQualityPollution {
            val realmPollution = RealmAirQualityPollution()
            realmPollution.aqi = airQualityPollution.airQualityIndexUS
            realm.insertOrUpdate(realmPollution)
            return realmPollution
        }
    }
}
