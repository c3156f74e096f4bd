/*
 * Shows the squad's medal counts. The fragment unpacks the amounts that create serialised into its
 * arguments, hands them to the presenter and takes the list adapter from it. The presenter then
 * pushes medals and the chat shortcut's state back through displayMedals and
 * displayChallengeState, between the start and stop calls tied to onStart and onStop.
 */
package co.seldarel.squadr.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import co.seldarel.squadr.adapters.MedalListAdapter
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.data.models.team.MedalAmount
import co.seldarel.squadr.databinding.MedalsDistributionBinding
import co.seldarel.squadr.injection.services.MedalsPresenter

/**
 * The squad's medals: every medal of the challenge with how many of each the squad holds
 * (fragment_medals_distribution). Opened from the leaderboard (LeaderboardPresenterImpl.onMedalsClicked).
 */
class MedalsPage : ChatBaseFragment() {

    lateinit var presenter: MedalsPresenter
    private var binding: MedalsDistributionBinding? = null
    private var adapter: MedalListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter must be injected before this point. Missing or mistyped arguments give an
        // empty list instead of failing.
        @Suppress("UNCHECKED_CAST")
        presenter.listMedalsAvailable = arguments?.getSerializable(MEDALS) as? List<MedalAmount> ?: emptyList()
        adapter = presenter.createMedalsModel()
        binding = MedalsDistributionBinding.inflate(inflater, container, false).apply {
            // The header's left button goes back, and the logo button opens the presenter's info.
            medalsHeader.buttonLeft.setOnClickListener { activity?.onBackPressed() }
            medalsHeader.splitLogo.setOnClickListener { presenter.onInfoClicked() }
            medalsList.layoutManager = LinearLayoutManager(inflater.context)
            medalsList.adapter = adapter
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The chat shortcut's state is requested before the presenter starts.
        presenter.showChallengeState()
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    /**
     * Once the binding is null, displayChallengeState does nothing after the view is gone, while
     * the adapter is kept for the next view.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun displayMedals(medals: List<Medal>) {
        adapter?.updateMedals(medals)
    }

    /** The chat shortcut shows on ALM challenges; its badge while messages are unread. */
    fun displayChallengeState(isChallengeALM: Boolean, unread: Boolean) {
        binding?.medalsHeader?.splitLogo?.visibility = if (isChallengeALM) View.VISIBLE else View.GONE
        binding?.medalsHeader?.imageViewBg?.visibility = if (isChallengeALM && unread) View.VISIBLE else View.GONE
    }

    companion object {
        private const val MEDALS = "medals"

        fun create(medals: List<MedalAmount>?): MedalsPage = MedalsPage().apply {
            // A null list becomes an empty one. It is copied into an ArrayList because
            // putSerializable needs a Serializable list.
            arguments = Bundle().apply { putSerializable(MEDALS, ArrayList(medals.orEmpty())) }
        }
    }
}
