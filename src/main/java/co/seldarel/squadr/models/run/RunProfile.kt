/*
 * Holds a profile's squad, challenge string, points, boost data and achievements, observable for
 * data binding and mapped to JSON by its LoganSquare mapper.
 */
package co.seldarel.squadr.models.run

import androidx.databinding.BaseObservable
import co.seldarel.squadr.data.models.run.RunAchievement
import co.seldarel.squadr.models.runner.UserProfile
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class RunProfile(
    @JsonField
    var squad: String? = null,
    @JsonField
    var challenge: String? = null,
    @JsonField
    var points: Int? = null,
    @JsonField(name = ["points_run"])
    var pointsRun: Int? = null,
    @JsonField
    var boosted: Boolean? = null,
    @JsonField(name = ["nb_boosts"])
    var nbBoosts: Int? = null,
    @JsonField
    var achievements: MutableList<RunAchievement>? = ArrayList()): BaseObservable() {

    /**
     * Integer division by 100 drops the remainder: 1250 gives "12" and -50 gives "0". A null value
     * also gives "0".
     */
    val pointsFormatted: String get() {
        return if (points != null) {
            (points!! / 100).toString()
        } else "0"
    }

    val pointsRunFormatted: String get() {
        return if (pointsRun != null) {
            (pointsRun!! / 100).toString()
        } else "0"
    }

    companion object {
        // Picks the profile whose challenge matches the user's current company id
        fun getCurrentRunProfile(userProfile: UserProfile?, profiles: List<RunProfile>?): RunProfile? {
            // Returns null when the user, its challenge or its company_id is missing or empty,
            // when profiles is null, or when no profile's challenge equals that id. Among
            // duplicates, the first match wins.
            return userProfile?.challenge?.company_id?.takeIf { it.isNotEmpty() }
                ?.let { cid -> profiles?.firstOrNull { it.challenge == cid } }
        }
    }
}
