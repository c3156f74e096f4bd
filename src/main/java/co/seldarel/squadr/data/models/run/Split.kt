/*
 * Split records one segment of a run: its distance label, the measured distance and duration, and
 * optional start and end times. Equality and hashing cover all five values, and the split can
 * report its average speed.
 */
package co.seldarel.squadr.data.models.run

class Split(val distance: String?, var realDistance: Double, var realDuration: Double, private val startTime: Double?, var endTime: Double?) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Split) return false

		if (distance != other.distance) return false
		// Comparing the doubles with compareTo treats NaN as equal to NaN and 0.0 as different
		// from -0.0, which keeps equals consistent with Double.hashCode used below.
		if (realDistance.compareTo(other.realDistance) != 0) return false
		if (realDuration.compareTo(other.realDuration) != 0) return false
		if (startTime != other.startTime) return false
		if (endTime != other.endTime) return false

		return true
	}

	override fun hashCode(): Int {
		var result = distance?.hashCode() ?: 0
		result = 31 * result + realDistance.hashCode()
		result = 31 * result + realDuration.hashCode()
		result = 31 * result + (startTime?.hashCode() ?: 0)
		result = 31 * result + (endTime?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "Split(distance=$distance, real_distance=$realDistance, real_duration=$realDuration, start_time=$startTime, end_time=$endTime)"
	}

	/**
	 * Divides distance by duration in whatever units they hold, so 1000.0 over 250.0 gives 4.0. A
	 * zero duration returns 0.0 instead of infinity or NaN.
	 */
	fun getAverageSpeed(): Double = if (realDuration != 0.toDouble()) realDistance / realDuration else 0.toDouble()
}
