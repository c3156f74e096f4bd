/*
 * Holds an optional status string and optional nested data, each bound to the JSON key of the same
 * name.
 */
package co.seldarel.squadr.data.models.airquality

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class AirQuality(
        @JsonField
        var status: String? = null,
        @JsonField
        var data: AirQualityData? = null
) {
    override fun toString(): String {
        return "AirQuality(status=$status, data=$data)"
    }
}
