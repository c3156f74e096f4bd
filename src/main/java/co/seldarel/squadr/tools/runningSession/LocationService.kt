/*
 * Records a workout's GPS track in a bound Android service and keeps the current run's distance,
 * duration, notification and spoken progress up to date. onCreate builds the session and
 * partial-point managers and the location callback. onStartCommand wires the stopwatch ticks and
 * notification actions, and can restore and resume a stored session. startRun or resumeRun then
 * requests fused location updates. Each accepted fix goes through onLocationUpdate, which filters
 * it, tags it as start, gps, pause or resume from the pausing and resuming flags, stores it and
 * updates the listener. stopRun removes updates and either discards the run or saves it through
 * finishRun.
 */
package co.seldarel.squadr.tools.runningSession

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.combined.RunResponse
import co.seldarel.squadr.models.run.RunLocation
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.location.LocationTracker
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.FormatUtils
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.RealmSessionManager
import co.seldarel.squadr.util2.Stopwatch
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import dagger.android.DaggerService
import java.text.NumberFormat
import javax.inject.Inject

class LocationService : DaggerService() {

    companion object {
        /**
         * Readable from outside but set only here: true from onStartCommand until stopRun or
         * onDestroy.
         */
        var isRunActive = false
            private set
        /**
         * Becomes true only in stopRun and is cleared again in onDestroy.
         */
        var isRunStopped = false
            private set
    }

    /**
     * Counts recent fixes with accuracy worse than 50; each accurate fix lowers it by one, down to
     * zero.
     */
    private var inaccurateFixCount = 0
    /**
     * Time of the last spoken split; a new split is due once 300000 ms have passed since it.
     */
    private var lastSplitTimeMillis: Long = 0
    /**
     * Stopwatch ticks since the run was last cached; tickCounter and partialCounter are reset and
     * incremented in the tick listener.
     */
    private var tickCounter = 0
    private var partialCounter = 0
    private var sessionValid = false
    @Inject
    lateinit var loggedUserProvider: LoggedUserProvider
    @Inject
    lateinit var srRouter: SRRouter
    @Inject
    lateinit var realmConnection: RealmSessionManager
    @Inject
    lateinit var preferences: PreferencesHelper
    @Inject
    lateinit var resourceManager: ResourceResolver
    @Inject
    lateinit var runningSessionManager: RunSessionManager
    @Inject
    lateinit var partialsManager: PartialRunStore

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var running = false
    /**
     * Unix timestamp of the first GPS fix in this session, used for split announcements.
     */
    private var runStartMillis: Long = 0
    /**
     * Optional listener for the screen showing the run; every call on it is null-safe, so the
     * service works without one.
     */
    private var runCallback: LocationTracker? = null
    private lateinit var runType: String
    private lateinit var runNotificationUtil: RunningSessionNotifier
    private var locationRequest: LocationRequest? = null
    private lateinit var locationCallback: LocationCallback
    private var resuming = false
    private var pausing = false
    private lateinit var textToSpeech: TextToSpeech
    /**
     * Holds the last accepted path point; the next fix's distance is measured from it and its
     * pathType decides whether fixes are dropped while paused.
     */
    private var pathRecorder = co.seldarel.squadr.tools.runningSession.LocationTracker()
    private var binder = LocationBinder(this)
    private var chronometer: Stopwatch = Stopwatch()
    /**
     * Stays -1 until the first fix arrives.
     */
    private var lastAccuracy = -1f

    fun isRunning(): Boolean = running

    fun clearRunCallback() {
        runCallback = null
    }

    /**
     * Updates come every 5000 ms and at most every 2000 ms, at high accuracy, and only after at
     * least 5 m of movement.
     */
    private fun createLocationRequest() {
        locationRequest = LocationRequest.create().apply {
            interval = 5000
            fastestInterval = 2000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            smallestDisplacement = 5f
        }
    }

    /**
     * resuming makes the next accepted fix a "resume" point with zero distance, so ground covered
     * while paused is not counted.
     */
    fun resumeRun() {
        chronometer.start()
        createLocationRequest()
        beginTracking()
        runNotificationUtil.updateNotification(getElapsedText(), sessionValid)
        runningSessionManager.pause()
        resuming = true
        pausing = false
    }

    /**
     * Does nothing while updates are already running, so a resume after pauseRun, which keeps
     * updates on, only restarts the stopwatch and sets the flags.
     */
    fun beginTracking() {
        if (!running) {
            // Seeding the recorder with the last stored point lets a restored session continue its
            // path instead of opening a new start point.
            val lastRunLocation = partialsManager.lastPartialRunPoint
            pathRecorder.runLocation = lastRunLocation
            if (runningSessionManager.getCurrentRun() == null) {
                runningSessionManager.startRun(System.currentTimeMillis())
            }
            startLocationUpdates()
        }
    }

    /**
     * Unlike resumeRun, this resets the stopwatch to zero and clears both pause flags before
     * tracking starts.
     */
    fun startRun() {
        chronometer.reset()
        chronometer.start()
        pausing = false
        resuming = false
        if (!running) {
            createLocationRequest()
            beginTracking()
        }

        runNotificationUtil.updateNotification(getElapsedText(), sessionValid)
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        timber.log.Timber.e(Exception("Debug onCreate"), "onCreate")
        runType = preferences.getString("activity_type")
        // The session manager built below receives this same partial store, so both work on one
        // set of stored points.
        partialsManager = PartialRunStore(srRouter, realmConnection)

        runningSessionManager = RunSessionManager(
            loggedUserProvider,
            srRouter,
            realmConnection,
            partialsManager
        )

        runNotificationUtil = RunningSessionNotifier(this, runningSessionManager, runType)
        runNotificationUtil.updateRunningNotification(getElapsedText())
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)

        textToSpeech = TextToSpeech(
            applicationContext, TextToSpeech.OnInitListener { status ->
                if (status == TextToSpeech.SUCCESS) {
                    // The device locale's availability decides whether it replaces the engine's
                    // default language.
                    val result = textToSpeech.isLanguageAvailable(resources.configuration.locale)
                    // The locale is applied on any LANG_AVAILABLE or better result; otherwise the
                    // engine's default language stays.
                    if (result >= TextToSpeech.LANG_AVAILABLE) {
                        textToSpeech.language = resources.configuration.locale
                    }
                    textToSpeech.setSpeechRate(0.8f)
                } else {
                    timber.log.Timber.e(Exception("Initialization failed"), "TTS")
                }
            })

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                locationResult ?: return
                for (location in locationResult.locations) {
                    // Only fixes that report a speed are used, and from Android O those with a
                    // vertical accuracy of exactly 0 are skipped as well.
                    if (location.hasSpeed() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || location.verticalAccuracyMeters != 0f)) {
                        // A mock location is only logged; the fix is still processed.
                        if (co.seldarel.squadr.tools.runningSession.LocationTracker.isMockLocationOn(location, applicationContext)) {
                            timber.log.Timber.e(Exception("Cheat"), "user used mock locations")
                        }
                        onLocationUpdate(location)
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        timber.log.Timber.e(Exception("Debug onDestroy"), "onDestroy")
        isRunActive = false
        isRunStopped = false
        runCallback = null
        locationRequest = null
        textToSpeech.shutdown()
        // unregisterReceiver throws if the receiver was never registered, for example when
        // onStartCommand did not run, so the error is caught and logged.
        try {
            unregisterReceiver(controlReceiver)
        } catch (e: Exception) {
            timber.log.Timber.e(e, "onDestroy")
        }
        fusedLocationClient.removeLocationUpdates(locationCallback)
        stopForeground(true)
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        timber.log.Timber.e(Exception("memory issue"), "LocationService: onLowMemory")
    }

    /**
     * START_STICKY lets the system restart the service after it is killed, and this method then
     * restores any stored session.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        timber.log.Timber.e(Exception("Debug onStartCommand"), "onStartCommand")
        if (runType.isNotEmpty()) {
            runType = preferences.getString("activity_type")
        }

        // With the increment after the checks, the run is cached on the 5th tick and every 4 ticks
        // after it, and partial points are sent on the 11th tick and every 10 after it.
        chronometer.setListener(object : Stopwatch.TickListener {
            override fun onTick(chronometer: Stopwatch) {
                runCallback?.setProvider(chronometer.formattedTime)
                // The stored duration is the stopwatch's elapsedTime divided by 1000, and
                // restoring multiplies it by 1000 again.
                runningSessionManager.updateDuration(chronometer.elapsedTime / 1000)
                if (tickCounter >= 4) {
                    runningSessionManager.cacheRun()
                    tickCounter = 0
                }

                if (partialCounter >= 10) {
                    partialsManager.sendPartialRuns(
                        applicationContext,
                        runningSessionManager,
                        runType
                    )
                    partialCounter = 0
                }

                tickCounter++
                partialCounter++
            }
        })

        val filter = IntentFilter()
        filter.addAction("NotificationReceiver.PLAY")
        filter.addAction("NotificationReceiver.PAUSE")
        filter.addAction("NotificationReceiver.CHEAT")
        registerReceiver(controlReceiver, filter)
        isRunActive = true

        if (runningSessionManager.loadCurrentSession()) {
            pathRecorder.runLocation = partialsManager.lastPartialRunPoint
            val run = runningSessionManager.getCurrentRun()
            if (run != null) {
                // The stopwatch continues from the saved duration rather than from zero, and
                // tracking resumes only when the stored run was not stopped.
                chronometer.elapsedTime = run.duration * 1000L

                if (!run.isStopped) {
                    resumeRun()
                }
            }
        }

        return START_STICKY
    }

    fun getElapsedText(): String {
        return chronometer.formattedTime
    }

    fun getTotalDistance(): Double {
        // Returns 0.0 while there is no current run.
        return runningSessionManager.getCurrentRun()?.distance?.toDouble() ?: 0.0
    }

    fun getLastAccuracy(): Float {
        return lastAccuracy
    }

    fun getPartialLocations(): List<RunLocation> {
        return partialsManager.getPartials()
    }

    fun getRunStartMillis(): Long {
        return runStartMillis
    }

    /**
     * Passes the raw fix to the listener as a "current" marker with no LatLng.
     */
    private fun notifyRunCallback(location: Location) {
        runCallback?.addMarker(null, location, "current")
    }

    fun setRunCallback(runCallback: LocationTracker) {
        this.runCallback = runCallback
        runCallback.stopTracking()
    }

    /**
     * running is set before the permission check, so without both fine and coarse permission the
     * flag is true but no updates are requested.
     */
    private fun startLocationUpdates() {
        running = true
        runningSessionManager.pause()

        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // Results arrive on the looper of the calling thread.
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.myLooper()
            )
        }
    }

    /**
     * Fixes go through these steps in order: paused drop, accuracy buffer, distance check,
     * tagging, storage, listener and notification updates.
     */
    fun onLocationUpdate(location: Location) {

        lastAccuracy = location.accuracy

        if (!location.hasAccuracy() || lastAccuracy == 0f) {
            timber.log.Timber.e(Exception("location accuracy = 0"), "onLocationChanged")
        }

        // Forward every fix to the callback before any filtering.
        notifyRunCallback(location)

        val lastRunLocation = pathRecorder.runLocation

        // After a "pause" point has been stored, every fix is dropped until resumeRun sets
        // resuming.
        if (lastRunLocation != null && lastRunLocation.pathType == "pause" && !resuming) {
            return
        }

        // Up to 16 fixes in a row with accuracy above 50 are dropped; once the counter reaches 16,
        // poor fixes are accepted until good ones lower it again.
        if (lastAccuracy > 50.0) {
            if (inaccurateFixCount <= 15) {
                inaccurateFixCount += 1
                return
            }
            timber.log.Timber.e(Exception("bufferAccuracy limit"), "onLocationChanged2 : gps accuracy value = %s", lastAccuracy)
        } else {
            inaccurateFixCount = if (inaccurateFixCount > 0) {
                inaccurateFixCount - 1
            } else {
                0
            }
        }

        var runLocation: RunLocation? = null
        if (pathRecorder.runLocation != null) {

            var distance = pathRecorder.computeDistance(location)

            // Outside a pause or resume, a fix that moved zero or more than 400 from the last
            // point is dropped.
            if (!resuming && !pausing && (distance == 0f || distance > 400)) {
                return
            }

            var point: String
            if (resuming) {
                resuming = false
                speak(resourceManager.getString(R.string.run_activitystarted))
                point = "resume"
                distance = 0f
            } else {
                point = "gps"
            }

            // pauseRun clears resuming and resumeRun clears pausing, so at most one of these
            // branches applies.
            if (pausing) {
                pausing = false
                speak(resourceManager.getString(R.string.run_activitypaused))
                point = "pause"
            }

            runningSessionManager.addDistance(distance)

            val currentTime = System.currentTimeMillis()
            // Splits are spoken at most once every 5 minutes, and only for a user with speech
            // turned on.
            if (currentTime >= lastSplitTimeMillis + 300000 &&
                isSpeechEnabled() && !pausing && !resuming) {
                if (runningSessionManager.getCurrentRun() != null) {
                    val session = runningSessionManager.getCurrentRun()!!
                    val distance = session.distance.toFloat()
                    val speed = session.duration.toFloat()
                    // Speed is stored distance over stored duration; for example, 2500 over 600
                    // gives about 4.17.
                    announceProgress(
                        currentTime,
                        distance,
                        if (speed != 0f) distance / speed else 0f
                    )
                }
            }

            runLocation = pathRecorder.createLocationUpdate(location, distance, point)
        }

        // No previous point, or the update was not accepted: start a new path here
        if (runLocation == null) {
            // A new path resets the split timer and the run start time that announceProgress
            // measures from.
            lastSplitTimeMillis = System.currentTimeMillis()
            runStartMillis = System.currentTimeMillis()
            speak(resourceManager.getString(R.string.run_activitystarted))
            runLocation = pathRecorder.createStartLocation(location)
        }

        partialsManager.savePartial(runLocation, "live")
        runningSessionManager.getCurrentRun()?.let { runCallback?.updateDistance(location, it.distance) }

        updateRunNotification()

        // Points at exactly 0.0 latitude or longitude get no marker.
        if (runLocation.latitude != 0.0 && runLocation.longitude != 0.0) {
            val point = LatLng(runLocation.latitude, runLocation.longitude)
            runLocation.pathType?.let {
                // Only start, end, pause and resume points become map markers; every branch ends
                // with this point stored as the recorder's last point.
                when (it) {
                    "start", "end", "pause", "resume" -> runCallback?.addMarker(point, location, it)
                    else -> {
                        pathRecorder.runLocation = runLocation
                        return
                    }
                }
            }
        }

        pathRecorder.runLocation = runLocation
    }

    /**
     * Updates the running notification
     */
    private fun updateRunNotification() {
        runNotificationUtil.updateNotification(getElapsedText(), sessionValid)
    }

    /**
     * Updates keep running; pausing only makes the next accepted fix a "pause" point, after which
     * fixes are dropped.
     */
    fun pauseRun(pauseTime: Long) {
        chronometer.stop()
        runningSessionManager.pauseRun(pauseTime, chronometer.elapsedTime / 1000)
        runNotificationUtil.updateRunningNotificationPause()
        resuming = false
        pausing = true
    }

    fun stopRun(onReadyEndRun: RunEndCallback) {
        isRunActive = false
        isRunStopped = true
        chronometer.stop()
        val elapsedMillis = chronometer.elapsedTime
        speak(resourceManager.getString(R.string.run_activitystopped))
        running = false
        pausing = false
        resuming = false
        fusedLocationClient.removeLocationUpdates(locationCallback)
        runNotificationUtil.cancelNotification()

        // Three points or fewer: discard the run instead of saving it
        if (partialsManager.partialsCount <= 3) {
            runningSessionManager.deleteCurrentSession()
            if (sessionValid) {
                onReadyEndRun.onRunCompleted()
            } else {
                onReadyEndRun.onRunDiscarded()
            }
            return
        }
        finishRun(onReadyEndRun, elapsedMillis)
    }

    /**
     * The duration is cached before endRun only when a stored last point exists, and that point,
     * null or not, is passed to endRun.
     */
    private fun finishRun(onReadyEndRun: RunEndCallback?, elapsedMillis: Long) {
        val runLocation = partialsManager.lastPartialRunPoint
        if (runLocation != null) {
            runningSessionManager.updateDuration(elapsedMillis / 1000)
            runningSessionManager.cacheRun()
        }
        val callback = object : RunSessionManager.RunEndCallback {
            override fun onSuccess(response: RunResponse) {
                // Only a successful save clears the last point and resets the stopwatch; after a
                // failure both stay as they were.
                pathRecorder.runLocation = null
                chronometer.reset()
                if (sessionValid) {
                    onReadyEndRun?.onRunCompleted()
                } else {
                    onReadyEndRun?.onSaveSucceeded(response)
                }
            }

            override fun onFailure() {
                onReadyEndRun?.onSaveFailed()
            }
        }

        runningSessionManager.endRun(applicationContext, runLocation, callback, runType)
    }

    private val controlReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "NotificationReceiver.PLAY" -> {
                    runCallback?.startTracking()
                    resumeRun()
                }
                "NotificationReceiver.PAUSE" -> {
                    // The same timestamp goes to the listener and to the stored pause, so both
                    // record the same pause time.
                    val currentTime = System.currentTimeMillis()
                    runCallback?.setInterval(currentTime)
                    pauseRun(currentTime)
                }
            }
        }
    }

    /**
     * Speech is on only when a user is logged in and their speechOn value is exactly 1.
     */
    private fun isSpeechEnabled(): Boolean =
        loggedUserProvider.user != null && loggedUserProvider.user?.speechOn == 1

    private fun announceProgress(currentTime: Long, distance: Float, speed: Float) {
        // Time is measured from runStartMillis; for example, 5400000 ms gives 30 minutes and 1
        // hour, so the hours-and-minutes text is used, while 1500000 ms gives 25 minutes only.
        val millis: Long = currentTime - runStartMillis
        val minutes = millis / 60000 % 60
        val hours = millis / 3600000 % 24

        val format = NumberFormat.getInstance()
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = 0

        val timeStr =
            if (hours > 0) getString(R.string.run_timehoursminutes, format.format(hours), format.format(minutes))
            else getString(R.string.run_timeminutes, format.format(minutes))

        val formatNumbersDecimal = NumberFormat.getInstance()
        formatNumbersDecimal.minimumFractionDigits = 1
        formatNumbersDecimal.maximumFractionDigits = 1

        var unitDistance = resourceManager.getString(R.string.run_kilometers)
        val unitSpeed: String = when (FormatUtils.speedUnitLabel) {
            "min/km" -> resourceManager.getString(R.string.run_minutes_per_kilometers)
            "min/mi" -> resourceManager.getString(R.string.run_minutes_per_miles)
            "mph" -> resourceManager.getString(R.string.run_miph)
            "km/h" -> resourceManager.getString(R.string.run_kmph)
            else -> resourceManager.getString(R.string.run_miph)
        }

        // For pace, colons become dots, so a value like 5:30 is spoken as 5.30.
        var valueSpeed = FormatUtils.formatSpeed(speed)

        val speedFormat = PreferencesHelper.speedUnit
        if (valueSpeed.isNotEmpty() && !speedFormat.isNullOrEmpty() && speedFormat == "pace") {
            valueSpeed = valueSpeed.replace(':', '.')
        }

        val valueDistance: String
        if (PreferencesHelper.distanceUnit == DistanceUnit.MILES.value) {
            unitDistance = resourceManager.getString(R.string.run_miles)
            // The distance is treated as meters; for example, 5000 is spoken as 5.0 kilometers or
            // 3.1 miles.
            valueDistance = formatNumbersDecimal.format(distance / 1000 * 0.621371)
        } else {
            valueDistance = formatNumbersDecimal.format((distance / 1000).toDouble())
        }

        var activityString = resourceManager.getString(
            when (runType) {
                "running" -> R.string.run_run
                "cycling" -> R.string.activity_speech_cycling
                else -> R.string.run_distance
            }
        )
        if (runType == "running") {
            activityString = resourceManager.getString(R.string.run_run)
        } else if (runType == "cycling") {
            activityString = resourceManager.getString(R.string.activity_speech_cycling)
        }

        // The sentence joins activity and elapsed time, then distance with unit, then speed with
        // unit.
        speak(
            activityString + " " +
                    timeStr + "! " + resourceManager.getString(R.string.run_distance) + " " +
                    valueDistance + " " + unitDistance + ". " + resourceManager.getString(R.string.run_speed) + " " + valueSpeed + " " + unitSpeed + "."
        )

        lastSplitTimeMillis = currentTime
    }

    private fun speak(text: String) {
        if (isSpeechEnabled()) {
            val speech =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // QUEUE_FLUSH drops any utterance still queued, so only the newest message is
                    // spoken.
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
                } else {
                    @Suppress("DEPRECATION")
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null)
                }
            if (speech == TextToSpeech.ERROR) {
                timber.log.Timber.e(Exception("TTS"), "Error in converting Text to Speech!")
            }
        }
    }

    /**
     * stopRun and finishRun report each stop through exactly one of these methods: onSaveFailed
     * for a failed save, onSaveSucceeded for a saved run when sessionValid is false,
     * onRunCompleted whenever sessionValid is true, and onRunDiscarded for a run of at most 3
     * points with sessionValid false.
     */
    interface RunEndCallback {
        fun onSaveFailed()
        fun onSaveSucceeded(response: RunResponse)
        fun onRunCompleted()
        fun onRunDiscarded()
    }
}
