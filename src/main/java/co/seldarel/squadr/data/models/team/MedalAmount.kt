/*
 * Pairs a Medal with a count read from JSON, and orders amounts by the medal's minRank. A missing
 * medal or rank counts as -1, so it sorts before any non-negative rank. Ties, including two
 * amounts without a medal, compare as 0.
 */
package co.seldarel.squadr.data.models.team

import co.seldarel.squadr.data.models.referentials.Medal
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import java.io.Serializable

@JsonObject
class MedalAmount:Serializable, Comparable<MedalAmount> {

    @JsonField
    var medal: Medal? = null

    @JsonField(name = arrayOf("nb_medals"))
    var nbMedals: Int? = null

    @OnJsonParseComplete
    fun onParseComplete() {
        print("onParseComplete")
    }

    override fun compareTo(other: MedalAmount): Int{
        val rankThis = medal?.minRank?:-1
        val rankAnother = other.medal?.minRank?:-1
        return rankThis.compareTo(rankAnother)
    }
}
