/*
 * Drives the run screen. It starts or binds the location service, receives its tracking callbacks,
 * and turns them into elapsed time, distance, speed or pace, a GPS signal level, the map path,
 * pins and the camera bearing on the activity. A running flag, set in onStart and cleared in
 * onPause, is checked by several service callbacks before they update the UI. A handler loop
 * between startPolling and stopPolling samples accuracy. Weather and air quality arrive through
 * fetcher subjects subscribed at construction. Stopping a run hands the result to the service and
 * routes to MainActivity according to the outcome.
 */
package co.seldarel.squadr.presenters

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.RunActivity
import co.seldarel.squadr.accessmodels.AirQualityFetcher
import co.seldarel.squadr.accessmodels.WeatherFetcher
import co.seldarel.squadr.forecast.WeatherFragment
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.combined.RunResponse
import co.seldarel.squadr.tools.runningSession.LocationBinder
import co.seldarel.squadr.tools.runningSession.LocationService
import co.seldarel.squadr.location.LocationCallback
import co.seldarel.squadr.location.LocationTracker
import co.seldarel.squadr.runend.RunEndView
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import java.util.LinkedList
import timber.log.Timber

/**
 * Takes its view as the concrete RunActivity, which it also uses as the Context for intents,
 * fragments and resources. appContext is used for service binding and permission checks.
 */
class RunPresenter(private var challengeProfile: ChallengeProfile, private var resourceManager: ResourceResolver, private val appContext: Context, private val view: RunActivity, private val preferences: PreferencesHelper,
                   private val weatherFetcher: WeatherFetcher, private val airQualityFetcher: AirQualityFetcher, private val analyticsManager: AnalyticsHelper) : LocationCallback, OnMapReadyCallback {

    /**
     * Set when the service binds and cleared on an unexpected disconnect. Calls made through ?. on
     * it do nothing while it is null.
     */
    private var mLocationService: LocationService? = null
    private var handler: Handler? = null

    /**
     * Handler and runnable exist together only between startPolling and stopPolling. A non-null
     * updateRunnable is what keeps startPolling from scheduling a second loop.
     */
    private var updateRunnable: Runnable? = null

    private var googleMap: GoogleMap? = null
    private var polyline: Polyline? = null
    private var currentMarker: Marker? = null

    /**
     * The last position from the service. Speed is read from it, and CameraCenterAction receives
     * it when the camera rotates.
     */
    private var lastLocation: Location? = null
    /**
     * Holds the result of bindService, so unbinding happens at most once across onStop and the
     * stopRun callbacks.
     */
    private var bound: Boolean = false
    /**
     * True between onStart and onPause. Service callbacks check it before updating the screen.
     */
    private var running: Boolean = false
    /**
     * Limits the weather and air quality fetch to the first distance update; onDestroy resets it.
     */
    private var markerPlaced: Boolean = false

    private val numberFormat = NumberFormat.getInstance()
    /**
     * The last GPS signal level sent to the view. -1 matches no level, so the first poll always
     * sends one.
     */
    private var lastZoom = -1
    private val disposables = CompositeDisposable()


    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The binder is expected to be the service's LocationBinder; any other IBinder throws
            // here.
            val binder = service as LocationBinder
            mLocationService = binder.service

            // Registers the callbacks the service uses to push time, state changes, pins and
            // distance into this presenter.
            mLocationService?.setRunCallback(object : LocationTracker {
                override fun setProvider(time: String) {
                    if (running) view.setElapsedTime(time)
                }

                override fun stopTracking() {
                    updateDistanceDisplay()
                }

                // Stops the signal poll whether or not the screen is running; only the control
                // swap is gated.
                override fun setInterval(t: Long) {
                    stopPolling()
                    if (running) {
                        view.showStoppedControls()
                    }
                }

                override fun startTracking() {
                    startPolling()
                    if (running) view.showPausedControls()
                }

                override fun addMarker(lng: LatLng?, rawPosition: Location, state: String) {
                    if (!running) return
                    updateMapWithMarker(lng, rawPosition, state)
                }

                override fun updateDistance(location: Location, distance: Double) {
                    if (!running) return
                    val lng = LatLng(location.latitude, location.longitude)
                    addPolylinePoint(lng)
                    onLocationUpdate(location)
                    this@RunPresenter.updateDistance(distance)
                    // For challenges where isChallengeALM is set, weather and air quality are
                    // fetched once, at the first recorded point of the run.
                    if (getChallengeProfile().isChallengeALM && !markerPlaced) {
                        weatherFetcher.fetchWeather(lng.latitude.toFloat(), lng.longitude.toFloat())
                        airQualityFetcher.fetchAirQuality(lng.latitude.toFloat(), lng.longitude.toFloat())
                        markerPlaced = true
                    }

                }

            })

            // A notification stop request that arrives before the service is bound is handled
            // here, once the service is available, and no polling starts.
            if (hasStopExtra()) {
                stopRun()
                return
            }


            mLocationService?.let {
                // "00:00:00" is taken to mean no run has begun, so a fresh service starts one; a
                // service that is already counting keeps its run.
                if (it.getElapsedText() == "00:00:00") it.startRun()
                startPolling()
                view.setElapsedTime(it.getElapsedText())
            }
        }

        // Called only when the service dies unexpectedly. The binding stays registered, so `bound`
        // is kept for onStop and stopRun to unbind it.
        override fun onServiceDisconnected(arg0: ComponentName) {
            mLocationService = null
        }
    }

    /**
     * Distances and speeds show one or two decimals in the default locale: 5 shows as 5.0 and
     * 3.106855 as 3.11.
     */
    init {
        numberFormat.minimumFractionDigits = 1
        numberFormat.maximumFractionDigits = 2
    }

    /**
     * Measured from construction, so the first camera rotation waits at least 2 seconds.
     */
    private var lastBearingTime = SystemClock.elapsedRealtime()

    /**
     * Read once at construction. The outcomes of stopRun later remove the stored value.
     */
    private val activityType = preferences.getString("activity_type")

    /**
     * Subscribed once for the presenter's lifetime and disposed in onDestroy. Results are applied
     * on the main thread, and a null anywhere in a chain leaves the view untouched.
     */
    init {
        weatherFetcher.behaviorSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = InitErrorLogger, onNext = { weather ->
                weather?.currently?.icon?.let { view.setWeatherIcon(it) }
            })
            .addTo(disposables)

        airQualityFetcher.behaviorSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = InitErrorLogger2, onNext = { quality ->
                quality?.data?.current?.pollution?.airQualityIndexUS?.let { view.setAirQuality(it.toInt()) }
            })
            .addTo(disposables)
    }


    /**
     * Rebuilds the screen from the service's stored session: the total distance, the pause or stop
     * controls, and the whole path with its pins. It is called when the map becomes ready and on
     * the service's stopTracking callback, so it redraws from stored data rather than from a
     * single update.
     */
    private fun updateDistanceDisplay() {
        mLocationService?.let {
            val manager = it.runningSessionManager
            if (manager != null && manager.loadCurrentSession()) {
                manager.ensureRun()
                val currentRun = manager.getCurrentRun()

                // The stored distance divided by 1000, then scaled when miles are chosen: 5000
                // gives 5.0, or 3.11 in miles.
                val meters = currentRun.distance.toFloat() / 1000

                val result = if (PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.MILES.value)) {
                    meters * 0.621371f
                } else {
                    meters
                }


                view.setDistance(numberFormat.format(result.toDouble()))

                // A paused session shows the paused controls. Otherwise the stopped controls show,
                // and for a run already stopped the controls are hidden entirely.
                if (manager.isPaused()) {
                    view.showPausedControls()
                } else {
                    view.showStoppedControls()
                    if (currentRun.isStopped) {
                        view.setControlsVisibility(View.GONE)
                    }
                }

                // Runs only when both the map view and the map exist.
                UiHelper.ifBothNotNull(view.getMapView(), googleMap) { _: MapView, googleMapSafe: GoogleMap ->

                    val polylineOptions = PolylineOptions()
                    polylineOptions.color(ContextCompat.getColor(this.view, R.color.colorAccent))
                    googleMapSafe.uiSettings.isMapToolbarEnabled = false
                    googleMapSafe.uiSettings.isMyLocationButtonEnabled = false

                    // The polyline is created once and reused; initMap may already have made it.
                    if (polyline == null) polyline = googleMapSafe.addPolyline(polylineOptions)

                    // Both location permissions are required before the stored path is drawn.
                    if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        googleMapSafe.isMyLocationEnabled = false
                        mLocationService?.let { service ->
                            val locations = service.getPartialLocations()
                            if (locations != null && locations.isNotEmpty()) {
                                val points: MutableList<LatLng> = LinkedList()
                                for (l in locations) {
                                    val type = l.pathType
                                    // Every stored point extends the path, but only typed points
                                    // other than current and gps get a pin, such as pause or
                                    // split.
                                    if (type.isNotEmpty() && type != "current" && type != "gps") {
                                        val mOpts = MarkerOptions()
                                        mOpts.position(LatLng(l.latitude, l.longitude))
                                        mOpts.icon(getPinIcon(type))
                                        googleMapSafe.addMarker(mOpts)
                                    }
                                    points.add(LatLng(l.latitude, l.longitude))
                                }
                                // Replaces the whole path rather than appending, so the line
                                // matches the stored points.
                                polyline?.points = points
                            }
                        }

                    }
                }
            }
        }
    }


    /**
     * Starts a loop on a Handler bound to the calling thread's looper. Every 4 seconds it reads
     * the service's last accuracy and reports a signal level to the view when that level changes.
     * Calling it again while a loop exists does nothing.
     */
    private fun startPolling() {
        if (updateRunnable == null) {
            handler = Handler()

            updateRunnable = object : Runnable {
                override fun run() {
                    if (running && !view.isFinishing && mLocationService != null) {
                        mLocationService?.let {
                            val zoom = it.getLastAccuracy()

                            // Lower accuracy radius (metres) means a stronger signal level
                            val zoomLevel = when {
                                // An accuracy of 25 gives level 4, 40 gives 3, and 100 gives 2. An
                                // accuracy of 150 or more gives 1, and zero or negative gives
                                // ZOOM_NONE.
                                zoom <= 0f -> ZOOM_NONE
                                zoom.toDouble() <= 30 -> ZOOM_LEVEL_4
                                zoom.toDouble() <= 50 -> ZOOM_LEVEL_3
                                zoom.toDouble() < 150 -> ZOOM_LEVEL_2
                                else -> ZOOM_LEVEL_1
                            }

                            // Only changes are sent, so a steady signal makes no repeated view
                            // calls.
                            if (lastZoom != zoomLevel) {
                                view.setGpsSignal(zoomLevel)
                                lastZoom = zoomLevel
                            }

                        }
                    }
                    // Reposts even when not running or when the service is gone, so the loop lives
                    // until stopPolling removes it.
                    handler?.postDelayed(updateRunnable, 4000)
                }
            }
            handler?.post(updateRunnable)
        }
    }

    /**
     * Removes the pending tick and drops both references, so the next startPolling builds a fresh
     * loop.
     */
    private fun stopPolling() {
        updateRunnable?.let { handler?.removeCallbacks(it) }
        handler = null
        updateRunnable = null
    }


    /**
     * Among the enabled providers, picks the last known fix with the smallest accuracy radius.
     * Returns null if no provider has a fix or neither location permission is granted.
     */
    private fun getLastKnownLocation(): Location? {
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var bestLocation: Location? = null
        if (view != null) {
            val providers = locationManager.getProviders(true)
            for (provider in providers) {
                if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    continue
                }
                val l = locationManager.getLastKnownLocation(provider) ?: continue
                if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                    bestLocation = l
                }
            }
        }

        return bestLocation
    }

    /**
     * Only the presence of the key in the launching intent matters, not its value.
     */
    private fun hasCheatExtra(): Boolean {
        val extras = this.view.intent.extras
        return extras != null && extras.containsKey("NotificationReceiver.CHEAT")
    }

    private fun hasStopExtra(): Boolean {
        val extras = this.view.intent.extras
        return extras != null && extras.containsKey("NotificationReceiver.STOP")
    }

    /**
     * An exact match on the challenge name; the result is passed to bindControls in onStart.
     */
    private fun isSquadRunner(): Boolean {
        val name = this.challengeProfile.name
        return name.isNotEmpty() && name == "SquadRunner"
    }


    /**
     * Stacks the weather fragment over the whole content area and adds it to the back stack, so
     * Back removes it. Skipped while the activity is finishing.
     */
    override fun showOverlay() {
        if (!view.isFinishing) {
            val transaction = view.supportFragmentManager.beginTransaction()
            transaction.add(android.R.id.content, WeatherFragment())
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    fun onDestroy() {
        val map = googleMap
        // The map is cleared and released only when both permissions are granted; otherwise the
        // reference is kept.
        if (map != null && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.isMyLocationEnabled = false
            map.clear()
            googleMap = null
        }
        // A failure in the map view's destroy is logged, so the remaining cleanup still runs.
        try {
            view.getMapView()?.onDestroy()
        } catch (e: Exception) {
            Timber.e(e, "onDestroy")
        }
        view.cleanUp()
        disposables.clear()
        weatherFetcher.cancelRequests()
        airQualityFetcher.cancelRequests()
        // Lets a later run fetch weather again.
        markerPlaced = false
    }

    /**
     * The run callback is cleared before unbinding, so the service stops reporting into a stopped
     * screen. The binding is then released at most once.
     */
    override fun onStop() {
        view.getMapView()?.onPause()
        stopPolling()
        mLocationService?.clearRunCallback()
        if (bound) {
            appContext.unbindService(mConnection)
            bound = false
        }
    }

    /**
     * Sets running first, so callbacks that arrive after the bind update the UI. The service is
     * started in the foreground only when no run is active or stopped; otherwise the existing
     * service is only bound.
     */
    override fun onStart() {
        analyticsManager.trackScreen(view, "Run")
        running = true
        val bindService: Boolean
        if (!LocationService.isRunActive && !LocationService.isRunStopped) {
            val intent = Intent(view, LocationService::class.java)
            ContextCompat.startForegroundService(appContext, intent)
            bindService = appContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
        } else {
            val intent = Intent(view, LocationService::class.java)
            bindService = appContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
        }
        bound = bindService
        view.bindControls(isSquadRunner())
        // This only catches a stop or cheat flag when the service is still connected from an
        // earlier bind. A fresh connection handles the stop flag in onServiceConnected instead.
        if (mLocationService != null && (hasStopExtra() || hasCheatExtra())) {
            stopRun()
        }
    }

    /**
     * Only clears the flag; tracking and polling go on until onStop.
     */
    override fun onPause() {
        running = false
    }

    /**
     * The service receives the pause time in wall-clock milliseconds. Polling stops, so the signal
     * indicator freezes.
     */
    override fun pauseRun() {
        val now = System.currentTimeMillis()
        stopPolling()
        mLocationService?.pauseRun(now)
    }

    /**
     * Restarts the signal poll before asking the service to resume.
     */
    override fun resumeRun() {
        startPolling()
        mLocationService?.resumeRun()
    }


    fun getChallengeProfile(): ChallengeProfile {
        return this.challengeProfile
    }

    fun getResourceManager(): ResourceResolver {
        return this.resourceManager
    }

    fun getActivityType(): String? {
        return this.activityType
    }

    /**
     * Sends the user to MainActivity with exactly one outcome flag, cheated or too short, and
     * closes the run screen.
     */
    private fun launchMainActivity(cheated: Boolean) {
        val intent = Intent(view, MainActivity::class.java)
        if (cheated) {
            intent.putExtra(RUN_CHEATED_EXTRA, true)
        } else {
            intent.putExtra(RUN_TOO_SHORT_EXTRA, true)
        }
        this.view.startActivity(intent)
        this.view.finish()
    }


    /**
     * Extra keys put on the MainActivity intent, and GPS signal levels from 0 (none) to 4
     * (strongest) passed to setGpsSignal.
     */
    companion object {
        val RUN_TOO_SHORT_EXTRA = "run_too_short"
        val RUN_CHEATED_EXTRA = "run_cheated"
        val ZOOM_NONE = 0
        val ZOOM_LEVEL_1 = 1
        val ZOOM_LEVEL_2 = 2
        val ZOOM_LEVEL_3 = 3
        val ZOOM_LEVEL_4 = 4
    }

    /**
     * Shows the distance divided by 1000 and scaled for miles, plus either speed or pace taken
     * from the last location's speed. The progress indicator is hidden once the service reports a
     * run start time.
     */
    private fun updateDistance(d: Double) {
        mLocationService?.let {
            if (it.getRunStartMillis() != 0L) {
                this.view.hideProgress()
            }

            // Location speed is in metres per second. It is 0 until a location has arrived.
            var speed = lastLocation?.speed ?: 0f

            var dist = d / 1000

            if (PreferencesHelper.distanceUnit == DistanceUnit.MILES.value) {
                dist *= 0.621371
                speed *= 0.621371f
            }

            this.view.setDistance(numberFormat.format(dist))

            // With the speed setting, 3.6 turns metres per second into per-hour units, so 2.5
            // gives 9.0 km/h. Any distance unit other than metres gets mile labels.
            if (PreferencesHelper.speedUnit == "speed") {
                this.view.setSpeedUnit(if (PreferencesHelper.distanceUnit == DistanceUnit.METERS.value) "km/h" else "mi/h")
                this.view.setSpeed(numberFormat.format(speed.toDouble() * 3.6))
            } else {
                this.view.setSpeedUnit(if (PreferencesHelper.distanceUnit == DistanceUnit.METERS.value) "min/km" else "min/mi")
                if (speed == 0f) {
                    this.view.setSpeed("0")
                } else {
                    // paceSeconds is 1000 / speed, split into minutes and zero-padded seconds. Speed 2.5
                    // gives paceSeconds = 400, shown as "6:40". A zero speed is handled above to avoid
                    // dividing by zero.
                    val paceSeconds = 1 / (speed / 1000f)
                    val minutes = paceSeconds.toInt() / 60
                    val seconds = (paceSeconds - minutes * 60).toInt()
                    val paddedSeconds = if (seconds < 10) "0$seconds" else "$seconds"
                    this.view.setSpeed("$minutes:$paddedSeconds")
                }
            }
        }


    }

    /**
     * Appends one point by reading the polyline's points, adding to that list and setting it back.
     * It also turns off the built-in my-location layer. Nothing is added while the polyline is
     * missing or either permission is denied.
     */
    private fun addPolylinePoint(lng: LatLng) {
        if (view.getMapView() == null) return

        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val points = polyline?.points
            googleMap?.isMyLocationEnabled = false
            points?.add(lng)
            polyline?.points = points
        }
    }

    /**
     * Stores the location only while the service reports a run in progress. The camera rotates at
     * most once per 2 seconds of elapsed realtime, so with updates every 500 ms roughly every
     * fourth one rotates it.
     */
    private fun onLocationUpdate(location: Location) {
        val service = mLocationService
        if (service != null && service.isRunning()) {
            this.lastLocation = location
            if (SystemClock.elapsedRealtime() - lastBearingTime > 2000) {
                setCameraBearing(location.bearing)
                lastBearingTime = SystemClock.elapsedRealtime()
            }
        }

    }


    /**
     * Order matters: the map must be stored before updateDistanceDisplay, which draws the saved
     * path only when googleMap is set.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        initMap(googleMap)
        startPolling()
        updateDistanceDisplay()
    }

    /**
     * With both permissions granted, enables the location dot, creates the path polyline and jumps
     * the camera to the best last known location.
     */
    private fun initMap(map: GoogleMap) {

        val polylineOptions = PolylineOptions()
        polylineOptions.color(ContextCompat.getColor(appContext, R.color.colorAccent))
        map.uiSettings.isMapToolbarEnabled = false
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.isMyLocationEnabled = true
            map.mapType = GoogleMap.MAP_TYPE_NORMAL
            map.uiSettings.isMyLocationButtonEnabled = false
            map.uiSettings.isCompassEnabled = false

            if (polyline == null) polyline = map.addPolyline(polylineOptions)

            val l = getLastKnownLocation()
            if (l != null) {
                // Zooms three levels below the map's maximum, for example 18 when the maximum is
                // 21.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(l.latitude, l.longitude), map.maxZoomLevel - 3))
            }
        }
    }

    /**
     * Unknown types fall back to the start pin. The bitmap is scaled to a third with integer
     * division, so 100x150 becomes 33x50.
     */
    private fun getPinIcon(type: String): BitmapDescriptor {
        val resId = when (type) {
            "resume" -> R.drawable.sr_pin_restart
            "end", "stop" -> R.drawable.sr_pin_stop
            "pause" -> R.drawable.sr_pin_pause
            "split" -> R.drawable.sr_pin_split
            "current" -> R.drawable.sr_pin_current_runner
            else -> R.drawable.sr_pin_start
        }

        val pin = BitmapFactory.decodeResource(this.view.resources, resId)
        val scaledBitmap = Bitmap.createScaledBitmap(pin, pin.width / 3, pin.height / 3, false)
        val ic = BitmapDescriptorFactory.fromBitmap(scaledBitmap)
        pin.recycle()
        scaledBitmap.recycle()

        return ic
    }

    /**
     * Does nothing unless the map view, the last location and the map all exist.
     */
    private fun setCameraBearing(bearing: Float) {
        UiHelper.ifAllNotNull(view.getMapView(), lastLocation, googleMap, CameraCenterAction(bearing))
    }

    /**
     * Non-current states add a new permanent pin at lng. The current state keeps a single marker,
     * created on first use and then moved to the raw position. It also updates lastLocation and
     * the throttled camera bearing.
     */
    private fun updateMapWithMarker(lng: LatLng?, rawPosition: Location, state: String) {
        if ("current" != state) {
            val marker: Marker? = UiHelper.ifAllNotNull(this.view.getMapView(), googleMap, lng,
                { _: MapView, googleMapSafe: GoogleMap, pointSafe: LatLng ->

                    val mOpts = MarkerOptions()
                    mOpts.position(pointSafe)
                    mOpts.icon(getPinIcon(state))
                    googleMapSafe.addMarker(mOpts)

                })

            // A null result means the map view, the map or the point was missing; the case is
            // logged and no pin is drawn.
            if (marker == null) {
                Timber.e(Exception("NullPointerException"), "updateMapWithMarker")
            }
        } else {
            val marker = this.currentMarker
            if (marker == null) {
                val result = UiHelper.ifBothNotNull(this.view.getMapView(), this.googleMap,
                    { _: MapView, googleMapSafe: GoogleMap ->
                        val mOpts = MarkerOptions()
                        mOpts.position(LatLng(rawPosition.latitude, rawPosition.longitude))
                        mOpts.icon(getPinIcon(state))
                        this.currentMarker = googleMapSafe.addMarker(mOpts)
                    })
                if (result == null) {
                    Timber.e(Exception("NullPointerException"), "updateMapWithMarker2")
                }
            } else {
                marker.position = LatLng(rawPosition.latitude, rawPosition.longitude)
            }

            this.lastLocation = rawPosition
            if (SystemClock.elapsedRealtime() - this.lastBearingTime > 2000) {
                setCameraBearing(rawPosition.bearing)
                lastBearingTime = SystemClock.elapsedRealtime()
            }
        }

    }


    /**
     * Clears the notification stop flag, so a later onStart or bind does not stop again. It then
     * hides the controls and hands the run to the service. Each outcome that ends the run clears
     * the stored activity type, unbinds, stops the service and leaves for MainActivity.
     */
    override fun stopRun() {
        val extras = this.view.intent.extras
        if (extras != null && extras.containsKey("NotificationReceiver.STOP")) {
            this.view.intent.removeExtra("NotificationReceiver.STOP")
        }
        this.view.hideControls()
        stopPolling()
        val locSvc = mLocationService
        if (locSvc != null) {
            this.view.showProgress()
            locSvc.stopRun(object : LocationService.RunEndCallback {
                override fun onSaveSucceeded(response: RunResponse) {
                    val run = response.run
                    if (run != null) {
                        // The final distance is shown only if the screen is still in the
                        // foreground. If the response has no run, nothing further happens.
                        if (running) {
                            updateDistance(run.distance)
                            view.hideProgress()
                        }

                        preferences.remove("activity_type")

                        if (bound) {
                            appContext.unbindService(mConnection)
                            bound = false
                        }
                        view.getApplicationContext().stopService(Intent(view, LocationService::class.java))

                        val intent = Intent(view, MainActivity::class.java)
                        intent.putExtra(RunEndView.RUN_ID_EXTRA, run.run_id)
                        stopPolling()
                        view.startActivity(intent)
                        view.finish()
                        view.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                }

                // Routes to MainActivity with the cheated flag.
                override fun onRunCompleted() {
                    polyline?.points = ArrayList()
                    preferences.remove("activity_type")
                    if (bound) {
                        appContext.unbindService(mConnection)
                        bound = false
                    }
                    val stopIntent = Intent(view, LocationService::class.java)
                    appContext.stopService(stopIntent)
                    stopPolling()
                    view.hideProgress()
                    launchMainActivity(true)
                }

                // Routes to MainActivity with the too-short flag.
                override fun onRunDiscarded() {
                    polyline?.points = ArrayList()
                    preferences.remove("activity_type")
                    if (bound) {
                        appContext.unbindService(mConnection)
                        bound = false
                    }
                    val stopIntent = Intent(view, LocationService::class.java)
                    appContext.stopService(stopIntent)
                    stopPolling()
                    view.hideProgress()
                    launchMainActivity(false)
                }

                // Leaves the binding and the service in place and shows the stop button again.
                override fun onSaveFailed() {
                    view.hideProgress()
                    view.setStopVisibility(View.VISIBLE)
                    view.showToast(R.string.alert_nointernet_desc, Toast.LENGTH_SHORT)
                }
            })
        } else {
            // Without a connected service, the stop is only logged.
            Timber.e(Exception("NullPointerException"), "stopRun")
        }
    }

}
