/*
 * Shows the tracker list screen: a top bar whose back button forwards to the activity, and a child
 * container whose first content is TrackerChoiceFragment. The ALM challenge gets its own top bar
 * colours.
 */
package co.seldarel.squadr.connect

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.databinding.FragmentConnectAppBinding
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.util2.AnalyticsHelper

class ConnectAppListFragment : ChatBaseFragment() {
  lateinit var challengeProfile : ChallengeProfile
  lateinit var analyticsManager : AnalyticsHelper

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = FragmentConnectAppBinding.inflate(inflater, container, false)
    setupTopBar(binding)
    // After recreation the child manager restores its own fragment, so the list is added only when
    // the container is empty; otherwise a second copy would be created.
    if (childFragmentManager.findFragmentById(R.id.app_connect_container) == null) {
      replaceContent(TrackerChoiceFragment())
    }
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // The screen is tracked on every resume, so returning to it counts again.
    analyticsManager.trackScreen(activity, "Liste Trackers")
  }

  private fun setupTopBar(binding: FragmentConnectAppBinding) {
    binding.topBar.buttonLeft.setOnClickListener {
      activity?.onBackPressed()
    }

    // For ALM the title turns white and the logo is hidden but keeps its space; the brown
    // background is set only when a context is available.
    if (challengeProfile.isChallengeALM) {
      binding.topBar.titleView.setTextColor(Color.WHITE)
      binding.topBar.splitLogo.visibility = View.INVISIBLE
      context?.let {
        binding.topBar.root.setBackgroundColor(
            ContextCompat.getColor(it, R.color.brown_alm))
      }
    }
  }

  private fun replaceContent(fragment: ChatBaseFragment) {
    val transaction = childFragmentManager.beginTransaction()
    // No back stack entry is added, so back from the first list screen is not undone inside this
    // container.
    transaction.replace(R.id.app_connect_container, fragment)
    transaction.commit()
  }
}
