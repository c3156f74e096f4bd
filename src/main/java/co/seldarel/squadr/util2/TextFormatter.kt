/*
 * Builds display text for two cases. A rank becomes an HTML Spanned from a string resource, chosen
 * by the number's last digit. The time left until a Date becomes whole hours and minutes as
 * strings.
 */
package co.seldarel.squadr.util2

import android.text.Html
import android.text.Spanned

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.managers.ResourceResolver

import java.util.Date

class TextFormatter {

    companion object TextFormatterOps {

        // Picks the rank text by the last digit of n, with 11 to 13 taking the general form; negative n gives null
        private fun buildRankHtml(resourceManager: ResourceResolver, n: Int): Spanned? {

            // Kotlin's % keeps the dividend's sign. So -7 gives -7, hits the empty branch and
            // returns null, while -20 gives 0 and takes the rank4 text.
            val rem: Int = n % 10
            var rankTxt: Spanned? = null

            when {
                rem < 0 -> {}
                rem != 0 -> {
                    // For example, 21 picks rank1, 23 picks rank3, and 112 has n % 100 = 12, which
                    // maps to 0 and falls to rank4.
                    rankTxt = when(if (n % 100 in 11..13) 0 else rem%10) {
                        // String.format inserts n into the resource's placeholder before
                        // Html.fromHtml parses the markup.
                        1 -> Html.fromHtml(String.format(resourceManager.getString2(R.string.mesquad_rank1), n))
                        2 -> Html.fromHtml(String.format(resourceManager.getString2(R.string.mesquad_rank2), n))
                        3 -> Html.fromHtml(String.format(resourceManager.getString2(R.string.mesquad_rank3), n))
                        else -> Html.fromHtml(String.format(resourceManager.getString2(R.string.mesquad_rank4), n))
                    }
                }
                else -> {
                    rankTxt = Html.fromHtml(String.format(resourceManager.getString2(R.string.mesquad_rank4), n))
                }
            }

            return rankTxt
        }

        fun getRankHtml(resourceManager: ResourceResolver, n: Int): Spanned? {
            return buildRankHtml(resourceManager, n)
        }

        fun getRemainingHoursAndMinutes(endBoostUser: Date): Array<String> {

            var hours: String
            var minutes: String

            @Suppress("LocalVariableName")
            val current_date = Date()

            // Seconds remaining, truncated toward zero.
            val time = (endBoostUser.time - current_date.time) / 1000

            hours = java.lang.Long.toString(time / (60 * 60))

            // For example, 5430 seconds gives hours "1" and minutes 90 % 60, which is "30".
            minutes = java.lang.Long.toString(time / 60 % 60)

            // An end time that is now or already past gives "0" and "0" instead of negative
            // values.
            if (time <= 0) {
                hours = "0"
                minutes = "0"
            }

            return arrayOf(hours, minutes)
        }
    }
}
