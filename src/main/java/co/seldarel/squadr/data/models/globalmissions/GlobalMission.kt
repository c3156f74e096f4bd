/*
 * Holds one global mission as read from JSON. Each property's JSON key comes from its JsonField
 * annotation, or from the property name where no name is set. Every property is mutable and has a
 * default, so the mapper can build an empty instance and fill fields one by one as keys arrive.
 */
package co.seldarel.squadr.data.models.globalmissions

import co.seldarel.squadr.data.models.Translation

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable
import java.util.Date

/**
 * The defaults decide what a missing key leaves behind: the five Translation lists start empty,
 * activitiesType and all scalar fields start null, and levels starts as an empty list and can
 * never hold null.
 */
@JsonObject
data class GlobalMission(
        @JsonField(name = ["_id"]) var id: String? = null,
        @JsonField(name = ["company"]) var companyId: String? = null,
        @JsonField(name = ["start_date"]) var startDate: Date? = null,
        @JsonField(name = ["end_date"]) var endDate: Date? = null,
        @JsonField(name = ["primary_logo_id"]) var primaryLogoId: String? = null,
        @JsonField(name = ["secondary_logo_id"]) var secondaryLogoId: String? = null,
        @JsonField var value: Int? = null,
        @JsonField(name = ["value_type"]) var valueType: String? = null,
        @JsonField(name = ["activities_type"]) var activitiesType: MutableList<String>? = null,
        @JsonField var title: MutableList<Translation>? = mutableListOf(),
        @JsonField var desc: MutableList<Translation>? = mutableListOf(),
        @JsonField var goal: MutableList<Translation>? = mutableListOf(),
        @JsonField(name = ["you_win"]) var youWin: MutableList<Translation>? = mutableListOf(),
        @JsonField(name = ["you_loose"]) var youLose: MutableList<Translation>? = mutableListOf(),
        @JsonField var progress: Int? = null,
        @JsonField(name = ["nb_users"]) var nbUsers: Int? = null,
        @JsonField var offset: Int? = null,
        @JsonField var mode: String? = null,
        @JsonField var reward: Int? = null,
        @JsonField(name = ["reward_progress"]) var rewardProgress: Int? = null,
        @JsonField(name = ["reward_progress_percent"]) var rewardProgressPercent: Int? = null,
        @JsonField(name = ["number_levels"]) var levelsCount: Int? = null,
        @JsonField(name = ["current_level"]) var currentLevel: Int? = null,
        @JsonField var levels: MutableList<GlobalMissionLevel> = mutableListOf(),
        @JsonField(name = ["progress_user"]) var userContribution: Int? = null
) : Serializable {
    companion object
}
