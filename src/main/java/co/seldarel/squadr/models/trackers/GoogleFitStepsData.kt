package co.seldarel.squadr.models.trackers

import java.util.Date

/** One Google Fit step reading: its data type name, interval and the steps summed over its fields. */
class GoogleFitStepsData {
    var name: String? = null
    lateinit var startDate: Date
    lateinit var endDate: Date
    var steps: Int = 0

    fun addSteps(count: Int) {
        steps += count
    }
}
