package co.seldarel.squadr.models.missions

import co.seldarel.squadr.models.chat.ChatUser
import co.seldarel.squadr.util.NullSafe

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class MissionProgressMember(
    @JsonField(name = ["_id"])
    var id: String? = null,
    @JsonField
    var user: ChatUser? = null,
    @JsonField
    var progress: Float? = null,
    @JsonField
    var value: Float? = null
) : Comparable<MissionProgressMember> {
    /**
     * Orders by progress only, and when safeLet gives null the two members count as equal,
     * so id, user and value never break ties.
     */
    override fun compareTo(other: MissionProgressMember): Int {
        return NullSafe.safeLet(progress, other.progress) { first: Float, second: Float ->
            first.compareTo(second)
        } ?: 0
    }
}
