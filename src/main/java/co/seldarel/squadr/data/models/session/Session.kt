/*
 * Holds the "salt" and "err" strings, and their null defaults give the mapper its no-argument
 * constructor.
 */
package co.seldarel.squadr.data.models.session

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Session (
    @JsonField
    var salt: String? = null,

    @JsonField
    var err: String? = null
)
