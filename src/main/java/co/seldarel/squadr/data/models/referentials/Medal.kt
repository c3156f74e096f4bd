/*
 * Describes a medal parsed by LoganSquare from JSON, with image ids, per-language names and a rank
 * range. It extends BaseObservable for data binding and sorts ascending by minRank.
 */
package co.seldarel.squadr.data.models.referentials

import androidx.databinding.BaseObservable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class Medal(
        @JsonField
        var code: String? = null,
        @JsonField(name = ["image_id"])
        var imageId: String? = null,
        @JsonField(name = ["image_disable_id"])
        var imageDisableId: String? = null,
        @JsonField
        var name: List<MedalTranslation>? = null,
        @JsonField(name = ["min_rank"])
        var minRank: Int? = null,
        @JsonField(name = ["max_rank"])
        var maxRank: Int? = null
) : BaseObservable(), Serializable, Comparable<Medal> {
    /**
     * A null minRank counts as -1, so medals with minRank null, 0 and 3 sort in that order.
     */
    override fun compareTo(other: Medal): Int {
        return (minRank ?: -1).compareTo(other.minRank ?: -1)
    }

}
