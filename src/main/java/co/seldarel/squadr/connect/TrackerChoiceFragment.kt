/*
 * Lists the fitness trackers a user can connect and sends each choice to a connection screen. The
 * adapter is built in onCreate, before onViewCreated assigns it to the recycler view and fills it
 * from the logged-in profile's challenge activities and the challenge profile's tracker names. For
 * walking challenges, onViewCreated also sets up a phone header row whose tap calls selectTracker
 * with GoogleFit. selectTracker opens either an info or a synchro fragment, passing the current
 * choice and selectedTracker, which setSelectedTracker sets.
 */
package co.seldarel.squadr.connect

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.adapters.TrackerAdapter
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.customs.image.ImageRequests
import co.seldarel.squadr.databinding.ConnectAppListBinding
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.trackers.GoogleFitTracker
import co.seldarel.squadr.trackers.TrackerType
import co.seldarel.squadr.util2.PreferencesHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import javax.inject.Inject

class TrackerChoiceFragment: ChatBaseFragment() {
    @Inject lateinit var loggedUserProvider: LoggedUserProvider
    @Inject lateinit var preferences: PreferencesHelper
    @Inject lateinit var googleFit: GoogleFitTracker
    @Inject lateinit var challengeProfile: ChallengeProfile

    private var binding: ConnectAppListBinding? = null
    private var adapter: TrackerAdapter? = null

    /**
     * Stays None until setSelectedTracker is called, and is passed unchanged as the second
     * argument to every target fragment.
     */
    private var selectedTracker: TrackerType = TrackerType.None
    private var currentTracker: TrackerType = TrackerType.None

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        binding = ConnectAppListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = TrackerAdapter(this, googleFit, preferences)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val options = RequestOptions()
            setShowEmpty(challengeProfile.isTextAllCaps)
            // A null profile, challenge or activities counts as not walking, so the title and
            // header row are hidden.
            if (loggedUserProvider.currentProfile?.challenge?.activities?.walking == true) {
                options.transform(RoundedCorners(10))
                    .placeholder(R.color.light_grey)

                ImageRequests.with(root)
                    .load(R.drawable.sr_device)
                    .apply(options)
                    .into(toolbar.arrow)
                    .clearOnDetach()

                toolbar.summary.text = "Téléphone"
                // A connected Google Fit shows a green arrow with bold accent text; otherwise the
                // row shows a grey arrow with plain grey text.
                if (TrackerType.isConnected(googleFit, preferences, TrackerType.GoogleFit)) {
                    toolbar.icon.setImageResource(R.drawable.sr_green_arrow)
                    // If the fragment has no context, the colour is not set, but the icon and
                    // typeface still change.
                    context?.let {
                        toolbar.summary.setTextColor(ContextCompat.getColor(it, R.color.colorAccent))
                    }
                    toolbar.summary.setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    toolbar.icon.setImageResource(R.drawable.sr_arrow_grey)
                    context?.let {
                        toolbar.summary.setTextColor(ContextCompat.getColor(it, R.color.main_grey))
                    }
                    toolbar.summary.setTypeface(Typeface.DEFAULT)
                }
                toolbar.separator.visibility = View.GONE
                toolbar.root.setOnClickListener {
                    selectTracker(TrackerType.GoogleFit)
                }
            } else {
                titleText.visibility = View.GONE
                toolbar.root.visibility = View.GONE
            }
            recyclerView.adapter = adapter
            recyclerView.isNestedScrollingEnabled = false
        }
        // If the profile or its activities are null, setTrackers is never called and the adapter
        // keeps whatever list it started with.
        loggedUserProvider.currentProfile?.challenge?.activities?.let {
            val list = mutableListOf<TrackerType>()
            // Only an exact walking true, cycling false, running false match gives the fixed
            // GoogleFit and Garmin list, which ignores challengeProfile.trackers. For example,
            // walking true, cycling null and running false falls through to the else branch.
            if (it.walking == true && it.cycling == false && it.running == false) {
                list.add(TrackerType.GoogleFit)
                list.add(TrackerType.Garmin)
            } else {
                val apps = challengeProfile.trackers
                // Keeps enum order and adds each tracker except None whose name is in
                // challengeProfile.trackers, dropping Garmin when isExactlyOne() is true. A null
                // trackers list gives an empty list.
                TrackerType.values().forEach { tracker ->
                    if (tracker != TrackerType.None && apps != null && apps.contains(tracker.name) &&
                            (tracker != TrackerType.Garmin || loggedUserProvider.currentProfile?.challenge?.activities?.isExactlyOne() != true)) {
                        list.add(tracker)
                    }
                }
            }
            adapter?.setTrackers(list)
        }
    }

    fun selectTracker(currentApp: TrackerType) {
        currentTracker = currentApp
        // For Google Fit, the route depends on the stored "google_fit_enabled" string being
        // "true", not on isConnected. Other trackers go to the info screen when isConnected is
        // false and to the synchro screen when it is true.
        if (currentTracker == TrackerType.GoogleFit && preferences.getString("google_fit_enabled") == "true") {
            openFragment(ConnectAppSynchroFragment.newInstance(currentTracker, selectedTracker))
        } else if (currentTracker == TrackerType.GoogleFit) {
            openFragment(ConnectAppInfoFragment.newInstance(currentTracker, selectedTracker))
        } else if (!TrackerType.isConnected(googleFit, preferences, currentTracker)) {
            openFragment(ConnectAppInfoFragment.newInstance(currentTracker, selectedTracker))
        } else {
            openFragment(ConnectAppSynchroFragment.newInstance(currentTracker, selectedTracker))
        }
    }

    private fun openFragment(fragment: ChatBaseFragment) {
        // When fragmentManager is null, nothing opens. The back stack entry lets Back return here
        // using the reverse slide animations.
        fragmentManager?.let { it ->
            it.beginTransaction()
                    .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in,  R.anim.slide_right_out)
                    .replace(R.id.app_connect_container, fragment)
                    .addToBackStack(null)
                    .commit()
        }
    }

    fun setSelectedTracker(item: TrackerType) {
        selectedTracker = item
    }
}
