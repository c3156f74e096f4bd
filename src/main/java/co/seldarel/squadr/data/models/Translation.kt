/*
 * Holds a translation record with an id, a language and a name, all optional; the id is read from
 * and written to the JSON key _id.
 */
package co.seldarel.squadr.data.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class Translation(
    @JsonField(name = ["_id"])
    var translationId: String? = null,
    @JsonField
    var language: String? = null,
    @JsonField
    var name: String? = null
) : Serializable {
    override fun toString(): String {
        return "Translation(id=$translationId, language=$language, name=$name)"
    }
}
