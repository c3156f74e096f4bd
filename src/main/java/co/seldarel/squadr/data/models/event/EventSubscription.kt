/*
 * Maps one event subscription from JSON through LoganSquare; the key "event_id" holds a nested
 * Event object.
 */
package co.seldarel.squadr.data.models.event

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * All properties default to null, so keys missing from the JSON stay null.
 */
@JsonObject
data class EventSubscription(
    @JsonField(name = arrayOf("_id")) var id: String? = null,

    @JsonField var firstName: String? = null,

    @JsonField var lastName: String? = null,

    @JsonField var email: String? = null,

    @JsonField var birthDate: String? = null,

    @JsonField var phoneNumber: String? = null,

    @JsonField(name = arrayOf("event_id")) var event: Event? = null
)
