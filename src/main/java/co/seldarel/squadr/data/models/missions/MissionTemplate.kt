/*
 * Describes a mission template from JSON with all fields as nullable strings; unlike the other
 * models here it is not Serializable.
 */
package co.seldarel.squadr.data.models.missions

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class MissionTemplate(
        @JsonField(name = ["_id"]) var id: String? = null,
        @JsonField(name = ["label_gain"]) var labelGain: String? = null,
        @JsonField(name = ["type_gain"]) var typeGain: String? = null,
        @JsonField(name = ["activity_type"]) var activityType: String? = null,
        @JsonField var mode: String? = null,
        @JsonField var valueType: String? = null
) {
    /**
     * Replaces the data-class default output, labelling id as missionTemplate_id and two fields by
     * their JSON keys.
     */
    override fun toString(): String {
        return "MissionTemplate(missionTemplate_id=$id, label_gain=$labelGain, type_gain=$typeGain, activityType=$activityType, mode=$mode, valueType=$valueType)"
    }
}
