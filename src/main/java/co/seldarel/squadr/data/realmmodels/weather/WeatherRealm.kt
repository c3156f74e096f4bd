/*
 * Stores a user's whole weather report as a Realm row keyed by user id, linked to the current and
 * daily weather rows, and converts it back to Weather. createRealm fills the scalar fields, builds
 * each present child through its own createRealm with the same userId, links it, then writes the
 * parent. toWeather rebuilds the model and converts a linked child only when it is present.
 * latitude and longitude have public getters with private setters, while the other fields are read
 * through the getters ending in Realm.
 */
package co.seldarel.squadr.data.realmmodels.weather

import co.seldarel.squadr.data.models.weather.Weather
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * All parameters default to null, which allows the no-argument construction used by createRealm
 * and by Realm.
 */
open class WeatherRealm(
        id: String? = null,
        latitude: Float? = null,
        longitude: Float? = null,
        summary: String? = null,
        currentWeather: CurrentWeatherRealm? = null,
        dailyWeather: DailyWeatherRealm? = null
) : RealmObject() {

    //////////////////////////////////////////
    // Realm fields
    //////////////////////////////////////////
    @PrimaryKey
    private var id: String? = null
    /**
     * This can be read from outside but assigned only inside the class, through init or
     * updateLatitude.
     */
    var latitude: Float? = null
        private set
    var longitude: Float? = null
        private set
    private var summary: String? = null
    private var currentWeather: CurrentWeatherRealm? = null
    private var dailyWeather: DailyWeatherRealm? = null

    //////////////////////////////////////////
    // Public properties
    //////////////////////////////////////////
    val summaryRealm: String? get() = this.summary
    val currentWeatherRealm: CurrentWeatherRealm? get() = this.currentWeather
    val dailyWeatherRealm: DailyWeatherRealm? get() = this.dailyWeather

    //////////////////////////////////////////
    // Public static
    //////////////////////////////////////////
    companion object Factory {
        /**
         * The whole chain runs in the caller's write transaction. With id = userId, a second call
         * for the same user replaces the parent row. If currently is null on that later call, a
         * CurrentWeatherRealm row stored earlier for the user stays in its table, but the new
         * parent no longer links to it.
         */
        fun createRealm(realm: Realm, weather: Weather, userId: String): WeatherRealm {
            val realmWeather = WeatherRealm()
            WeatherRealm.setId(realmWeather, userId)
            realmWeather.updateLatitude(weather.latitude)
            realmWeather.updateLongitude(weather.longitude)
            // The timezone string is kept in the summary field, and toWeather reads it back into
            // timezone.
            realmWeather.updateSummary(weather.timezone)

            // Children are created and passed to realm.insertOrUpdate before the parent. A null currently or
            // daily leaves the field null, and toWeather then leaves the matching Weather field
            // unset.
            val currentWeather = weather.currently
            if (currentWeather != null) realmWeather.updateCurrentWeather(CurrentWeatherRealm.createRealm(realm, currentWeather, userId))

            val dailyWeather = weather.daily
            if (dailyWeather != null) realmWeather.updateDailyWeather(DailyWeatherRealm.createRealm(realm, dailyWeather, userId))

            // Store the object in the given Realm
            realm.insertOrUpdate(realmWeather)

            return realmWeather
        }

        /**
         * The id is not copied to Weather. Example: a row with latitude 48.5, no current weather
         * and two daily entries gives a Weather with latitude 48.5, currently unset and daily
         * holding two entries.
         */
        fun toWeather(realmWeather: WeatherRealm): Weather {
            val weather = Weather()
            weather.latitude = realmWeather.latitude
            weather.longitude = realmWeather.longitude
            weather.timezone = realmWeather.summaryRealm
            val currentWeather = realmWeather.currentWeatherRealm
            if (currentWeather != null) {
                weather.currently = CurrentWeatherRealm.toCurrentWeather(currentWeather)
            }
            val dailyWeather = realmWeather.dailyWeatherRealm
            if (dailyWeather != null) {
                weather.daily = DailyWeatherRealm.toDailyWeather(dailyWeather)
            }

            return weather
        }

        fun setId(realmWeather: WeatherRealm, id: String?) {
            realmWeather.id = id
        }
    }

    //////////////////////////////////////////
    // Init
    //////////////////////////////////////////
    init {
        // This block sits after the field declarations, so these values replace the = null
        // initializers rather than being replaced by them.
        this.id = id
        this.latitude = latitude
        this.longitude = longitude
        this.setSummary(summary)
        this.setCurrentWeather(currentWeather)
        this.setDailyWeather(dailyWeather)
    }

    //////////////////////////////////////////
    // Internal functions
    //////////////////////////////////////////
    fun updateSummary(summary: String?) {
        this.setSummary(summary)
    }

    fun updateLatitude(latitude: Float?) {
        this.latitude = latitude
    }
    fun updateLongitude(longitude: Float?) {
        this.longitude = longitude
    }

    fun updateCurrentWeather(currentWeather: CurrentWeatherRealm?) {
        this.setCurrentWeather(currentWeather)
    }
    fun updateDailyWeather(dailyWeather: DailyWeatherRealm?) {
        this.setDailyWeather(dailyWeather)
    }
    private fun setSummary(summary: String?) {
        this.summary = summary
    }
    private fun setCurrentWeather(currentWeather: CurrentWeatherRealm?) {
        this.currentWeather = currentWeather
    }
    private fun setDailyWeather(dailyWeather: DailyWeatherRealm?) {
        this.dailyWeather = dailyWeather
    }
}
