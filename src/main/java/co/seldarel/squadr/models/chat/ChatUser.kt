/*
 * Holds a chat participant parsed from JSON: its id, boost value, privacy flag, names, image and a
 * list of per-company profiles. It can be observed through data binding and serialized, and it
 * exposes the image's id directly.
 */
package co.seldarel.squadr.models.chat

import androidx.databinding.BaseObservable
import co.seldarel.squadr.data.models.ImageInfo
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class ChatUser (
        @JsonField(name = ["_id"])
        var user_id: String? = null,
        @JsonField(name = ["boost_value"])
        var boostValue: Int = 0,
        @JsonField
        var profiles: List<ChatUserProfile>? = null,
        @JsonField
        var stats_privacy: Int = 0,
        @JsonField
        var firstName: String? = null,
        @JsonField
        var lastName: String? = null,
        @JsonField
        var image: ImageInfo? = null): BaseObservable(), Serializable {

    /**
     * Null when no image was parsed; otherwise it forwards the image's own id.
     */
    val imageId: String?
        get() = image?.imageId
}
