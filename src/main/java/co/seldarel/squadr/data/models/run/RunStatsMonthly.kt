/*
 * RunStatsMonthly holds one month's totals for an activity type: points, distance, duration and
 * steps. It shows the month as a localized label and sorts by month.
 */
package co.seldarel.squadr.data.models.run

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@JsonObject
data class RunStatsMonthly(
		@JsonField var points: Int? = null,
		@JsonField var distance: Int? = null,
		@JsonField var duration: Int? = null,
		@JsonField var steps: Int? = null,
		@JsonField(name = ["activity_type"]) var activityType: String? = null,
		@JsonField(typeConverter = MonthlyStatsDateConverter::class) var month: Date? = null
) : Comparable<RunStatsMonthly> {
	/**
	 * Builds a new formatter on each read, using the default time zone and locale. In an English
	 * locale, March 2019 shows as "March 19", and a null month gives an empty string.
	 */
	val formattedMonth: String
		get() {
			val timeZone = TimeZone.getDefault()
			val formatter = SimpleDateFormat("MMMM yy", Locale.getDefault())
			formatter.timeZone = timeZone
			return if (month != null) "" + formatter.format(month) else ""
		}

	/**
	 * Sorts by month in ascending order. A receiver with a null month always returns -1, so it is
	 * placed before the other item whatever that item's month is.
	 */
	override fun compareTo(other: RunStatsMonthly): Int = if (month != null) month!!.compareTo(other.month) else -1
}
