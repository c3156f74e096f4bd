/*
 * Holds a type string and a list of coordinates that may contain nulls; the list stays empty
 * rather than null when the JSON omits it.
 */
package co.seldarel.squadr.data.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class Point(
    @JsonField
    var type: String? = null,
    @JsonField
    var coordinates: List<Double?>? = listOf()
) : Serializable {
    override fun toString(): String {
        return "Point(type=$type, coordinates=$coordinates)"
    }
}
