/*
 * Option is a keyed, groupable choice whose display name is a list of Translation entries; it can
 * be sorted by key.
 */
package co.seldarel.squadr.data.models.referentials

import co.seldarel.squadr.data.models.Translation
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class Option(
        @JsonField var key: String? = null,
        @JsonField var name: MutableList<Translation>? = ArrayList(),
        @JsonField var group: String? = null
) : Serializable, Comparable<Option?> {
    /**
     * Orders by key ignoring case, so "apple" comes before "Banana". If either key is null the
     * result is 0, which makes such an option tie with every other one.
     */
    override fun compareTo(other: Option?): Int {
        return if (other?.key != null && key != null) key!!.compareTo(other!!.key!!, ignoreCase = true) else 0
    }
}
