/*
 * Builds the login screen in code with Anko and connects it to a LoginAccountPresenter, which
 * supplies the strings, the challenge profile and the login actions. createViewWithTopPadding
 * prepares the activity window and then calls createView. createView lays out a top bar, email and
 * password fields, a forgot-password link, a connect button, a Facebook button and a hidden
 * progress bar in one vertical constraint chain, and keeps references to the views it needs later.
 * bindListeners and setLoading work only through those stored references, so both must run after
 * createView has built the tree.
 */
package co.seldarel.squadr.login

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.ext.tint
import co.seldarel.squadr.customs.ext.tintImage
import co.seldarel.squadr.customs.view.CustomButton
import co.seldarel.squadr.util2.UiHelper

import org.jetbrains.anko.*
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.*
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.textInputLayout

/**
 * Each instance gets its own layout ids from View.generateViewId when it is created. The lateinit
 * views are assigned only while createView runs.
 */
class LoginFormView(private val presenter : LoginAccountPresenter) : AnkoComponent<ViewGroup>, LoginAccountMarker {
    private val headerId = View.generateViewId()
    private val emailId = View.generateViewId()
    private val emailEditTextId = View.generateViewId()
    private val passwordId = View.generateViewId()
    private val passwordEditTextId = View.generateViewId()
    private val forgotPasswordId = View.generateViewId()
    private val connectButtonId = View.generateViewId()
    private val facebookButtonId = View.generateViewId()
    private var pendingId = 0

    /**
     * These are set inside createView's builder blocks. Reading any of them before createView has
     * run throws UninitializedPropertyAccessException, which is why bindListeners and setLoading
     * depend on the view having been built first.
     */
    private lateinit var topBarView : ViewGroup
    private lateinit var emailEditText : AppCompatEditText
    private lateinit var passwordEditText : AppCompatEditText
    private lateinit var forgotPasswordButton : TextView
    private lateinit var connectButton : ViewGroup
    private lateinit var facebookButton : ViewGroup
    private lateinit var progressBarView : ProgressBar

    /**
     * The window flag and status bar style are applied even when container is null. In that case
     * nothing is built and null is returned. Top padding is set only on API 21 and later, and only
     * when a value is given; otherwise the view keeps no top padding.
     */
    override fun createViewWithTopPadding(container : ViewGroup?, topPadding : Int?) : View? {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from Lollipop, hence the version guard
            // around it.
            presenter.fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        UiHelper.setStatusBarStyle(presenter.fragment.activity)

        var view : View? = null
        if(container != null) {
            // The container provides both the context and the owner for the Anko builder.
            view = createView(AnkoContext.create(container.context, container))
            // The typeface is applied after the whole tree exists, so it reaches every child view
            // built below.
            TypefaceHelper.typeface(view)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && topPadding != null) {
                view.setPadding(0, topPadding, 0, 0)
            }
        }

        return view
    }

    override fun createView(ui: AnkoContext<ViewGroup>): View {
        // This flag is read once and decides the button widths and the Facebook button's
        // background, text alignment and arrow.
        val challengeALM = presenter.challengeProfile.isChallengeALM
        return with(ui) {
            // Children are added in the same top-to-bottom order that the constraint set at the
            // end chains them.
            constraintLayout {
                backgroundColor = Color.WHITE

                linearLayout {
                    // The top bar and its children use fixed R.id ids rather than generated ones,
                    // because bindListeners looks them up by those ids with findViewById.
                    id = R.id.topBar
                    layoutParams = LinearLayout.LayoutParams(matchParent, dimen(R.dimen.top_bar))

                    imageView {
                        setPadding(context.dimen(R.dimen.top_bar_button_left_padding_left), context.dimen(R.dimen.top_bar_buttons_padding_tb), context.dimen(R.dimen.top_bar_button_left_padding_right), context.dimen(R.dimen.top_bar_buttons_padding_tb))
                        id = R.id.topBarButton
                        setImageResource(R.drawable.sr_back_button)
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        adjustViewBounds = true
                    }.lparams {
                        gravity = Gravity.CENTER
                        setMargins(0, 0, dip(2), 0)
                        width = wrapContent
                        height = matchParent
                    }

                    // With width 0 and weight 1, the title takes all horizontal space left by the
                    // back button and the right-hand items, which pushes those items to the end.
                    // It starts invisible with no text, and bindListeners only recolours it.
                    textView {
                        id = R.id.topBarTextTitle
                        text = null
                        textSize = 18F
                        textColor = ContextCompat.getColor(context, R.color.colorAccent)
                        visibility = View.INVISIBLE
                        setTypeface(typeface, Typeface.BOLD)
                    }.lparams {
                        gravity = Gravity.CENTER
                        width = 0
                        height = wrapContent
                        weight = 1F
                    }

                    // This item starts GONE; bindListeners makes it visible and gives it the
                    // accent colour.
                    textView {
                        id = R.id.topBarTextButtonRight
                        visibility = View.GONE
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        textSize = 15F
                        textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                        setTypeface(typeface, Typeface.ITALIC)
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }.lparams {
                        setMargins(0, 0, dip(13.3F), 0)
                        width = wrapContent
                        height = matchParent
                    }

                    imageView {
                        id = R.id.topBarIconActionRight
                        visibility = View.GONE
                    }.lparams {
                        setMargins(0, 0, dip(13.3F), 0)
                        width = wrapContent
                        height = matchParent
                    }
                }.apply {
                    // The reference is kept so bindListeners can restyle the bar and find its
                    // children.
                    topBarView = this
                }

                textView {
                    id = headerId
                    text = presenter.getString(R.string.login_account_header)
                    textSize = 22f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    setTypeface(typeface, Typeface.BOLD_ITALIC)
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    setMargins(dip(20), dip(30), 0, dip(40))
                }

                textInputLayout {
                    id = emailId
                    hint = presenter.getString(R.string.login_email)
                    // theme = 0 builds the edit text without an extra theme wrapper.
                    ankoView({ AppCompatEditText(it) }, theme = 0) {
                        id = emailEditTextId
                        textSize = 15f
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        maxLines = 1
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        // The Next action moves the keyboard focus on to the following field. The
                        // password field uses Done because it is the last input.
                        imeOptions = EditorInfo.IME_ACTION_NEXT
                        backgroundColor = Color.TRANSPARENT

                        // The label is needed because inside this block `this` is the edit text,
                        // not the form view.
                        this@LoginFormView.emailEditText = this
                    }

                }.lparams {
                    width = matchParent
                    height = wrapContent
                    setMargins(dip(20), 0, dip(20), 0)
                }

                view {
                    id = R.id.divider
                    backgroundColorResource = R.color.separator_grey_l
                }.lparams {
                    width = matchParent
                    // Height 0 together with a percent sizes the divider from the parent's height.
                    // For example, in a 1600 px tall parent, 0.001 gives a line about 1.6 px
                    // thick.
                    height = 0
                    setMargins(dip(20), 0, dip(20), 0)
                    matchConstraintPercentHeight = 0.001F
                }

                space {
                    id = R.id.space
                }.lparams {
                    width = matchParent
                    height = 0
                    // For example, 0.026 of a 1600 px parent gives a gap of about 42 px between
                    // the email divider and the password field.
                    matchConstraintPercentHeight = 0.026F
                }

                textInputLayout {
                    id = passwordId
                    hint = presenter.getString(R.string.login_password)
                    ankoView({ AppCompatEditText(it) }, theme = 0) {
                        id = passwordEditTextId
                        textSize = 15f
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        maxLines = 1
                        // The password variation masks the typed characters.
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        imeOptions = EditorInfo.IME_ACTION_DONE
                        backgroundColor = Color.TRANSPARENT

                        this@LoginFormView.passwordEditText = this
                    }

                }.lparams {
                    width = matchParent
                    height = wrapContent
                    setMargins(dip(20), 0, dip(20), 0)
                }

                view {
                    id = R.id.divider2
                    backgroundColorResource = R.color.separator_grey_l
                }.lparams {
                    width = matchParent
                    height = 0
                    setMargins(dip(20), 0, dip(20), 0)
                    matchConstraintPercentHeight = 0.001F
                }

                textView {
                    id = forgotPasswordId
                    // Padding is used here instead of margins, so the 30dp above the text is also
                    // part of the clickable area. The 20dp end padding lines the link up with the
                    // fields' end margin.
                    setPadding(0, dip(30), dip(20), dip(4))
                    text = presenter.getString(R.string.login_forgot_password)
                    textSize = 13f
                    textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                    setTypeface(typeface, Typeface.ITALIC)
                    gravity = Gravity.END
                    forgotPasswordButton = this
                }.apply {
                    // This replaces the builder's params with plain ConstraintLayout params. Its
                    // constraints come only from the set applied at the end of createView.
                    layoutParams = ConstraintLayout.LayoutParams(matchParent, wrapContent)
                }

                space {
                    id = R.id.space2
                }.apply {
                    // This is the only spacer with height 0 and no percent, so its height comes
                    // from the constraints around it rather than from a fraction of the parent.
                    layoutParams = ConstraintLayout.LayoutParams(matchParent, 0)
                }

                ankoView({ CustomButton(it) }, theme = 0) {
                    id = connectButtonId
                    setChallengeName(presenter.challengeProfile.name)
                    // When the profile's politeStrings flag is set, the button shows the login
                    // title; otherwise it shows the onboarding label.
                    setText(if(presenter.challengeProfile.politeStrings) presenter.getString(R.string.login_title) else presenter.getString(R.string.onboarding_button_squadmove))
                    connectButton = this
                }.lparams {
                    width = 0
                    height = wrapContent
                    // Width 0 with a percent makes the button a fraction of the parent's width. In
                    // a 1080 px wide parent this is about 475 px for ALM and about 425 px
                    // otherwise.
                    matchConstraintPercentWidth = if(challengeALM) 0.44F else 0.394F
                }


                space {
                    id = R.id.space3
                }.lparams {
                    width = matchParent
                    height = 0
                    matchConstraintPercentHeight = 0.043F
                }

                relativeLayout {
                    id = facebookButtonId
                    backgroundResource = if(challengeALM) R.drawable.layout_rectangle_white else R.drawable.layout_rounded_white_stroke_grey1
                    // The chosen drawable is recoloured with the Facebook blue, so both background
                    // shapes end up the same colour.
                    background.tint(ContextCompat.getColor(context, R.color.com_facebook_blue))

                    imageView {
                        imageResource = R.drawable.sr_facebook
                        tintImage(Color.WHITE)
                    }.lparams {
                        width = dip(10)
                        height = dip(18)
                        setMargins(dip(8), 0, 0, 0)
                        alignParentStart()
                        centerVertically()
                    }

                    textView {
                        setPadding(0, dip(10), 0, dip(10))
                        text = presenter.getString(R.string.login_title)
                        textSize = 14f
                        textColor = Color.WHITE
                        setTypeface(typeface, Typeface.BOLD_ITALIC)
                        setAllCaps(false)
                        // For ALM, the label fills the width and starts at the left, leaving room
                        // for the arrow at the end. Otherwise the label wraps its text and sits
                        // centred.
                        gravity = if(challengeALM) Gravity.START else Gravity.CENTER
                    }.lparams {
                        width = if(challengeALM) matchParent else wrapContent
                        height = wrapContent
                        setMargins(dip(20), 0, dip(20), 0)
                        centerInParent()
                    }

                    imageView {
                        imageResource = R.drawable.sr_arrow
                        tintImage(Color.WHITE)
                        // The arrow appears only in the ALM layout. GONE removes it from the
                        // layout in every other case.
                        visibility = if(challengeALM) View.VISIBLE else View.GONE
                    }.lparams {
                        width = dip(14)
                        height = dip(14)
                        setMargins(0, 0, dip(10), 0)
                        alignParentEnd()
                        centerVertically()
                    }
                }.lparams {
                    width = 0
                    height = wrapContent
                    // This uses the same percent as the connect button, so both buttons are always
                    // the same width.
                    matchConstraintPercentWidth = if(challengeALM) 0.44F else 0.394F
                }.apply {
                    facebookButton = this
                }

                space {
                    id = R.id.space4
                }.lparams {
                    width = matchParent
                    height = 0
                    // The last spacer holds the bottom gap: 0.085 of a 1600 px parent is about 136
                    // px.
                    matchConstraintPercentHeight = 0.085F
                }

                //progress bar

                progressBar {
                    // progress is still 0 here, the id that the pendingId constraint below centres
                    id = progress
                    indeterminateDrawable = ContextCompat.getDrawable(ui.ctx, R.drawable.progressbar_custom)
                    isIndeterminate = true
                    // The progress bar stays GONE until setLoading(0) shows it.
                    visibility = View.GONE
                }.apply {
                    layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent)
                    progressBarView = this
                }
            }.apply {
                // This runs after every child has been added, so each id named below already
                // belongs to a view. Each view's top and bottom are tied to its neighbours, from
                // the parent's top to its bottom, which forms one vertical chain. Tying start and
                // end to the parent centres narrower views, such as the two buttons, horizontally.
                applyConstraintSet {
                    R.id.topBar {
                        connect(
                                TOP to TOP of ConstraintSet.PARENT_ID,
                                BOTTOM to TOP of headerId,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    headerId {
                        connect(
                                TOP to BOTTOM of R.id.topBar,
                                BOTTOM to TOP of emailId,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    emailId {
                        connect(
                                TOP to BOTTOM of headerId,
                                BOTTOM to TOP of R.id.divider,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    R.id.divider {
                        connect(
                                TOP to BOTTOM of emailId,
                                BOTTOM to TOP of R.id.space,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    R.id.space {
                        connect(
                                TOP to BOTTOM of R.id.divider,
                                BOTTOM to TOP of passwordId,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    passwordId {
                        connect(
                                TOP to BOTTOM of R.id.space,
                                BOTTOM to TOP of R.id.divider2,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    R.id.divider2 {
                        connect(
                                TOP to BOTTOM of passwordId,
                                BOTTOM to TOP of forgotPasswordId,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    forgotPasswordId {
                        connect(
                                TOP to BOTTOM of R.id.divider2,
                                BOTTOM to TOP of R.id.space2,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    R.id.space2 {
                        connect(
                                TOP to BOTTOM of forgotPasswordId,
                                BOTTOM to TOP of connectButtonId,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    connectButtonId {
                        connect(
                                TOP to BOTTOM of R.id.space2,
                                BOTTOM to TOP of R.id.space3,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    R.id.space3 {
                        connect(
                                TOP to BOTTOM of connectButtonId,
                                BOTTOM to TOP of facebookButtonId,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    facebookButtonId {
                        connect(
                                TOP to BOTTOM of R.id.space3,
                                BOTTOM to TOP of R.id.space4,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    R.id.space4 {
                        connect(
                                TOP to BOTTOM of facebookButtonId,
                                BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    // Because all four sides are tied to the parent, the view with this id is
                    // centred on both axes and sits outside the vertical chain.
                    pendingId {
                        connect(
                                TOP to TOP of ConstraintSet.PARENT_ID,
                                BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }
                }
            }
        }
    }

    /**
     * For ALM, the top bar gets a brown background and a white title. The right text item is
     * always made visible here, and the back arrow triggers the activity's back handling.
     */
    override fun bindListeners(challengeALM : Boolean, facebookEnabled : Boolean) {
        if(challengeALM) {
            topBarView.setBackgroundColor(ContextCompat.getColor(presenter.context, R.color.brown_alm))
            topBarView.findViewById<TextView>(R.id.topBarTextTitle)?.setTextColor(Color.WHITE)
        }

        val nextButtonView = topBarView.findViewById<TextView>(R.id.topBarTextButtonRight)

        if(nextButtonView != null) {
            nextButtonView.visibility = View.VISIBLE
            nextButtonView.setTextColor(ContextCompat.getColor(nextButtonView.context, R.color.colorAccent))
        }

        val backButtonView = topBarView.findViewById<ImageView>(R.id.topBarButton)
        if(backButtonView !=  null) {
            backButtonView.setOnClickListener { presenter.fragment.activity?.onBackPressed() }
        }

        if(facebookEnabled) {
            facebookButton.setOnClickListener { presenter.startAuthentication() }
        } else {
            // INVISIBLE is used rather than GONE, so the button keeps its height in the chain and
            // the views around it do not move.
            facebookButton.visibility = View.INVISIBLE
        }

        // Both fields are read when the button is clicked, not when the listener is bound, so the
        // presenter receives whatever is typed at that moment.
        connectButton.setOnClickListener { presenter.loginWithEmail(emailEditText.text.toString(), passwordEditText.text.toString()) }
        // Only the email text is passed on; the password field is ignored here.
        forgotPasswordButton.setOnClickListener { presenter.forgotPassword(emailEditText.text.toString()) }
    }

    // 0 shows the progress bar in place of the login buttons, any other value restores them
    override fun setLoading(state: Int) {
        // INVISIBLE is used rather than GONE, so the buttons keep their space in the chain and the
        // fields do not jump while the progress bar shows.
        if(state == 0) {
            progressBarView.visibility = View.VISIBLE
            connectButton.visibility = View.INVISIBLE

            // The Facebook button changes visibility only when the profile's facebook flag is set.
            // Otherwise its visibility is left as it already was, in both branches.
            if(presenter.challengeProfile.facebook) {
                facebookButton.visibility = View.INVISIBLE
            }
        } else {
            progressBarView.visibility = View.GONE
            connectButton.visibility = View.VISIBLE

            if(presenter.challengeProfile.facebook) {
                facebookButton.visibility = View.VISIBLE
            }
        }
    }

}
