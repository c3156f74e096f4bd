/*
 * Builds and drives the sign-up form's views: createView inflates the data-binding layout and
 * adjusts the status bar, then initView fills in the texts, listeners and styled terms links.
 * createView must run before initView or setProgressVisibility, because both read the lateinit
 * binding that only createView assigns. User input flows out to the presenter: the three text
 * fields gate the submit button through hasEmptyFields, submit passes their contents to
 * validateAndSubmit, and taps on links, the title and the back button call the presenter's
 * navigation methods. The presenter's optIn flag is shared state that the newsletter row flips.
 */
package co.seldarel.squadr.createaccount

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.TypefaceSpan
import co.seldarel.squadr.databinding.FragmentCreateAccountBinding
import co.seldarel.squadr.util2.UiHelper
import com.norbsoft.typefacehelper.TypefaceHelper
import timber.log.Timber

/**
 * Reaches the host activity, the context, strings and the challenge profile only through the
 * presenter; the binding is its only field.
 */
class CreateAccountFragment2(private val presenter: CreateAccountPresenter) : CreateAccountView {

    private lateinit var binding: FragmentCreateAccountBinding

    fun createView(inflater: LayoutInflater,
                   container: ViewGroup?,
                   statusBarHeight: Int?): View {
        // Passing false leaves adding the view to container to the caller, so container only
        // supplies layout params here.
        binding = FragmentCreateAccountBinding.inflate(inflater, container, false)
        // The layout's own texts now, so its terms text does not replace the links styled later.
        binding.executePendingBindings()

        // Only on API 21 and up: the window drops the translucent flag and draws the bar
        // background itself, and the root is padded down by statusBarHeight; a null height keeps
        // the inflated padding, and otherwise left, right and bottom padding are reset to 0.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            presenter.fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            presenter.fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            statusBarHeight?.let {
                binding.root.setPadding(0, it, 0, 0)
            }
        }


        UiHelper.setStatusBarStyle(presenter.fragment.activity)
        TypefaceHelper.typeface(binding.root)

        return binding.root
    }

    fun initView() {
        binding.setChallenge(presenter.challengeProfile.name)

        binding.submitButton.setText(presenter.getString(R.string.next))

        this.setupActionButtons()

        val appName = binding.root.context.getString(R.string.app_name)
        // The newsletter string is a format pattern whose placeholder receives the app name.
        binding.newsletterText.text = String.format(presenter.getString(R.string.signup_createaccount_newsletter), appName)

        // All three inputs share this one watcher, so after any edit the button is enabled only
        // when none of them is empty; it passes false so that typing never shows a toast.
        val formTextWatcher = object: TextWatcher {
            override fun afterTextChanged(s: Editable) { }

            override fun beforeTextChanged(s: CharSequence,
                                           start: Int,
                                           count: Int,
                                           after: Int) { }

            override fun onTextChanged(s: CharSequence,
                                       start: Int,
                                       before: Int,
                                       count: Int) {
                binding.submitButton.isEnabled = !this@CreateAccountFragment2.hasEmptyFields(false)
            }
        }

        binding.emailInput.addTextChangedListener(formTextWatcher)
        binding.passwordInput.addTextChangedListener(formTextWatcher)
        binding.passwordConfirmationInput.addTextChangedListener(formTextWatcher)

        this.styleTermsText()

        binding.newsletterContainer.run {
            visibility = if (presenter.challengeProfile.newsletter) View.VISIBLE else View.GONE
        }

        binding.submitButton.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // Width as a fraction of the constrained width: 0.476 for an ALM challenge, 0.287
                // otherwise.
                matchConstraintPercentWidth = if (presenter.challengeProfile.isChallengeALM) 0.476f else 0.287f
            }

            // Starts disabled because the fields start empty; only the watcher enables it.
            isEnabled = false
        }

        // Any IME action on the password field moves focus on, and returning true consumes the
        // action.
        binding.passwordInput.setOnEditorActionListener { _, _, _ ->
            binding.passwordConfirmationInput.requestFocus()
            true
        }

        // Last field: focus goes to the submit button and the keyboard is hidden; if the service
        // cast gives null, only the focus change happens.
        binding.passwordConfirmationInput.setOnEditorActionListener { _, _, _ ->
            binding.passwordConfirmationInput.clearFocus()
            binding.submitButton.requestFocus()

            val imm = presenter.appContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

            imm?.hideSoftInputFromWindow(binding.passwordConfirmationInput.windowToken, 0)

            true
        }

        binding.newsletterContainer.setOnClickListener {
            // optIn is read before it is flipped, so the image shows the new state: when it is
            // true, the box is shown empty and the flag becomes false.
            if (presenter.optIn) {
                binding.newsletterImage.setImageResource(R.drawable.sr_checkbox_empty)
            } else {
                binding.newsletterImage.setImageResource(R.drawable.sr_checkbox_selected)
            }

            presenter.optIn = !presenter.optIn
        }

        binding.submitButton.setOnClickListener {
            // The check runs again with showToast true, so an empty field shows the fill-in alert
            // and nothing is submitted.
            if (hasEmptyFields(true)) {
                return@setOnClickListener
            }

            val email = binding.emailInput.text.toString()
            val password1 = binding.passwordInput.text.toString()
            val password2 = binding.passwordConfirmationInput.text.toString()

            presenter.validateAndSubmit(email, password1, password2)
        }
    }

    fun setProgressVisibility(visibility: Int) {
        binding.progressBar.visibility = visibility
    }

    /**
     * Returns true when any of the three inputs is null or empty, and shows the toast only when
     * that holds and showToast is true.
     */
    private fun hasEmptyFields(showToast: Boolean): Boolean {
        val notEmpty = !binding.emailInput.text.isNullOrEmpty()
                && !binding.passwordInput.text.isNullOrEmpty()
                && !binding.passwordConfirmationInput.text.isNullOrEmpty()

        if (showToast && !notEmpty) {
            Toast.makeText(presenter.appContext,
                    presenter.resourceManager.getString(R.string.alert_fill_text),
                    Toast.LENGTH_SHORT)
                    .show()
        }

        return !notEmpty
    }

    /**
     * Styles the TextView with the links.
     */
    private fun styleTermsText() {
        val styledText: SpannableString
        val privacyLink: ClickableSpan
        val cguLink: ClickableSpan
        val colorAccent = ContextCompat.getColor(presenter.appContext, R.color.colorAccent)

        val fullText = SpannableString(presenter.resourceManager.getString(R.string.signin_cgu_checkbox_text2))

        val  fullTextStr = fullText.toString()
        val privacy = presenter.resourceManager.getString(R.string.privacy)
        val termsOfUse = presenter.resourceManager.getString(R.string.settings_terms)

        // indexOf returns -1 when the word is not in the sentence, so a 7-character privacy word
        // gives start -1 and end 6; setSpan then throws, and the catch below logs the error and
        // leaves that link unstyled.
        val privacyIndex = fullTextStr.indexOf(privacy)
        val privacyEndIndex = privacyIndex + privacy.length
        val termsOfUseIndex = fullTextStr.indexOf(termsOfUse)
        val termsOfUseEndIndex = termsOfUseIndex + termsOfUse.length

        styledText = SpannableString(fullText)

        privacyLink = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.openPrivacyPolicy()
            }

            override fun updateDrawState(paintDraw: TextPaint) {
                // super runs first so that the missing underline and the accent colour override
                // its defaults; the terms link below draws the same way.
                super.updateDrawState(paintDraw)
                paintDraw.isUnderlineText = false
                paintDraw.color = colorAccent
            }
        }

        cguLink = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.openTermsOfUse()
            }

            override fun updateDrawState(paintDraw: TextPaint) {
                super.updateDrawState(paintDraw)
                paintDraw.isUnderlineText = false
                paintDraw.color = colorAccent
            }
        }

        val boldFont = Typeface.createFromAsset(presenter.appContext.getAssets(),
                "fonts/HelveticaNeue-CondensedBold.ttf")

        // The two try blocks are separate, so a missing privacy word skips only the privacy spans;
        // within a block, an exception on the first setSpan skips the rest of that block.
        try {
            styledText.setSpan(privacyLink, privacyIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            styledText.setSpan(StyleSpan(Typeface.BOLD), privacyIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            styledText.setSpan(TypefaceSpan(boldFont), privacyIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: IndexOutOfBoundsException) {
            Timber.e(e, "IndexOutOfBoundsException onCreateView privacy")
        }

        try {
            // EXCLUSIVE_INCLUSIVE lets text inserted right at the end of the terms word also take
            // the bold style, unlike the other spans here.
            styledText.setSpan(StyleSpan(Typeface.BOLD), termsOfUseIndex, termsOfUseEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            styledText.setSpan(cguLink, termsOfUseIndex, termsOfUseEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            styledText.setSpan(TypefaceSpan(boldFont), termsOfUseIndex, termsOfUseEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: IndexOutOfBoundsException) {
            Timber.e(e, "IndexOutOfBoundsException onCreateView cgu")
        }

        binding.termsText.setText(styledText, TextView.BufferType.SPANNABLE)
        // The ClickableSpans respond to taps only with LinkMovementMethod set on the view.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupActionButtons() {
        binding.topBar.run {
            this.buttonLeft.setOnClickListener {
                this@CreateAccountFragment2.presenter.fragment.activity?.onBackPressed()
            }

            this.titleView.setOnClickListener {
                this@CreateAccountFragment2.presenter.openChallengeScreen()
            }

            // Only an ALM challenge recolours the top bar; INVISIBLE hides the logo but keeps its
            // space, and other challenges keep the layout's default look.
            if (this@CreateAccountFragment2.presenter.challengeProfile.isChallengeALM) {
                this.subtitleView.setTextColor(Color.WHITE)
                this.splitLogo.visibility = View.INVISIBLE
                this@CreateAccountFragment2.binding.root.context?.let { c ->
                    this.root.setBackgroundColor(ContextCompat.getColor(c, R.color.brown_alm))
                }
            }
        }
    }
}
