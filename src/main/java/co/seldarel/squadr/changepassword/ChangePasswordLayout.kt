/*
 * Builds the change-password screen in code with Anko and connects its inputs to a
 * SettingsPasswordPresenter. createView lays out a top bar, a thin gradient strip and a scroll
 * view holding three password fields and a confirm button. The public createViewIn wraps it and
 * also applies TypefaceHelper fonts. While building the form, createView fills the lateinit fields
 * that the other methods use, so setupViews must run after it. setupViews styles the top bar and
 * sends every text change to presenter.validateInputs(false). It also handles the keyboard's Done
 * action and passes the old and new passwords to presenter.changePassword on confirm.
 * setConfirmEnabled and clearFields let the caller update the form later.
 */
package co.seldarel.squadr.changepassword

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.view.CustomButton

import com.norbsoft.typefacehelper.TypefaceHelper

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.textInputLayout
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class ChangePasswordLayout(private val presenter: SettingsPasswordPresenter) : AnkoComponent<ViewGroup>, SettingsPasswordSubcomponent {
    companion object {
        /**
         * Each ID is generated once when the companion is first loaded, so every instance of this
         * layout shares it. The constraint set below uses these IDs to reach views that have no
         * XML resource ID.
         */
        val gradientBarId = View.generateViewId()
        val scrollViewId = View.generateViewId()
        private val confirmButtonId = View.generateViewId()
    }

    /**
     * Assigned in createView and read by setupViews to recolour the bar and wire its close button.
     */
    private lateinit var topBarView: ViewGroup
    /**
     * These four fields are assigned while createScrollView builds the form. Reading any of them
     * before createView has run throws UninitializedPropertyAccessException.
     */
    lateinit var oldPasswordEditText: AppCompatEditText
    lateinit var newPasswordEditText: AppCompatEditText
    lateinit var confirmNewPasswordEditText: AppCompatEditText
    lateinit var confirmButton: CustomButton

    /**
     * Returns null when no parent group is given. TypefaceHelper is applied to the finished tree,
     * after every child view has been built.
     */
    fun createViewIn(group: ViewGroup?) = group?.let { createView(AnkoContext.Companion.create(it.context, it)).apply { TypefaceHelper.typeface(this) } }
    override fun createView(ui: AnkoContext<ViewGroup>) = with(ui) {
        constraintLayout {
            backgroundColor = Color.WHITE

            val title = presenter.getString(R.string.login_password)
            topBarView = linearLayout {
                id = R.id.topBar
                // The width fills the parent and the height comes from the top_bar dimension. The
                // constraint set applied at the end decides where the bar sits.
                layoutParams = LinearLayout.LayoutParams(matchParent, dimen(R.dimen.top_bar))

                imageView {
                    id = R.id.topBarButton
                    setPadding(
                        dimen(R.dimen.top_bar_button_left_padding_left),
                        dimen(R.dimen.top_bar_buttons_padding_tb),
                        dimen(R.dimen.top_bar_button_left_padding_right),
                        dimen(R.dimen.top_bar_buttons_padding_tb)
                    )
                    // This is the close icon; setupViews makes a tap on it trigger the activity's
                    // back press.
                    setImageResource(R.drawable.sr_close)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    adjustViewBounds = true
                }.lparams(wrapContent, matchParent) {
                    setMargins(0, 0, dip(2), 0)
                    gravity = Gravity.CENTER
                }
                textView {
                    id = R.id.topBarTextTitle
                    text = title
                    textSize = 18f
                    textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    // INVISIBLE rather than GONE, so a null title still keeps its weighted slot
                    // and the other bar items do not shift.
                    visibility = if (title != null) View.VISIBLE else View.INVISIBLE
                    setTypeface(typeface, Typeface.BOLD)
                }.lparams(0, wrapContent, 1f) {
                    gravity = Gravity.CENTER
                }
                textView {
                    id = R.id.topBarTextButtonRight
                    // The right text button and the right icon start GONE, and nothing in this
                    // class makes them visible.
                    visibility = View.GONE
                    gravity = Gravity.CENTER_VERTICAL or Gravity.END
                    textSize = 15f
                    textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                    setTypeface(typeface, Typeface.ITALIC)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }.lparams(wrapContent, matchParent) {
                    setMargins(0, 0, dip(13.3f), 0)
                }
                imageView {
                    id = R.id.topBarIconActionRight
                    visibility = View.GONE
                }.lparams(wrapContent, matchParent) {
                    setMargins(0, 0, dip(13.3f), 0)
                }
            }

            // A 4dp strip; its constraints pin its top to the top bar's bottom edge, across the
            // full width.
            view {
                id = gradientBarId

                setBackgroundResource(R.drawable.gradient_tool_bar)
            }.lparams(matchParent, dip(4))

            // A height of 0 inside a ConstraintLayout means the height follows the constraints.
            // The scroll view therefore stretches from the top bar's bottom to the parent's
            // bottom.
            createScrollView(this).lparams(matchParent, 0)

            // Top bar at the top, gradient bar and scrollable content below it
            applyConstraintSet {
                R.id.topBar {
                    // The top bar's bottom edge is tied to the top of the scroll view below it.
                    connect(
                        TOP to TOP of ConstraintSet.PARENT_ID,
                        BOTTOM to TOP of scrollViewId,
                        START to START of ConstraintSet.PARENT_ID,
                        END to END of ConstraintSet.PARENT_ID
                    )
                }
                // Only the top, start and end are constrained; the height stays at the fixed 4dp
                // set through lparams.
                gradientBarId {
                    connect(
                        TOP to BOTTOM of R.id.topBar,
                        START to START of ConstraintSet.PARENT_ID,
                        END to END of ConstraintSet.PARENT_ID
                    )
                }
                // Constraining both the top and the bottom, together with the height of 0 set
                // earlier, makes the scroll view fill the rest of the screen.
                scrollViewId {
                    connect(
                        TOP to BOTTOM of R.id.topBar,
                        BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                        START to START of ConstraintSet.PARENT_ID,
                        END to END of ConstraintSet.PARENT_ID
                    )
                }
            }
        }
    }

    /**
     * Call this only after createView, since it reads every lateinit field. With highlightTopBar
     * true, the bar gets a brown_alm background and a white icon and title. With false, it keeps
     * the colours set in createView.
     */
    fun setupViews(highlightTopBar: Boolean) {
        topBarView.run {
            if (highlightTopBar) {
                setBackgroundColor(ContextCompat.getColor(presenter.appContext, R.color.brown_alm))
                findViewById<ImageView>(R.id.topBarButton).setColorFilter(Color.WHITE)
                findViewById<TextView>(R.id.topBarTextTitle).setTextColor(Color.WHITE)
            }

            // If the fragment has no activity, the safe call makes the tap do nothing.
            findViewById<ImageView>(R.id.topBarButton)?.setOnClickListener(View.OnClickListener { presenter.fragment.activity?.onBackPressed() })
        }

        // One watcher is shared by all three fields, so any edit in any of them reruns
        // presenter.validateInputs(false).
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.validateInputs(false)
            }
        }

        oldPasswordEditText.addTextChangedListener(textWatcher)
        newPasswordEditText.addTextChangedListener(textWatcher)
        confirmNewPasswordEditText.addTextChangedListener(textWatcher)
        confirmNewPasswordEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only IME_ACTION_DONE is consumed. The listener hides the keyboard through
                // InputMethodManager, clears focus from the confirm field and returns true. Any
                // other action id falls through to the ?: branch and returns false, so the
                // system's default handling goes ahead.
                return actionId.takeIf { it == EditorInfo.IME_ACTION_DONE }?.run {
                    (presenter.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(v.windowToken, 0)

                    confirmNewPasswordEditText.clearFocus()

                    true
                } ?: run {
                    false
                }
            }
        })
        // The confirm button is disabled at the end of setup. In this class only a later
        // setConfirmEnabled(true, ...) call can enable it again.
        setConfirmEnabled(false, presenter.challengeProfile.isChallengeALM)
        // The text is read at click time. Only the old and new password fields are passed; the
        // confirmation field's content is not sent.
        confirmButton.setOnClickListener(View.OnClickListener { presenter.changePassword(oldPasswordEditText.text.toString(), newPasswordEditText.text.toString()) })
    }

    /**
     * The safe calls skip any field whose Editable is null. Clearing a field that holds text goes
     * through the watcher added in setupViews, so validation runs again.
     */
    fun clearFields() {
        oldPasswordEditText.text?.clear()
        newPasswordEditText.text?.clear()
        confirmNewPasswordEditText.text?.clear()
    }

    /**
     * Only value affects the button's enabled state.
     */
    fun setConfirmEnabled(value: Boolean, isALM: Boolean) {
        confirmButton.isEnabled = value
    }

    /**
     * Takes a ViewManager so it can run inside the constraint layout's builder. It returns the
     * ScrollView so the caller can attach lparams to it.
     */
    private fun createScrollView (ui: ViewManager) = with(ui) {
        scrollView {
            id = scrollViewId

            isVerticalScrollBarEnabled = true
            // Turning off fading keeps the scrollbar visible at all times instead of hiding it
            // after scrolling stops.
            isScrollbarFadingEnabled = false

            verticalLayout {
                textView {
                    textSize = 22f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    setTypeface(typeface, Typeface.ITALIC)
                    gravity = Gravity.CENTER
                    setText(R.string.settings_password_header)
                }.lparams(wrapContent, wrapContent) {
                    setMargins(dip(60), dip(80), dip(49), dip(66))
                }
                textInputLayout {
                    hint = presenter.getString(R.string.settings_password_old)

                    // The password toggle lets the user switch between masked and plain text.
                    isPasswordVisibilityToggleEnabled = true

                    oldPasswordEditText = ankoView({ AppCompatEditText(it) }, theme = 0) {
                        textSize = 14f
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        maxLines = 1
                        // TYPE_TEXT_VARIATION_PASSWORD masks the typed characters until the user
                        // switches on the toggle.
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        // NEXT moves focus on to the following field. Only the confirmation field
                        // uses DONE, which setupViews handles.
                        setImeOptions(EditorInfo.IME_ACTION_NEXT)
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        gravity = Gravity.CENTER
                        backgroundColor = Color.TRANSPARENT
                        compoundDrawablePadding = dip(-48)
                    }
                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.CENTER
                }
                view {
                    id = R.id.divider

                    backgroundColorResource = R.color.separator_grey_l
                }.lparams(matchParent, dip(0.7f)) {
                    setMargins(
                        dip(13.3f),
                        0,
                        dip(13.3f),
                        dip(40)
                    )
                    gravity = Gravity.CENTER
                }
                textInputLayout {
                    hint = presenter.getString(R.string.settings_password_new)

                    isPasswordVisibilityToggleEnabled = true

                    newPasswordEditText = ankoView({ AppCompatEditText(it) }, theme = 0) {
                        textSize = 14f
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        maxLines = 1
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        setImeOptions(EditorInfo.IME_ACTION_NEXT)
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        gravity = Gravity.CENTER
                        backgroundColor = Color.TRANSPARENT
                        compoundDrawablePadding = dip(-48)
                    }
                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.CENTER
                }
                view {
                    id = R.id.divider2

                    backgroundColorResource = R.color.separator_grey_l
                }.lparams(matchParent, dip(0.7f)) {
                    setMargins(
                        dip(13.3f),
                        0,
                        dip(13.3f),
                        dip(40)
                    )
                    gravity = Gravity.CENTER
                }
                textInputLayout {
                    hint = presenter.getString(R.string.signup_createaccount_password_confirmation)

                    isPasswordVisibilityToggleEnabled = true

                    confirmNewPasswordEditText = ankoView({ AppCompatEditText(it) }, theme = 0) {
                        textSize = 14f
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        maxLines = 1
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        // This DONE action is the one the editor action listener in setupViews
                        // consumes to hide the keyboard.
                        setImeOptions(EditorInfo.IME_ACTION_DONE)
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        gravity = Gravity.CENTER
                        backgroundColor = Color.TRANSPARENT
                        compoundDrawablePadding = dip(-48)
                    }
                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.CENTER
                }
                view {
                    id = R.id.divider2

                    backgroundColorResource = R.color.separator_grey_l
                }.lparams(matchParent, dip(0.7f)) {
                    setMargins(
                        dip(13.3f),
                        0,
                        dip(13.3f),
                        dip(40)
                    )
                    gravity = Gravity.CENTER
                }
                // confirmButtonId is private, so only this class can refer to the button by that
                // ID.
                confirmButton = ankoView({ CustomButton(it) }, theme = 0) {
                    id = confirmButtonId
                    setChallengeName(presenter.challengeProfile.name)
                    setText(presenter.getString(R.string.confirm_confirm))
                }.lparams(dip(170), wrapContent) {
                    setMargins(0, 0, 0, dip(40))
                    gravity = Gravity.CENTER
                }
            }.lparams(matchParent, matchParent)
        }
    }
}
