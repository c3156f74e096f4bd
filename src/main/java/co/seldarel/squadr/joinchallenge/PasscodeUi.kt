/*
 * Builds a passcode screen with Anko for joining a challenge. It has a top bar, a card where a
 * private code is typed and submitted, a card offering two rows with fixed codes, and a centered
 * progress bar. createView(group, topInset) prepares the window and status bar, then hands off to
 * createView(ui), which builds the tree and keeps the views it needs later in lateinit fields.
 * bindListeners must run after that build: it wires the top bar, opens the private section and
 * makes the two cards behave as an accordion, where opening one closes the other. All three submit
 * actions go through presenter.checkPasscode, and setProgressVisibility and showInvalidCode only
 * change views built earlier.
 */
package co.seldarel.squadr.joinchallenge

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat

import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.view.CustomButton
import co.seldarel.squadr.util2.UiHelper

import org.jetbrains.anko.*
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.*
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView

/**
 * Keeps the built views so listeners and later updates can reach them. Every lateinit field below
 * is assigned during createView(ui), so calling bindListeners, setProgressVisibility or
 * showInvalidCode before that throws UninitializedPropertyAccessException.
 */
class PasscodeUi(private val presenter: JoinChallengePresenter) : AnkoComponent<ViewGroup>, JoinChallengeMarker {
    private lateinit var progressBarView: ProgressBar
    private lateinit var topBarView: ViewGroup
    /**
     * The whole private card; its click handler opens the private section.
     */
    private lateinit var privateContainer: View
    /**
     * Collapsible body of the private card; its visibility is the state the accordion reads, with
     * VISIBLE meaning open.
     */
    private lateinit var privateExpandableLayout: LinearLayout
    /**
     * Arrow beside a card title; it is visible while the card is closed and GONE while the card is
     * open.
     */
    private lateinit var privateArrowButton: ImageView
    private lateinit var privateCodeEditText: EditText
    /**
     * Mark inside the code field; it stays INVISIBLE until showInvalidCode reveals it.
     */
    private lateinit var privateInvalidCodeImageView: ImageView
    private lateinit var privateButton: CustomButton
    private lateinit var publicContainer: View
    private lateinit var publicExpandableLayout: LinearLayout
    /**
     * Public card title, whose text switches with the card's open or closed state.
     */
    private lateinit var publicHeaderTextView: TextView
    private lateinit var publicArrowButton: ImageView
    /**
     * Rows acting as the two universe buttons; each one submits its own fixed code.
     */
    private lateinit var publicMultiActivitiesButton: ViewGroup
    private lateinit var publicRunningActivityButton: ViewGroup

    /**
     * Returns null when no container is given. Otherwise it does the window setup first and then
     * builds the tree in the container's context.
     */
    override fun createView(group: ViewGroup?, topInset: Int?): View? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, the window must draw system bar backgrounds for a custom
            // status bar color to take effect; earlier versions skip this.
            presenter.fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        UiHelper.setStatusBarStyle(presenter.fragment.activity)

        return group?.let { containerSafe ->
            createView(AnkoContext.create(containerSafe.context, containerSafe)).apply {
                // Runs on the finished root, so it sees the whole tree rather than part of it.
                TypefaceHelper.typeface(this)

                // The inset becomes top padding only on Lollipop and later and only when it is
                // given. For example, a topInset of 63 moves all content, top bar included, 63
                // pixels down.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    topInset?.let {
                        this.setPadding(0, topInset, 0, 0)
                    }
            }
        }
    }

    /**
     * Builds the screen in a ConstraintLayout. Ids are generated at build time, so each call makes
     * new ids, and the constraint set below must use these same local values.
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
        val containerId = View.generateViewId()
        val companyCardId = View.generateViewId()
        val universeCardId = View.generateViewId()
        // The progress bar keeps id 0, which is also the id its constraints refer to
        val progressBarId = 0

        return@with constraintLayout {
            backgroundColor = Color.WHITE
            val connectTitle = presenter.getString(R.string.settings_connect_title)
            // Top bar row: a back button, a title that starts INVISIBLE with no text, a right-hand
            // text button that bindListeners reveals, and an icon that no method of this class
            // makes visible.
            topBarView = linearLayout {
                id = R.id.topBar
                layoutParams = LinearLayout.LayoutParams(matchParent, dimen(R.dimen.top_bar))

                imageView {
                    id = R.id.topBarButton
                    setPadding(
                            dimen(R.dimen.top_bar_button_left_padding_left),
                            dimen(R.dimen.top_bar_buttons_padding_tb),
                            dimen(R.dimen.top_bar_button_left_padding_right),
                            dimen(R.dimen.top_bar_buttons_padding_tb)
                    )
                    imageResource = R.drawable.sr_back_button
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    adjustViewBounds = true
                }.lparams(wrapContent, matchParent) {
                    setMargins(0, 0, dip(2), 0)
                    gravity = Gravity.CENTER
                }

                textView {
                    id = R.id.topBarTextTitle
                    text = null
                    textSize = 18f
                    textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    // INVISIBLE, unlike GONE, keeps the title's weighted space, so the right-hand
                    // views stay pushed to the end.
                    visibility = View.INVISIBLE
                    setTypeface(typeface, Typeface.BOLD)
                }.lparams(0, wrapContent, 1.0f) {
                    gravity = Gravity.CENTER
                }
                textView {
                    id = R.id.topBarTextButtonRight
                    visibility = View.GONE
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    // Text is assigned only when connectTitle is non-null; otherwise the view
                    // keeps no text.
                    connectTitle?.let { text = it }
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

            // Column stacking the two cards. The private card gets a 30dp top margin, and both
            // cards get 20dp side margins.
            verticalLayout {
                id = containerId

                privateContainer = privateCompanyCard(companyCardId).apply {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                        setMargins(dip(20), dip(30), dip(20), dip(24))
                    }
                }

                publicContainer = publicChooseUniverseCard(universeCardId).apply {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                            .apply {
                                setMargins(dip(20), 0, dip(20), dip(20))
                            }
                }
            }.lparams(matchParent, 0)

            // Added after the card column, so it is drawn over it. It starts GONE, and only
            // setProgressVisibility changes it.
            progressBarView = progressBar {
                id = progressBarId
                indeterminateDrawable = ContextCompat.getDrawable(ctx, R.drawable.progressbar_custom)
                isIndeterminate = true
                visibility = View.GONE
            }.lparams(wrapContent, wrapContent)


            // The top bar's bottom links to the column's top and the column's top links back to
            // the bar's bottom. Together with their links to the parent edges, this forms a
            // vertical chain; the column's height of 0 means match constraints, so it fills the
            // space below the bar.
            applyConstraintSet {
                R.id.topBar {
                    connect(
                            TOP to TOP of PARENT_ID,
                            BOTTOM to TOP of containerId,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                containerId {
                    connect(
                            TOP to BOTTOM of R.id.topBar,
                            BOTTOM to BOTTOM of PARENT_ID,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }

                // Tying all four sides to the parent centers the progress bar on the screen.
                progressBarId {
                    connect(
                            TOP to TOP of PARENT_ID,
                            BOTTOM to BOTTOM of PARENT_ID,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                    )
                }
            }
        }
    }

    /**
     * Must run after createView. coloredTopBar only changes the bar's colors; the listeners are
     * wired either way.
     */
    override fun bindListeners(coloredTopBar: Boolean) {

        with(topBarView) {
            if (coloredTopBar) {
                setBackgroundColor(ContextCompat.getColor(presenter.context, R.color.brown_alm))
                // Safe calls: findViewById returns null when no child has that id.
                findViewById<TextView>(R.id.topBarTextTitle)?.setTextColor(Color.WHITE)
            }

            // The right-hand text button starts GONE in createView and only appears here, in the
            // accent color, once listeners are bound.
            findViewById<TextView>(R.id.topBarTextButtonRight)?.apply {
                visibility = View.VISIBLE
                setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                setOnClickListener {
                    presenter.showChallengeDialog()
                }
            }

            findViewById<ImageView>(R.id.topBarButton)?.apply {
                setOnClickListener {
                    // When the fragment has no activity, the safe call makes the back button do
                    // nothing.
                    presenter.fragment.activity?.onBackPressed()
                }
            }

        }
        // Starting state: the private section is open without its arrow, and the public body is
        // still GONE from construction, so exactly one section is open.
        privateArrowButton.visibility = View.GONE
        privateExpandableLayout.visibility = View.VISIBLE
        // Opens the private section only when the public one is open, so clicking a card that is
        // already open does nothing. Clicks on the field or the button inside the body are taken
        // by those views and do not reach this handler.
        privateContainer.setOnClickListener {
            if (publicExpandableLayout.visibility == View.VISIBLE) {
                hideArrowShowLayout(privateArrowButton, privateExpandableLayout)
                showArrowHideLayout(publicArrowButton, publicExpandableLayout)
                // The closed public card shows the choose-universe text, the same text it is built
                // with.
                publicHeaderTextView.text = presenter.getString(R.string.signin_passcode_chooseuniverse)
            }
        }

        // Mirrors the handler above. When the card is INVISIBLE for white-label challenges it
        // receives no touches, so the private section stays open.
        publicContainer.setOnClickListener {
            if (privateExpandableLayout.visibility == View.VISIBLE) {
                hideArrowShowLayout(publicArrowButton, publicExpandableLayout)
                showArrowHideLayout(privateArrowButton, privateExpandableLayout)
                // The open public card shows the public title text instead.
                publicHeaderTextView.text = presenter.getString(R.string.signin_passcode_publictitle)
            }
        }

        this.privateCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Enables Next whenever the field holds at least one character and disables it when
            // the field is emptied. For example, typing "A" enables it and deleting that "A"
            // disables it; before the first edit the button keeps CustomButton's own state.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                privateButton.isEnabled = text.isNotEmpty();
            }
        })
        // A single stateless object serves as the listener, so nothing is allocated per view.
        privateCodeEditText.setOnEditorActionListener(KeyboardDismissListener)
        // Sends the stored text as typed; the password mask only changes how the characters are
        // drawn.
        privateButton.setOnClickListener { presenter.checkPasscode(privateCodeEditText.text.toString()) }
        // Each universe row submits a fixed code instead of typed text, through the same
        // checkPasscode path as the private card.
        publicMultiActivitiesButton.setOnClickListener { presenter.checkPasscode("squadeasy") }
        publicRunningActivityButton.setOnClickListener { presenter.checkPasscode("squadrunner") }

    }

    // Hides the keyboard on any editor action and consumes only the "done" action
    private object KeyboardDismissListener : TextView.OnEditorActionListener {
        /**
         * The keyboard is hidden for every action. Returning false for actions other than Done
         * leaves them to the TextView's default handling.
         */
        override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            UiHelper.hideKeyboard(view.context, view)
            return actionId == EditorInfo.IME_ACTION_DONE
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    override fun setProgressVisibility(visibility: Int) {
        progressBarView.visibility = visibility
    }

    /**
     * The mark inside the field can only be seen while the private section is open. Otherwise, for
     * example after a universe row's code is rejected, the message appears as a short toast.
     */
    override fun showInvalidCode() {
        if (privateExpandableLayout.visibility == View.VISIBLE) {
            privateInvalidCodeImageView.visibility = View.VISIBLE
        } else
            Toast.makeText(presenter.context, presenter.getString(R.string.signin_passcode_wrong_header), Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds the private card and stores its arrow, field, error mark, Next button and body in the
     * fields. Ids are generated on each call, so the constraints inside use only these locals.
     */
    private fun ViewManager.privateCompanyCard(cardId: Int): View = with(this) {
        val titleId = View.generateViewId()
        val arrowId = View.generateViewId()
        val expandableId = View.generateViewId()
        val buttonId = View.generateViewId()


        return@with cardView {
            id = cardId
            // dip returns whole pixels, which are converted to the float that elevation takes.
            cardElevation = dip(2f).toFloat()
            setCardBackgroundColor(Color.WHITE)

            constraintLayout {
                textView {
                    id = titleId
                    text = presenter.getString(R.string.signin_passcode_companytitle)
                    textSize = 20f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    setTypeface(typeface, Typeface.BOLD_ITALIC)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }.lparams(wrapContent, wrapContent) {
                    setMargins(dip(36), dip(36), dip(26), dip(36))
                }

                imageView {
                    id = arrowId
                    imageResource = R.drawable.sr_arrow_medals
                }.lparams(dip(10), dip(10)) {
                    setMargins(0, 0, dip(36), 0)
                }.also { privateArrowButton = it }

                // The body starts GONE; bindListeners makes it VISIBLE.
                verticalLayout {
                    id = expandableId
                    visibility = View.GONE

                    textView {
                        text = presenter.getString(R.string.signin_passcode_companydesc)
                        textSize = 15f
                        textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                        setTypeface(typeface, Typeface.ITALIC)
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }.lparams(wrapContent, wrapContent) {
                        setMargins(dip(14), dip(0), dip(14), dip(32))
                    }
                    linearLayout {
                        backgroundColorResource = R.color.background

                        editText {
                            setPadding(dip(26), dip(13), dip(20), dip(13))
                            hint = presenter.getString(R.string.signin_passcode_enteryourcode)
                            hintTextColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                            textSize = 18f
                            textColor = ContextCompat.getColor(context, R.color.main_grey)
                            setTypeface(typeface, Typeface.BOLD_ITALIC)
                            // The password variation plus the mask below keep the code hidden on
                            // screen, and IME_ACTION_DONE gives the keyboard the Done key that
                            // KeyboardDismissListener consumes.
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            imeOptions = EditorInfo.IME_ACTION_DONE
                            setAllCaps(true)
                            transformationMethod = PasswordTransformationMethod.getInstance()
                            gravity = Gravity.START
                            // No background, so the row's background color shows behind the field.
                            background = null
                        }
                                .lparams(0, wrapContent, 1.0f)
                                .also { privateCodeEditText = it }

                        imageView {
                            imageResource = R.drawable.sr_remove
                            visibility = View.INVISIBLE
                        }.lparams(dip(18), dip(18)) {
                            gravity = Gravity.CENTER
                            setMargins(dip(0), 0, dip(20), 0)

                        }.also { privateInvalidCodeImageView = it }

                    }.lparams(matchParent, dip(48))

                    // A theme of 0 builds the button in the current context without an extra theme
                    // wrapper.
                    ankoView({ CustomButton(it) }, theme = 0) {
                        id = buttonId
                        setChallengeName(presenter.challengeProfile.name)
                        setText(presenter.getString(R.string.next))
                    }.lparams(dip(142), wrapContent) {
                        gravity = Gravity.CENTER
                        setMargins(0, dip(36), 0, dip(26))
                    }.also { privateButton = it }

                }.lparams(matchParent, wrapContent) {
                    setMargins(dip(16), 0, dip(16), 0)
                }
                        .also { privateExpandableLayout = it }


                // Title and arrow link to each other's facing sides, forming a horizontal chain,
                // and the arrow is centered vertically on the title. The body hangs from the
                // title's bottom to the card's bottom, so when the body is GONE the card shrinks
                // to the title row and its margins.
                applyConstraintSet {
                    titleId {
                        connect(
                                TOP to TOP of PARENT_ID,
                                BOTTOM to TOP of expandableId,
                                START to START of PARENT_ID,
                                END to START of arrowId
                        )
                    }
                    arrowId {
                        connect(
                                TOP to TOP of titleId,
                                BOTTOM to BOTTOM of titleId,
                                START to END of titleId,
                                END to END of PARENT_ID
                        )
                    }
                    expandableId {
                        connect(
                                TOP to BOTTOM of titleId,
                                BOTTOM to BOTTOM of PARENT_ID,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                        )
                    }
                }
            }
        }

    }

    /**
     * Opens a section: its arrow disappears and its body shows.
     */
    private fun hideArrowShowLayout(view: ImageView, layout: LinearLayout) {
        view.visibility = View.GONE
        layout.visibility = View.VISIBLE

    }

    /**
     * Closes a section: GONE takes the body out of layout so the card shrinks, and the arrow
     * reappears.
     */
    private fun showArrowHideLayout(view: ImageView, layout: LinearLayout) {
        view.visibility = View.VISIBLE
        layout.visibility = View.GONE
    }

    /**
     * Builds the public card with two universe rows, laid out with the same title, arrow and body
     * pattern as the private card.
     */
    private fun ViewManager.publicChooseUniverseCard(cardId: Int): View = with(this) {


        val titleId = View.generateViewId()
        val arrowId = View.generateViewId()
        val expandableId = View.generateViewId()

        return@with cardView {
            id = cardId
            cardElevation = dip(2f).toFloat()
            setCardBackgroundColor(Color.WHITE)
            // INVISIBLE rather than GONE hides the card for white-label challenges but keeps its
            // space in the column.
            visibility = if (presenter.challengeProfile.isWhiteLabel) View.INVISIBLE else View.VISIBLE

            constraintLayout {

                textView {
                    id = titleId
                    text = presenter.getString(R.string.signin_passcode_chooseuniverse)
                    textSize = 20f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    setTypeface(typeface, Typeface.BOLD_ITALIC)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }.lparams(wrapContent, wrapContent) {
                    setMargins(dip(36), dip(36), dip(26), dip(36))
                }.also { publicHeaderTextView = it }

                imageView {
                    id = arrowId
                    imageResource = R.drawable.sr_arrow_medals
                }.lparams(dip(10), dip(10)) {
                    setMargins(0, 0, dip(36), 0)
                }.also { publicArrowButton = it }


                verticalLayout {
                    id = expandableId
                    visibility = View.GONE

                    textView {
                        text = presenter.getString(R.string.signin_passcode_publicdesc)
                        textSize = 15f
                        textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                        setTypeface(typeface, Typeface.ITALIC)
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }.lparams(matchParent, wrapContent) {
                        setMargins(dip(14), dip(0), dip(14), dip(32))
                    }

                    linearLayout {
                        // Each row is a bordered LinearLayout, and its whole area is the click
                        // target wired in bindListeners.
                        backgroundResource = R.drawable.layout_rounded_white_stroke_color_accent

                        textView {
                            text = presenter.getString(R.string.signin_passcode_multi_activities)
                            setPadding(dip(13.3f), dip(26), dip(0), dip(26))
                            textSize = 17f
                            textColor = ContextCompat.getColor(context, R.color.colorAccent)
                            setTypeface(typeface, Typeface.BOLD)
                            // A single line keeps every row the same height whatever the label
                            // length.
                            maxLines = 1
                            textAlignment = View.TEXT_ALIGNMENT_CENTER


                        }.lparams(0, wrapContent, 1.0f) {
                            gravity = Gravity.CENTER
                        }
                        imageView {
                            imageResource = R.drawable.sr_arrow_medals
                            // Tints the shared arrow drawable in the accent color so it matches
                            // the label.
                            setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
                        }.lparams(dip(10), dip(10)) {
                            setMargins(0, 0, dip(20), 0)
                            gravity = Gravity.CENTER
                        }

                    }.lparams(matchParent, wrapContent)
                            .also { publicMultiActivitiesButton = it }

                    linearLayout {
                        backgroundResource = R.drawable.layout_rounded_white_stroke_color_accent

                        textView {
                            text = presenter.getString(R.string.signin_passcode_running_universe)
                            setPadding(dip(13.3f), dip(26), dip(0), dip(26))
                            textSize = 17f
                            textColor = ContextCompat.getColor(context, R.color.colorAccent)
                            setTypeface(typeface, Typeface.BOLD)
                            maxLines = 1
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }.lparams(0, wrapContent, 1.0f) {
                            gravity = Gravity.CENTER
                        }
                        imageView {
                            imageResource = R.drawable.sr_arrow_medals
                            setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
                        }.lparams(dip(10), dip(10)) {
                            setMargins(0, 0, dip(20), 0)
                            gravity = Gravity.CENTER
                        }

                    }.lparams(matchParent, wrapContent) {
                        // A 16.7dp top margin separates the two rows, and 28dp of space is left
                        // below the second row.
                        setMargins(0, dip(16.7f), 0, dip(28))
                    }.also { publicRunningActivityButton = it }

                }.lparams(matchParent, wrapContent) {
                    setMargins(dip(16), 0, dip(16), 0)
                }
                        .also { publicExpandableLayout = it }

                // Same chain and body layout as in the private card, built with this card's own
                // generated ids.
                applyConstraintSet {
                    titleId {
                        connect(
                                TOP to TOP of PARENT_ID,
                                BOTTOM to TOP of expandableId,
                                START to START of PARENT_ID,
                                END to START of arrowId
                        )
                    }
                    arrowId {
                        connect(
                                TOP to TOP of titleId,
                                BOTTOM to BOTTOM of titleId,
                                START to END of titleId,
                                END to END of PARENT_ID
                        )
                    }
                    expandableId {
                        connect(
                                TOP to BOTTOM of titleId,
                                BOTTOM to BOTTOM of PARENT_ID,
                                START to START of PARENT_ID,
                                END to END of PARENT_ID
                        )
                    }
                }
            }
        }

    }
}
