/*
 * Holds a mail check result: the flag from the JSON key status, kept as error, and an optional
 * reason text.
 */
package co.seldarel.squadr.data.models.combined

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class CheckMailResponse(
        @JsonField(name = ["status"]) var error: Boolean? = null,
        @JsonField var reason: String? = null) {
    companion object
}
