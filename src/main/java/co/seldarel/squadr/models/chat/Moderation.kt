/*
 * Holds a moderation record that LoganSquare maps to JSON. moderationDate and fromUser use
 * snake_case keys, and every property defaults to null, so Moderation() can be built empty before
 * parsing.
 */
package co.seldarel.squadr.models.chat

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable
import java.util.Date

@JsonObject
data class Moderation(
        @JsonField(name = arrayOf("moderation_date"))
        var moderationDate: Date? = null,
        @JsonField(name = arrayOf("from_user"))
        var fromUser: String? = null,
        @JsonField
        var chat: String? = null,
        @JsonField
        var company: String? = null,
        @JsonField
        var comment: String? = null
): Serializable {
}
