/*
 * Top-level weather result: position, timezone name, and nested current and daily sections, all
 * nullable with null defaults, so any field missing from the JSON stays null.
 */
package co.seldarel.squadr.data.models.weather

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Weather(@JsonField
                   var latitude: Float? = null,
                   @JsonField
                   var longitude: Float? = null,
                   @JsonField
                   var timezone: String? = null,
                   @JsonField
                   var currently: CurrentWeather? = null,
                   @JsonField
                   var daily: DailyWeather? = null) {

    companion object
}
