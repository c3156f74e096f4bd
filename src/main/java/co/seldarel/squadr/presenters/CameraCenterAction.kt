/*
 * Recentres the map camera on a given location and animates there, keeping the current zoom and
 * using a bearing fixed when the action is built. It is a function object, so it can be passed
 * where a three-argument callback is expected.
 */
package co.seldarel.squadr.presenters

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class CameraCenterAction(private val bearing: Float) : (MapView, Location, GoogleMap) -> Unit
{
    override fun invoke(view: MapView, mLocationSafe: Location, googleMapSafe: GoogleMap)
    {
        val position = googleMapSafe.cameraPosition
        val lastLoc = LatLng(mLocationSafe.latitude, mLocationSafe.longitude)
        val bldr = CameraPosition.builder()
        bldr.zoom(position.zoom)
        bldr.target(lastLoc)
        // The stored bearing is turned back by 90 degrees: 180 gives 90, and 0 gives -90.
        bldr.bearing(bearing - 90)
        googleMapSafe.animateCamera(CameraUpdateFactory.newCameraPosition(bldr.build()))
    }
}
