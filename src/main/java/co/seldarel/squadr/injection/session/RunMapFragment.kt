/*
 * Shows the current run's recorded path on a terrain map, with pins at its start, pause, resume
 * and stop points, and lets the run's owner share a snapshot of it. onCreateView inflates the
 * binding, wires the share button, forwards onCreate to the layout's map view and asks it for a
 * map. onMapReady keeps the map, draws the path through drawRunPath and, once tiles have loaded,
 * hides the loading bar and may show the share controls. The other lifecycle callbacks are passed
 * on to binding.mapView. Sharing snapshots the map, stores the bitmap on runsFetcher and then
 * shows PhotoFragment.
 */
package co.seldarel.squadr.injection.session

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.norbsoft.typefacehelper.TypefaceHelper

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.RunAccessModel
import co.seldarel.squadr.databinding.FragmentRunBinding
import co.seldarel.squadr.photo.PhotoFragment
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.AnalyticsHelper

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

import logging.errors.ErrorLogger

import java.util.ArrayList

import javax.inject.Inject

class RunMapFragment : ChatBaseFragment(), OnMapReadyCallback {
    @Inject
    lateinit var loggedUserProvider: LoggedUserProvider
    @Inject
    lateinit var navigationManager: ViewPagerNavigator
    @Inject
    lateinit var challengeProfile: ChallengeProfile
    @Inject
    lateinit var runsFetcher: RunAccessModel
    @Inject
    lateinit var analyticsManager: AnalyticsHelper
    @Inject
    lateinit var resourceManager: ResourceResolver

    /**
     * Assigned only in onCreateView; every lifecycle forwarder below reads it, so none of them may
     * run before the view is created.
     */
    private lateinit var binding: FragmentRunBinding
    /**
     * Null until onMapReady and again after onDestroyView, so the share click's safe call does
     * nothing before the map is ready.
     */
    private var googleMap: GoogleMap? = null
    /**
     * A separate SupportMapFragment from the layout's map view; here it is only asked for a map in
     * onResume and destroyed in onDestroyView.
     */
    private val mapView = SupportMapFragment.newInstance()

    override fun onDestroyView() {
        super.onDestroyView()
        // With neither location permission granted, the my-location layer is left as it is, but
        // the map is still cleared and the map views destroyed.
        if (googleMap != null) {
            val context = this.context
            // Without any location permission the my-location layer is left untouched
            if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap!!.isMyLocationEnabled = false
            }
            // The reference is dropped after clearing so a later share tap cannot reach a map
            // whose view is being destroyed.
            googleMap!!.clear()
            googleMap = null
        }
        // Both destroys share one try, so if the first throws the second is skipped and the error
        // is only logged.
        try {
            binding.mapView.onDestroy()
            mapView?.onDestroy()
        } catch (e: Exception) {
            ErrorLogger.logException(e, "onDestroyView")
        }
    }

    /**
     * Pause and stop reach the map view before super, while start and resume reach it after super,
     * so the map view follows the fragment's own order.
     */
    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Asked again on every resume, so onMapReady can run more than once and redraw the path
        // each time.
        mapView.getMapAsync(this)
        binding.mapView.onResume()
        analyticsManager.trackScreen(activity, "Stats Run Carte")
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    /**
     * Unknown flags fall back to the start pin; "split" and "current" have pins here but
     * drawRunPath never asks for them.
     */
    private fun createPinIcon(flag: String): BitmapDescriptor {
        val bm: Bitmap
        when (flag) {
            "start" -> bm = BitmapFactory.decodeResource(resources, R.drawable.sr_pin_start)
            "pause" -> bm = BitmapFactory.decodeResource(resources, R.drawable.sr_pin_pause)
            "resume" -> bm = BitmapFactory.decodeResource(resources, R.drawable.sr_pin_restart)
            "stop" -> bm = BitmapFactory.decodeResource(resources, R.drawable.sr_pin_stop)
            "split" -> bm = BitmapFactory.decodeResource(resources, R.drawable.sr_pin_split)
            "current" -> bm = BitmapFactory.decodeResource(resources, R.drawable.sr_pin_current_runner)
            else -> bm = BitmapFactory.decodeResource(resources, R.drawable.sr_pin_start)
        }
        // Pins are drawn at a third of the drawable's size
        val mutableBitmap = Bitmap.createScaledBitmap(bm, bm.width/3, bm.height/3, false)
        val icon: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(mutableBitmap)
        // createScaledBitmap can return the source itself when the size is unchanged; recycling
        // only a distinct original keeps the icon's bitmap alive.
        if (mutableBitmap !== bm) {
            bm.recycle()
        }
        return icon
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentRunBinding>(inflater, R.layout.fragment_statistics_details_map, group, false)
        binding.setChallenge(challengeProfile.name)
        binding.loadingBar.visibility = View.VISIBLE
        binding.actionButton.setText(resourceManager.getString(R.string.settings_aboutus_share))
        // The snapshot is asynchronous, and the bitmap is stored on runsFetcher before
        // PhotoFragment is shown.
        binding.actionButton.setOnClickListener {
            analyticsManager.logContentSelection("Run", "Partager", "Run", 1L)
            googleMap?.snapshot(object : GoogleMap.SnapshotReadyCallback {
                override fun onSnapshotReady(bitmap: Bitmap) {
                    runsFetcher.bitmap = bitmap
                    navigationManager.showFragment(PhotoFragment(), 0, true)
                }
            })
        }
        // The map view must get onCreate with the saved state before its map is requested below.
        binding.mapView.onCreate(bundle)

        // An initialization failure is logged and the map is still requested; with no attached
        // context the step is skipped.
        try {
            val context = this.context
            if (context != null)
                MapsInitializer.initialize(context)
        } catch (e: Exception) {
            ErrorLogger.logException(e, "onCreate")
        }
        binding.mapView.getMapAsync(this)
        TypefaceHelper.typeface(binding.root)
        return binding.root
    }

    /**
     * Map toolbar and my-location button are enabled and the terrain type set before the path is
     * drawn from whatever runsFetcher.currentRun holds at this moment.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        val uiSettings: UiSettings = googleMap.uiSettings
        uiSettings.isMapToolbarEnabled = true
        val uiSettingsAgain: UiSettings = googleMap.uiSettings
        uiSettingsAgain.isMyLocationButtonEnabled = true
        googleMap.mapType = GoogleMap.MAP_TYPE_TERRAIN
        drawRunPath(runsFetcher.currentRun, googleMap)
        // The loading bar stays up until the map reports its tiles loaded, not merely when the map
        // object is ready.
        googleMap.setOnMapLoadedCallback(object: GoogleMap.OnMapLoadedCallback{
            override fun onMapLoaded() {
                binding.loadingBar.visibility = View.GONE
                // Sharing is offered only when the challenge allows it and the run belongs to the logged user
                if (loggedUserProvider.currentProfile?.challenge?.options?.share == true && loggedUserProvider.user?.id == runsFetcher.currentRun?.userId) {
                    binding.container.visibility = View.VISIBLE
                    binding.titleText.visibility = View.VISIBLE
                    binding.actionButton.visibility = View.VISIBLE
                }
            }
        })

    }

    /**
     * Returns the bounds of the drawn path, or null when the run or its path is missing or empty;
     * onMapReady ignores the result.
     */
    private fun drawRunPath(run: Run?, googleMap: GoogleMap): LatLngBounds.Builder? {
        val markerList = ArrayList<Marker>()
        // The run is bound before the empty-path check, so run details still show when there is
        // nothing to draw.
        binding.setRun(runsFetcher.currentRun)
        val size = markerList.size
        for (i in 0 until size) {
            markerList.get(i).remove()
        }
        markerList.clear()
        val mPathLatLngs = run?.path
        if (mPathLatLngs == null || mPathLatLngs.size == 0) {
            return null
        }
        val bounds = LatLngBounds.Builder()
        val line = PolylineOptions()
        // Every point extends both the polyline and the camera bounds, in path order.
        for (i in 0 until mPathLatLngs.size) {
            val latLng = LatLng(mPathLatLngs[i].latitude, mPathLatLngs[i].longitude)
            line.color(ContextCompat.getColor(binding.root.context, R.color.colorAccent))

            line.add(latLng)
            bounds.include(latLng)
            // Only "pause", "stop"/"end", "start" and "resume" get a pin; any other type, "split"
            // included, adds just a line point. A path of start, A, pause, resume, end gives five
            // line points and four pins.
            if (mPathLatLngs[i].pathType != null) {
                when (mPathLatLngs[i].pathType) {
                    "pause" -> {
                        val markerOptions = MarkerOptions()
                        markerOptions.position(latLng)
                        markerOptions.icon(createPinIcon("pause"))
                        markerList.add(googleMap.addMarker(markerOptions))
                    }
                    "stop", "end" -> {
                        val markerOptions = MarkerOptions()
                        markerOptions.position(latLng)
                        markerOptions.icon(createPinIcon("stop"))
                        markerList.add(googleMap.addMarker(markerOptions))
                    }
                    "start" -> {
                        val markerOptions = MarkerOptions()
                        markerOptions.position(latLng)
                        markerOptions.icon(createPinIcon("start"))
                        markerList.add(googleMap.addMarker(markerOptions))
                    }
                    "resume" -> {
                        val markerOptions = MarkerOptions()
                        markerOptions.position(latLng)
                        markerOptions.icon(createPinIcon("resume"))
                        markerList.add(googleMap.addMarker(markerOptions))
                    }
                }
            }
        }
        googleMap.addPolyline(line)
        // Retry with a smaller padding when the first one does not fit the map
        try {
            // Padding is in pixels; newLatLngBounds with padding throws IllegalStateException when
            // the map has not been laid out yet or the padding leaves no room.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 300))
        } catch (e: IllegalStateException) {
            try {
                // If the smaller padding also fails, the error is logged and the camera stays
                // where it was, while the line and pins remain drawn.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
            } catch (e: IllegalStateException) {
                ErrorLogger.logException(e, "drawAll")
            }
        }
        return bounds
    }
}
