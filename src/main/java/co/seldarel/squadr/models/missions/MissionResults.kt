/*
 * Holds the current and the last Mission; the JSON key lastMission fills last_mission.
 */
package co.seldarel.squadr.models.missions

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class MissionResults(
    @JsonField
    var mission: Mission? = null,
    @JsonField(name = ["lastMission"])
    var last_mission: Mission? = null
)
