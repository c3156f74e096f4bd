/*
 * Shows a single quiz run: the fragment inflates its layout into a nullable binding, and a
 * callback-driven presenter fills it through the overridden setters, which only change text, spans
 * and visibility of the bound views. In onViewCreated the fragment reads the arguments written by
 * newInstance and asks the presenter to load the quiz. It also wires the four option buttons, the
 * confirm button and the share button. The chosen option lives in presenter.selectedAnswer, and
 * the confirm button stays disabled until highlightAnswer runs for a first choice. Every setter
 * uses safe calls on binding, so calls made before onCreateView, while binding is still null,
 * change nothing.
 */
package co.seldarel.squadr.quizrunner

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.customs.tint.ImageTint
import co.seldarel.squadr.data.models.Translation
import co.seldarel.squadr.data.models.quiz.Quiz
import co.seldarel.squadr.databinding.QuizBinding
import co.seldarel.squadr.injection.presenters.QuizPresenter
import co.seldarel.squadr.util2.UiHelper
import javax.inject.Inject
import timber.log.Timber

class QuizRunnerFragment : ChatBaseFragment(), SettingsCallback {

    companion object Factory {
        /**
         * Builds the fragment with its arguments; the keys "quiz_runner_id" and
         * "from_stats_runs_adapter" must match the ones read back in onViewCreated, or loadQuiz is
         * never called.
         */
        fun newInstance(quizRunnerId: String, fromStatsRunsAdapter: Boolean): QuizRunnerFragment {
            val args = Bundle()
            val fragment = QuizRunnerFragment()
            args.putString("quiz_runner_id", quizRunnerId)
            args.putBoolean("from_stats_runs_adapter", fromStatsRunsAdapter)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var presenter: QuizPresenter

    override fun onDestroyView() {
        presenter.onViewResumed()
        super.onDestroyView()
    }

    override fun setTitle(title: SpannableString) {
        binding?.footerText?.text = title
    }

    /**
     * Null and empty descriptions both hide the header and the description text. Any other value
     * is converted by UiHelper, parsed as HTML and shown in both views; the version check picks
     * the fromHtml overload that takes flags on API 24 and above.
     */
    override fun setDescription(description: String?) {
        when {
            description == null -> {
                binding?.header?.visibility = View.GONE
                binding?.descriptionText?.visibility = View.GONE
            }

            description.isNotEmpty() -> {
                binding?.header?.visibility = View.VISIBLE
                binding?.descriptionText?.visibility = View.VISIBLE
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    binding?.header?.text =
                        Html.fromHtml(UiHelper.convertHtmlForDisplay(description), Html.FROM_HTML_MODE_LEGACY)
                    binding?.descriptionText?.text =
                        Html.fromHtml(UiHelper.convertHtmlForDisplay(description), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding?.header?.text = Html.fromHtml(UiHelper.convertHtmlForDisplay(description))
                    binding?.descriptionText?.text = Html.fromHtml(UiHelper.convertHtmlForDisplay(description))
                }
            }

            else -> {
                binding?.header?.visibility = View.GONE
                binding?.descriptionText?.visibility = View.GONE
            }
        }
    }

    override fun setQuestion(question: String?) {
        binding?.timerText?.text = question
    }

    override fun setFirstInfo(info: String?) {
        binding?.counterText?.text = info
    }

    override fun setSecondInfo(info: String?) {
        binding?.hintText?.text = info
    }

    /**
     * A null or empty name only hides the subtitle; a non-empty name sets the text without
     * changing visibility.
     */
    override fun setSponsorName(name: String?) {
        if (name.isNullOrEmpty()) {
            binding?.subtitleText?.visibility = View.GONE
        } else {
            binding?.subtitleText?.text = name
        }
    }

    /**
     * The left toolbar button always delegates to the activity's back handling. Only when
     * hideUserCommands is true are the subtitle colour, logo visibility and toolbar background
     * changed.
     */
    override fun configureToolbar(hideUserCommands: Boolean) {
        binding?.includedToolbar?.buttonLeft?.setOnClickListener {
            activity?.onBackPressed()
        }
        if (hideUserCommands) {
            binding?.includedToolbar?.subtitleView?.setTextColor(Color.WHITE)
            binding?.includedToolbar?.splitLogo?.visibility = View.GONE
            context?.let {
                binding?.includedToolbar?.root?.setBackgroundColor(ContextCompat.getColor(it, R.color.brown_alm))
            }
        }
    }

    /**
     * Mirrors showLoading: the progress bar is hidden and the confirm button shown again.
     * showLoading uses INVISIBLE rather than GONE, so the button keeps its space while loading.
     */
    override fun showContent() {
        binding?.progressBar?.visibility = View.GONE
        binding?.answerButton1?.visibility = View.VISIBLE
    }

    override fun showResultsLayout() {
        binding?.rootLayout?.visibility = View.GONE
        binding?.optionLayout1?.visibility = View.VISIBLE
    }

    override fun hideSponsorLayout() {
        binding?.answersLayout?.visibility = View.GONE
    }

    override fun showSponsorMask() {
        context?.let { binding?.questionImage?.setColorFilter(ContextCompat.getColor(it, R.color.quiz_start), PorterDuff.Mode.SRC_ATOP) }
        binding?.iconSecondary?.visibility = View.VISIBLE
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
        binding?.answerButton1?.visibility = View.INVISIBLE
    }

    /**
     * Assigned in onCreateView and read with safe calls everywhere, so it is null before the view
     * exists; only this class can assign it.
     */
    var binding: QuizBinding? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = QuizBinding.inflate(inflater, container, false)

        return binding?.root
    }

    /**
     * Passes values into the layout's data-binding variables instead of setting views directly.
     */
    override fun setImages(imageId: String?, title: String?) {
        binding?.setImageId(imageId)
        binding?.setTitle(title)
    }

    /**
     * Shows the description and bolds the first match of the sponsor name within it. For example,
     * description "Made by Sun" with sponsor "Sun" gives firstIndex 8 and lastIndex 11, so those
     * three characters become bold. If the name is absent, indexOf returns -1, setSpan throws, and
     * the plain text is shown.
     */
    override fun setSponsorDescription(sponsorName: String?, description: String?) {
        if (description.isNullOrEmpty()) {
            binding?.statusText?.visibility = View.GONE
        } else {
            binding?.statusText?.text = description
            sponsorName?.let { sponsorName ->
                val spannable = SpannableString(description)
                val firstIndex = spannable.toString().indexOf(sponsorName)
                val lastIndex = firstIndex + sponsorName.length
                var string = SpannableString(spannable)
                try {
                    string.setSpan(
                        StyleSpan(Typeface.BOLD),
                        firstIndex,
                        lastIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                } catch (e: IndexOutOfBoundsException) {
                    // the sponsor name is not part of the description
                    Timber.e(e, "setSponsorDescription")
                }

                binding?.statusText?.text = string
            }
        }
    }

    override fun setAnswersVisibility(visibility: Int) {
        binding?.optionLayout2?.visibility = visibility
    }

    /**
     * The presenter must already be injected when this runs, because reading a lateinit property
     * before it is assigned throws. Nothing is wired if binding is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->

            binding.setChallenge(presenter.challengeProfile.name)
            val rootContext = binding.root.context
            ImageTint.setTint(binding.questionImage, ContextCompat.getColor(rootContext, R.color.light_grey))

            // getString is given "" as its default, so a missing id becomes empty, and the
            // isNotEmpty check then skips loadQuiz.
            arguments?.let { arguments ->
                UiHelper.ifBothNotNull(
                    arguments.getString("quiz_runner_id", ""),
                    arguments.getBoolean("from_stats_runs_adapter")
                ) { quizRunnerIdSafe, fromStatsRunsAdapter ->
                    if (quizRunnerIdSafe.isNotEmpty()) {
                        presenter.loadQuiz(quizRunnerIdSafe, fromStatsRunsAdapter)
                    }
                }
            }

            // In the ALM challenge profile the confirm button gets a fixed width of 136 dp
            // converted to pixels and a wrap-content height. The share and sponsor buttons get the
            // same treatment below.
            if (presenter.challengeProfile.isChallengeALM) {
                val layoutParams = binding.answerButton1.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = UiHelper.dpToPx(binding.answerButton1.context, 136f).toInt()
                layoutParams.height = org.jetbrains.anko.wrapContent
                binding.answerButton1.layoutParams = layoutParams
            }
            binding.answerButton1.setText(presenter.resourceManager.getString(R.string.confirm_confirm))
            binding.answerButton1.setTextSize(11f)
            // The confirm button starts disabled; highlightAnswer enables it once the user picks
            // an option.
            binding.answerButton1.isEnabled = false

            // Each option button records its letter in the presenter. Tapping the option that is
            // already selected does nothing, so styles are reset and reapplied only when the
            // choice changes.
            binding.option1Button.setOnClickListener { btn: View? ->
                if (presenter.selectedAnswer.toChar() != 'A') { // 65 == A
                    highlightAnswer(btn as Button)
                    presenter.selectedAnswer = 'A'.toChar()
                }
            }
            binding.option2Button.setOnClickListener { btn: View? ->
                if (presenter.selectedAnswer.toChar() != 'B') { // 66 == B
                    highlightAnswer(btn as Button)
                    presenter.selectedAnswer = 'B'.toChar()
                }
            }
            binding.option3Button.setOnClickListener { btn: View? ->
                if (presenter.selectedAnswer.toChar() != 'C') { // 67 == C
                    highlightAnswer(btn as Button)
                    presenter.selectedAnswer = 'C'.toChar()
                }
            }
            binding.option4Button.setOnClickListener { btn: View? ->
                if (presenter.selectedAnswer.toChar() != 'D') { // 68 == D
                    highlightAnswer(btn as Button)
                    presenter.selectedAnswer = 'D'.toChar()
                }
            }

            val shareButton = binding.answerButton3
            shareButton.setText(presenter.resourceManager.getString(R.string.settings_aboutus_share))
            if (presenter.challengeProfile.isChallengeALM) {
                val layoutParams = shareButton.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = UiHelper.dpToPx(binding.answerButton1.context, 136f).toInt()
                layoutParams.height = org.jetbrains.anko.wrapContent
                shareButton.layoutParams = layoutParams
            }
            shareButton.isEnabled = true
            shareButton.setTextSize(11f)
            // Turns on the badge image's drawing cache before reading it, so drawingCache can
            // supply a bitmap of the badge for the presenter to share.
            shareButton.setOnClickListener {
                binding.badgeImage.isDrawingCacheEnabled = true
                presenter.shareResult(binding.badgeImage.drawingCache)
            }

            // Runs after all buttons are set up so the typeface helper covers the whole view tree
            // under the root.
            com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.root)
        }
    }

    override fun setHeadline(headline: String?) {
        binding?.questionText?.text = headline
    }

    // Shows the translation for the given language, falling back to English
    override fun setTranslatedText(language: String, view: TextView?, list: List<Translation>?) {
        // A null or empty list hides the view entirely (GONE); otherwise the loop decides. An
        // entry in the requested language is shown and stops the loop. An "en" entry is shown, but
        // the loop keeps looking for the requested language. An entry with null or empty text
        // makes the view INVISIBLE, keeping its space, unless an English entry is already shown,
        // and the loop goes on.
        if (!list.isNullOrEmpty()) {
            var shownFallback = false
            for (translation in list) {
                val text = translation.name
                if (text == null || TextUtils.isEmpty(text)) {
                    if (!shownFallback) {
                        view?.visibility = View.INVISIBLE
                    }
                    continue
                }
                if (translation.language != language) {
                    if (translation.language == "en") {
                        view?.text = text
                        view?.visibility = View.VISIBLE
                        shownFallback = true
                    }
                    continue
                }
                view?.text = text
                view?.visibility = View.VISIBLE
                break
            }
            return
        }
        view?.visibility = View.GONE
    }

    override fun setSubmittedAnswer(answ: SpannableString) {
        binding?.pointsText?.text = answ
    }

    /**
     * Only an explicit true shows the sponsor section; null is treated like false and hides the
     * options layout, the divider and the badge.
     */
    override fun setSponsorVisibility(visible: Boolean?, quiz: Quiz?) {
        if (visible == true) {
            bindSponsorButton(quiz)
            binding?.optionLayout3?.visibility = View.VISIBLE
            binding?.divider?.visibility = View.VISIBLE
            binding?.badgeImage?.visibility = View.VISIBLE
        } else {
            binding?.optionLayout3?.visibility = View.GONE
            binding?.divider?.visibility = View.GONE
            binding?.badgeImage?.visibility = View.GONE
        }
    }

    /**
     * Acts only when quiz, sponsor and sponsored are all non-null; otherwise the button is left
     * exactly as the layout defined it. An empty or null sponsor URL hides the button.
     */
    private fun bindSponsorButton(quiz: Quiz?) {
        binding?.answerButton2?.let { seeResultButton ->
            quiz?.let { quiz ->
                quiz.sponsor?.let { sponsor ->
                    sponsor.sponsored?.let { isSponsored ->
                        if (quiz.sponsor?.url.isNullOrEmpty()) {
                            seeResultButton.visibility = View.GONE
                        } else {
                            seeResultButton.setText(presenter.resourceManager.getString(R.string.challenge_sponso_button_site))
                            if (presenter.challengeProfile.isChallengeALM) {
                                val layoutParams = seeResultButton.layoutParams as ViewGroup.LayoutParams
                                layoutParams.width = UiHelper.dpToPx(seeResultButton.context, 136f).toInt()
                                layoutParams.height = org.jetbrains.anko.wrapContent
                                seeResultButton.layoutParams = layoutParams
                            }
                            seeResultButton.setTextSize(11f)
                            // The button is enabled here so the click listener set below can run.
                            seeResultButton.isEnabled = true

                            // The URL is read again on each click. A null URL shows an error
                            // toast. A URL that no installed app can open does nothing, and the
                            // website visit is tracked only when an activity resolves.
                            seeResultButton.setOnClickListener {

                                quiz.sponsor?.url?.let { url ->
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    if (intent.resolveActivity(it.context.packageManager) != null) {

                                        presenter.trackSeeWebsite()
                                        it.context.startActivity(intent)
                                    }
                                } ?: Toast.makeText(
                                    it.context,
                                    presenter.resourceManager.getString(R.string.error_occurred),
                                    Toast.LENGTH_SHORT
                                ).show()

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets all four options to normal grey text, then styles only the tapped button as bold,
     * accent-coloured and selected. Exactly one option therefore looks chosen, and the confirm
     * button becomes enabled.
     */
    private fun highlightAnswer(button: Button?) {
        binding?.let { binding ->
            resetAnswerButton(binding.root.context, binding.option1Button)
            resetAnswerButton(binding.root.context, binding.option2Button)
            resetAnswerButton(binding.root.context, binding.option3Button)
            resetAnswerButton(binding.root.context, binding.option4Button)
            button?.setTextColor(ContextCompat.getColor(button.context, R.color.secondaryColorAccent))
            button?.setTypeface(null, Typeface.BOLD)
            button?.isSelected = true
            binding.answerButton1.isEnabled = true
        }
    }

    /**
     * Undoes every style that highlightAnswer applies: the selected state, text colour and bold
     * typeface.
     */
    private fun resetAnswerButton(context: Context, button: Button?) {
        button?.isSelected = false
        button?.setTextColor(ContextCompat.getColor(context, R.color.main_grey))
        button?.setTypeface(null, Typeface.NORMAL)
    }
}
