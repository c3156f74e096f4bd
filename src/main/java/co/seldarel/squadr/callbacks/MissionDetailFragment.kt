/*
 * Shows one mission in a bound layout and sends the user's taps to its presenter. newInstance
 * stores the mission id and refresh flag in the fragment arguments, and onViewCreated reads them
 * back and asks the presenter to load. The presenter then calls the bind, show and set methods
 * here to fill the screen. The presenter must be set before the view is created, because
 * onViewCreated, onDetach and the lazy contributors adapter all read it. Every write to the screen
 * goes through the nullable binding and is skipped when that binding is null.
 */
package co.seldarel.squadr.callbacks

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.BindingFragment
import co.seldarel.squadr.databinding.MissionBinding
import co.seldarel.squadr.missionpopup.MissionPopupPresenter
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.models.missions.MissionProgressMember
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper

/**
 * One mission (fragment_mission): details, status, progress and contributors, participate and
 * share. Opened from the dashboard; MissionPopupPresenter (set by NotificationMembersInjector)
 * does the work and calls back the methods below.
 */
class MissionDetailFragment : BindingFragment<MissionBinding>(R.layout.fragment_mission) {
    /**
     * Set from outside before onViewCreated runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: MissionPopupPresenter
    /**
     * The presenter builds the adapter on first use, in onViewCreated, and later setContributors
     * calls feed that same instance.
     */
    private val contributorsAdapter by lazy { presenter.createMissionCoordinator() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.listContributors?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = contributorsAdapter
        }
        binding?.containerContributors?.setOnClickListener { presenter.showMissionProgress() }
        // Nothing loads without a mission id; Bundle.getBoolean reads false when the refresh key
        // is absent.
        arguments?.getString("mission_id")?.let { presenter.loadMission(it, arguments?.getBoolean("refresh") ?: true) }
    }

    override fun onDetach() {
        // The presenter is told first, while the fragment is still attached.
        presenter.onDetach()
        super.onDetach()
    }

    fun getHostActivity(): FragmentActivity? = activity

    fun getViewContext(): Context? = context

    /**
     * Being added is not enough: between onDestroyView and a later onCreateView the fragment is
     * added but its view is null.
     */
    fun isViewAttached(): Boolean = isAdded && view != null

    fun openIntent(intent: Intent) = startActivity(intent)

    fun setupBackButton(isALM: Boolean) {
        binding?.topBar?.buttonLeft?.setOnClickListener { activity?.onBackPressed() }
    }

    fun bindMissionDetails(mission: Mission?) {
        // Tracking runs on each call, so binding the same mission twice tracks it twice.
        presenter.trackMissionPage(mission)
        binding?.titleView?.text = mission?.name
        binding?.missionDescText?.text = mission?.desc
        binding?.rewardText?.text = mission?.reward?.toString()
    }

    fun bindMissionStatus(mission: Mission?) {
        binding?.statusText?.text = when {
            // A null mission clears the status; a completed one shows the congratulations string
            // instead of its progress label.
            mission == null -> null
            mission.isCompleted -> getString(R.string.congratulations)
            else -> mission.progressLabel
        }
    }

    fun showProgress(mission: Mission) {
        binding?.containerProgress?.visibility = View.VISIBLE
        // A missing progress draws as 0, and the label prefers the mission's value label, e.g.
        // progress 42 with no label shows "42 %".
        binding?.missionProgressBar?.progress = mission.progress ?: 0
        binding?.labelProgress?.text = mission.valueLabel ?: "${mission.progress ?: 0} %"
    }

    fun hideProgressSection() {
        binding?.containerProgress?.visibility = View.GONE
    }

    fun hideDetailsBlock() {
        binding?.missionDesc?.visibility = View.GONE
    }

    fun showAlertText(points: String, bonus: String?) {
        // rewardText is also written by bindMissionDetails, so whichever of the two runs last is
        // what the screen shows.
        binding?.rewardText?.text = points
        binding?.additionalGain?.text = bonus
    }

    fun showTeamPoints(points: String, bonus: String?) {
        binding?.containerTeamStats?.visibility = View.VISIBLE
        // Team points reuse the reward and bonus fields; the only extra step is revealing the team
        // stats container.
        showAlertText(points, bonus)
    }

    fun showParticipateButton(missionId: String?) {
        binding?.actionButton?.apply {
            visibility = View.VISIBLE
            setText(getString(R.string.mission_accept_button))
            setOnClickListener {
                // The button hides itself on tap, so the same press cannot send the subscription
                // twice; a null missionId is passed on as is.
                visibility = View.GONE
                presenter.subscribeToMission(missionId)
            }
        }
    }

    fun showShareButton() {
        binding?.actionButton?.apply {
            // This is the same button the participate method uses; the last of the two to run
            // decides its text and click action.
            visibility = View.VISIBLE
            setText(getString(R.string.mission_share_button))
            setOnClickListener { shareScreen() }
        }
    }

    fun setSubtitle(subtitle: String?) {
        binding?.topBar?.subtitleView?.text = subtitle
    }

    fun setSponsorDescription(name: String?, description: String?) {
        binding?.sponsorName?.text = name
        binding?.sponsorDesc?.text = description
    }

    fun showSponsorSection(mission: Mission?) {
        // The sponsor block and its separator share one visibility; only an explicit sponsored
        // value of true shows them, and a null mission or sponsor hides them.
        val visibility = if (mission?.sponsor?.sponsored == true) View.VISIBLE else View.GONE
        binding?.containerSponso?.visibility = visibility
        binding?.separatorSponso?.visibility = visibility
    }

    fun setHeadline(headline: SpannableString) {
        // titleView is also written by bindMissionDetails, as statusText is by both setTagline and
        // bindMissionStatus; the later call wins.
        binding?.titleView?.text = headline
    }

    fun setTagline(tagline: String) {
        binding?.statusText?.text = tagline
    }

    fun setDescription(description: String?) {
        binding?.missionDescText?.text = description
    }

    fun setContributors(contributors: List<MissionProgressMember>?) {
        binding?.containerContributors?.visibility = View.VISIBLE
        // A null list is shown as an empty one, and the container is made visible even then.
        contributorsAdapter.setMembers(contributors ?: emptyList())
    }

    fun setProgressValue(progress: Float?, value: Float?, valueType: String?) {
        binding?.mycontributionContainer?.visibility = View.VISIBLE
        // distances come in metres
        binding?.contributionValue?.text = if (valueType == "distance" && value != null) {
            // With the metres setting, a value of 5230 gives "5.23 km"; otherwise the same 5.23 km
            // goes through kmToMilesFloat. format uses the default locale, so the decimal mark may
            // be a comma.
            if (PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.METERS.value)) "%.2f km".format(value / 1000)
            else "%.2f mi".format(UiHelper.kmToMilesFloat(value / 1000))
        } else listOfNotNull(value?.toString(), valueType).joinToString(" ")
        // One decimal place, and a null progress shows "0.0 %".
        binding?.contributionPercent?.text = "${"%.1f".format(progress ?: 0f)} %"
    }

    fun showNoInternetToast() {
        Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show()
    }

    private fun shareScreen() {
        val root = binding?.root ?: return
        // Before layout the root measures 0, and Bitmap.createBitmap throws on a zero size, so the
        // share is dropped.
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // This snapshots the whole fragment root as currently drawn; the presenter gets only the
        // bitmap.
        root.draw(android.graphics.Canvas(bitmap))
        presenter.shareMissionImage(bitmap)
    }

    companion object {
        fun newInstance(missionId: String, shouldRefresh: Boolean): MissionDetailFragment {
            val fragment = MissionDetailFragment()
            fragment.arguments = Bundle().apply {
                putString("mission_id", missionId)
                putBoolean("refresh", shouldRefresh)
            }
            return fragment
        }
    }
}
