/*
 * Holds one language's name for a medal, filled by LoganSquare from the language and name JSON
 * keys; once parsing finishes, onParseComplete writes a line to standard output.
 */
package co.seldarel.squadr.data.models.referentials

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import java.io.Serializable

@JsonObject
class MedalTranslation : Serializable {
    @JsonField
    var language: String? = null
    @JsonField
    var name: String? = null

    @OnJsonParseComplete
    fun onParseComplete() {
        print("onParseComplete")
    }
}
