/*
 * Holds the current icon and temperature; both are nullable and start as null, so absent JSON
 * fields stay null.
 */
package co.seldarel.squadr.data.models.weather

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class CurrentWeather(@JsonField
                          var icon: String? = null,
                          @JsonField
                          var temperature: Float? = null)
