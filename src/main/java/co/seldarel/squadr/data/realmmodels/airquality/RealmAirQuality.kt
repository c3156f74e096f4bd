/*
 * Converts the top level of an air-quality reading between AirQuality and Realm, handing its
 * nested data to RealmAirQualityData. fromAirQuality builds the nested records first and then
 * stores this one, and toAirQuality walks the same chain back down.
 */
package co.seldarel.squadr.data.realmmodels.airquality

import co.seldarel.squadr.data.models.airquality.AirQuality
import io.realm.Realm
import io.realm.RealmObject

/**
 * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor that
 * Realm needs to create instances.
 */
open class RealmAirQuality(status: String? = null, data: RealmAirQualityData? = null): RealmObject() {
    private var status: String? = null

    var data: RealmAirQualityData? = null

    init
    {
        this.status = status
        this.data = data
    }

    companion object {
        fun toAirQuality(realmAirQuality: RealmAirQuality): AirQuality {
            val airQuality = AirQuality()
            airQuality.status = realmAirQuality.status
            val data = realmAirQuality.data
            // When nothing is stored, airQuality.data stays as AirQuality() set it.
            if (data != null) {
                airQuality.data = RealmAirQualityData.toAirQualityData(data)
            }
            return airQuality
        }

        fun fromAirQuality(realm: Realm, airQuality: AirQuality): RealmAirQuality {
            val realmAirQuality = RealmAirQuality()
            realmAirQuality.status = airQuality.status
            // the status doubles as the id of the nested data
            airQuality.data?.also { data ->
                airQuality.status?.also { status ->
                    val realmData = RealmAirQualityData.fromAirQualityData(realm, status, data)
                    realmAirQuality.data = realmData
                }
            }
            // realm.insertOrUpdate runs on this object only after the nested data has been built.
            realm.insertOrUpdate(realmAirQuality)
            return realmAirQuality
        }
    }

}
