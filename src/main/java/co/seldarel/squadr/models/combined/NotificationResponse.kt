/*
 * Pairs a notification with an error message; both default to null so the mapper can create an
 * empty instance and fill it.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.notification.Notification

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class NotificationResponse(
    @JsonField var notification: Notification? = null,
    @JsonField var err: String? = null
)
