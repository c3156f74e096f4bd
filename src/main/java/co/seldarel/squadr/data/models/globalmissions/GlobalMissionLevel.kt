/*
 * Holds one level of a global mission from JSON; all fields default to null so the mapper can
 * create an empty instance and fill it.
 */
package co.seldarel.squadr.data.models.globalmissions

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class GlobalMissionLevel(
        @JsonField(name = ["_id"]) var id: String? = null,
        @JsonField var level: Int? = null,
        @JsonField var value: Int? = null,
        @JsonField var progress: Int? = null,
        @JsonField var reward: Int? = null
) : Serializable
