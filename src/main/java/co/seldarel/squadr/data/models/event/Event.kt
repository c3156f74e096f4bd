package co.seldarel.squadr.data.models.event

import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.data.models.Point
import co.seldarel.squadr.util2.DateConverter
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable
import java.util.Date

/**
 * An event of a challenge (a group ride, a race) shown on the map and the cards, with its
 * sign-up limits. Dates are epoch milliseconds. point and participantsCount are the names some
 * screens use for location and participants.
 */
@JsonObject
data class Event(
    @JsonField(name = ["_id"]) var id: String? = null,
    @JsonField(name = ["company_id"]) var companyId: String? = null,
    @JsonField var code: String? = null,
    @JsonField var title: String? = null,
    @JsonField var subtitle: String? = null,
    @JsonField var label: String? = null,
    @JsonField var description: String? = null,
    @JsonField var kind: String? = null,
    @JsonField var note: String? = null,
    @JsonField var image: ImageInfo? = null,
    @JsonField var address: Address? = null,
    @JsonField var location: Point? = null,
    @JsonField var tags: MutableList<String>? = mutableListOf(),
    @JsonField(name = ["bike_types"]) var bikeTypes: List<String>? = null,
    @JsonField(typeConverter = DateConverter::class) var date: Date? = null,
    @JsonField(name = ["start_date"], typeConverter = DateConverter::class) var startDate: Date? = null,
    @JsonField(name = ["end_date"], typeConverter = DateConverter::class) var endDate: Date? = null,
    @JsonField var distance: Int? = null,
    @JsonField var duration: Double? = null,
    @JsonField(name = ["goal_distance"]) var goalDistance: Double? = null,
    @JsonField(name = ["max_participants"]) var maxParticipants: Double? = null,
    @JsonField var participants: Double? = null,
    @JsonField var score: Int? = null,
    @JsonField var position: Int? = null,
    @JsonField var rank: Int? = null,
    @JsonField var count: Int? = null,
    @JsonField(name = ["is_enabled"]) var isEnabled: Boolean? = null,
    @JsonField(name = ["is_active"]) var isActive: Boolean? = null
) : Serializable {
    val point: Point?
        get() = location

    val participantsCount: Int?
        get() = participants?.toInt()
}
