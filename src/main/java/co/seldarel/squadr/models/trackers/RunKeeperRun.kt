/*
 * Holds one RunKeeper activity as read from JSON and converts it into the app's Run model.
 * transformToRun reads start_time as UTC text and shifts it by utc_offset hours. It then derives
 * the end time from the duration, copies the optional metrics and path, and maps the type text to
 * an activity type. compareTo orders runs by their raw start_time strings.
 */
package co.seldarel.squadr.models.trackers

import androidx.databinding.BaseObservable
import logging.errors.ErrorLogger
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.run.RunLocation
import co.seldarel.squadr.models.runner.User
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@JsonObject
data class RunKeeperRun(
        @field:JsonField(name = ["duration"])
        var durationSec: Long? = null,
        @field:JsonField
        var start_time: String? = null,
        @field:JsonField
        var utc_offset: Int? = null,
        @field:JsonField
        var type: String? = null,
        @field:JsonField
        var path: ArrayList<RunLocation?>? = ArrayList<RunLocation?>(),

        @field:JsonField(name = ["total_distance"])
        var distance: Double? = null,
        @field:JsonField(name = ["climb"])
        var altitude: Float? = null) : Comparable<RunKeeperRun>, BaseObservable() {


    fun transformToRun(user: User?): Run {
        val run = Run()
        // The English locale lets weekday and month names parse regardless of the device language.
        val parser = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.ENGLISH)
        // parse the start time without any offset, the run's own offset is applied below
        val tzTest = TimeZone.getTimeZone("UTC")
        tzTest.rawOffset = 0
        parser.timeZone = tzTest
        try {
            // An empty or unparsable start_time throws ParseException, which skips every step
            // below, so the returned run keeps only its defaults.
            val startTimeDate = parser.parse(start_time ?: "")
            val calendar = Calendar.getInstance()
            calendar.time = startTimeDate
            if (utc_offset != null) {
                // Subtracting the offset turns the local clock time into UTC; a start of 09:00
                // with utc_offset 2 becomes 07:00.
                calendar.add(Calendar.HOUR, -utc_offset!!)
            }
            val startTime = calendar.time
            // The end is the start plus durationSec seconds, so 1800 seconds adds 1,800,000 ms; a
            // null duration makes the end equal the start.
            val endTime = Date(startTime.time + (durationSec ?: 0) * 1000).time

            run.user_id = user?.id
            run.start_time = startTime
            run.start_time_timestamp = startTime
            run.end_time = Date(endTime)

            distance?.let { run.distance = it }
            durationSec?.let { run.duration = it.toInt() }
            altitude?.let { run.altitude = it }

            run.type = "RK"
            path?.let { run.path = it as List<RunLocation> }
            // The match is by case-sensitive prefix; any other type leaves activity_type unset
            // here.
            if (type?.startsWith("Running") == true)
                run.activity_type = "running"
            else if (type?.startsWith("Cycling") == true || type?.startsWith("Mountain Biking") == true)
                run.activity_type = "cycling"

        } catch (e: IllegalArgumentException) {
            ErrorLogger.log(e, "transformToRun")
        } catch (e: ParseException) {
            ErrorLogger.log(e, "transformToRun2")
        }
        return run

    }

    /**
     * Compares the other run's start_time against this one's, which gives descending lexicographic
     * order of the raw strings; a null on either side counts as equal.
     */
    override fun compareTo(other: RunKeeperRun): Int {
        return if (start_time != null) {
            if (other.start_time != null) {
                other.start_time!!.compareTo(start_time!!)
            } else 0
        } else 0
    }

}
