/*
 * Holds one optional city name, read and written by its LoganSquare mapper.
 */
package co.seldarel.squadr.models.run

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class RunCity(@JsonField
                   var city: String? = null)
