/*
 * RunAchievement holds an achievement's code, title and points value, all of which are optional.
 */
package co.seldarel.squadr.data.models.run

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class RunAchievement(
		@JsonField var code: String? = null,
		@JsonField var title: String? = null,
		@JsonField var points: Int? = null
)
