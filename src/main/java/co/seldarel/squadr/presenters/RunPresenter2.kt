/*
 * Backs a pre-run map screen: it shows unit labels, weather, air quality, GPS signal quality and
 * the user's position, and it starts a run once location and storage checks pass. The constructor
 * subscribes to profile, weather and air-quality streams and pushes their values into the
 * RunFragment view. On resume, a fused-location callback writes a GPS accuracy level from each
 * fix, and a 4-second handler loop reads that level back to redraw the status indicator. onPause
 * and onDestroyView stop both loops, and dispose clears the subscriptions. startRun runs the
 * location check and then the disk check before handing off to RunActivity.
 */
package co.seldarel.squadr.presenters

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.RunActivity
import co.seldarel.squadr.accessmodels.AirQualityFetcher
import co.seldarel.squadr.accessmodels.WeatherFetcher
import co.seldarel.squadr.connect.ConnectAppListFragment
import co.seldarel.squadr.data.models.weather.Weather
import co.seldarel.squadr.databinding.CardPairBinding
import co.seldarel.squadr.databinding.PopUpBasicBinding
import co.seldarel.squadr.forecast.WeatherFragment
import co.seldarel.squadr.location.LocationFilter
import co.seldarel.squadr.location.RunFragment
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.runningSession.LocationTracker
import co.seldarel.squadr.tools.runningSession.PartialRunStore
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.RealmSessionManager
import co.seldarel.squadr.util2.UiHelper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RunPresenter2(val challengeProfile: ChallengeProfile, val resourceManager: ResourceResolver, private val appContext: Context, private val runView: RunFragment, private val loggedUserProvider: LoggedUserProvider, private val realmConnection: RealmSessionManager, private val preferences: PreferencesHelper, private val navigationManager: ViewPagerNavigator, private val weatherFetcher: WeatherFetcher, private val airQualityFetcher: AirQualityFetcher, private val analyticsManager: AnalyticsHelper) : LocationFilter, OnMapReadyCallback {
    /**
     * Created on demand by moveToLastLocation or startLocationUpdates, and set back to null by
     * stopLocationUpdates, so each resume gets a new client.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Set only by onMapReady; null until the map is ready and again after onDestroyView, so every
     * map call goes through a null-safe access.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Non-null only while updates are registered; startLocationUpdates checks for null to avoid
     * registering a second callback.
     */
    private var locationCallback: LocationCallback? = null
    private var handler: Handler? = null
    /**
     * Paired with handler; both are non-null only while the status loop is running.
     */
    private var gpsRunnable: Runnable? = null
    /**
     * Limits weather and air-quality fetching to one fix per view lifetime; onDestroyView resets
     * it so a recreated view fetches again.
     */
    private var weatherFetched = false
    private val disposables = CompositeDisposable()
    /**
     * Written by updateAccuracy from location fixes and read by the status loop every 4 seconds,
     * so the indicator can trail the latest fix by up to one period.
     */
    private var accuracyLevel = RunPresenter.ZOOM_NONE
    /**
     * Starts at construction time, so the first camera animation can happen only once more than
     * 2000 ms have passed since the presenter was built.
     */
    private var lastCameraUpdate: Long = 0

    init {
        lastCameraUpdate = SystemClock.elapsedRealtime()

        // distinctUntilChanged drops repeated emissions of an equal profile, and a null profile
        // leaves the labels unchanged. The labels come from the static PreferencesHelper values,
        // not from the emitted profile.
        loggedUserProvider.currentUserProfileBehaviorSubject
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { e -> Timber.e(e, "constructor") }, onNext = { profile ->
                    if (profile != null) {
                        // A speedUnit of "speed" selects speed labels; any other value selects
                        // pace labels. Either way, the metric or imperial variant follows
                        // distanceUnit.
                        if (PreferencesHelper.speedUnit == "speed") {
                            runView.setUnit(if (PreferencesHelper.distanceUnit == DistanceUnit.METERS.value) "km/h" else "mi/h")
                        } else {
                            runView.setUnit(if (PreferencesHelper.distanceUnit == DistanceUnit.METERS.value) "min/km" else "min/mi")
                        }

                        runView.setDistance(resourceManager.getString(
                                if (PreferencesHelper.distanceUnit == DistanceUnit.METERS.value)
                                    R.string.profilePref_kilometers
                                else
                                    R.string.profilePref_miles))
                    }
                })
                .addTo(disposables)

        // Only the current weather icon reaches the view; an emission without a current block or
        // icon is ignored.
        weatherFetcher.behaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { e -> Timber.e(e, "constructor2") }, onNext = { weather: Weather ->
                    weather.currently?.icon?.let {
                        runView.showWeather(it)
                    }
                })
                .addTo(disposables)

        // Only the US air quality index is forwarded, and the view is left unchanged when any link
        // in the nested chain is null.
        airQualityFetcher.behaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { e -> Timber.e(e, "constructor3") }, onNext = { quality ->
                    quality?.data?.current?.pollution?.airQualityIndexUS?.let {
                        runView.showAirQuality(it)
                    }
                })
                .addTo(disposables)
    }

    override fun openConnectedApps() {
        // The navigation runs only while the fragment is attached, so a late call after detach
        // does nothing.
        if (runView.isAdded) {
            navigationManager.showFragment(ConnectAppListFragment(), 1, true)
        }
    }

    override fun openWeather() {
        if (runView.isAdded) {
            navigationManager.showFragment(WeatherFragment(), 0, true)
        }
    }

    fun isSquadRunnerName(): Boolean {
        val name = challengeProfile.name
        // The comparison is exact and case-sensitive, so "squadrunner" returns false.
        return name.isNotEmpty() && name == "SquadRunner"
    }

    override fun dispose() {
        // clear(), unlike dispose(), leaves the CompositeDisposable usable, so subscriptions added
        // afterwards are still tracked.
        disposables.clear()
        weatherFetcher.cancelRequests()
        airQualityFetcher.cancelRequests()
    }

    override fun onDestroyView() {
        googleMap?.let {
            // Either fine or coarse permission is enough here to switch off the my-location layer
            // before the map is cleared.
            if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Turning off my-location needs a granted location permission, which is why the
                // check guards it.
                it.isMyLocationEnabled = false
            }
            it.clear()
            googleMap = null
        }
        try {
            // The MapView is destroyed before its context field is cleared below, and any
            // exception from it is logged so the rest of the teardown still runs.
            runView.mapView?.onDestroy()
        } catch (e: Exception) {
            Timber.e(e, "onDestroyView")
        }

        // Clear the MapView's context reference through reflection on API 29 and above
        if (UiHelper.isSdkAtLeast(29)) {
            // Only a missing field or a denied access is caught; if mapView is null, nothing is
            // written.
            try {
                val declaredField = View::class.java.getDeclaredField("mContext")
                declaredField.isAccessible = true
                runView.mapView?.let { declaredField[it] = null }
            } catch (e2: NoSuchFieldException) {
                Timber.e(e2, "onDestroyView2")
            } catch (e3: IllegalAccessException) {
                Timber.e(e3, "onDestroyView3")
            }
        }

        runView.mapView
        weatherFetched = false
        // Both loops stop here as well as in onPause, and locationCallback is nulled so the next
        // startLocationUpdates registers a new callback.
        stopStatusUpdates()
        stopLocationUpdates()
        locationCallback = null
    }

    override fun onPause() {
        // No matching mapView.onResume call appears in onResume.
        runView.mapView?.onPause()
        stopStatusUpdates()
        stopLocationUpdates()
    }

    override fun onResume() {
        startStatusUpdates()
        startLocationUpdates()
    }

    private fun moveToLastLocation() {
        // Unlike onDestroyView, this returns early unless both fine and coarse permissions are
        // granted.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(appContext)
        }
        // lastLocation can succeed with a null Location, for example when no fix is cached; that
        // case leaves the camera where it is.
        fusedLocationClient?.lastLocation
                ?.addOnSuccessListener { location: Location? ->
                    if (location == null) {
                        return@addOnSuccessListener
                    }
                    val latLng = LatLng(location.latitude, location.longitude)
                    // Zooms to three levels below the map maximum; with a maxZoomLevel of 21 the
                    // camera lands at zoom 18.
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, googleMap!!.maxZoomLevel - 3))
                }
                ?.addOnFailureListener { e -> Timber.e(e, "getLastKnownLocation") }
    }

    private fun showGpsDisabledDialog() {
        if (runView.isAdded) {
            val context = runView.context
            if (context != null) {
                val alertDialog = Dialog(context)
                val binding = PopUpBasicBinding.inflate(runView.layoutInflater, null, false)
                // The dismissible flag is true only when the THEME string resource is exactly
                // "dark".
                binding.setDismissible(resourceManager.getString(R.string.THEME) == "dark")
                // Back and outside taps don't close the dialog; only the two click handlers below
                // do.
                alertDialog.setCancelable(false)
                alertDialog.setContentView(binding.root)
                binding.actionText.text = resourceManager.getString(R.string.progress_nogpsalert_title1)
                binding.titleText.setOnClickListener { v: View? -> alertDialog.cancel() }
                // Tapping the message opens the system location-source settings and then dismisses
                // the dialog.
                binding.messageText.setOnClickListener { v: View? ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    runView.startActivity(intent)
                    alertDialog.dismiss()
                }
                alertDialog.show()
            }
        }
    }

    private fun startStatusUpdates() {
        // The null check keeps a second resume from starting a second loop on the same presenter.
        if (gpsRunnable == null) {
            // The no-argument Handler binds to the looper of the calling thread, so the loop runs
            // on whichever thread called onResume.
            handler = Handler()
            gpsRunnable = object : Runnable {
                override fun run() {
                    // Passing false for both flags means no dialog and no MainActivity call. With
                    // permissions granted this returns true whatever the GPS provider state is,
                    // and only a detached fragment or missing permission forces ZOOM_NONE.
                    if (!checkLocationServices(false, false)) {
                        accuracyLevel = RunPresenter.ZOOM_NONE
                        runView.showGpsStatus(accuracyLevel)
                    } else {
                        runView.showGpsStatus(accuracyLevel)
                    }

                    // The progress view is shown only when some accuracy level is known, and
                    // hidden at ZOOM_NONE.
                    if (accuracyLevel == RunPresenter.ZOOM_NONE) {
                        runView.showProgress(View.INVISIBLE)
                    } else {
                        runView.showProgress(View.VISIBLE)
                    }

                    if (handler != null) {
                        // The runnable posts itself again every 4000 ms. stopStatusUpdates breaks
                        // the cycle by removing the pending post and nulling handler.
                        handler?.postDelayed(this, 4000)
                    }
                }
            }
            if (gpsRunnable != null) {
                handler?.post(gpsRunnable!!)
            }
        }
    }

    private fun startLocationUpdates() {
        // Both permissions are needed, and an existing callback blocks a second registration
        // across repeated resumes.
        if (locationCallback == null &&
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Fixes are requested about every 5000 ms and accepted as often as every 4000 ms.
            val locationRequest = LocationRequest.create()
                    .setInterval(5000)
                    .setFastestInterval(4000)
                    .setPriority(100)
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    locationResult?.let {
                        val locationList = it.locations
                        for (location in locationList) {
                            // Weather and air quality are fetched only for challenges where
                            // isChallengeALM is true, using the first fix of this view's lifetime.
                            // The coordinates are narrowed to Float.
                            if (challengeProfile.isChallengeALM && !weatherFetched) {
                                weatherFetcher.fetchWeather(location.latitude.toFloat(), location.longitude.toFloat())
                                airQualityFetcher.fetchAirQuality(location.latitude.toFloat(), location.longitude.toFloat())
                                weatherFetched = true
                            }
                            // A fix without speed resets the level to ZOOM_NONE and does not move
                            // the camera.
                            if (location.hasSpeed()) {
                                var isMock: Boolean
                                if (Build.VERSION.SDK_INT >= 26) {
                                    // On API 26 and above, a vertical accuracy of exactly 0 counts
                                    // as not moving, and the mock check is skipped for that fix.
                                    if (location.verticalAccuracyMeters != 0f) {
                                        isMock = LocationTracker.isMockLocationOn(location, appContext)
                                        // A mock fix is logged and forces ZOOM_NONE, but the
                                        // camera still follows it.
                                        if (isMock) {
                                            // Log mock locations
                                            Timber.e(Exception("Cheat"), "user used mock locations in startGpsRunnable")
                                            updateAccuracy(location, false)
                                        } else {
                                            updateAccuracy(location, true)
                                        }
                                    } else {
                                        updateAccuracy(location, false)
                                    }
                                    moveCamera(location)
                                } else {
                                    isMock = LocationTracker.isMockLocationOn(location, appContext)
                                    if (isMock) {
                                        // Log mock locations
                                        Timber.e(Exception("Cheat"), "user used mock locations in startGpsRunnable")
                                        updateAccuracy(location, false)
                                    } else {
                                        updateAccuracy(location, true)
                                    }
                                    moveCamera(location)
                                }
                            } else {
                                updateAccuracy(null, false)
                            }
                        }
                    }
                }
            }
            if (fusedLocationClient == null) {
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(appContext)
            }
            // Passing Looper.myLooper() delivers results on the looper of the thread that called
            // onResume.
            fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
        }
    }

    private fun stopStatusUpdates() {
        // removeCallbacks runs before the fields are nulled; clearing them first would leave the
        // pending post to run once more.
        if (gpsRunnable != null && handler != null) {
            handler!!.removeCallbacks(gpsRunnable!!)
        }
        handler = null
        gpsRunnable = null
    }

    private fun stopLocationUpdates() {
        if (locationCallback != null) {
            // The client is also dropped, so the next startLocationUpdates builds a new client for
            // its new callback.
            fusedLocationClient?.removeLocationUpdates(locationCallback!!)
        }
        fusedLocationClient = null
        locationCallback = null
    }

    // Check location services, show a dialog if GPS disabled and return false.
    override fun checkLocationServices(showDialog: Boolean, requestGpsStatus: Boolean): Boolean {
        // Returns false when the fragment has no activity, when either permission is missing, or
        // when showDialog is set and the GPS provider is off. In that last case the GPS-disabled
        // dialog is shown first.
        if (runView.activity != null) {
            if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                val manager = runView.activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                // A missing LocationManager counts as usable, as does any call with showDialog
                // false.
                if (manager == null || manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || !showDialog) {
                    return true
                }
                showGpsDisabledDialog()
            } else if (requestGpsStatus) {
                // With permissions missing and requestGpsStatus true, MainActivity.isFlagSet(0) is
                // called on the hosting activity if it is a MainActivity; the method still returns
                // false.
                val instance = runView.activity as? MainActivity
                instance?.let { it.isFlagSet(0) }
            }
        }
        return false
    }

    override fun onMapReady(map: GoogleMap?) {
        // A null map is ignored, leaving googleMap unset.
        if (map != null) {
            googleMap = map
            configureMap(map)
        }
    }

    private fun moveCamera(location: Location) {
        val now = SystemClock.elapsedRealtime()
        val dif = now - lastCameraUpdate
        // Throttles camera moves to one per 2000 ms. With the last move at 10000 ms, a fix at
        // 11500 is skipped and a fix at 12100 animates. The timestamp updates even when googleMap
        // is null.
        if (dif > 2000) {
            googleMap?.let {
                val camera = it.cameraPosition
                val latLng = LatLng(location.latitude, location.longitude)
                val cameraPositionBuilder = CameraPosition.builder()
                // The current zoom is kept, so a user pinch is preserved while the target follows
                // the fix.
                cameraPositionBuilder.zoom(camera.zoom)
                cameraPositionBuilder.target(latLng)
                // The camera bearing is offset by -90 degrees from the fix bearing; a heading of
                // 90 gives a camera bearing of 0.
                cameraPositionBuilder.bearing(location.bearing - 90)
                it.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build()))
            }
            lastCameraUpdate = SystemClock.elapsedRealtime()
        }
    }

    private fun updateAccuracy(loc: Location?, isMoving: Boolean) {
        if (isMoving) {
            // A null location while moving yields 0 metres, which maps to ZOOM_NONE.
            val acc = if (loc != null) loc.accuracy else 0f
            // Horizontal accuracy in metres sets the band: 25 gives LEVEL_1, 30 is still LEVEL_1,
            // 50 is LEVEL_2, 149.9 is LEVEL_3, and 150 or more is LEVEL_4.
            val zoomLevel = if (acc <= 0) {
                RunPresenter.ZOOM_NONE
            } else if (acc <= 30) {
                RunPresenter.ZOOM_LEVEL_1
            } else if (acc <= 50) {
                RunPresenter.ZOOM_LEVEL_2
            } else if (acc < 150) {
                RunPresenter.ZOOM_LEVEL_3
            } else {
                RunPresenter.ZOOM_LEVEL_4
            }
            if (accuracyLevel != zoomLevel) {
                accuracyLevel = zoomLevel
            }
        } else {
            // Any fix flagged as not moving, whether mock, zero vertical accuracy or no speed,
            // clears the level.
            accuracyLevel = RunPresenter.ZOOM_NONE
        }
    }

    private fun configureMap(map: GoogleMap) {
        val uiSettings = map.uiSettings
        uiSettings.isMapToolbarEnabled = false
        // The my-location layer and button are turned on only when both permissions are granted;
        // otherwise the map keeps its default settings apart from the toolbar.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.isMyLocationEnabled = true
            map.mapType = GoogleMap.MAP_TYPE_NORMAL
            val uiSettings1 = map.uiSettings
            uiSettings1.isMyLocationButtonEnabled = true
            val uiSettings2 = map.uiSettings
            uiSettings2.isCompassEnabled = false
            // Top padding is the container height and bottom padding is the bottom_menu height,
            // applied only when both the height and the activity are non-null.
            UiHelper.ifBothNotNull(runView.containerHeight, runView.activity) { i: Int, activitySafe: FragmentActivity ->
                val bottomMenu = activitySafe.findViewById<View>(R.id.bottom_menu)
                map.setPadding(0, i, 0, bottomMenu.height)
            }
            // Runs after the map is configured, so the initial camera move uses the map that
            // onMapReady just stored.
            moveToLastLocation()
        }
    }

    private fun launchRunActivity(s: String) {
        analyticsManager.logContentSelection("Run", "Lancer", "Run", 1)
        val runActivity = Intent(runView.context, RunActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing RunActivity instance instead of stacking a
        // new one.
        runActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The run type is stored before RunActivity starts, and stored partial-run and end-run
        // records are deleted from the Realm session first.
        preferences.putString("activity_type", s)
        PartialRunStore.deleteAllPartials(realmConnection)
        PartialRunStore.deleteEndRun(realmConnection)
        runView.startActivity(runActivity)
        // The hosting activity is finished, and the fade animations replace the default
        // transition.
        runView.activity?.finish()
        runView.activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun startRun(type: String) {
        // The location check comes first, so with GPS off the GPS dialog appears and the disk
        // check never runs.
        if (checkLocationServices(true, true) && checkDiskSpace(type)) {
            if (runView.context != null) {
                // An empty type stops the launch here, after both checks have already passed.
                if (!TextUtils.isEmpty(type)) {
                    launchRunActivity(type)
                }
            }
        }
    }

    /**
     * Returns true when storage is not low, or when it is low but the fragment has no context.
     * Otherwise it shows the dialog and returns false, leaving the launch to the Continue button.
     */
    private fun checkDiskSpace(s: String): Boolean {
        if (UiHelper.isStorageLow()) {
            val context = runView.context
            if (context != null) {
                val builder = AlertDialog.Builder(context)
                // The generic inflate result is cast to CardPairBinding, which must match the
                // popup_disk_free layout or the cast throws.
                val dialogBinding = DataBindingUtil.inflate<ViewDataBinding>(runView.layoutInflater, R.layout.popup_disk_free, null, false) as CardPairBinding
                builder.setView(dialogBinding.root)
                val dialog = builder.create()
                dialogBinding.message.text = resourceManager.getString(R.string.popup_disk_free_msg)
                dialogBinding.btnFreeMemory.background.setColorFilter(ContextCompat.getColor(context, R.color.button_background), PorterDuff.Mode.SRC_ATOP)
                dialogBinding.btnContinue.background.setColorFilter(ContextCompat.getColor(context, R.color.button_background), PorterDuff.Mode.SRC_ATOP)
                // Failing to open the storage settings is logged, and the dialog stays open.
                dialogBinding.btnFreeMemory.setOnClickListener {
                    try {
                        val settingsItem = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
                        runView.startActivity(settingsItem)
                        dialog.dismiss()
                    } catch (e: Exception) {
                        Timber.e(e, "checkDiskFree")
                    }
                }
                dialogBinding.btnContinue.setOnClickListener {
                    // Continue launches the run directly with the given type, without repeating
                    // the location or empty-type checks.
                    launchRunActivity(s)
                    dialog.dismiss()
                }
                dialog.show()
                return false
            }
        }
        return true
    }

    companion object
}
