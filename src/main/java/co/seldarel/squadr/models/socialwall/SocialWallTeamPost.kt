/*
 * Models one post on a team's social wall, bound by LoganSquare to JSON keys such as "_id",
 * "run_id" and "quizz" that differ from the property names. Every property is nullable with a null
 * default, so an empty post can be built and then filled key by key. The companion finds a post in
 * a list by id, and compareTo orders posts newest first.
 */
package co.seldarel.squadr.models.socialwall

import co.seldarel.squadr.customs.search.IndexResult
import co.seldarel.squadr.data.models.quiz.Quiz
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.util2.DateConverter
import co.seldarel.squadr.util.NullSafe

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable
import java.util.Date

@JsonObject
data class SocialWallTeamPost(
        @JsonField(name = ["_id"]) var id: String? = null,
        @JsonField(name = ["datetime"]) var date: Date? = null,
        @JsonField(name = ["datetimeTimestamp"], typeConverter = DateConverter::class) var dateTimestamp: Date? = null,
        @JsonField var squad: Squad? = null,
        @JsonField var user: User? = null,
        @JsonField var type: String? = null,
        @JsonField(name = ["spell_by"]) var spellBy: User? = null,
        @JsonField var spell: String? = null,
        @JsonField var distance: String? = null,
        @JsonField var duration: String? = null,
        @JsonField var points: String? = null,
        @JsonField(name = ["run_id"]) var run: Run? = null,
        @JsonField var mission: Mission? = null,
        @JsonField(name = ["quizz"]) var quiz: Quiz? = null,
        @JsonField(name = ["boost_value"]) var boostValue: Int? = null
) : Serializable, Comparable<SocialWallTeamPost> {

    companion object {

        val TYPE_RUN_STARTED: String = "runStarted"

        const val TYPE_RUN = "run"
        const val TYPE_MISSION = "mission"
        const val TYPE_QUIZ = "quizz"
        const val TYPE_SPELL = "spell"
        const val TYPE_JOIN = "join"
        const val TYPE_QUIT = "quit"
        const val TYPE_CREATE = "create"

        /**
         * Scans in order and returns the first index whose id equals result's id. A post with a
         * null id never matches, and a null result.id is compared as the text "null". With no
         * match the index is array.size, so an empty list gives IndexResult(false, 0).
         */
        fun indexOf(array: List<SocialWallTeamPost>, result: SocialWallTeamPost): IndexResult {

            (0 until array.size)
                    .firstOrNull { array[it].id?.contentEquals(result.id.toString()) == true }?.apply {
                        return IndexResult(true, this)
                    }

            return IndexResult(false, array.size)
        }

    }

    /**
     * Compares the other post's date to this one's, so a post at 11:00 sorts before one at 10:00.
     * When safeLet yields null, the two posts count as equal.
     */
    override fun compareTo(other: SocialWallTeamPost): Int {
        // reverse order
        return NullSafe.safeLet(date, other.date, { dateSafe: java.util.Date, otherDateSafe: java.util.Date -> otherDateSafe.compareTo(dateSafe) }) ?: 0
    }
}
