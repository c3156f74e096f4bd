/*
 * Shows the end-of-run summary: it loads the Realm run flagged with endRun, converts it to a Run,
 * and fills styled distance and speed texts. It then shows either a suspicious-run notice or a
 * congratulation with earned points and an optional share button, and draws the route on an
 * embedded MapView. Control flows from onViewCreated to initView, which reads the run inside a
 * Realm transaction, closes the realm, starts the MapView by hand and calls getMapAsync.
 * onMapReady later draws the path from the run field that initView stored. The lifecycle overrides
 * forward pause, resume, low-memory and destroy to the MapView, and the share listener reads that
 * same run field.
 */
package co.seldarel.squadr.runend

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.norbsoft.typefacehelper.TypefaceHelper

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.adapters.RunEndBoostAdapter
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.customs.TypefaceSpan
import co.seldarel.squadr.databinding.FragmentRunEndSummaryBinding
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.run.RunLocation
import co.seldarel.squadr.models.run.RunProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.realmmodels.run.RealmRun
import co.seldarel.squadr.stats.RunDetailFragment
import co.seldarel.squadr.util2.FormatUtils
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.RealmSessionManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

import javax.inject.Inject

import logging.errors.ErrorLogger

/**
 * Fragment for showing map in run end activity
 * Contains small map, earned points and share button
 */
class RunMapFragment : ChatBaseFragment(), OnMapReadyCallback {
    
    /**
     * Created in onCreateView; every later use goes through a null-safe call, so lifecycle
     * callbacks made while it is null do nothing.
     */
    private var binding: FragmentRunEndSummaryBinding? = null
    /**
     * Built in onCreate, before onViewCreated attaches it to listStatistics; initView reads its
     * item count to decide whether listContainer is shown.
     */
    private var runAdapter: RunEndBoostAdapter? = null
    /**
     * Set in onMapReady; onDestroyView nulls it only inside its permission check.
     */
    private var googleMap: GoogleMap? = null
    
    /**
     * Supplies the Realm that initView reads the finished run from and then closes in its finally
     * block.
     */
    @Inject
    lateinit var realmConnection: RealmSessionManager
    
    /**
     * onCreate uses this and loggedUserProvider, so both must be injected before onCreate runs;
     * reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var challengeProfile: ChallengeProfile
    
    @Inject
    lateinit var loggedUserProvider: LoggedUserProvider
    
    @Inject
    lateinit var resourceManager: ResourceResolver
    
    @Inject
    lateinit var navigationManager: ViewPagerNavigator
    
    /**
     * Stored by initView before getMapAsync is called, so onMapReady and ShareClickListener see
     * the same run; stays null when no Realm run has endRun true or when the conversion returns
     * null.
     */
    private var run: Run? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runAdapter = RunEndBoostAdapter(loggedUserProvider, challengeProfile)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRunEndSummaryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Nothing is set up when the binding is null. initView also needs a non-null context from
        // getContext().
        binding?.let { binding ->
            binding.setChallenge(challengeProfile.name)
            binding.setExpanded(challengeProfile.isTextAllCaps)

            binding.listStatistics.adapter = runAdapter

            val activity = context
            activity?.let {
                initView(it, binding, savedInstanceState)
            }

            TypefaceHelper.typeface(binding.root)
        }
    }
    
    private fun initView(context: Context, binding: FragmentRunEndSummaryBinding, savedInstanceState: Bundle?) {
        val realm = realmConnection.sessionRealm
        
        try {
            // If the block throws, Realm cancels the transaction and rethrows to the outer catch,
            // so any views filled before the failure keep their new values.
            realm.executeTransaction { transactionRealm ->
                    val run = transactionRealm.where(RealmRun::class.java).equalTo("endRun", true).findFirst()
                    run?.let {
                        RealmRun.transformToRun(run)?.let { run ->
                            this.run = run
                            binding.setRun(this.run)
                            
                            val distance = run.getDistance()
                            val distanceExtra = " " + FormatUtils.distanceUnitLabel
                            // The number and its unit label share one spannable, e.g. distance
                            // "5.20" with a label "km" gives "5.20 km": indices 0–4 get bold and
                            // the condensed face, and 4–7 get 0.6 size and the regular face.
                            val distanceText = SpannableString(distance + distanceExtra)
                            
                            // Both faces are created from assets on each call and reused for the
                            // distance, speed and points spans.
                            val fontRegular = Typeface.createFromAsset(context.assets, "fonts/HelveticaNeue.ttf")
                            val fontBold = Typeface.createFromAsset(context.assets, "fonts/HelveticaNeue-CondensedBold.ttf")
                            
                            distanceText.setSpan(StyleSpan(Typeface.BOLD), 0, distance.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                            distanceText.setSpan(TypefaceSpan(fontBold), 0, distance.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                            
                            distanceText.setSpan(RelativeSizeSpan(0.6f), distance.length, 
                                distance.length + distanceExtra.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                            distanceText.setSpan(TypefaceSpan(fontRegular), distance.length,
                                distance.length + distanceExtra.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                            
                            binding.paceText.setText(distanceText, TextView.BufferType.SPANNABLE)
                            
                            val speed = run.getSpeed()
                            // When the preference is "pace", the suffix is minutes per run unit
                            // (e.g. " min/km"); any other value gives units per hour (e.g. "
                            // km/h").
                            val speedExtra = if ("pace" == PreferencesHelper.speedUnit) {
                                " min/${run.unit}"
                            } else {
                                " ${run.unit}/h"
                            }

                            val speedText = SpannableString(speed + speedExtra)
                            speedText.setSpan(StyleSpan(Typeface.BOLD), 0, speed.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                            speedText.setSpan(TypefaceSpan(fontBold), 0, speed.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                            
                            speedText.setSpan(RelativeSizeSpan(0.6f), speed.length,
                                speed.length + speedExtra.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                            
                            speedText.setSpan(TypefaceSpan(fontRegular), speed.length,
                                speed.length + speedExtra.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                            
                            binding.splitsText.setText(speedText, TextView.BufferType.SPANNABLE)
                            
                            // Three cases: null means a normal run; a non-empty string switches to
                            // the suspicious layout; an empty string changes none of these views,
                            // but the map is still set up.
                            val suspicious = run.getTextCheated(resourceManager)
                            if (suspicious != null) {
                                if (suspicious.isNotEmpty()) {
                                    binding.distanceText.text = resourceManager.getString(R.string.run_end_activity_suspicious)
                                    binding.distanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                                    val layoutParams = binding.distanceText.layoutParams as LinearLayout.LayoutParams
                                    // Converts 18 dp to whole pixels for the current density, e.g.
                                    // 18 × 2.0 = 36 px.
                                    layoutParams.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, binding.distanceText.resources.displayMetrics).toInt()
                                    binding.distanceText.layoutParams = layoutParams

                                    // Hiding the level text and the share button means a
                                    // suspicious run shows no points and cannot be shared.
                                    binding.levelText.visibility = View.GONE
                                    binding.buttonShare.visibility = View.GONE
                                }
                            } else {
                                binding.distanceText.text = resourceManager.getString(R.string.challenge_end_bravo)

                                // Points are only shown when a RunProfile for the logged-in
                                // profile is found among the run's profiles.
                                val runProfile = RunProfile.getCurrentRunProfile(loggedUserProvider.currentProfile, run.profiles)
                                if (runProfile != null) {

                                    val pointsString = "+ ${runProfile.pointsFormatted} ${getString(R.string.home_points_label)}"
                                    val text = getString(R.string.share_run_win)
                                    val shareText = String.format(text, runProfile.pointsFormatted)

                                    val pointsText = SpannableString(shareText)
                                    // The bold span covers the first occurrence of the points
                                    // phrase inside the formatted share sentence; its end is start
                                    // plus the phrase length.
                                    val startIndex = (pointsText.toString()).indexOf(pointsString)
                                    val endIndex = startIndex + pointsString.length
                                    val spanText = SpannableString(pointsText)
                                    spanText.setSpan(TypefaceSpan(fontBold), startIndex, endIndex, SPAN_EXCLUSIVE_EXCLUSIVE)
                                    binding.levelText.setText(spanText, TextView.BufferType.SPANNABLE)
                                }

                                // Any null along the profile, challenge or options chain counts as
                                // false, leaving the button with its layout visibility.
                                val share = loggedUserProvider.currentProfile?.challenge?.options?.share == true
                                if (share) {
                                    binding.buttonShare.visibility = View.VISIBLE
                                    binding.buttonShare.setText(resourceManager.getString(R.string.settings_aboutus_share))
                                    // The listener gets a fragment reference and reads run only on
                                    // click, not at setup time.
                                    binding.buttonShare.setOnClickListener(ShareClickListener(this@RunMapFragment))
                                }
                            }

                            // MapView needs its host's lifecycle forwarded by hand; it is created
                            // from the saved state and resumed immediately because the fragment's
                            // own onResume may already have run.
                            binding.map.onCreate(savedInstanceState)
                            binding.map.onResume()
                            
                            try {
                                // A failure here is only logged, so getMapAsync is still called
                                // below.
                                MapsInitializer.initialize(activity?.applicationContext)
                            } catch (e: Exception) {
                                ErrorLogger.log(e, "onCreate")
                            }

                            // Registers this fragment, so onMapReady runs later with run already
                            // assigned.
                            binding.map.getMapAsync(this)
                        }
                    }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, "initView")
        }
        finally {
            // This runs after success and after any caught failure, so the realm is closed on both
            // paths unless realm.isClosed returns true.
            if(!realm.isClosed) {
                realm.close()
            }
        }
        
        // Runs after the realm is closed and whether or not a run was found.
        if (runAdapter?.itemCount == 0) {
            binding.listContainer.visibility = View.VISIBLE
        }
    }
    
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings.isMapToolbarEnabled = false
        // The toolbar is disabled even when the fragment is detached and returns here.
        val context = context ?: return

        // The method exits when neither location permission is granted, so the map keeps its
        // default type and no route or markers are drawn.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        googleMap.isMyLocationEnabled = false
        googleMap.mapType = GoogleMap.MAP_TYPE_TERRAIN

        googleMap.uiSettings.isMyLocationButtonEnabled = false
        
        run?.path?.let { path ->
            if (path.size > 1) {
                // Sorts the run's own list in place using RunLocation.compareTo, so the polyline
                // joins points in that order.
                path.sortWith(RunLocationComparator)
                val line = PolylineOptions()
                val bounds = LatLngBounds.Builder()
                // Uses requireContext, which throws if the fragment is detached; the non-null
                // context checked above makes that unlikely at this point.
                line.color(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                
                for (runLocation in path) {
                    val position = LatLng(runLocation.latitude, runLocation.longitude)
                    line.add(position)
                    bounds.include(position)

                    runLocation.pathType?.let { pathType ->
                        if (pathType.isNotEmpty() && pathType != "current" && pathType != "gps") {
                            val markerOption = MarkerOptions()
                            markerOption.position(LatLng(runLocation.latitude, runLocation.longitude))
                            markerOption.icon(createPinIcon(pathType))
                            googleMap.addMarker(markerOption)
                        }
                    }
                }
                
                try {
                    // The bounds get 100 px padding; newLatLngBounds throws if the map view has no
                    // size yet, and the catch still adds the polyline without moving the camera.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
                    googleMap.addPolyline(line)
                } catch (e: Exception) {
                    googleMap.addPolyline(line)
                    ErrorLogger.log(e, "onMapReady")
                }
            }
        }
    }
    
    override fun onPause() {
        super.onPause()
        try {
            // Forwarded so the MapView pauses with the fragment; errors are logged rather than
            // allowed to crash the pause.
            binding?.map?.onPause()
        } catch (e: Exception) {
            ErrorLogger.log(e, "onPause")
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            binding?.map?.onResume()
        } catch (e: Exception) {
            ErrorLogger.log(e, "onResume")
        }
    }

    override fun onDestroyView() {
        googleMap?.let { googleMap ->
            val context = context

            // The map is only cleared when both location permissions are granted
            if (context != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.isMyLocationEnabled = false
                // clear removes every marker and the polyline added in onMapReady.
                googleMap.clear()
                this.googleMap = null
            }
        }

        try{
            // Destroys the MapView before super.onDestroyView, while the binding still references
            // it.
            binding?.map?.onDestroy()
        } catch (e: Exception) {
            ErrorLogger.log(e, "onDestroyView")
        }

        // Drops the MapView's context reference so the destroyed view does not keep it alive
        try {
            // The field is looked up on View because MapView inherits it from there; only the two
            // reflection exceptions are caught.
            val mContext = View::class.java.getDeclaredField("mContext")
            mContext.setAccessible(true)
            mContext.set(binding?.map, null)
        } catch (e: NoSuchFieldException) {
            ErrorLogger.log(e, "onDestroy")
        } catch (e: IllegalAccessException) {
            ErrorLogger.log(e, "onDestroy2")
        }

        binding?.map?.let {
        }

        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Forwarded so the map can release its caches when the system runs low on memory.
        binding?.map?.onLowMemory()
    }
    
    private fun createPinIcon(type: String): BitmapDescriptor {
        // Unrecognised types fall back to the start pin; "end" and "stop" share one drawable.
        val pinResource = when (type) {
            "pause" -> R.drawable.sr_pin_pause
            "resume" -> R.drawable.sr_pin_restart
            "split" -> R.drawable.sr_pin_split
            "current" -> R.drawable.sr_pin_current_runner
            "end", "stop" -> R.drawable.sr_pin_stop
            "start" -> R.drawable.sr_pin_start
            else -> R.drawable.sr_pin_start
        }

        val imageBitmap = BitmapFactory.decodeResource(resources, pinResource)
        
        val scaleDivider = 3
        // Integer division by 3 shrinks each side, e.g. a 90×120 pin becomes 30×40; filtering is
        // off.
        val smallMarker = Bitmap.createScaledBitmap(imageBitmap, 
            imageBitmap.width / scaleDivider, imageBitmap.height / scaleDivider, false)

        // The descriptor is created from the scaled bitmap before either bitmap is recycled.
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(smallMarker)
        imageBitmap.recycle()
        smallMarker?.recycle()
        return bitmapDescriptor
    }
    
    /**
     * Nested class rather than a lambda; it keeps a strong reference to the fragment for as long
     * as the button holds the listener.
     */
    private class ShareClickListener(private val fragment: RunMapFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val run = fragment.run
            if (run != null) {
                val runId = run.run_id
                // Nothing happens when the run or its id is null or the id is empty; otherwise the
                // navigator opens the detail screen for that id.
                if (runId?.isNotEmpty() == true) {
                    fragment.navigationManager.showFragment(RunDetailFragment.newInstance(runId))
                }
            }
        }
    }
    
    /**
     * Single shared instance used by the sort in onMapReady; the ordering is whatever
     * RunLocation.compareTo defines.
     */
    private object RunLocationComparator : Comparator<RunLocation> {
        override fun compare(v1: RunLocation, v2: RunLocation): Int {
            return v1.compareTo(v2)
        }
    }
}
