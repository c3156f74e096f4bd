/*
 * Holds the login reply: the user, a session token read from the token key, and the message and
 * err strings. All default to null.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.runner.User
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class LoginResponse(
        @JsonField
        var user: User? = null,
        @JsonField(name = arrayOf("token"))
        var sessionToken: String? = null,
        @JsonField
        var message: String? = null,
        @JsonField
        var err: String? = null
)
