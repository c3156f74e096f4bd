/*
 * Holds one user's answer to a quiz, parsed by LoganSquare from JSON keys such as _id, good_answer
 * and reward_gained. Every property is nullable with a null default, so a missing key leaves its
 * property null. Sorting a list of runners with compareTo puts the newest answer first.
 */
package co.seldarel.squadr.data.models.quiz

import co.seldarel.squadr.util.NullSafe
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable
import java.util.Date

@JsonObject
data class QuizRunner(
        @JsonField(name = ["_id"])
        var id: String? = null,
        @JsonField
        var quizz: Quiz? = null,
        @JsonField(name = ["user"])
        var userId: String? = null,
        @JsonField(name = ["date_answered"])
        var dateAnswered: Date? = null,
        @JsonField
        var answer: String? = null,
        @JsonField(name = ["good_answer"])
        var goodAnswer: Boolean? = null,
        @JsonField(name = ["reward_gained"])
        var rewardGained: Int? = null
) : Serializable, Comparable<QuizRunner> {
    // Most recent answer first; answers without a date sort after dated ones and count as equal
    override fun compareTo(other: QuizRunner): Int =
            (NullSafe.safeLet(dateAnswered, other.dateAnswered) { dateAnsweredSafe, otherDateAnsweredSafe ->
                otherDateAnsweredSafe.compareTo(dateAnsweredSafe)
            }
                    ?: when {
                        // Reached when the safeLet call yields null; if only this side has a date,
                        // this runner sorts before the undated one.
                        dateAnswered != null -> -1
                        other.dateAnswered != null -> 1
                        else -> 0
                    })

}
