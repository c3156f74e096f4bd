/*
 * Holds one mission read from JSON through LoganSquare annotations, mapping snake_case keys such
 * as "_id" and "progress_details" onto nullable properties. Derived getters turn the start and end
 * dates into epoch millis, with 0 for a missing date. The availability, acceptance and completion
 * flags are read from those millis and from the subscription and progress fields. Missions sort by
 * start date with the latest first and undated ones last.
 */
package co.seldarel.squadr.models.missions

import androidx.databinding.BaseObservable
import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.data.models.Translation
import co.seldarel.squadr.data.models.company.Sponsor
import co.seldarel.squadr.data.models.missions.MissionTemplate
import co.seldarel.squadr.util2.DateConverter
import co.seldarel.squadr.util.NullSafe
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import org.joda.time.DateTime
import java.util.Date

@JsonObject
class Mission(

    @JsonField(name = ["_id"])
    var missionId: String? = null,

    @JsonField
    var name: String? = null,

    @JsonField
    var reward: Int? = null,

    @JsonField
    var image: ImageInfo? = null,

    @JsonField(name = ["missionTemplate_id"])
    var missionTemplate: MissionTemplate? = null,

    @JsonField
    var sponsor: Sponsor? = null,

    @JsonField(name = ["extra_bonus"])
    var extraBonus: List<Translation>? = emptyList(),

    @JsonField(name = ["progress_details"])
    var progressDetails: List<MissionProgressMember>? = arrayListOf(),

    @JsonField(name = ["date_joined_timestamp"], typeConverter = DateConverter::class)
    var dateJoined: Date? = null,

    @JsonField(name = ["start_date_timestamp"], typeConverter = DateConverter::class)
    var startDate: Date? = null,

    @JsonField(name = ["end_date_timestamp"], typeConverter = DateConverter::class)
    var endDate: Date? = null,

    @JsonField(name = ["you_win"])
    var winMsg: List<Translation>? = emptyList(),

    @JsonField(name = ["you_loose"])
    var loseMsg: List<Translation>? = emptyList(),

    @JsonField
    var progress: Int? = null,

    @JsonField(name = ["has_subscribed"])
    var hasSubscribed: Boolean? = null,

    @JsonField(name = ["progress_label"])
    var progressLabel: String? = null,

    @JsonField(name = ["value_label"])
    var valueLabel: String? = null,

    @JsonField(name = ["reward_gained"])
    var rewardGained: Int? = null,

    @JsonField(name = ["desc"])
    var desc: String? = null) : BaseObservable(), Comparable<Mission> {

    // Epoch millis of endDate, or 0 when it is null; building a DateTime from the Date keeps the
    // same instant.
    val endDateTimestamp: Long
        get() = endDate?.let { DateTime(it).millis } ?: 0

    val startDateTimestamp: Long
        get() = startDate?.let { DateTime(it).millis } ?: 0

    val imageId: String?
        get() = image?.imageId

    // A null subscription state reads as not accepted.
    val isAccepted: Boolean
        get() = hasSubscribed ?: false

    val isAvailable: Boolean
        get() {
            // A missing start date makes the mission unavailable. A missing end date gives
            // endDateTimestamp 0, so now < 0 fails and the mission is unavailable too.
            if (startDateTimestamp == 0L) return false
            val now = System.currentTimeMillis()
            // Both bounds are exclusive: with start 1000 and end 5000, now 3000 returns true,
            // while now 1000 or now 5000 returns false.
            return startDateTimestamp < now && now < endDateTimestamp
        }

    // Only an exact 100 counts: null, 99 or 120 all return false.
    val isCompleted: Boolean get() = progress != null  && progress == 100

    // Later start dates sort first
    override fun compareTo(other: Mission): Int {
        // Missions without a start date sort after dated ones and count as equal to each other.
        return NullSafe.safeLet(startDate, other.startDate) { startDateSafe, otherStartDateSafe -> otherStartDateSafe.compareTo(startDateSafe) }
                ?: when {
                    startDate != null -> -1
                    other.startDate != null -> 1
                    else -> 0
                }
    }
}
