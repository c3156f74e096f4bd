/*
 * Holds the two token strings under their JSON key names, and null defaults give the mapper a
 * no-argument constructor.
 */
package co.seldarel.squadr.data.models.trackers

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Tokens (
    @JsonField(name = arrayOf("oauth_token"))
    var token: String? = null,

    @JsonField(name = arrayOf("oauth_token_secret"))
    var tokenSecret: String? = null
)
