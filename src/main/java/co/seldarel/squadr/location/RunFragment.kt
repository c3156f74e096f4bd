/*
 * Drives a run or cycling screen. The fragment forwards lifecycle events to the embedded MapView
 * and to the presenter held in viewModel. Through its LocationProvider overrides, the presenter
 * pushes distance, unit, weather, air quality, progress and GPS signal into the views. The "type"
 * argument written by newInstance styles the top bar and start button and is passed to startRun on
 * click. viewModel is never assigned in this class, so it must be set before onViewCreated,
 * because map readiness is only requested there when it is non-null.
 */
package co.seldarel.squadr.location

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.customs.BindingFragment
import co.seldarel.squadr.databinding.ChallengeDetailsBinding
import co.seldarel.squadr.presenters.RunPresenter
import co.seldarel.squadr.presenters.RunPresenter2
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer

class RunFragment : BindingFragment<ChallengeDetailsBinding>(R.layout.activity_run), LocationProvider {

    /**
     * Every call made through this presenter is silently skipped while it is null.
     */
    var viewModel: RunPresenter2? = null

    override fun onDestroy() {
        // Disposing here comes after onDestroyView has already told the presenter the view is
        // gone.
        viewModel?.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        viewModel?.onDestroyView()
        super.onDestroyView()
    }

    /**
     * A null distance clears the text rather than leaving the old value.
     */
    override fun setDistance(distance: String?) { binding?.textOne?.text = distance ?: "" }

    /**
     * Presenter first, then map, then the fragment; onResume runs the same steps in reverse order.
     */
    override fun onPause() { viewModel?.onPause()
        binding?.map?.onPause()
        super.onPause()
    }

    override fun setUnit(unit: String) { binding?.textThree?.text = unit }

    override fun onResume() {
        super.onResume()
        binding?.map?.onResume()
        viewModel?.onResume()
    }

    /**
     * The weather frame is only revealed once a value arrives, so it keeps its layout default
     * until then.
     */
    override fun showWeather(weatherType: String) {
        binding?.let {
            it.layoutFrame.visibility = View.VISIBLE
            UiHelper.setWeatherIcon(it.imageSecond, weatherType)
        }
    }

    override fun onStart() {
        binding?.map?.onStart()
        super.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // MapView errors are logged and swallowed so they cannot abort saving the fragment state.
        try { binding?.map?.onSaveInstanceState(outState) } catch (e: Exception) { timber.log.Timber.e(e, "onSaveInstanceState") }
    }

    override fun onStop() {
        binding?.map?.onStop()
        super.onStop()
    }

    override fun showAirQuality(aqi: Int) {
        binding?.let {
            it.layoutContent.visibility = View.VISIBLE
            UiHelper.setSmileyIcon(it.imageFirst, aqi)
        }
    }

    override fun showProgress(progress: Int) {
        // the progress bar is shown whenever the start button is not visible
        if (progress == View.VISIBLE) binding?.progressSecond?.visibility = View.GONE
        else binding?.progressSecond?.visibility = View.VISIBLE
        // progress is a View visibility constant applied to the start button, so VISIBLE hides
        // progressSecond, while INVISIBLE shows it and still keeps the button's space.
        binding?.buttonThird?.visibility = progress
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.map?.onLowMemory()
    }

    /**
     * Both properties read through the binding, so they are null whenever the view does not exist.
     */
    val mapView: MapView? get() = binding?.map

    val containerHeight: Int? get() = binding?.layoutConstraint?.height

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { localBinding ->

            localBinding.setLoading(viewModel?.challengeProfile?.isTextAllCaps)

            // speedUnit "speed" gives km/h or mi/h; any other value gives a pace label. The metres
            // preference picks the kilometre form in both cases.
            localBinding.timer.text = "00:00:00"
            if (PreferencesHelper.speedUnit == "speed") {
                setUnit(if (PreferencesHelper.distanceUnit == DistanceUnit.METERS.value) "km/h" else "mi/h")
            } else {
                setUnit(if (PreferencesHelper.distanceUnit == DistanceUnit.METERS.value) "min/km" else "min/mi")
            }

            if (PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.METERS.value)) {
                // Without a presenter this passes null, which setDistance turns into empty text.
                setDistance(this.viewModel?.resourceManager?.getString(R.string.profilePref_kilometers))
            } else {
                setDistance(this.viewModel?.resourceManager?.getString(R.string.profilePref_miles))
            }

            // BPI challenges clear any colour filter on the activity image.
            if (viewModel?.challengeProfile?.isChallengeBPI == true) { localBinding.imageColor.colorFilter = null }

            arguments?.let {
                var topDrawable : Drawable? = null
                var resources = getResources()
                var scale = resources.displayMetrics.density
                // setBounds below uses rh as the right edge and rw as the bottom, giving a 72dp by
                // 24dp icon; at density 2.0 that is 144 by 48 pixels.
                var rh = Math.round(72 * scale)
                var rw = Math.round(24 * scale)

                if (it.containsKey("type")) {
                    val runType = it.getString("type")
                    context?.let { context ->
                        if (!TextUtils.isEmpty(runType) && runType != null && runType.contentEquals("cycling")) {
                            setTopBar(viewModel?.challengeProfile?.isChallengeALM ?: false, viewModel?.resourceManager?.getString(R.string.activity_cycling))
                            localBinding.imageColor.setImageResource(R.drawable.sr_bike_2)
                            topDrawable = ContextCompat.getDrawable(context, R.drawable.sr_bike_2)
                        } else {
                            setTopBar(viewModel?.challengeProfile?.isChallengeALM ?: false, viewModel?.resourceManager?.getString(R.string.settings_help_run_title))
                            localBinding.imageColor.setImageResource(R.drawable.sr_run_2)
                            topDrawable = ContextCompat.getDrawable(context, R.drawable.sr_run_2)
                        }

                        // SRC_ATOP tints every opaque pixel white, matching the white button text
                        // set below.
                        topDrawable?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP))
                        topDrawable?.setBounds(0, 0, rh, rw)
                        // setCompoundDrawables draws with the bounds already on the drawable,
                        // which is why setBounds must come first.
                        localBinding.buttonThird.setCompoundDrawables(topDrawable, null, null, null)
                        localBinding.buttonThird.setTextColor(Color.WHITE)
                    }
                }
            }

            localBinding.layoutFrame.setOnClickListener {
                viewModel?.openWeather()
            }

            localBinding.layoutContent.setOnClickListener {
                viewModel?.openWeather()
            }

            localBinding.buttonThird.setOnClickListener {
                arguments?.let {
                    if (it.containsKey("type")) {
                        // The type is read again at click time; if it is absent or null, the click
                        // does nothing.
                        val runType = it.getString("type")
                        if (runType != null) viewModel?.startRun(runType)
                    }
                }
            }

            // The MapView must receive onCreate before getMapAsync is called below.
            localBinding.map.onCreate(savedInstanceState)
            // Initializer failures are logged so view setup still continues.
            try { MapsInitializer.initialize(this.activity?.applicationContext) } catch (e: Exception) { timber.log.Timber.e(e, "onCreateView") }
            // the presenter receives the map once it is ready
            this@RunFragment.viewModel?.let { localBinding.map.getMapAsync(it) }

        }
        (activity as? MainActivity)?.setProgressVisibility(View.GONE)
    }

    override fun showGpsStatus(icon: Int) {
        binding?.let { binding ->
            binding.layoutRelative.visibility = View.VISIBLE
            // Failed location services show the no-signal text and hide the whole GPS block,
            // whatever icon was passed.
            if (viewModel?.checkLocationServices(false, false) == false) {
                binding.textHeader.setText(viewModel?.resourceManager?.getString(R.string.run_gps_no_signal))
                binding.layoutRelative.visibility = View.GONE
            } else {
                binding.textHeader.setText(viewModel?.resourceManager?.getString(R.string.gps_word))
                // ZOOM_NONE hides the block. Each ZOOM_LEVEL selects its own bar image. Any other
                // value keeps the previous image but still shows the GPS text.
                if (icon == RunPresenter.ZOOM_NONE) {
                    binding.textHeader.setText(viewModel?.resourceManager?.getString(R.string.run_gps_no_signal))
                    binding.layoutRelative.visibility = View.GONE
                } else if (icon == RunPresenter.ZOOM_LEVEL_1) {
                    binding.imageHeader.setImageResource(R.drawable.sr_gps_1_bis)
                    binding.layoutRelative.visibility = View.VISIBLE
                    binding.imageHeader.visibility = View.VISIBLE
                } else if (icon == RunPresenter.ZOOM_LEVEL_2) {
                    binding.imageHeader.setImageResource(R.drawable.sr_gps_2)
                    binding.layoutRelative.visibility = View.VISIBLE
                    binding.imageHeader.visibility = View.VISIBLE
                } else if (icon == RunPresenter.ZOOM_LEVEL_3) {
                    binding.imageHeader.setImageResource(R.drawable.sr_gps_3)
                    binding.layoutRelative.visibility = View.VISIBLE
                    binding.imageHeader.visibility = View.VISIBLE
                } else if (icon == RunPresenter.ZOOM_LEVEL_4) {
                    binding.imageHeader.setImageResource(R.drawable.sr_gps_4)
                    binding.layoutRelative.visibility = View.VISIBLE
                    binding.imageHeader.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Sets the subtitle and wires the back and logo buttons. For isSquadRunnerName, the back
     * button becomes invisible but still holds its layout space.
     */
    fun setTopBar(isAlm: Boolean, title: String?) {
        binding?.let { binding ->
            binding.topBar.setSubtitle(title?:"")
            if (viewModel?.isSquadRunnerName() == true) binding.topBar.buttonLeft.visibility = View.INVISIBLE
            binding.topBar.buttonLeft.setOnClickListener { activity?.onBackPressed() }
            binding.topBar.splitLogo.setOnClickListener { viewModel?.openConnectedApps() }
            binding.topBar.splitLogo.visibility = View.VISIBLE
            // ALM gives a white subtitle on a brown bar.
            if (isAlm) {
                binding.topBar.subtitleView.setTextColor(Color.WHITE)
                context?.let {
                    binding.topBar.root.setBackgroundColor(ContextCompat.getColor(it, R.color.brown_alm))
                }
            }
            viewModel?.challengeProfile?.let {
                // RFV is applied after the ALM colours, so its accent subtitle colour wins when
                // both flags are set.
                if (it.isChallengeRFV) {
                    context?.let {
                        binding.topBar.subtitleView.setTextColor(ContextCompat.getColor(it, R.color.secondaryColorAccent))
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Stores the type under the same "type" key that onViewCreated and the start button
         * handler read.
         */
        fun newInstance(type: String): RunFragment {
            val fragment = RunFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

}
