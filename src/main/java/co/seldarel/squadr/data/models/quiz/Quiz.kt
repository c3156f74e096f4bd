/*
 * Holds one quiz: its question, its four answer options, an answer list, the correct answer code,
 * a bonus, messages shown on a win or a loss, a sponsor, an image and a start/end date window. The
 * JsonField names drive the JSON keys used by the generated mapper. Quizzes sort by start date
 * alone, so two quizzes with the same start date compare as 0 even when their other fields differ.
 */
package co.seldarel.squadr.data.models.quiz

import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.data.models.Translation
import co.seldarel.squadr.data.models.company.Sponsor
import co.seldarel.squadr.util.NullSafe
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable
import java.util.Date

/**
 * The list properties default to empty lists and bonus defaults to 0. The mapper still sets a list
 * to null when its JSON value is not an array.
 */
@JsonObject
data class Quiz(
    @JsonField(name = ["_id"]) var id: String? = null,
    @JsonField(name = ["company_id"]) var companyId: String? = null,
    @JsonField var image: ImageInfo? = null,
    @JsonField var code: String? = null,
    @JsonField var question: MutableList<Translation>? = mutableListOf(),
    @JsonField var answerA: MutableList<Translation>? = mutableListOf(),
    @JsonField var answerB: MutableList<Translation>? = mutableListOf(),
    @JsonField var answerC: MutableList<Translation>? = mutableListOf(),
    @JsonField var answerD: MutableList<Translation>? = mutableListOf(),
    @JsonField var answer: MutableList<Translation>? = mutableListOf(),
    @JsonField(name = ["good_answer"]) var goodAnswer: String? = null,
    @JsonField var bonus: Int? = 0,
    @JsonField(name = ["extra_bonus"]) var extraBonus: MutableList<Translation>? = mutableListOf(),
    @JsonField(name = ["start_date"]) var startDate: Date? = null,
    @JsonField(name = ["end_date"]) var endDate: Date? = null,
    @JsonField var sponsor: Sponsor? = null,
    @JsonField(name = ["you_win"]) var winMsg: MutableList<Translation>? = mutableListOf(),
    @JsonField(name = ["you_loose"]) var loseMsg: MutableList<Translation>? = mutableListOf()
) : Serializable, Comparable<Quiz> {

    // A missing start date compares as smaller than any present start date
    override fun compareTo(other: Quiz): Int =
        NullSafe.safeLet(startDate, other.startDate) { startDateSafe, otherStartDateSafe ->
            startDateSafe.compareTo(otherStartDateSafe)
        } ?: when {
            // Two quizzes with no start date are ordered as equal.
            startDate == null && other.startDate == null -> 0
            startDate == null -> -1
            else -> 1
        }
}
