/*
 * Wraps the list of daily entries, which defaults to an empty mutable list rather than null.
 */
package co.seldarel.squadr.data.models.weather

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class DailyWeather(@JsonField
                        var data: MutableList<DailyWeatherData> = ArrayList())
