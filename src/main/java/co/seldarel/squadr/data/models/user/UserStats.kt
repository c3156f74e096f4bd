package co.seldarel.squadr.data.models.user

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Property names are used unchanged as JSON keys, so renaming one changes both parsing and output.
 * Counts are Int; distances, speeds and max_total_time are Double.
 */
@JsonObject
data class UserStats(
        @JsonField
        var nb_runs: Int? = null,
        @JsonField
        var nb_runs_league: Int? = null,
        @JsonField
        var total_points: Int? = null,
        @JsonField
        var total_points_league: Int? = null,
        @JsonField
        var total_time:  Int? = null,
        @JsonField
        var total_time_league: Int? = null,
        @JsonField
        var total_distance: Double? = null,
        @JsonField
        var total_distance_league: Double? = null,
        @JsonField
        var longest_run_distance: Double? = null,
        @JsonField
        var longest_run_distance_league: Double? = null,
        @JsonField
        var maxspeed:  Double? = null,
        @JsonField
        var maxspeed_league: Double? = null,
        @JsonField
        var max_total_time: Double? = null
)
