/*
 * Shows one onboarding page whose title and description come from optional string resource ids in
 * its arguments, and hides the divider when the injected challenge profile is SquadRunner.
 */
package co.seldarel.squadr.onboarding3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.databinding.OnboardingItemBinding
import co.seldarel.squadr.models.ChallengeProfile
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class OnboardingPageFragment : DaggerFragment() {

    @Inject
    lateinit var challengeProfile: ChallengeProfile

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = OnboardingItemBinding.inflate(inflater, container, false)
        val args = arguments
        if (args != null) {
            // getInt returns 0 for a missing key, so 0 means no id was given and the layout's own
            // text is kept.
            val titleId = args.getInt("title id")
            val descriptionId = args.getInt("description id")
            // The binding's subtitleText is the layout's title view and titleText its description.
            if (titleId != 0) binding.subtitleText.text = getString(titleId)
            if (descriptionId != 0) binding.titleText.text = getString(descriptionId)
        }

        // Needs challengeProfile injected, which DaggerFragment does on attach, before the view is
        // created.
        if (challengeProfile.name == "SquadRunner") {
            binding.divider.visibility = View.INVISIBLE
        }

        return binding.root
    }

    companion object {
        fun newInstance(titleId: Int?, descriptionId: Int?): OnboardingPageFragment {
            val fragment = OnboardingPageFragment()

            val b = Bundle()
            titleId?.let {
                b.putInt("title id",it)
            }
            descriptionId?.let {
                b.putInt("description id",it)
            }
            // Arguments are set only if at least one id was given, so newInstance(null, null)
            // leaves arguments null and the page shows the layout's defaults.
            if (b.size() > 0)
                fragment.arguments = b

            return fragment
        }
    }
}
