/*
 * Shows a user's stats in two tabs, courses and progression, which radio buttons switch inside
 * stats_container. Both tab fragments are created in onViewCreated, but only when a non-empty user
 * id argument is present; otherwise they stay null and neither tab shows anything. Each resume
 * shows the fragment for whichever radio is checked again, and it checks the first radio when none
 * is. The toolbar gets the same ALM-only styling as the run detail screen.
 */
package co.seldarel.squadr.stats

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.injection.session.StatsProgressionFragment
import co.seldarel.squadr.databinding.StatisticsFragmentBinding
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.chat.ChatFragment
import co.seldarel.squadr.ui.points.PointsFragment
import javax.inject.Inject

class StatsTabsFragment : ChatBaseFragment() {
    private var binding: StatisticsFragmentBinding? = null
    private var coursesFragment: PointsFragment? = null
    private var userProgressionFragment: StatsProgressionFragment? = null
    @Inject
    lateinit var loggedUserProvider : LoggedUserProvider
    @Inject
    lateinit var navigationManager : ViewPagerNavigator
    @Inject
    lateinit var challengeProfile: ChallengeProfile

    private fun setupToolbar(isChallengeALM: Boolean) {
        binding?.topBar?.buttonLeft?.setOnClickListener { activity?.onBackPressed() }
        if (isChallengeALM) {
            binding?.topBar?.subtitleView?.setTextColor(Color.WHITE)
            binding?.topBar?.splitLogo?.visibility = View.VISIBLE
            binding?.topBar?.splitLogo?.setOnClickListener { if (isAdded) navigationManager.showFragment(ChatFragment()) }
            context?.let {
                binding?.topBar?.root?.setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        R.color.brown_alm
                    )
                )
                binding?.topBar?.setRightIcon(ContextCompat.getDrawable(it, R.drawable.sr_menu_chat))
            }
        }
    }

    /**
     * A null fragment is skipped, which happens when no user id was passed. Unlike the run detail
     * version, this commits without checking lifecycle state.
     */
    private fun replaceFragment(fragment: ChatBaseFragment?) {
        fragment?.let {
            val transaction = this@StatsTabsFragment.childFragmentManager.beginTransaction()
            transaction.replace(R.id.stats_container, it)
            transaction.commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StatisticsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(challengeProfile.isChallengeALM)
        binding?.apply {
            // A missing argument and a missing bundle both become "", so the check below sees one
            // empty case.
            val userId = arguments?.getString(USER_ID, "") ?: ""

            if (!userId.isNullOrEmpty()) {
                coursesFragment = PointsFragment()
                userProgressionFragment = StatsProgressionFragment.newInstance(userId)
            }

            // The listeners are set even when the fragments are null, in which case a click leaves
            // the container unchanged.
            secondRadio.setOnClickListener { replaceFragment(userProgressionFragment) }
            firstRadio.setOnClickListener { replaceFragment(coursesFragment) }
            TypefaceHelper.typeface(root)
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.apply {
            // The radio's checked state decides which tab is shown again after each resume,
            // because this runs again every time the screen returns.
            when {
                firstRadio.isChecked -> {
                    replaceFragment(coursesFragment)
                }
                secondRadio.isChecked -> {
                    replaceFragment(userProgressionFragment)
                }
                else -> {
                    // With no radio checked, as on a first resume with no restored state, the
                    // first radio is checked so that the UI matches the courses tab shown next.
                    radioGroup.check(firstRadio.id)
                    replaceFragment(coursesFragment)
                }
            }
        }
    }

    companion object {
        fun newInstance(userId:String): StatsTabsFragment {
            return StatsTabsFragment().apply {
                arguments = Bundle().apply { putString(USER_ID, userId) }
            }
        }

        /**
         * This key is shared by newInstance when writing and by onViewCreated when reading.
         */
        const val USER_ID = "user id"
    }
}
