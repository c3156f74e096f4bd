/*
 * Builds the first onboarding page, whose texts, colours and logo area depend on the name of the
 * injected challenge profile. The window is first set to draw edge to edge behind a transparent
 * status bar. The sign-in layout is then inflated, and its four logo guidelines are repositioned
 * by percentage. Only the names "MySquadRunner" and "SquadRunner" change the layout; any other
 * name keeps the XML defaults. The help button moves the hosting ViewPager to its second page, and
 * the sign-in label asks LoginActivity to show the account login fragment.
 */
package co.seldarel.squadr.onboarding2

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.login.LoginAccountFragment
import co.seldarel.squadr.databinding.FragmentSignInBinding
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class OnboardingFragment : DaggerFragment() {
    /**
     * DaggerFragment injects both fields when it attaches, so they are available by the time
     * onCreateView runs.
     */
    @Inject
    lateinit var resourceManager: ResourceResolver
    @Inject
    lateinit var challengeProfile: ChallengeProfile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle:Bundle?): View? {

        // The status bar colour and the draw-behind flag exist from API 21; on older devices the
        // window is left unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the content extend under the
            // status bar, which is made transparent below.
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }
        val binding = FragmentSignInBinding.inflate(inflater, container, false)

        // Each guideline's params are read once here, changed in the branch below, then assigned
        // back further down.
        val guideTopParams = binding.guidelineLogoTop.layoutParams as ConstraintLayout.LayoutParams
        val guideBottomParams = binding.guidelineLogoBottom.layoutParams as ConstraintLayout.LayoutParams
        val guideStartParams = binding.guidelineLogoStart.layoutParams as ConstraintLayout.LayoutParams
        val guideEndParams = binding.guidelineLogoEnd.layoutParams as ConstraintLayout.LayoutParams

        when (challengeProfile.name) {
            "MySquadRunner" -> {
                binding.titleText.text = resourceManager.getString(R.string.onboarding_title_squadmove)
                binding.titleText.setTextColor(Color.WHITE)
                binding.helpLabel.text = resourceManager.getString(R.string.onboarding_button_squadmove)
                binding.signInLabel.text = resourceManager.getString(R.string.onboarding_button_squadmove_2)
                binding.signInLabel.setTextColor(Color.WHITE)
                binding.gradientGrey.visibility = View.VISIBLE
                // The logo box spans 26% to 46% of the height, so it is 20% tall, and 7% to 93% of
                // the width, so it is 86% wide.
                guideTopParams.guidePercent = 0.26f
                guideBottomParams.guidePercent = 0.46f
                guideStartParams.guidePercent = 0.07f
                guideEndParams.guidePercent = 0.93f
            }
            "SquadRunner" -> {
                binding.titleText.text = resourceManager.getString(R.string.onboarding_title_squadrunner)
                binding.helpLabel.text = resourceManager.getString(R.string.settings_help_run_title)
                // The sign-in label reads the "already signed in" text, then a space, then the app
                // name in the accent colour.
                val builder = SpannableStringBuilder()
                builder.append("${resourceManager.getString(R.string.login_already_signin)} ")
                val blueSpannable = SpannableString(resourceManager.getString(R.string.app_name))
                binding.signInLabel.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
                // Without a context the span is skipped, and the app name shows in the label's
                // plain white.
                context?.let { context ->
                    val blueColor = ContextCompat.getColor(context, R.color.colorAccent)
                    blueSpannable.setSpan(ForegroundColorSpan(blueColor), 0, blueSpannable.length, 0)
                }
                builder.append(blueSpannable)
                binding.signInLabel.setText(builder, TextView.BufferType.SPANNABLE)

                binding.titleText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
                // INVISIBLE hides the gradient but, unlike GONE, keeps its space in the layout.
                binding.gradientGrey.visibility = View.INVISIBLE
                // This is the same 20%-tall band as the other branch, moved up to 16%–36% of the
                // height, with the same 86% width.
                guideTopParams.guidePercent = 0.16f
                guideBottomParams.guidePercent = 0.36f
                guideStartParams.guidePercent = 0.07f
                guideEndParams.guidePercent = 0.93f
            }
        }

        // Assigning the params back is what makes the guideline changes take effect in the layout.
        binding.guidelineLogoTop.layoutParams = guideTopParams
        binding.guidelineLogoBottom.layoutParams = guideBottomParams
        binding.guidelineLogoStart.layoutParams = guideStartParams
        binding.guidelineLogoEnd.layoutParams = guideEndParams
        // MULTIPLY tints the help button's background drawable with the button colour; without a
        // context the drawable keeps its own colours.
        context?.let { context ->
            binding.helpLabel.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.button_background), PorterDuff.Mode.MULTIPLY))
        }
        // Assumes the container given to onCreateView is a ViewPager; index 1 is its second page,
        // reached with a smooth scroll.
        binding.helpLabel.setOnClickListener {
            (container as ViewPager).setCurrentItem(1, true)
        }
        // Assumes the host activity is LoginActivity; each tap creates a new LoginAccountFragment.
        binding.signInLabel.setOnClickListener {
            (activity as LoginActivity).showFragment(LoginAccountFragment())
        }
        // The typeface is applied after all texts are set and before the view is returned.
        TypefaceHelper.typeface(binding.root)
        return binding.root
    }
}
