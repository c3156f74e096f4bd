/*
 * Pairs message and err strings under the same JSON keys; both stay null until parsed.
 */
package co.seldarel.squadr.models.combined

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Error (
        @JsonField
        var message: String? = null,
        @JsonField
        var err: String? = null
)
