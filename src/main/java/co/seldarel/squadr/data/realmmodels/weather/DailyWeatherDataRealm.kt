/*
 * Stores one day of a forecast as a Realm row keyed by its time value and converts it back to
 * DailyWeatherData. createRealm sets time through the companion setTime, copies the icon into
 * summary and fills the two temperatures, then writes with insertOrUpdate. toDailyWeatherData
 * reads the same fields back. The companion getTime and setTime give other code access to the
 * private time key.
 */
package co.seldarel.squadr.data.realmmodels.weather

import co.seldarel.squadr.data.models.weather.DailyWeatherData
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every parameter has a default, so an instance can be created with no arguments, both by
 * createRealm and by Realm.
 */
open class DailyWeatherDataRealm(
        time: Int? = null,
        summary: String? = null,
        maxTemperature: Float? = null,
        minTemperature: Float? = null
) : RealmObject() {

    //////////////////////////////////////////
    // Realm fields
    //////////////////////////////////////////
    @PrimaryKey
    private var time: Int? = null
    private var summary: String? = null
    private var maxTemperature: Float? = null
    private var minTemperature: Float? = null

    //////////////////////////////////////////
    // Public properties
    //////////////////////////////////////////
    val summaryRealm: String? get() = this.summary
    val maxTemperatureRealm: Float? get() = this.maxTemperature
    val minTemperatureRealm: Float? get() = this.minTemperature

    //////////////////////////////////////////
    // Public static
    //////////////////////////////////////////
    companion object Factory {
        /**
         * Rows are keyed only by time. Two forecasts with the same time, for instance both 1600,
         * end up as one row holding the values from the later call. This needs an open write
         * transaction.
         */
        fun createRealm(realm: Realm, dailyWeatherData: DailyWeatherData): DailyWeatherDataRealm {
            val realmDailyWeatherData = DailyWeatherDataRealm()
            setTime(realmDailyWeatherData, dailyWeatherData.time)
            realmDailyWeatherData.updateSummary(dailyWeatherData.icon)
            // The stored max field holds the source minimum and the min field the maximum;
            // toDailyWeatherData maps them back the same way
            realmDailyWeatherData.updateMaxTemperature(dailyWeatherData.temperatureMin)
            realmDailyWeatherData.updateMinTemperature(dailyWeatherData.temperatureMax)
            // Store the object in the given Realm
            realm.insertOrUpdate(realmDailyWeatherData)

            return realmDailyWeatherData
        }

        /**
         * Example: a source day with temperatureMin 3 and temperatureMax 11 is stored with
         * maxTemperature 3 and minTemperature 11. It comes back as temperatureMin 3 and
         * temperatureMax 11.
         */
        fun toDailyWeatherData(realmDailyWeatherData: DailyWeatherDataRealm): DailyWeatherData {
            val dailyWeatherData = DailyWeatherData()
            dailyWeatherData.time = DailyWeatherDataRealm.getTime(realmDailyWeatherData)
            dailyWeatherData.icon = realmDailyWeatherData.summaryRealm
            dailyWeatherData.temperatureMin = realmDailyWeatherData.maxTemperatureRealm
            dailyWeatherData.temperatureMax = realmDailyWeatherData.minTemperatureRealm

            return dailyWeatherData
        }

        fun getTime(realmData: DailyWeatherDataRealm): Int? {
            return realmData.time
        }
        fun setTime(realmData: DailyWeatherDataRealm, time: Int?) {
            // This call resolves to the private one-argument instance setTime, not to this
            // two-argument function, so it does not recurse.
            realmData.setTime(time)
        }
    }

    //////////////////////////////////////////
    // Init
    //////////////////////////////////////////
    init {
        // This runs after the field initializers above, so the constructor arguments override
        // their null defaults.
        this.setTime(time)
        this.setSummary(summary)
        this.setMaxTemperature(maxTemperature)
        this.setMinTemperature(minTemperature)
    }

    //////////////////////////////////////////
    // Internal functions
    //////////////////////////////////////////
    fun updateSummary(summary: String?) {
        this.setSummary(summary)
    }
    fun updateMaxTemperature(maxTemperature: Float?) {
        this.setMaxTemperature(maxTemperature)
    }
    fun updateMinTemperature(minTemperature: Float?) {
        this.setMinTemperature(minTemperature)
    }
    private fun setTime(time: Int?) {
        this.time = time
    }
    private fun setSummary(summary: String?) {
        this.summary = summary
    }
    private fun setMaxTemperature(maxTemperature: Float?) {
        this.maxTemperature = maxTemperature
    }
    private fun setMinTemperature(minTemperature: Float?) {
        this.minTemperature = minTemperature
    }
}
