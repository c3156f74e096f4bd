/*
 * Shows one connected fitness tracker with its name, icon, last sync time and latest run, and lets
 * the user disconnect it or start a sync. newInstance stores the selected and connected
 * TrackerType in the arguments, and onViewCreated reads them back, binds the header, wires the two
 * click listeners and subscribes to the tracker state's run stream. A sync sets syncInProgress and
 * spins the second icon until the tracker's SyncCallback calls showLastSync, which clears the
 * flag, writes the completion date and stops the spin on the UI thread. Disconnecting replaces
 * this screen with ConnectAppInfoFragment built with a None connection.
 */
package co.seldarel.squadr.connect

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.trackers.SyncCallback
import co.seldarel.squadr.databinding.RelativeLayoutBinding
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.run.RunProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.trackers.GoogleFitTracker
import co.seldarel.squadr.trackers.RunTrackerState
import co.seldarel.squadr.trackers.TrackerBase
import co.seldarel.squadr.trackers.TrackerType
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.FormatUtils
import co.seldarel.squadr.util2.PreferencesHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class ConnectAppSynchroFragment : ChatBaseFragment() {
    @Inject lateinit var appContext: Context
    @Inject lateinit var loggedUserProvider: LoggedUserProvider
    @Inject lateinit var preferences: PreferencesHelper
    @Inject lateinit var analyticsManager: AnalyticsHelper
    @Inject lateinit var googleFit: GoogleFitTracker
    @Inject lateinit var trackerManager: RunTrackerState
    @Inject lateinit var resourceManager: ResourceResolver
    @Inject lateinit var challengeProfile: ChallengeProfile

    private lateinit var binding: RelativeLayoutBinding
    private lateinit var app: TrackerType
    private lateinit var connectedApp: TrackerType

    /**
     * Blocks overlapping syncs. It is cleared only in showLastSync, so until a callback's
     * onComplete fires, later taps on the container do nothing.
     */
    private var syncInProgress = false
    /**
     * Holds the run-stream subscription. clear() disposes it but keeps the composite usable
     * (unlike dispose()), so a recreated view can subscribe again.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // The two keys must match the ones onViewCreated reads, and TrackerType must be
        // Serializable for putSerializable to accept it.
        fun newInstance(selectedApp: TrackerType, connectedApp: TrackerType): ConnectAppSynchroFragment =
                ConnectAppSynchroFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("selected app", selectedApp)
                        putSerializable("connected app", connectedApp)
                    }
                }
    }

    override fun onDestroyView() {
        // Cleared before super so no onNext can write into the binding of a view that is being
        // torn down.
        disposables.clear()
        super.onDestroyView()
    }

    private fun showFragment(fragment: ChatBaseFragment) {
        if (!isAdded) {
            return
        }

        // fragmentManager is null once detached; the transaction is then skipped. The info screen
        // takes this one's back stack entry, so back shows the list.
        val fragmentManager = fragmentManager ?: return
        fragmentManager.popBackStack()
        // The safe calls mean a null transaction silently skips the replace, after the pop has
        // already happened.
        fragmentManager.beginTransaction()
                ?.replace(R.id.app_connect_container, fragment)
                ?.addToBackStack(null)
                ?.commit()
    }

    private fun bindHeader() {
        // A null display name shows an empty label rather than the text "null".
        binding.unitText.text = app.displayName ?: ""
        app.iconRes?.let { binding.iconView.setImageResource(it) }
        analyticsManager.trackScreen(activity, app.name)
    }

    private fun disconnectApp() {
        analyticsManager.logContentSelection("Trackers", "Déconnecter", "Application externe", 1L)

        // GoogleFit disconnects through the injected googleFit and clears no stored token. Other
        // types go through app.tracker, and if that is null nothing happens and this screen stays.
        when (app) {
            TrackerType.GoogleFit -> {
                googleFit.disconnect()
                connectedApp = TrackerType.None
                showFragment(ConnectAppInfoFragment.newInstance(app, connectedApp))
            }
            else -> {
                val tracker = app.tracker
                if (tracker != null) {
                    tracker.disconnect()
                    // Clears the token for this trackerName in preferences, the same name
                    // synchronise later checks with hasToken.
                    TrackerBase.clearToken(preferences, tracker.trackerName)

                    connectedApp = TrackerType.None
                    showFragment(ConnectAppInfoFragment.newInstance(app, connectedApp))
                }
            }
        }
    }

    private fun synchronise() {
        // Logged before any guard, so refused sync attempts are counted too.
        analyticsManager.logContentSelection("Trackers", "Synchroniser", "Runs", 1L)

        when (app) {
            TrackerType.GoogleFit -> {
                // Every guard returns before the flag is set and the animation starts, so a
                // refused sync gives the user no visual feedback.
                if (syncInProgress) {
                    return
                }
                // The preference is kept as a string. Only exactly "true" passes, so a missing
                // value, null or "false" all return here.
                if (preferences.getString("google_fit_enabled") != true.toString()) {
                    return
                }
                syncInProgress = true
                startSyncAnimation()
                activity?.let {
                    googleFit.sendRunsToGoogleFit(it, object : SyncCallback {
                        override fun onComplete() {
                            showLastSync()
                        }
                    })
                }
            }
            else -> {
                val tracker = app.tracker ?: return
                if (syncInProgress) {
                    return
                }
                // For non-GoogleFit trackers the order is: tracker present, no sync running,
                // import supported, token stored. Only then do the flag and spin start.
                if (!tracker.supportsImport()) {
                    return
                }
                if (!TrackerBase.hasToken(preferences, tracker.trackerName)) {
                    return
                }
                syncInProgress = true
                startSyncAnimation()
                tracker.importRunsWithCallback(loggedUserProvider.user, appContext, object : SyncCallback {
                    override fun onComplete() {
                        showLastSync()
                    }
                }, binding.secondIcon)
            }
        }
    }

    private fun startSyncAnimation() {
        // Turning from 360 to 0 degrees spins counter-clockwise, one turn per 700 ms, repeating
        // until clearAnimation in showLastSync. The view's own pivot values are used as absolute
        // pixel coordinates.
        val anim = RotateAnimation(
                360f, 0f,
                binding.secondIcon.pivotX, binding.secondIcon.pivotY
        )
        anim.duration = 700
        anim.repeatCount = RotateAnimation.INFINITE
        binding.secondIcon.startAnimation(anim)
    }

    private fun showLastSync() {
        // Reset before the activity checks, so a sync that ends while the activity is finishing
        // still unlocks synchronise.
        syncInProgress = false
        val timeZone = TimeZone.getDefault()
        // Day without padding, full month name in the default locale, four-digit year. The date
        // printed is when the callback fired, not a time reported by the tracker.
        val format = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
        format.timeZone = timeZone

        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }

        // The callback may arrive off the main thread, so view updates are posted to the UI
        // thread.
        activity.runOnUiThread {
            // The fragment can be detached between posting and running, and the binding must then
            // be left alone.
            if (isAdded) {
                binding.timeText.text = "${resourceManager.getString(R.string.settings_connect_synchronisation_last)} ${format.format(Calendar.getInstance().time)}"
                binding.secondIcon.clearAnimation()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<RelativeLayoutBinding>(inflater, R.layout.fragment_connect_app_synchro, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is true only when the THEME string resource is exactly "dark".
        binding.flag = getString(R.string.THEME) == "dark"

        val args = this.arguments
        // The fragment is expected to come from newInstance. Without arguments, app stays
        // uninitialised and bindHeader would throw when it reads it.
        if (args != null) {
            app = args.getSerializable("selected app") as TrackerType
            connectedApp = args.getSerializable("connected app") as TrackerType
        }

        bindHeader()
        binding.labelText.setOnClickListener {
            disconnectApp()
        }
        binding.containerLayout.setOnClickListener {
            synchronise()
        }
        bindLastRun()
        TypefaceHelper.typeface(binding.root)
    }

    private fun bindLastRun() {
        // Clearing first keeps a repeat call from stacking a second subscription on the same
        // subject.
        disposables.clear()
        trackerManager.runSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.e(it, "SubscribeLastRun")
                    },
                    onNext = {
                        it.value?.let {
                            // Runs before the run is handed to the binding and before
                            // start_time_timestamp is read below.
                            it.createTimestamp()
                            binding.statisticsItem.run = it
                            binding.statisticsItem.runProfile = RunProfile.getCurrentRunProfile(loggedUserProvider.getCurrentProfile(), it.profiles)

                            with(binding.statisticsItem) {
                                thirdValueText.text = FormatUtils.speedUnitLabel
                                secondColor.text = FormatUtils.distanceUnitLabel
                                // Only "running" and "cycling" change the icon. Any other type
                                // leaves the icon and colours from the layout or from a previous
                                // run. For cycling during an ALM challenge, the texts turn grey
                                // and the icon takes the accent colour; otherwise it is the
                                // reverse.
                                when (it.activity_type) {
                                    "running" -> {
                                        with(firstIcon) {
                                            setImageResource(R.drawable.sr_start_run)
                                            setColorFilter(ContextCompat.getColor(root.context, R.color.main_grey), PorterDuff.Mode.SRC_ATOP)
                                            visibility = View.VISIBLE
                                        }
                                        valueText.text = resourceManager.getString(R.string.statistics_runs_activity_running)
                                    }
                                    "cycling" -> {
                                        val colorOn = ContextCompat.getColor(root.context, R.color.colorAccent)
                                        val colorOff = ContextCompat.getColor(root.context, R.color.main_grey)
                                        firstIcon.setImageResource(R.drawable.sr_start_bike)
                                        firstIcon.visibility = View.VISIBLE
                                        if (challengeProfile.isChallengeALM) {
                                            firstColor.setTextColor(colorOff)
                                            secondColor.setTextColor(colorOff)
                                            firstIcon.setColorFilter(colorOn, PorterDuff.Mode.SRC_ATOP)
                                        } else {
                                            firstColor.setTextColor(colorOn)
                                            secondColor.setTextColor(colorOn)
                                            firstIcon.setColorFilter(colorOff, PorterDuff.Mode.SRC_ATOP)
                                        }
                                    }
                                }

                                val timeStamp = it.start_time_timestamp?.let {
                                    try {
                                        // Relative text with minute resolution: a run started 5
                                        // minutes earlier gives something like "5 minutes ago".
                                        // For older runs, the flags let the date, year and time
                                        // appear.
                                        DateUtils.getRelativeTimeSpanString(it.time, Date().time, DateUtils.MINUTE_IN_MILLIS,
                                                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE).toString()
                                    } catch (e: Exception) {
                                        Timber.e(e, "bind")
                                        ""
                                    }
                                } ?: ""
                                timeText.text = timeStamp
                                // The card becomes visible only once a run has been bound, so it
                                // stays hidden until the stream delivers a non-null value.
                                root.visibility = View.VISIBLE
                            }
                        }
                    }
                ).addTo(disposables)
    }
}
