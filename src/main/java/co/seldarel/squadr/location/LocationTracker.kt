/*
 * Declares location tracking: start and stop it, set its interval and provider name, and report
 * each fix as a map marker or a distance update.
 */
package co.seldarel.squadr.location

import android.location.Location
import com.google.android.gms.maps.model.LatLng

interface LocationTracker {

    fun startTracking()

    fun stopTracking()

    fun setInterval(interval: Long)

    fun setProvider(provider: String)

    fun addMarker(point: LatLng?, location: Location, distance: String)

    fun updateDistance(location: Location, distance: Double)
}
