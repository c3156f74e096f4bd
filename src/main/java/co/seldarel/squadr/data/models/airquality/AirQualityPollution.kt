/*
 * Holds the optional airQualityIndexUS value, bound to the JSON key aqius; it is null when that
 * key is absent or null.
 */
package co.seldarel.squadr.data.models.airquality

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class AirQualityPollution(
        @JsonField(name = ["aqius"])
        var airQualityIndexUS: Int? = null
) {
    override fun toString(): String {
        return "AirQualityPollution(airQualityIndexUS=$airQualityIndexUS)"
    }
}
