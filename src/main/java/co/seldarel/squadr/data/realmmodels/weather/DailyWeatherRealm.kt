/*
 * Stores a user's list of daily forecasts as a Realm row and converts it back to DailyWeather.
 * createRealm removes earlier rows for the user, builds each DailyWeatherDataRealm child, appends
 * it to the list and writes the parent. toDailyWeather converts each child back in list order.
 */
package co.seldarel.squadr.data.realmmodels.weather

import co.seldarel.squadr.data.models.weather.DailyWeather
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

open class DailyWeatherRealm(
        id: String? = null,
        data: RealmList<DailyWeatherDataRealm> = RealmList()
) : RealmObject() {

    //////////////////////////////////////////
    // Realm fields
    //////////////////////////////////////////
    private var id: String? = id
    private var forecasts: RealmList<DailyWeatherDataRealm> = data

    //////////////////////////////////////////
    // Public properties
    //////////////////////////////////////////
    val forecastsRealm: RealmList<DailyWeatherDataRealm> get() = this.forecasts

    //////////////////////////////////////////
    // Public static
    //////////////////////////////////////////
    companion object Factory {
        /**
         * This must run in a write transaction. The delete removes only parent rows; linked
         * DailyWeatherDataRealm rows stay in their own table, keyed by time.
         */
        fun createRealm(realm: Realm, dailyWeather: DailyWeather, userId: String): DailyWeatherRealm {
            val realmDailyWeather = DailyWeatherRealm()
            setId(realmDailyWeather, userId)
            // Replace any weather previously stored for this user
            realm.where(DailyWeatherRealm::class.java).equalTo("id", userId).findAll().deleteAllFromRealm()
            // Each forecast is built through DailyWeatherDataRealm.createRealm before the parent
            // is passed to realm.insertOrUpdate. The stored list keeps the source order.
            if (!dailyWeather.data.isEmpty()) {
                for (data in dailyWeather.data) {
                    // forecastsRealm returns the field itself, so add grows the list that gets
                    // stored.
                    realmDailyWeather.forecastsRealm.add(DailyWeatherDataRealm.createRealm(realm, data))
                }
            }
            // Store the object in the given Realm
            realm.insertOrUpdate(realmDailyWeather)

            return realmDailyWeather
        }

        /**
         * The id is not copied back. An empty forecast list gives a DailyWeather with no added
         * entries.
         */
        fun toDailyWeather(realmDailyWeather: DailyWeatherRealm): DailyWeather {
            val dailyWeather = DailyWeather()
            if (!realmDailyWeather.forecastsRealm.isEmpty()) {
                for (data in realmDailyWeather.forecastsRealm) {
                    dailyWeather.data.add(DailyWeatherDataRealm.toDailyWeatherData(data))
                }
            }

            return dailyWeather
        }

        fun setId(realmDailyWeather: DailyWeatherRealm, id: String?) {
            realmDailyWeather.id = id
        }
    }
}
