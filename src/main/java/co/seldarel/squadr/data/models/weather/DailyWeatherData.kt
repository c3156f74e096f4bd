/*
 * Holds one day's entry; every field is nullable and defaults to null, and the mapper writes a
 * field only when it is set, so unset fields are left out of the output.
 */
package co.seldarel.squadr.data.models.weather

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class DailyWeatherData(@JsonField
                            var time: Int? = null,
                            @JsonField
                            var icon: String? = null,
                            @JsonField
                            var temperatureMin: Float? = null,
                            @JsonField
                            var temperatureMax: Float? = null)
