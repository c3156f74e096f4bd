/*
 * Builds RunLocation samples from Android location fixes and measures them against the last sample
 * kept in runLocation. createStartLocation makes a zero-metric "start" sample,
 * createLocationUpdate derives duration and speed from the time since the stored sample, and
 * computeDistance measures from that sample to a new fix. None of these methods store their
 * result, so the caller must assign each sample to runLocation. A missing fix gives coordinates of
 * 0.0.
 */
package co.seldarel.squadr.tools.runningSession

import android.content.Context
import android.location.Location
import android.os.Build
import android.provider.Settings
import co.seldarel.squadr.models.run.RunLocation
import co.seldarel.squadr.util2.UiHelper
import timber.log.Timber
import org.joda.time.DateTime

class LocationTracker {

    /**
     * Null until the caller stores a sample.
     */
    var runLocation: RunLocation? = null

    fun getSpeed(): Double {
        return if (runLocation != null) {
            // 0.0 when there is no sample or its speed is null.
            runLocation!!.speed ?: 0.0
        } else {
            0.0
        }
    }

    companion object {

        /**
         * From API 18 the fix's own flag decides. Before that, the global setting is read, and a
         * read failure counts as "0", meaning off.
         */
        fun isMockLocationOn(location: Location, context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= 18)
                return location.isFromMockProvider
            else {
                var mockLocation: String
                try {
                    mockLocation = Settings.Secure.getString(context.contentResolver, Settings.Secure.ALLOW_MOCK_LOCATION)
                } catch (e: Exception) {
                    Timber.e(e, "isMockLocationOn")
                    mockLocation = "0"
                }

                return mockLocation != "0"
            }
        }
    }

    fun createLocationUpdate(location: Location?, f: Float, pathType: String): RunLocation {
        var current = System.currentTimeMillis()
        var v = 0.0f
        var duration = 0L

        if (runLocation != null) {

            val oldLong = runLocation!!.timestamp.toLong()
            val oldTime = DateTime(oldLong)
            // If the stored timestamp is later than now (the clock moved back), now is clamped to
            // it, so elapsed becomes 0 instead of negative.
            if (oldTime.isAfter(DateTime(current.toLong()))) {
                current = oldLong
            }

            val elapsed = current - oldLong
            // Integer division gives whole seconds. For f = 10 over 2500 ms, duration is 2 and v
            // is 5.0; under 1000 ms, duration is 0 and v stays 0.
            duration = elapsed / 1000
            if (duration != 0L) {
                v = f / duration
            }

        }

        // A new local object: the runLocation property is not changed here.
        val runLocation = RunLocation()
        runLocation.timestamp = current.toDouble()
        if (location != null) {
            runLocation.latitude = location.latitude
        } else {
            runLocation.latitude = 0.0
        }
        if (location != null) {
            runLocation.longitude = location.longitude
        } else {
            runLocation.longitude = 0.0
        }
        if (location != null) {
            runLocation.altitude = location.altitude
        } else {
            runLocation.altitude = 0.0
        }


        runLocation.distance = f.toDouble()
        runLocation.duration = duration.toDouble()
        runLocation.speed = v.toDouble()
        runLocation.pathType = pathType

        return runLocation

    }

    /**
     * Ignores any stored sample, so a run can start with runLocation still null.
     */
    fun createStartLocation(location: Location?): RunLocation {
        val current = System.currentTimeMillis()
        val runLocation = RunLocation()

        runLocation.timestamp = current.toDouble()
        if (location != null) {
            runLocation.latitude = location.latitude
        } else {
            runLocation.latitude = 0.0
        }
        if (location != null) {
            runLocation.longitude = location.longitude
        } else {
            runLocation.longitude = 0.0
        }
        if (location != null) {
            runLocation.altitude = location.altitude
        } else {
            runLocation.altitude = 0.0
        }


        runLocation.distance = 0.0
        runLocation.duration = 0.0
        runLocation.speed = 0.0
        runLocation.pathType = "start"

        return runLocation

    }


    /**
     * Returns the distanceTo result, in meters, from the stored sample's coordinates to loc2; it
     * stays 0 when there is no reference sample.
     */
    fun computeDistance(loc2: Location): Float {
        val loc1 = Location("point start")
        var distance = 0.0f
        UiHelper.ifBothNotNull(runLocation?.latitude, runLocation?.longitude) { latitude, longitude ->
            loc1.latitude = latitude
            loc1.longitude = longitude
            distance = loc1.distanceTo(loc2)
            // A NaN or infinite result becomes 0, so it cannot spread into later speed values.
            if (distance.isNaN() || distance.isInfinite()) {
                distance = 0.0f
            }
        } ?: kotlin.run {
            distance = 0.0f
        }
        return distance
    }
}
