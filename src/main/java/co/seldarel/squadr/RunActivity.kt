/*
 * Runs the screen for a live running or cycling session, showing a map, timer, distance, speed,
 * GPS signal, weather and air quality, plus pause, resume and stop buttons. It is the view half of
 * `RunPresenter`: the presenter pushes values through the setter and show/hide methods, and button
 * and panel taps go back to the presenter. Every view is reached through the nullable `binding`
 * with safe calls, so calls made before `onCreate` or after `cleanUp` change nothing. The
 * lifecycle methods pass each step on to the `MapView` and to the presenter, and `presenter` must
 * be assigned before `onCreate`, which reads it straight away.
 */
package co.seldarel.squadr

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.view.RoundCornerButton
import co.seldarel.squadr.databinding.ChallengeDetailsBinding
import co.seldarel.squadr.location.LocationObserver
import co.seldarel.squadr.presenters.RunPresenter
import co.seldarel.squadr.tools.runningSession.LocationService
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import com.norbsoft.typefacehelper.TypefaceHelper
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import logging.errors.ErrorLogger

class RunActivity : BaseActivity(), LocationObserver {

    lateinit var presenter: RunPresenter
    /**
     * Holds the inflated layout. It is null before `onCreate` and after `cleanUp`, so every access
     * uses `?.`.
     */
    private var binding: co.seldarel.squadr.databinding.ChallengeDetailsBinding? = null

    override fun showToast(messageID: Int, duration: Int) {
        // Skips the toast when the activity is already closing.
        if (!isFinishing) {
            Toast.makeText(this, presenter.getResourceManager().getString(messageID), duration).show()
        }
    }

    override fun setDistance(distance: String) {
        binding?.textColor?.text = distance
    }

    override fun setDistanceUnit(unit: String) {
        binding?.textOne?.text = unit
    }

    override fun setSpeed(speed: String) {
        binding?.textTwo?.text = speed
    }

    override fun setSpeedUnit(unit: String) {
        binding?.textThree?.text = unit
    }

    override fun setStopVisibility(visibility: Int) {
        // `buttonFourth` is the stop button, as wired in `bindControls`.
        binding?.buttonFourth?.setVisibility(visibility)
    }


    fun initMapView() {
        binding?.let {
            it.map
        }
    }

    /** Drops the views once the presenter is done with them. */
    fun cleanUp() {
        binding = null
    }

    /**
     * Returns null before `onCreate` or after `cleanUp`.
     */
    fun getMapView(): MapView? {
        return binding?.map
    }

    // Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates `activity_run` into a `ChallengeDetailsBinding`. The lines after it call
        // `presenter`, so the presenter must already be set at this point.
        binding = DataBindingUtil.setContentView<ChallengeDetailsBinding>(this, R.layout.activity_run)
        binding?.let {
            it.setLoading(presenter.getChallengeProfile().isTextAllCaps)
            if (presenter.getChallengeProfile().isChallengeBPI) {
                // A null filter removes any tint from the header image.
                it.imageColor.setColorFilter(null)
            }

            // The activity type picks the header title and icon. An unknown type uses the running
            // title and keeps the image from the layout.
            when (presenter.getActivityType()) {
                "running" -> {
                    configureHeader(presenter.getChallengeProfile().isChallengeALM, presenter.getResourceManager().getString(R.string.settings_help_run_title))
                    it.imageColor.setImageResource(R.drawable.sr_run_2)
                }
                "cycling" -> {
                    configureHeader(presenter.getChallengeProfile().isChallengeALM, presenter.getResourceManager().getString(R.string.activity_cycling))
                    it.imageColor.setImageResource(R.drawable.sr_bike_2)
                }
                else -> {
                    configureHeader(presenter.getChallengeProfile().isChallengeALM, presenter.getResourceManager().getString(R.string.settings_help_run_title))
                }
            }

            // When a run is already active, the timer text is left alone for `setElapsedTime` to
            // fill in.
            if (!LocationService.isRunActive) {
                it.timer.text = "00:00:00"
            }

            // speed unit
            if (PreferencesHelper.speedUnit == "speed") {
                // The "speed" preference shows a rate per hour, and any other value shows pace.
                // For example, with meters and no "speed" preference the label is "min/km".
                setSpeedUnit(if (PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.METERS.value)) "km/h" else "mi/h")
            } else {
                setSpeedUnit(if (PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.METERS.value)) "min/km" else "min/mi")
            }

            //distance unit
            if (PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.METERS.value)) {
                setDistanceUnit(presenter.getResourceManager().getString(R.string.profilePref_kilometers))
            } else {
                setDistanceUnit(presenter.getResourceManager().getString(R.string.profilePref_miles))
            }

            // Hide the start button
            it.buttonThird.setVisibility(View.GONE)

            // Start with stop and pause controls
            it.buttonFourth.setVisibility(View.VISIBLE)
            it.buttonFirst.setVisibility(View.VISIBLE)

            // Set text colour
            it.buttonThird.setTextColor(Color.WHITE)
            it.buttonFourth.setTextColor(Color.WHITE)
            it.buttonFirst.setTextColor(Color.WHITE)

            // Change Button Images
            val px: Float = 22 * resources.displayMetrics.density
            val iconWidth = Math.round(px)
            val iconHeight = Math.round(px)

            setButtonIcon(it.buttonFourth, R.drawable.sr_stop, iconWidth, iconHeight)
            setButtonIcon(it.buttonFirst, R.drawable.sr_pause, iconWidth, iconHeight)
            setButtonIcon(it.buttonSecond, R.drawable.sr_play, iconWidth, iconHeight)

            // Tapping either the weather panel or the air-quality panel asks the presenter to show
            // its overlay.
            it.layoutFrame.setOnClickListener(View.OnClickListener {
                presenter.showOverlay()
            })

            it.layoutContent.setOnClickListener(View.OnClickListener {
                presenter.showOverlay()
            })
            TypefaceHelper.typeface(it.root)
        }
        // `MapView` must get `onCreate` with the saved state before any other lifecycle call. If
        // map initialisation throws, the error is only logged and setup goes on.
        binding?.map?.onCreate(savedInstanceState)
        try {
            MapsInitializer.initialize(applicationContext)
        } catch (ex: Exception) {
            ErrorLogger.log(ex, "onCreate")
        }
        // The presenter is the map callback, so it gets the map once the map is ready.
        binding?.map?.getMapAsync(presenter)
    }

    override fun onDestroy() {
        // Lets the presenter release its resources before the activity is torn down.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.map?.onLowMemory()
        ErrorLogger.log(Exception("memory issue"), "RunActivity: onLowMemory")
    }

    override fun onPause() {
        // The presenter is stopped here and started again in `onResume`, so it is only active
        // while the screen is in the foreground.
        presenter.onStop()
        binding?.map?.onPause()
        super.onPause()
    }

    override fun onResume() {
        UiHelper.setStatusBarStyle(this)
        super.onResume()
        binding?.map?.onResume()
        // Starts the presenter only after the map has resumed.
        presenter.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState);
        binding?.map?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding?.map?.onStart()
    }

    override fun onStop() {
        binding?.map?.onStop()
        super.onStop()
        // Called after the map and the activity have stopped.
        presenter.onPause()
    }


    override fun hideProgress() {
        binding?.progressFirst?.visibility = View.GONE
    }

    override fun showStoppedControls() {
        // Clears the speed readout while paused. `INVISIBLE` hides the pause button but keeps its
        // space, and the resume button appears in its place.
        binding?.textTwo?.text = "0"
        binding?.buttonFirst?.visibility = View.INVISIBLE
        binding?.buttonSecond?.visibility = View.VISIBLE
    }

    override fun showPausedControls() {
        binding?.buttonFirst?.visibility = View.VISIBLE
        binding?.buttonSecond?.visibility = View.GONE
    }

    override fun showProgress() {
        binding?.progressFirst?.visibility = View.VISIBLE
    }

    override fun hideControls() {
        // Uses `GONE` for the pause, resume and stop buttons, so they take no layout space.
        binding?.buttonFirst?.visibility = View.GONE
        binding?.buttonSecond?.visibility = View.GONE
        binding?.buttonFourth?.visibility = View.GONE
    }

    override fun setGpsSignal(gpsSignal: Int) {
        // The signal container is shown for any value. A value that matches none of the levels
        // leaves the icon as it was.
        binding?.layoutRelative?.visibility = View.VISIBLE

        if (gpsSignal == RunPresenter.ZOOM_NONE) {
            // No signal hides only the icon and keeps its space.
            binding?.imageHeader?.visibility = View.INVISIBLE
        } else if (gpsSignal == RunPresenter.ZOOM_LEVEL_1) {
            binding?.imageHeader?.setImageResource(R.drawable.sr_gps_1_bis)
            binding?.imageHeader?.visibility = View.VISIBLE
        } else if (gpsSignal == RunPresenter.ZOOM_LEVEL_2) {
            binding?.imageHeader?.setImageResource(R.drawable.sr_gps_2)
            binding?.imageHeader?.visibility = View.VISIBLE
        } else if (gpsSignal == RunPresenter.ZOOM_LEVEL_3) {
            binding?.imageHeader?.setImageResource(R.drawable.sr_gps_3)
            binding?.imageHeader?.visibility = View.VISIBLE
        } else if (gpsSignal == RunPresenter.ZOOM_LEVEL_4) {
            binding?.imageHeader?.setImageResource(R.drawable.sr_gps_4)
            binding?.imageHeader?.visibility = View.VISIBLE
        }
    }

    override fun setAirQuality(airQuality: Int) {
        binding?.let {
            it.layoutContent.visibility = View.VISIBLE
            UiHelper.setSmileyIcon(it.imageFirst, airQuality)
        }
    }

    override fun setControlsVisibility(visibility: Int) {
        binding?.buttonFirst?.visibility = visibility
        binding?.buttonSecond?.visibility = visibility
    }

    override fun setWeatherIcon(icon: String) {
        binding?.let {
            it.layoutFrame.visibility = View.VISIBLE
            UiHelper.setWeatherIcon(it.imageSecond, icon)
        }
    }

    override fun setElapsedTime(text: String) {
        binding?.timer?.text = text
    }

    override fun bindControls(useSummaryFragment: Boolean) {
        // `buttonFirst` pauses the run: it zeroes the speed, tells the presenter, and then swaps
        // in the resume control.
        binding?.buttonFirst?.setOnClickListener {
            setSpeed("0")
            presenter.pauseRun()
            showStoppedControls()
        }

        // Resume button
        binding?.buttonSecond?.setOnClickListener {
            // Resumes the run and brings the pause button back.
            presenter.resumeRun()
            showPausedControls()
        }

        // Stop button
        binding?.buttonFourth?.setOnClickListener {
            presenter.stopRun()
        }
    }

    private fun configureHeader(isChallengeALM: Boolean, title: String) {
        // Hides the back button and logo, then sets the subtitle. Challenge profiles flagged ALM
        // also get white subtitle text and a brown bar.
        binding?.topBar?.buttonLeft?.visibility = View.INVISIBLE
        binding?.topBar?.splitLogo?.visibility = View.INVISIBLE
        binding?.topBar?.setSubtitle(title)
        if (isChallengeALM) {
            binding?.topBar?.subtitleView?.setTextColor(Color.WHITE)
            binding?.topBar?.splitLogo?.visibility = View.INVISIBLE
            binding?.topBar?.root?.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_alm))
        }
    }

    fun setButtonIcon(button: RoundCornerButton?, drawableId: Int, iconWidth: Int, iconHeight: Int) {
        // `setCompoundDrawables` uses the drawable's own bounds, so they are set here first;
        // without bounds the icon would not get the computed size. The icon goes on the left side.
        // If the drawable lookup returns null, the button is left with no icon.
        val image: Drawable? = ContextCompat.getDrawable(this, drawableId)
        image?.setBounds(0, 0, iconWidth, iconHeight)
        button?.setCompoundDrawables(image, null, null, null)
    }

}
