/*
 * A chat profile that supports data binding, holding a ChatSquad and a Date stored under the JSON
 * key boost_regenerated_timestamp, which DateConverter converts.
 */
package co.seldarel.squadr.models.chat

import androidx.databinding.BaseObservable
import co.seldarel.squadr.util2.DateConverter
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable
import java.util.Date

@JsonObject
data class ChatProfile(
    @field:JsonField
    var squad: ChatSquad? = null,
    @field:JsonField(typeConverter = DateConverter::class, name = ["boost_regenerated_timestamp"])
    var boostRegenerated: Date? = null
): BaseObservable(), Serializable {
}
