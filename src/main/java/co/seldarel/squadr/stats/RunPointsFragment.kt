/*
 * Shows the logged user's points and achievements for the run held in the shared
 * RunAccessModel.currentRun, which must be set before this view is created. It keeps the run
 * profiles whose challenge equals the current profile's challenge company_id and binds the last of
 * them. If there is no run, no profile, no run profiles or no match, nothing is bound and the
 * adapter is left as constructed. A screen view is tracked on each resume.
 */
package co.seldarel.squadr.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.squadr.accessmodels.RunAccessModel
import co.seldarel.squadr.adapters.AchievementAdapter
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.databinding.StatisticsDetailsFragmentBinding
import co.seldarel.squadr.models.run.RunProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.UiHelper
import javax.inject.Inject

class RunPointsFragment : ChatBaseFragment() {
    @Inject
    lateinit var loggedUserProvider: LoggedUserProvider
    @Inject
    lateinit var runsFetcher: RunAccessModel
    @Inject
    lateinit var analyticsManager: AnalyticsHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = StatisticsDetailsFragmentBinding.inflate(inflater, container, false)
        // A fresh adapter is made for each view, so its content reflects currentRun as it stood
        // when the view was created.
        val achievementAdapter = AchievementAdapter()
        binding.list.adapter = achievementAdapter

        runsFetcher.currentRun?.let { run ->
            UiHelper.ifBothNotNull(loggedUserProvider.currentProfile, run.profiles) { userProfileSafe, runProfilesSafe ->
                if (runProfilesSafe.isNotEmpty()) {
                    // For example, if the profiles' challenges are A, B and A and company_id is A,
                    // two profiles are kept in their original order.
                    var filteredProfiles : ArrayList<RunProfile> = ArrayList<RunProfile>()
                    for (item in runProfilesSafe) {
                        if (userProfileSafe.challenge?.company_id == item.challenge) {
                            filteredProfiles.add(item)
                        }
                    }
                    // Each match overwrites the last, so the binding and the list end up with
                    // the last matching profile. With no match, runProfile stays unset.
                    for (item in filteredProfiles) {
                        binding.runProfile = item
                        // The achievements are copied into a new ArrayList. Null achievements stay
                        // null rather than becoming an empty list.
                        achievementAdapter.achievements = item.achievements?.let { ArrayList(it) }
                    }
                }
            }

        }

        TypefaceHelper.typeface(binding.root)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is called on every resume, so returning to the tab records the screen again.
        analyticsManager.trackScreen(activity, "Stats Run Points")
    }

}
