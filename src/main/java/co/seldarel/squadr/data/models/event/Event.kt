package co.seldarel.squadr.data.models.event

import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.data.models.Point
import co.seldarel.squadr.util2.DateConverter
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable
import java.util.Date

/**
 * A ride or run organised for a challenge, shown on the events map and list. location is a GeoJSON
 * point ([latitude, longitude]), duration is in hours and distance the goal in km. Dates are
 * timestamps, read through DateConverter like the other *_timestamp fields.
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
    @JsonField var note: String? = null,
    @JsonField var kind: String? = null,
    @JsonField var image: ImageInfo? = null,
    @JsonField var address: Address? = null,
    @JsonField var location: Point? = null,
    @JsonField var tags: MutableList<String>? = mutableListOf(),
    @JsonField(name = ["bike_types"]) var bikeTypes: List<String>? = null,
    @JsonField(typeConverter = DateConverter::class) var date: Date? = null,
    @JsonField(name = ["start_date"], typeConverter = DateConverter::class) var startDate: Date? = null,
    @JsonField(name = ["end_date"], typeConverter = DateConverter::class) var endDate: Date? = null,
    @JsonField var duration: Double? = null,
    @JsonField var distance: Int? = null,
    @JsonField(name = ["max_users"]) var maxParticipants: Int? = null,
    @JsonField(name = ["nb_users"]) var participants: Int? = null,
    @JsonField var score: Int? = null,
    @JsonField var position: Int? = null,
    @JsonField var rank: Int? = null,
    @JsonField var count: Int? = null,
    @JsonField(name = ["is_enabled"]) var isEnabled: Boolean? = null,
    @JsonField(name = ["is_active"]) var isActive: Boolean? = null
) : Serializable
