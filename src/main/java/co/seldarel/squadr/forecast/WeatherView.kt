/*
 * Builds the weather screen's views in code and fills them from the weather and air-quality models
 * passed in, using the presenter for the fallback context and string resources. createRootView
 * must run first, since it creates every view the other methods write to. showWeather and
 * showAirQuality return without changes when the data they need is absent, leaving earlier values
 * on screen.
 */
package co.seldarel.squadr.forecast

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.data.models.airquality.AirQuality
import co.seldarel.squadr.data.models.weather.Weather
import co.seldarel.squadr.util2.UiHelper

/**
 * The weather screen: a top bar, the current weather (icon and temperature) and the air quality
 * (smiley, status and advice for the US index). Built in code; the presenter owns it.
 */
class WeatherView(private val presenter: WeatherPresenter) : ViewContract {

    /**
     * These are set only by createRootView, and touching them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topBar: TextView
    lateinit var weatherIcon: ImageView
    lateinit var weatherValue: TextView
    lateinit var airQualityIcon: ImageView
    lateinit var airQualityStatus: TextView
    lateinit var airQualityAdvice: TextView

    fun createRootView(container: ViewGroup?): View {
        // A null container makes the views use the presenter's appContext instead.
        val context = container?.context ?: presenter.appContext
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        topBar = TextView(context)
        topBar.text = presenter.resourceManager.getString(R.string.weather_word)
        weatherIcon = ImageView(context)
        weatherValue = TextView(context)
        airQualityIcon = ImageView(context)
        airQualityStatus = TextView(context)
        airQualityAdvice = TextView(context)
        // The order of adding is the on-screen order, top to bottom, in the vertical layout.
        listOf(topBar, weatherIcon, weatherValue, airQualityIcon, airQualityStatus, airQualityAdvice).forEach { root.addView(it) }
        return root
    }

    fun showWeather(weather: Weather) {
        val current = weather.currently ?: return
        current.icon?.let { UiHelper.setWeatherIcon(weatherIcon, it) }
        // Rounds to the nearest whole degree, so 21.6 shows as 22°.
        current.temperature?.let { weatherValue.text = "${Math.round(it)}°" }
    }

    fun showAirQuality(airQuality: AirQuality) {
        // A null anywhere along this chain skips all three updates.
        val index = airQuality.data?.current?.pollution?.airQualityIndexUS ?: return
        UiHelper.setSmileyIcon(airQualityIcon, index)
        UiHelper.setAirQualityStatus(presenter.resourceManager, airQualityStatus, index)
        UiHelper.setAirQualityAdvice(presenter.resourceManager, airQualityAdvice, index)
    }

    fun styleTopBar(isChallengeALM: Boolean) {
        // When false nothing is changed, so colours set by an earlier true call stay.
        if (isChallengeALM) {
            topBar.setTextColor(Color.WHITE)
            topBar.setBackgroundColor(ContextCompat.getColor(topBar.context, R.color.brown_alm))
        }
    }
}
