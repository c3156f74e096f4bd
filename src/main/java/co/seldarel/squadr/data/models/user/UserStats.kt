/*
 * Holds a user's run statistics, each as a nullable number so that a missing or null JSON value
 * can be told apart from zero.
 */
package co.seldarel.squadr.data.models.user

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Every parameter has a default, which gives the mapper its no-argument constructor. The mapper
 * writes its own key strings, so a name changed in an annotation here must also be changed in
 * parseField and serialize.
 */
@JsonObject
data class UserStats(
        @JsonField(name = ["nb_runs"])
        var nbRuns: Int? = null,
        @JsonField(name = ["nb_runs_league"])
        var nbRunsLeague: Int? = null,
        @JsonField(name = ["total_points"])
        var totalPoints: Int? = null,
        @JsonField(name = ["total_points_league"])
        var totalPointsLeague: Int? = null,
        @JsonField(name = ["total_time"])
        var totalTime:  Int? = null,
        @JsonField(name = ["total_time_league"])
        var totalTimeLeague: Int? = null,
        @JsonField(name = ["total_distance"])
        var totalDistance: Double? = null,
        @JsonField(name = ["total_distance_league"])
        var totalDistanceLeague: Double? = null,
        @JsonField(name = ["longest_run_distance"])
        var longestRunDistance: Double? = null,
        @JsonField(name = ["longest_run_distance_league"])
        var longestRunDistanceLeague: Double? = null,
        @JsonField
        var maxspeed:  Double? = null,
        @JsonField(name = ["maxspeed_league"])
        var maxspeedLeague: Double? = null,
        @JsonField(name = ["max_total_time"])
        var maxTotalTime: Double? = null
)
