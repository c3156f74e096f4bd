package co.seldarel.squadr.popups2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.adapters.BoostUserAdapter
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.databinding.BoostThanksBinding
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.todo.TodoFragment
import com.bluelinelabs.logansquare.LoganSquare
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

class BoostThanksDialog : DaggerDialogFragment() {

    @Inject
    lateinit var challengeProfile: ChallengeProfile
    @Inject
    lateinit var loggedUserProvider: LoggedUserProvider
    @Inject
    lateinit var resourceManager: ResourceResolver
    /**
     * Used only in onDestroyView, to find the page that is hosting the dialog.
     */
    @Inject
    lateinit var profileManager: ViewPagerNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = BoostThanksBinding.inflate(inflater, container, false)

        // remove top title bar
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // make root view transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val args = arguments
        if (args != null) {
            val profileString = args.getString(PROFILE_ARG, "")
            // With a missing or empty profile argument nothing is bound and no click listeners are
            // set.
            if (profileString != null && profileString.isNotEmpty()) {
                val profile = LoganSquare.parse(profileString, UserProfile::class.java)

                // Each name part is trimmed and capitalized, then the two are joined with one
                // space.
                val fullName = "${profile.firstName?.trim()?.capitalize()} ${profile.lastName?.trim()?.capitalize()}"

                // adapter for the user's boosts
                val adapter = BoostUserAdapter(loggedUserProvider, resourceManager, challengeProfile.getImageShape(false))

                // set header image
                binding.imageId = profile.image?.imageId

                // set message
                when (profile.nbBoosts) {
                    in 0..9 -> {
                        binding.message = "+0%"
                        binding.animation.setAnimation(R.raw.boost_0)
                    }
                    in 10..19 -> {
                        binding.message = "+10%"
                        binding.animation.setAnimation(R.raw.boost_10)
                    }
                    in 20..29 -> {
                        binding.message = "+20%"
                        binding.animation.setAnimation(R.raw.boost_20)
                    }
                    else -> {
                        binding.message = "+30%"
                        binding.animation.setAnimation(R.raw.boost_30)
                    }
                }

                // set header text
                binding.buttonText.text = String.format(getString(R.string.boost_popup_header), fullName)

                // set adapter recycler view
                binding.list.adapter = adapter
                // Leaves scrolling to the enclosing scroll view instead of having the list run its
                // own nested scroll.
                binding.list.isNestedScrollingEnabled = false

                // fill the adapter
                profile.boostList?.let {
                    adapter.setUsers(it)
                }

                binding.closeButton.setOnClickListener { dismiss() }
                binding.root.setOnClickListener { dismiss() }
                // These do-nothing listeners consume clicks on the content, so a tap there doesn't
                // fall through to the root and dismiss the dialog.
                binding.scroll.setOnClickListener(NoOpClickListenerOne())
                binding.image.setOnClickListener(NoOpClickListenerTwo())
            }
        }

        return binding.root;
    }

    /**
     * Runs before super so the reload is triggered while the dialog is torn down.
     */
    override fun onDestroyView() {
        // reload todo (the dialog is shown on the page that hosts it, not on the to-do itself)
        (profileManager.currentHostedFragment() as? TodoFragment)?.presenter?.loadRunner()

        // continue destruction
        super.onDestroyView()
    }

	private class NoOpClickListenerOne() : View.OnClickListener {
		override fun onClick(v: View) {
			// do nothing
		}
	}

	private class NoOpClickListenerTwo() : View.OnClickListener {
		override fun onClick(v: View) {
			// do nothing
		}
	}

    companion object {
        const val PROFILE_ARG = "profile"

        fun newInstance(profile: UserProfile): BoostThanksDialog {
            val fragment = BoostThanksDialog()
            val bundle = Bundle()
            // The profile goes in as a JSON string, which onCreateView parses back under the same
            // key.
            bundle.putString(PROFILE_ARG, LoganSquare.serialize(profile))
            fragment.arguments = bundle
            return fragment
        }
    }

}
