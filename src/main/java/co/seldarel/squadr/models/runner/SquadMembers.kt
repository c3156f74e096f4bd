/*
 * Pairs a squad with its member users as a LoganSquare JSON object; members starts as an empty
 * list.
 */
package co.seldarel.squadr.models.runner

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class SquadMembers(
        @JsonField
        var squad: Squad? = null,

        @JsonField
        var members: MutableList<User>? = ArrayList()
)
