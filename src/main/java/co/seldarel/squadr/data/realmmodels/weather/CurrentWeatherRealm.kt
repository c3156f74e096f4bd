/*
 * Stores a user's current weather as a Realm row keyed by user id and converts it back to
 * CurrentWeather. createRealm fills the row from the model, putting the icon into the summary
 * field, and writes it with insertOrUpdate. toCurrentWeather copies summary and temperature back
 * and leaves the id out.
 */
package co.seldarel.squadr.data.realmmodels.weather

import co.seldarel.squadr.data.models.weather.CurrentWeather
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * All parameters default to null, so the class can be built with no arguments, as createRealm does
 * and as Realm needs.
 */
open class CurrentWeatherRealm(
        id: String? = null,
        summary: String? = null,
        temperature: Float? = null,
        ) : RealmObject() {

    //////////////////////////////////////////
    // Realm fields
    //////////////////////////////////////////
    @PrimaryKey
    private var id: String? = null
    private var summary: String? = null
    private var temperature: Float? = null

    //////////////////////////////////////////
    // Public properties
    //////////////////////////////////////////
    val summaryRealm: String? get() = this.summary
    val temperatureRealm: Float? get() = this.temperature

    //////////////////////////////////////////
    // Public static
    //////////////////////////////////////////
    companion object Factory {
        /**
         * Because the id is userId, a second call for the same user overwrites the first row. This
         * must run inside a write transaction.
         */
        fun createRealm(realm: Realm, currentWeather: CurrentWeather, userId: String): CurrentWeatherRealm {
            val realmCurrentWeather = CurrentWeatherRealm()
            setId(realmCurrentWeather, userId)
            realmCurrentWeather.updateSummary(currentWeather.icon)
            realmCurrentWeather.updateTemperature(currentWeather.temperature)
            // Store the object in the given Realm
            realm.insertOrUpdate(realmCurrentWeather)

            return realmCurrentWeather
        }

        fun toCurrentWeather(realmCurrentWeather: CurrentWeatherRealm): CurrentWeather {
            val currentWeather = CurrentWeather()
            currentWeather.icon = realmCurrentWeather.summaryRealm
            currentWeather.temperature = realmCurrentWeather.temperatureRealm

            return currentWeather
        }

        /**
         * A companion member can assign the private id, and this is how createRealm sets the
         * primary key.
         */
        fun setId(realmCurrentWeather: CurrentWeatherRealm, id: String?) {
            realmCurrentWeather.id = id
        }
    }

    //////////////////////////////////////////
    // Init
    //////////////////////////////////////////
    init {
        // The init block comes after the field declarations, so these assignments run after the =
        // null initializers and the constructor values are the ones that remain.
        this.id = id
        this.setSummary(summary)
        this.setTemperature(temperature)
    }

    //////////////////////////////////////////
    // Internal functions
    //////////////////////////////////////////
    fun updateSummary(summary: String?) {
        this.setSummary(summary)
    }
    fun updateTemperature(temperature: Float?) {
        this.setTemperature(temperature)
    }
    private fun setSummary(summary: String?) {
        this.summary = summary
    }
    private fun setTemperature(temperature: Float?) {
        this.temperature = temperature
    }
}
