/*
 * Converts the data part of an air-quality reading between AirQualityData and Realm, sitting
 * between RealmAirQuality and RealmAirQualityCurrentDay. fromAirQualityData first stores the
 * current day under the same id and then stores this record. toAirQualityData rebuilds current
 * from the stored current day.
 */
package co.seldarel.squadr.data.realmmodels.airquality

import co.seldarel.squadr.data.models.airquality.AirQualityData
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmAirQualityData(id: String? = null, currentDay: RealmAirQualityCurrentDay? = null): RealmObject() {
    @PrimaryKey
    private var id: String? = null

    private var currentDay: RealmAirQualityCurrentDay? = null

    init {
        this.id = id
        this.currentDay = currentDay
    }

    companion object {
        fun toAirQualityData(realmData: RealmAirQualityData): AirQualityData {
            val airQualityData = AirQualityData()
            val currentDay = realmData.currentDay
            if (currentDay != null) {
                airQualityData.current = RealmAirQualityCurrentDay.toAirQualityCurrentDay(
                    currentDay
                )
            }
            return airQualityData
        }

        /**
         * The id comes from RealmAirQuality, which passes its status. For example, a status of
         * "ok" keys both this record and its current day as "ok", so repeating the call with that
         * status updates both records instead of adding new ones.
         */
        fun fromAirQualityData(
            realm: Realm,
            id: String,
            airQualityData: AirQualityData
        ): RealmAirQualityData {
            val realmData = RealmAirQualityData()
            realmData.id = id
            // With no current day, currentDay stays null but the record still passes to realm.insertOrUpdate.
            airQualityData.current?.also { current ->
                val realmCurrentDay = RealmAirQualityCurrentDay.fromAirQualityCurrentDay(
                    realm,
                    id,
                    current
                )
                realmData.currentDay = realmCurrentDay
            }
            realm.insertOrUpdate(realmData)
            return realmData
        }
    }

}
