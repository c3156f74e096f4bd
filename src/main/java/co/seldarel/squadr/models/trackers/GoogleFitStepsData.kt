package co.seldarel.squadr.models.trackers

import java.util.Date

/**
 * One Google Fit step data point: its data type name, its interval and the steps summed over its fields.
 */
class GoogleFitStepsData {
    var name: String? = null
    var startDate: Date = Date(0)
    var endDate: Date = Date(0)
    var steps: Int = 0

    fun addSteps(count: Int) {
        steps += count
    }
}
