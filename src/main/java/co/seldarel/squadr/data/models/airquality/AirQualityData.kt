/*
 * Holds the optional current-day air quality, bound to the JSON key current; it is null when that
 * key is absent.
 */
package co.seldarel.squadr.data.models.airquality

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class AirQualityData(
        @JsonField
        var current: AirQualityCurrentDay? = null
) {
    override fun toString(): String {
        return "AirQualityData(current=$current)"
    }
}
