/*
 * A squad summary embedded in chats and profiles, with its id, name, image and two counts. It
 * supports data binding and Java serialization.
 */
package co.seldarel.squadr.models.chat

import androidx.databinding.BaseObservable
import co.seldarel.squadr.data.models.ImageInfo
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class ChatSquad(
    @field:JsonField(name = ["_id"])
    var squad_id: String? = null,
    @field:JsonField
    var name: String? = null,
    @field:JsonField
    var image: ImageInfo? = null,
    @field:JsonField
    var members_count: Int = 0,
    @field:JsonField(name = ["nbFriends"])
    var nb_friends: Int = 0
) : BaseObservable(), Serializable {

    /**
     * Null when there is no image.
     */
    val imageId: String?
        get() = image?.imageId
}
