/*
 * Runs WeatherFetcher and AirQualityFetcher against the local SquadrServer, whose URL is set in a
 * system property before each test and cleared after. settle pumps the main looper until a
 * fetcher's subject holds a value. A second fetcher on the same RealmSessionManager then shows
 * that the forecast was cached. The refresh test drives the hourly rule through a timestamp stored
 * in preferences under a key.
 */
package co.seldarel.squadr.forecast

import android.os.Looper
import co.seldarel.squadr.accessmodels.AirQualityFetcher
import co.seldarel.squadr.accessmodels.WeatherFetcher
import co.seldarel.squadr.di.module.NetworkModule
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.RealmSessionManager
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SquadrServer

/** Job 20's data: the forecast and air quality from the stand-in, cached in Realm, fetched at most hourly. */
@RunWith(RobolectricTestRunner::class)
class WeatherFetchTest {

    private lateinit var server: SquadrServer
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesHelper(context)

    @Before
    fun startServer() {
        server = SquadrServer.start(0)
        System.setProperty(NetworkModule.API_URL_PROPERTY, server.url())
        Realm.init(context)
    }

    @After
    fun stopServer() {
        System.clearProperty(NetworkModule.API_URL_PROPERTY)
        server.stop()
    }

    /**
     * Returns the first non-null value within 100 tries, 50 ms apart, about five seconds in all,
     * or null so the caller's assertion reports the miss.
     */
    private fun <T> settle(value: () -> T?): T? {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun forecastAndAirQualityComeFromTheStandInAndAreCached() {
        val realm = RealmSessionManager()
        val weather = WeatherFetcher(realm, preferences)
        val air = AirQualityFetcher(realm, preferences)
        weather.fetchWeather(48.85f, 2.35f)
        air.fetchAirQuality(48.85f, 2.35f)

        val forecast = settle { weather.behaviorSubject.value }
        assertNotNull(forecast?.currently?.icon)
        assertNotNull(forecast?.currently?.temperature)
        // The US index is only checked to fall in 10..150; !! fails the test if nothing arrived.
        assertTrue(settle { air.behaviorSubject.value?.data?.current?.pollution?.airQualityIndexUS }!! in 10..150)

        // A screen opened later shows the cached copy at once.
        val later = WeatherFetcher(realm, preferences)
        // loadCachedWeather makes no request, so a matching temperature shows the first fetch was
        // stored.
        later.loadCachedWeather()
        assertEquals(forecast?.currently?.temperature, settle { later.behaviorSubject.value }?.currently?.temperature)
    }

    @Test
    fun refreshIsDueOnlyWhenNeverFetchedOrOverAnHourAgo() {
        assertTrue(WeatherFetcher.isRefreshNeeded(preferences, "weather_last_refresh_date"))
        WeatherFetcher.updateRefreshTime(preferences, "weather_last_refresh_date")
        assertFalse(WeatherFetcher.isRefreshNeeded(preferences, "weather_last_refresh_date"))
        // A stored time 61 minutes old is past the hour, so a refresh is due again; the string is
        // Joda's LocalDateTime text form.
        preferences.putString("weather_last_refresh_date", org.joda.time.LocalDateTime().minusMinutes(61).toString())
        assertTrue(WeatherFetcher.isRefreshNeeded(preferences, "weather_last_refresh_date"))
    }
}
