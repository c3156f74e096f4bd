/*
 * Holds one entity's standing in a league ranking, read from JSON, with a bindable helper that
 * formats the league points.
 */
package co.seldarel.squadr.data.models.league

import androidx.databinding.BaseObservable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class EntityResult(
        @JsonField(name = ["_id"]) var id: String? = null,
        @JsonField var rank: Int? = null,
        @JsonField var entity: String? = null,
        @JsonField(name = ["nb_users"]) var nbUsers: Int? = null,
        @JsonField(name = ["total_points"]) var totalPoints: Int? = null,
        @JsonField(name = ["total_points_league"]) var totalPointsLeague: Int? = null
) : BaseObservable(), Serializable {

    /**
     * Integer division truncates: 1250 gives "12", -150 gives "-1", and a null total gives "0".
     */
    val totalPointsLeagueAsString: String
        get() = "" + if (totalPointsLeague != null) totalPointsLeague!! / 100 else 0
}
