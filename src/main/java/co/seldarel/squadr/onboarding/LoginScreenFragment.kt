/*
 * Builds the app's entry screen, where the user picks sign-up, email sign-in or Facebook sign-in.
 * onCreateView inflates a data-bound layout and restyles it for the current challenge name: logos,
 * colors, visibility and ConstraintLayout guideline percentages. It then wires click listeners
 * that log an analytics event and ask the host activity to show the account-creation or login
 * fragment. When the profile enables Facebook, it also creates a FacebookLoginPresenter that
 * receives taps and forwarded activity results. showLoading and hideLoading use the same two
 * profile flags to choose which controls to hide while a Facebook attempt runs. Window flags for
 * drawing under a transparent status bar are set on view creation and cleared in onPause.
 */
package co.seldarel.squadr.onboarding

import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.customs.view.LoadingAnimationView
import co.seldarel.squadr.databinding.LoginScreenBinding
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.createaccount.CreateAccountFragment
import co.seldarel.squadr.login.LoginAccountFragment
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.auth.FacebookLoginPresenter
import co.seldarel.squadr.auth.SessionInitializer
import com.facebook.login.LoginManager

import dagger.android.support.DaggerFragment
import javax.inject.Inject

import org.jetbrains.anko.windowManager

class LoginScreenFragment : DaggerFragment() {

    @Inject
    lateinit var loggedUserProvider: LoggedUserProvider

    @Inject
    lateinit var srRouter: SRRouter

    @Inject
    lateinit var preferences: PreferencesHelper

    @Inject
    lateinit var analyticsManager: AnalyticsHelper

    /**
     * Every layout choice below branches on this profile's name, facebook flag and isChallengeALM
     * flag.
     */
    @Inject
    lateinit var challengeProfile: ChallengeProfile

    @Inject
    lateinit var authInitializer: SessionInitializer

    @Inject
    lateinit var resourceManager: ResourceResolver

    /**
     * Assigned only in onCreateView, so showLoading, hideLoading and the click listeners must not
     * run before the view exists.
     */
    lateinit var binding: LoginScreenBinding

    /**
     * Stays null unless the profile enables Facebook, which is why every use goes through a
     * null-safe call.
     */
    private var facebookAuthHandler: FacebookLoginPresenter? = null
    /**
     * This is a fragment field, not a view field, so once true it stays true across later
     * onCreateView calls on the same instance. The AG2R animation view is therefore added at most
     * once per fragment.
     */
    private var gradientAdded = false

    companion object {
        /**
         * The key string must match the one read in onCreateView, or the flag silently reads as
         * false.
         */
        fun newInstance(fromOnboarding: Boolean) =
            LoginScreenFragment().apply {
                arguments = Bundle().apply {
                    val bool = fromOnboarding
                    putBoolean("from onboarding", bool)
                }
            }
    }

    /**
     * Shows the progress bar and hides the controls that could start another attempt. The ALM
     * layout hides the login button and header; the other layout hides the password row, divider
     * and forgot text. With Facebook on, it also hides whichever view carries the Facebook
     * listener: the footer for ALM, emailLayout otherwise. INVISIBLE keeps their space, so the
     * layout does not jump.
     */
    private fun showLoading() {
        binding.loadingBar.visibility = View.VISIBLE
        if (challengeProfile.isChallengeALM) {
            binding.loginButton.visibility = View.INVISIBLE
            binding.headerBinding.root.visibility = View.INVISIBLE
        } else {
            binding.passwordLayout.visibility = View.INVISIBLE
            binding.divider.visibility = View.INVISIBLE
            binding.forgotText.visibility = View.INVISIBLE
        }

        if (challengeProfile.facebook) {
            if (challengeProfile.isChallengeALM) {
                binding.footerBinding.root.visibility = View.INVISIBLE
            } else {
                binding.emailLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Reverses showLoading. GONE removes the progress bar from layout, and the same ALM and
     * Facebook branches decide which controls return.
     */
    fun hideLoading() {
        binding.loadingBar.visibility = View.GONE
        if (challengeProfile.isChallengeALM) {
            binding.loginButton.visibility = View.VISIBLE
            binding.headerBinding.root.visibility = View.VISIBLE
            binding.footerBinding.root.visibility = View.VISIBLE
        } else {
            binding.passwordLayout.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.forgotText.visibility = View.VISIBLE
        }

        if (challengeProfile.facebook) {
            if (challengeProfile.isChallengeALM) {
                binding.footerBinding.root.visibility = View.VISIBLE
            } else {
                binding.emailLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Undoes the window changes made in onCreateView, so screens shown after this one are not
     * drawn under a transparent status bar. The version check matches the one used when the flags
     * were added.
     */
    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    /**
     * On every resume, if a user is stored, the Facebook SDK session is logged out, and the screen
     * view is tracked again.
     */
    override fun onResume() {
        super.onResume()
        if (loggedUserProvider.getUser() != null) {
            LoginManager.getInstance().logOut()
        }

        analyticsManager.trackScreen(activity, "Ouverture")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect.
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content extend under the now transparent
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity?.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }

        // Feeds the layout's variables: whether the THEME string resource equals "dark", the
        // facebook flag, the ALM flag and the challenge name.
        binding = LoginScreenBinding.inflate(inflater, container, false).apply {
            setLoading(getString(R.string.THEME) == "dark")
            setEnabled(challengeProfile.facebook)
            setChecked(challengeProfile.isChallengeALM)
            setChallenge(challengeProfile.name)
        }

        // Arguments are null when the fragment was not made through newInstance, and then
        // setVisible is never called. Bundle.getBoolean returns false for a missing key.
        arguments?.apply {
            binding.setVisible(getBoolean("from onboarding"))
        }
        // Applies the bound attributes now rather than on the next frame. Otherwise a later
        // binding pass could override the direct view changes made below.
        binding.executePendingBindings()

        // The variable names do not all match their guidelines; for example,
        // startGuideLineLogoParams belongs to bottomGuideline. The objects are mutated in place
        // and reassigned after the when block. A guidePercent of 0.93 places that guideline at 93%
        // of the parent's size along its orientation.
        var endGuidelineParams = binding.endGuideline.layoutParams as ConstraintLayout.LayoutParams
        var topGuideLineParams = binding.topGuideline.layoutParams as ConstraintLayout.LayoutParams
        var startGuideLineLogoParams = binding.bottomGuideline.layoutParams as ConstraintLayout.LayoutParams
        var middleGuideLineParams = binding.middleGuideline.layoutParams as ConstraintLayout.LayoutParams
        var startGuideLineParams = binding.startGuideline.layoutParams as ConstraintLayout.LayoutParams

        // MULTIPLY multiplies each background pixel by the color, so a white background takes the
        // full tint. emailLayout gets the Facebook blue and later carries the Facebook listener
        // outside ALM.
        context?.apply {
            binding.emailLayout.background.setColorFilter(
                PorterDuffColorFilter(ContextCompat.getColor(this, R.color.com_facebook_blue), PorterDuff.Mode.MULTIPLY)
            )
            binding.passwordLayout.background.setColorFilter(
                PorterDuffColorFilter(ContextCompat.getColor(this, R.color.button_background), PorterDuff.Mode.MULTIPLY)
            )
        }
        // Matching is exact and case-sensitive, and there is no else branch. Names not listed,
        // such as "Squadeasy", keep the layout's defaults.
        when(challengeProfile.name) {
            "SKEMA" -> {
                binding.signupText.isAllCaps = false
            }
            "SquadRunner" -> {
                // Sets a fixed logo and title and turns the texts white. The four guidelines go to
                // 0.07, 0.93, 0.16 and 0.36.
                binding.logoView.setImageResource(R.drawable.onboarding_1)
                binding.signupText.text =
                        resourceManager.getString(R.string.onboarding_title_squadrunner)
                binding.signupText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
                binding.divider2.visibility = View.GONE
                binding.forgotText.setTextColor(Color.WHITE)
                startGuideLineLogoParams.guidePercent = 0.07F
                middleGuideLineParams.guidePercent = 0.93F
                endGuidelineParams.guidePercent = 0.16F
                topGuideLineParams.guidePercent = 0.36F
            }
            "CNP", "FouleesDeLAssurance" -> {
                // Shares the guideline values with SquadRunner except end 0.1 and top 0.65. The
                // title is hidden but keeps its space.
                startGuideLineLogoParams.guidePercent = 0.07F
                middleGuideLineParams.guidePercent = 0.93F
                endGuidelineParams.guidePercent = 0.1F
                topGuideLineParams.guidePercent = 0.65F
                binding.signupText.visibility = View.INVISIBLE
            }
            "MMH" -> {
                // Every change here is skipped if the fragment has no context.
                context?.apply {
                    val colorAccent = ContextCompat.getColor(this, R.color.colorAccent)
                    binding.closeIcon.setColorFilter(colorAccent)
                    binding.errorText.setTextColor(Color.WHITE)
                    binding.passwordLayout.setBackgroundColor(colorAccent)
                    binding.divider2.visibility = View.GONE
                }
            }
            "BPIFR" -> {
                // The only branch that moves startGuideline, to 0.75. It also replaces the close
                // icon's image with a logo drawable.
                startGuideLineLogoParams.guidePercent = 0.1F
                middleGuideLineParams.guidePercent = 0.9F
                endGuidelineParams.guidePercent = 0.1F
                topGuideLineParams.guidePercent = 0.56F
                startGuideLineParams.guidePercent = 0.75F
                binding.signupText.visibility = View.GONE
                context?.apply {
                    binding.closeIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baseline_logo))
                }
            }
            "AG2R" -> {
                // Builds the animation view at the display size in pixels. The -1, -1 values are
                // MATCH_PARENT for width and height, so the view fills formLayout.
                if (!gradientAdded) {
                    gradientAdded = true
                    context?.also {
                        val display = it.windowManager.defaultDisplay
                        val screenSize = Point()
                        display.getSize(screenSize)

                        val localLayoutParams = ViewGroup.LayoutParams(-1, -1)
                        val loadingAnimation = LoadingAnimationView(it, screenSize.x, screenSize.y)
                        loadingAnimation.layoutParams = localLayoutParams
                        binding.formLayout.addView(loadingAnimation)
                    }
                }

                startGuideLineLogoParams.guidePercent = 0.07F
                middleGuideLineParams.guidePercent = 0.93F
                endGuidelineParams.guidePercent = 0.08F
                topGuideLineParams.guidePercent = 0.75F

                binding.closeIcon.visibility = View.VISIBLE
                binding.signupText.visibility = View.INVISIBLE
            }
            "FASTT" -> {
                // The title is GONE here, so its space collapses, unlike the INVISIBLE title in
                // CNP and AG2R.
                binding.signupText.visibility = View.GONE

                startGuideLineLogoParams.guidePercent = 0.07F
                middleGuideLineParams.guidePercent = 0.93F
                endGuidelineParams.guidePercent = 0.26F
                topGuideLineParams.guidePercent = 0.46F

                context?.apply {
                    binding.logoView.background = ContextCompat.getDrawable(this, R.drawable.onboarding_1)
                }
            }
            "MySquadRunner" -> {
                // Uses the same guideline values as FASTT but sets the logo as the image instead
                // of the background.
                binding.logoView.setImageResource(R.drawable.onboarding_1)
                binding.signupText.setTextColor(Color.WHITE)
                binding.forgotText.setTextColor(Color.WHITE)
                startGuideLineLogoParams.guidePercent = 0.07F
                middleGuideLineParams.guidePercent = 0.93F
                endGuidelineParams.guidePercent = 0.26F
                topGuideLineParams.guidePercent = 0.46F
            }
            "Acoem" -> {
                // Only forces visibility; the layout defaults stay as they are.
                binding.signupText.visibility = View.VISIBLE
                binding.closeIcon.visibility = View.VISIBLE
            }
            "Occitane" -> {
                // Combines a background logo, accent-colored password row, secondary-accent error
                // text and white forgot text with the FASTT guideline values.
                context?.apply {
                    binding.logoView.background = ContextCompat.getDrawable(this, R.drawable.onboarding_1)
                }
                binding.forgotText.setTextColor(Color.WHITE)
                binding.signupText.visibility = View.GONE
                binding.errorText.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.secondaryColorAccent
                    )
                )
                binding.passwordLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorAccent
                    )
                )

                startGuideLineLogoParams.guidePercent = 0.07F
                middleGuideLineParams.guidePercent = 0.93F
                endGuidelineParams.guidePercent = 0.26F
                topGuideLineParams.guidePercent = 0.46F
                binding.divider2.visibility = View.GONE
            }
            "Safran" -> {
                // Keeps the default guidelines. The close icon is INVISIBLE, so it still takes its
                // space.
                context?.apply {
                    binding.logoView.background = ContextCompat.getDrawable(this, R.drawable.onboarding_1)
                }
                binding.signupText.visibility = View.GONE
                binding.closeIcon.visibility = View.INVISIBLE
            }
        }
        // Assigning layoutParams requests a new layout, so the changed guidePercent values take
        // effect. Branches that changed nothing just reassign the same objects.
        binding.endGuideline.layoutParams = endGuidelineParams
        binding.topGuideline.layoutParams = topGuideLineParams
        binding.bottomGuideline.layoutParams = startGuideLineLogoParams
        binding.middleGuideline.layoutParams = middleGuideLineParams
        binding.startGuideline.layoutParams = startGuideLineParams


        // These challenges offer sign-up by mail directly on this screen
        if (challengeProfile.name in listOf("SquadRunner", "Safran", "FASTT", "Squadeasy", "SKEMA")) {
            // Names in this list take this path even if the profile is ALM. Here passwordLayout is
            // forced visible and acts as the sign-up button. Each listener in this file casts
            // activity to LoginActivity, which throws if the host is another activity or the
            // fragment is detached.
            binding.passwordLayout.visibility = View.VISIBLE

            binding.passwordLayout.setOnClickListener {
                analyticsManager.logContentSelection("Ouverture", "Inscrire", "Mail", 1)
                (activity as LoginActivity).showFragment(CreateAccountFragment())
            }
        } else {
            // In the ALM layout, the login button becomes sign-up and the header becomes email
            // sign-in. The password, email and forgot views are removed from layout.
            if (challengeProfile.isChallengeALM) {
                binding.passwordLayout.visibility = View.GONE
                binding.emailLayout.visibility = View.GONE
                binding.forgotText.visibility = View.GONE

                binding.loginButton.setText(
                        resourceManager.getString(R.string.login_subscribe_mail_squadrunner))
                context?.apply {
                    val color = ContextCompat.getColor(this, R.color.colorAccent)
                    with(binding.headerBinding) {
                        with(root) {
                            setBackgroundResource(R.drawable.layout_rectangle_transparent_stroke_white)
                            // MULTIPLY turns the white stroke drawable into the accent color.
                            // SRC_ATOP on the icon repaints only its opaque pixels, keeping its
                            // shape.
                            background.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                        }
                        label.setTextColor(color)
                        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }
                }
                binding.loginButton.setOnClickListener {
                    analyticsManager.logContentSelection("Ouverture", "Inscrire", "Mail", 1)
                    (activity as LoginActivity).showFragment(CreateAccountFragment())
                }
                binding.headerBinding.root.setOnClickListener {
                    analyticsManager.logContentSelection("Ouverture", "Connecter", "Mail", 1)
                    (activity as LoginActivity).showFragment(LoginAccountFragment())
                }
            } else {
                // Outside ALM, passwordLayout becomes the email sign-in entry, and errorText is
                // reused as an 18sp bold title. forgotText is hidden but keeps its space.
                binding.signupText.text = resourceManager.getString(R.string.onboarding_title_squadmove)
                binding.errorText.text = resourceManager.getString(R.string.login_title)
                binding.passwordToggle.visibility = View.GONE
                binding.errorText.setTextSize(COMPLEX_UNIT_SP, 18f)
                binding.errorText.typeface = Typeface.DEFAULT_BOLD
                binding.forgotText.visibility = View.INVISIBLE

                binding.passwordLayout.setOnClickListener {
                    analyticsManager.logContentSelection("Ouverture", "Connecter", "Mail", 1)
                    (activity as LoginActivity).showFragment(LoginAccountFragment())
                }
            }
        }

        // Runs for every challenge. The forgot text always leads to sign-in, while whether it
        // shows was decided above.
        binding.forgotText.text = resourceManager.getString(R.string.login_already_signin)
        binding.forgotText.setOnClickListener {
            analyticsManager.logContentSelection("Ouverture", "Connecter", "Mail", 1)
            (activity as LoginActivity).showFragment(LoginAccountFragment())
        }
        if (challengeProfile.facebook) {
            // A new presenter replaces any previous one each time the view is created. It receives
            // the host activity, this fragment and the injected services.
            facebookAuthHandler =
                    FacebookLoginPresenter(
                        activity,
                        this,
                        loggedUserProvider,
                        srRouter,
                        preferences,
                        authInitializer,
                        challengeProfile,
                        resourceManager
                    )

            if (challengeProfile.isChallengeALM) {
                // showLoading runs before the Facebook attempt so the entry points cannot be
                // tapped twice. Only hideLoading brings them back.
                binding.footerBinding.root.setOnClickListener {
                    showLoading()
                    facebookAuthHandler?.needsProfileCompletion()
                    analyticsManager.logContentSelection("Ouverture", "Connecter", "Facebook", 1)
                }
            } else
                binding.emailLayout.setOnClickListener {
                    showLoading()
                    facebookAuthHandler?.needsProfileCompletion()
                    analyticsManager.logContentSelection("Ouverture", "Connecter", "Facebook", 1)
                }
        }

        // Runs after all per-challenge changes, over the whole inflated tree.
        TypefaceHelper.typeface(binding.root)

        return binding.root
    }

    /**
     * Activity results delivered to this fragment are passed on to the presenter so the Facebook
     * login result can be handled. This does nothing when Facebook is disabled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        facebookAuthHandler?.onActivityResult(requestCode, resultCode, data)
    }
}
