/*
 * Holds an optional pollution reading, bound to the JSON key pollution; it is null when that key
 * is missing or null.
 */
package co.seldarel.squadr.data.models.airquality

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class AirQualityCurrentDay(
        @JsonField
        var pollution: AirQualityPollution? = null
) {
    override fun toString(): String {
        return "AirQualityCurrentDay(pollution=$pollution)"
    }
}
