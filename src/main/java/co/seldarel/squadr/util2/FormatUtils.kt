/*
 * Formats speeds, durations and unit labels from the distance and speed units stored in
 * PreferencesHelper. The "speed" setting means km/h or mph, and any other setting means pace in
 * minutes per km or mile.
 */
package co.seldarel.squadr.util2

import co.seldarel.squadr.units.DistanceUnit
import java.text.NumberFormat

class FormatUtils {
    companion object {

        fun formatSpeed(speedInMetersPerSecond: Float): String {
            if (speedInMetersPerSecond == 0f) {
                return if (PreferencesHelper.speedUnit == "speed") {
                    "0.0"
                } else {
                    "0.00"
                }
            }
            var unit = 1000f // km
            if (PreferencesHelper.distanceUnit == DistanceUnit.MILES.value) {
                unit = 1609.344f // mi
            }
            // Example: 2.5 m/s gives 2.5 / 1000 * 3600 = 9.0 km/h.
            val speed = speedInMetersPerSecond / unit * 3600
            // Uses the default locale, so the decimal separator can be a comma.
            val nf = NumberFormat.getInstance()
            nf.setMinimumFractionDigits(1)
            nf.setMaximumFractionDigits(1)
            var result = nf.format(speed)
            if (PreferencesHelper.speedUnit == "pace") {
                // Pace is decimal minutes, not minutes and seconds: 2.5 m/s gives 1 / 2.5 * 1000 /
                // 60 = 6.67, shown as "6.7".
                val pace = 1 / speedInMetersPerSecond * unit / 60
                result = nf.format(pace)
            }
            return result
        }

        val distanceUnitLabel: String
        get() {
            return if (PreferencesHelper.distanceUnit == DistanceUnit.MILES.value) {
                "mi"
            } else "km"

        }

        val speedUnitLabel: String
        get() {
            return if (PreferencesHelper.speedUnit == "speed") {
                if (PreferencesHelper.distanceUnit == DistanceUnit.MILES.value) {
                    "mph"
                } else "km/h"
            } else if (PreferencesHelper.distanceUnit == DistanceUnit.MILES.value) {
                "min/mi"
            } else "min/km"
        }

        fun formatDuration(duration: Int): String {
            // Example: 3725 seconds gives 1 h, remainder 125, 2 min, 5 s, so "01:02:05". Hours of
            // 100 or more print in full.
            val hours = duration / 3600
            val remainder = duration - hours * 3600
            val minutes = remainder / 60
            val seconds = remainder - minutes * 60
            return (if (hours < 10) "0$hours" else "$hours") + ":" + (if (minutes < 10) "0$minutes" else "$minutes") + ":" + if (seconds < 10) "0$seconds" else "$seconds"
        }

    }
}
