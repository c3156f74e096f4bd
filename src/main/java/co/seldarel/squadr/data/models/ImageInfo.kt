/*
 * Holds one optional image id, read from and written to the JSON key imageid; being Serializable,
 * it can be passed whole as a Java object.
 */
package co.seldarel.squadr.data.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class ImageInfo(
        @JsonField(name = ["imageid"])
        var imageId: String? = null
) : Serializable {
    override fun toString(): String {
        return "ImageInfo(imageid=$imageId)"
    }
}
