/*
 * Builds the create-team screen in code with Anko: a top bar, a title, a square photo picker, a
 * team-name field, an optional open/closed access choice, a create button and a hidden spinner,
 * all placed by constraint sets. The caller first gets the view from createContentView, which runs
 * createView and fills the lateinit view fields. Only after that may bindProfile wire the clicks
 * and the text watcher, because it reads those fields. The access choice is never stored as a
 * flag: updateAccessState writes label colours into ObservableValue holders, bound listeners
 * repaint the labels, and isAccessOpen reads the open colour back when the create button is
 * tapped. The presenter receives the back, next, photo-picker and create actions, and it calls
 * setTeamPhoto, showProgress and hideProgress back on this class.
 */
package co.seldarel.squadr.di.facebooklogin

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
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
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.image.ShapedImageLoader
import co.seldarel.squadr.customs.tint.ImageViewVisibilityBinder
import co.seldarel.squadr.customs.tint.TextColorBinding
import co.seldarel.squadr.customs.view.CustomButton
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.runners.medals.ObservableValue
import co.seldarel.squadr.util2.UiHelper

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.constraint.layout.guideline
import org.jetbrains.anko.constraint.layout.matchConstraint
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.textInputLayout
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * Builds the views and handles the TeamCreationMarker callbacks; each interface method except
 * createContentView uses views that exist only after createView has run.
 */
class CreateTeamUi(private val presenter: TeamCreationPresenter) : AnkoComponent<ViewGroup>, TeamCreationMarker {
    private var pendingState = 0

    /**
     * Every lateinit view reference here is assigned inside createView, so calling bindProfile,
     * updateAccessState or a progress method before the view is built throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var topBarView: ViewGroup
    private lateinit var teamPhotoView: ImageView
    private lateinit var nameEditText: AppCompatEditText
    private lateinit var openCheckbox: LinearLayout
    private lateinit var openImageCheckbox: ImageView
    private lateinit var closeCheckbox: LinearLayout
    private lateinit var closeImageCheckbox: ImageView

    private lateinit var createButton: CustomButton

    private lateinit var progressBarView: ProgressBar

    /**
     * Ids are generated once per instance when it is constructed, and the constraint sets in
     * createView refer to them; a view must get its id before the applyConstraintSet block that
     * names it runs.
     */
    private val dividerAnchorId = View.generateViewId()
    private val buttonId = View.generateViewId()
    private val titleId = View.generateViewId()
    private val photoId = View.generateViewId()
    private val layoutId = View.generateViewId()
    private val addPhotoIconId = View.generateViewId()
    private val guide387Id = View.generateViewId()
    private val guide341Id = View.generateViewId()
    private val guide665Id = View.generateViewId()
    private val guide604Id = View.generateViewId()
    private val guide331Id = View.generateViewId()
    private val guide669Id = View.generateViewId()
    private val nameInputId = View.generateViewId()
    private val accessRowId = View.generateViewId()
    /**
     * Both visibilities start GONE, so the access row is hidden unless bindProfile finds an access
     * option enabled for the profile; the listeners added in createView push any later value onto
     * the views.
     */
    private val accessTextVisibility = ObservableValue(View.GONE)
    private val accessRowVisibility = ObservableValue(View.GONE)
    /**
     * These colours start as black, and updateAccessState replaces them with the accent or grey
     * colour. The colour held by openColor doubles as the stored access choice that isAccessOpen
     * reads.
     */
    private val openColor = ObservableValue(Color.BLACK)
    private val closeColor = ObservableValue(Color.BLACK)

    /**
     * Returns the access choice as a string by checking whether the open label currently has the
     * accent colour. For example, after a tap on the open box, updateAccessState(true) sets
     * openColor to the accent, so this returns "true". If the access row was never shown,
     * openColor is still black, so this returns "false" unless the accent colour itself is black.
     */
    private fun isAccessOpen(): String {
        return if (ContextCompat.getColor(presenter.appContext, R.color.colorAccent) == openColor.value) {
            "true"
        } else {
            "false"
        }
    }

    /**
     * Builds the whole tree inside one outer ConstraintLayout and assigns every lateinit view
     * field, and the constraint set at the end positions the outer children by their ids.
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {

        constraintLayout {
            backgroundColor = Color.WHITE
            // The same string is reused as the text of the right top-bar button, and it is set
            // only when it is not null.
            val title = presenter.getString(R.string.settings_connect_title)
            topBarView = linearLayout {
                id = R.id.topBar
                layoutParams = LinearLayout.LayoutParams(matchParent, dimen(R.dimen.top_bar))
                imageView {
                    id = R.id.topBarButton
                    setPadding(dimen(R.dimen.top_bar_button_left_padding_left),
                            dimen(R.dimen.top_bar_buttons_padding_tb),
                            dimen(R.dimen.top_bar_button_left_padding_right),
                            dimen(R.dimen.top_bar_buttons_padding_tb))
                    setImageResource(R.drawable.sr_back_button)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    adjustViewBounds = true
                }.lparams(width = wrapContent, height = matchParent) {
                    setMargins(0, 0, dip(2), 0)
                    gravity = Gravity.CENTER
                }

                textView {
                    id = R.id.topBarTextTitle
                    // The title has no text and is INVISIBLE, not GONE, so with width 0 and weight
                    // 1 it still fills the free width and pushes the right-hand items to the end
                    // of the bar.
                    text = null
                    textSize = 18f
                    textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    visibility = View.INVISIBLE
                    setTypeface(typeface, Typeface.BOLD)
                }.lparams(width = 0, height = wrapContent, weight = 1f) {
                    gravity = Gravity.CENTER
                }

                textView {
                    id = R.id.topBarTextButtonRight
                    // The right text button stays hidden until bindProfile makes it visible, tints
                    // it and attaches the next-screen action.
                    visibility = View.GONE
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    title?.let { text = it }
                    textSize = 15f
                    textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                    setTypeface(typeface, Typeface.ITALIC)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }.lparams(width = wrapContent, height = matchParent) {
                    setMargins(0, 0, dip(13.3f), 0)
                }
                imageView {
                    id = R.id.topBarIconActionRight
                    visibility = View.GONE
                }.lparams(width = wrapContent, height = matchParent) {
                    setMargins(0, 0, dip(13.3f), 0)
                }
            }

            textView {
                id = titleId
                text = presenter.getString(R.string.signup_createteam_title)
                textSize = 22f
                textColor = ContextCompat.getColor(context, R.color.main_grey)
                setTypeface(typeface, Typeface.BOLD_ITALIC)
                gravity = Gravity.START
                maxLines = 3
            }.lparams(width = 0, height = wrapContent) {
                setMargins(dip(20), dip(20), 0, 0)
            }

            // The two vertical guides at 0.331 and 0.669 are placed evenly around the centre (1 −
            // 0.331 = 0.669). On a 360dp-wide layout they fall at about 119dp and 241dp, and the
            // photo box, name field and divider are constrained between them.
            guideline {
                id = guide331Id
            }.lparams(matchConstraint, matchConstraint) {
                orientation = ConstraintLayout.LayoutParams.VERTICAL
                guidePercent = 0.331f
            }

            guideline {
                id = guide669Id
            }.lparams(matchConstraint, matchConstraint) {
                orientation = ConstraintLayout.LayoutParams.VERTICAL
                guidePercent = 0.669f
            }

            //for inner drawable picture
            constraintLayout {
                id = layoutId
                teamPhotoView = imageView {
                    id = photoId
                    // The placeholder is a background, so an image loaded later into this view is
                    // drawn over it instead of replacing it.
                    backgroundResource = R.drawable.sr_photo_placeholder
                }.lparams(width = 0, height = 0)

                imageView {
                    id = addPhotoIconId
                    backgroundResource = R.drawable.sr_add_photo_icon
                }.lparams(width = 0, height = 0)

                // The inner guides bound the add-photo icon inside the 121dp box: horizontally
                // from 0.387 to 0.665 (about 46.8dp to 80.5dp), vertically from 0.341 to 0.604
                // (about 41.3dp to 73.1dp). That makes the icon about 33.6dp wide by 31.8dp tall.
                guideline {
                    id = guide387Id
                }.lparams(matchConstraint, matchConstraint) {
                    orientation = ConstraintLayout.LayoutParams.VERTICAL
                    guidePercent = 0.387f
                }

                guideline {
                    id = guide341Id
                }.lparams(matchConstraint, matchConstraint) {
                    orientation = ConstraintLayout.LayoutParams.HORIZONTAL
                    guidePercent = 0.341f
                }

                guideline {
                    id = guide665Id
                }.lparams(matchConstraint, matchConstraint) {
                    orientation = ConstraintLayout.LayoutParams.VERTICAL
                    guidePercent = 0.665f
                }

                guideline {
                    id = guide604Id
                }.lparams(matchConstraint, matchConstraint) {
                    orientation = ConstraintLayout.LayoutParams.HORIZONTAL
                    guidePercent = 0.604f
                }

                applyConstraintSet {

                    photoId {
                        connect(
                                Side.TOP to Side.TOP of PARENT_ID,
                                Side.BOTTOM to Side.BOTTOM of PARENT_ID,
                                Side.START to Side.START of PARENT_ID,
                                Side.END to Side.END of PARENT_ID
                        )
                    }

                    addPhotoIconId {
                        connect(
                                Side.TOP to Side.TOP of guide341Id,
                                Side.BOTTOM to Side.BOTTOM of guide604Id,
                                Side.START to Side.START of guide387Id,
                                Side.END to Side.END of guide665Id
                        )
                    }

                }
            }.lparams(width = dip(121f), height = dip(121f)) {
                setMargins(0, dip(40), 0, dip(40))
            }


            textInputLayout {
                id = nameInputId
                hint = presenter.getString(R.string.signin_squad_name_team)
                setPadding(dip(20), 0, dip(20), 0)
                // The edit text is created directly through ankoView with theme 0 so that it sits
                // inside the TextInputLayout and takes its floating hint. It is single-line with a
                // Done action, and its transparent background leaves the thin divider view below
                // as the only underline.
                nameEditText = ankoView({ AppCompatEditText(it) }, theme = 0) {
                    textSize = 15f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    setTypeface(typeface, Typeface.ITALIC)
                    maxLines = 1
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    backgroundColor = Color.TRANSPARENT
                }
            }.lparams(width = matchParent, height = wrapContent)

            // The divider is 0.7dp high, and its bottom margin of 20dp spaces it from the access
            // row that is chained under it.
            view {
                id = R.id.divider
                backgroundColorResource = R.color.separator_grey_l

            }.lparams(width = matchParent, height = dip(0.7f)) {
                setMargins(dip(13.3f), 0, dip(13.3f), dip(20f))
            }

            // Access Options
            linearLayout {
                id = accessRowId
                textView {
                    text = presenter.getString(R.string.signup_createteam_access)
                    textSize = 15f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    setTypeface(typeface, Typeface.ITALIC)
                    gravity = Gravity.CENTER_VERTICAL
                    // The label takes the current holder value first and then registers a binder,
                    // so a later change from bindProfile reaches the view without any direct
                    // reference to it.
                    visibility = accessTextVisibility.value
                    accessTextVisibility.addListener(ImageViewVisibilityBinder(this))
                }.lparams(width = 0, height = matchParent, weight = 0.8f) {
                    setMargins(dip(20), 0, 0, 0)
                }

                // The whole row hides and shows the same way through its own holder, so while it
                // is GONE neither checkbox can be tapped.
                visibility = accessRowVisibility.value
                accessRowVisibility.addListener(ImageViewVisibilityBinder(this))

                // The row weights add up to 2.0: the label 0.8, this empty spacer 0.2, and each
                // checkbox 0.5. The free width therefore splits as 40%, 10%, 25% and 25%.
                view {

                }.lparams(width = 0, height = 0, weight = 0.2f)

                // Each checkbox container is a whole tappable area, and bindProfile attaches its
                // click to the container, not to the small 13dp image.
                openCheckbox = linearLayout {
                    setPadding(0, dip(14), 0, dip(10))
                    gravity = Gravity.CENTER
                    openImageCheckbox = imageView {
                        setImageResource(R.drawable.sr_checkbox_empty)
                    }.lparams(width = dip(13), height = dip(13))
                    textView {
                        setPadding(dip(5), 0, 0, 0)
                        text = presenter.getString(R.string.settings_team_access_open)
                        // Uniform auto-sizing is configured from 6sp to 12sp in steps of 1sp, so a
                        // long translated label shrinks to stay on its single line.
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 6, 12, 1, TypedValue.COMPLEX_UNIT_SP)
                        textSize = 14f
                        setTypeface(typeface, Typeface.ITALIC)
                        maxLines = 1
                        textColor = openColor.value
                        openColor.addListener(TextColorBinding(this))
                    }.lparams(width = wrapContent, height = wrapContent)
                }.lparams(width = 0, height = wrapContent, weight = 0.5f)

                closeCheckbox = linearLayout {
                    setPadding(0, dip(14), 0, dip(10))
                    gravity = Gravity.CENTER
                    closeImageCheckbox = imageView {
                        setImageResource(R.drawable.sr_checkbox_empty)
                    }.lparams(width = dip(13), height = dip(13))
                    textView {
                        setPadding(dip(5), 0, 0, 0)
                        text = presenter.getString(R.string.settings_team_access_close)
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 6, 12, 1, TypedValue.COMPLEX_UNIT_SP)
                        textSize = 14f
                        setTypeface(typeface, Typeface.ITALIC)
                        maxLines = 1
                        textColor = closeColor.value
                        closeColor.addListener(TextColorBinding(this))
                    }.lparams(width = wrapContent, height = wrapContent)
                }.lparams(width = 0, height = wrapContent, weight = 0.5f) {
                    setMargins(dip(4), 0, dip(4), 0)
                }
            }.lparams(width = matchParent, height = wrapContent)

            createButton = ankoView({ CustomButton(it) }, theme = 0) {
                id = buttonId
                setChallengeName(presenter.challengeProfile.getName())
                setText(presenter.getString(R.string.create_word))
            }.lparams(width = dip(if (presenter.challengeProfile.isChallengeALM()) 200 else 142), height = wrapContent) {
                setMargins(0, dip(39), 0, dip(55))
            }

            // The spinner starts GONE, and only showProgress and hideProgress change it
            // afterwards.
            progressBarView = progressBar {
                // the id is the bar's own progress value
                id = progress
                indeterminateDrawable = ContextCompat.getDrawable(ui.ctx, R.drawable.progressbar_custom)
                isIndeterminate = true
                visibility = View.GONE
            }.lparams(width = wrapContent, height = wrapContent)

            // When two neighbours each point their facing edges at each other (the top bar ↔ the
            // title, the title ↔ the photo box, and so on down to the divider), ConstraintLayout
            // treats them as a vertical chain and spreads them through the available height.
            applyConstraintSet {
                R.id.topBar {
                    connect(
                            Side.TOP to Side.TOP of PARENT_ID,
                            Side.BOTTOM to Side.TOP of titleId,
                            Side.START to Side.START of PARENT_ID,
                            Side.END to Side.END of PARENT_ID
                    )
                }

                titleId {
                    connect(
                            Side.TOP to Side.BOTTOM of R.id.topBar,
                            Side.BOTTOM to Side.TOP of layoutId,
                            Side.START to Side.START of PARENT_ID,
                            Side.END to Side.END of PARENT_ID
                    )
                }

                // The photo box, name field and divider are held horizontally between the 0.331
                // and 0.669 guides, while the access row and the button span the full parent
                // width.
                layoutId {
                    connect(
                            Side.TOP to Side.BOTTOM of titleId,
                            Side.BOTTOM to Side.TOP of nameInputId,
                            Side.START to Side.START of guide331Id,
                            Side.END to Side.END of guide669Id
                    )
                }

                nameInputId {
                    connect(
                            Side.TOP to Side.BOTTOM of layoutId,
                            Side.BOTTOM to Side.TOP of R.id.divider,
                            Side.START to Side.START of guide331Id,
                            Side.END to Side.END of guide669Id
                    )
                }

                R.id.divider {
                    connect(
                            Side.TOP to Side.BOTTOM of nameInputId,
                            Side.BOTTOM to Side.TOP of accessRowId,
                            Side.START to Side.START of guide331Id,
                            Side.END to Side.END of guide669Id
                    )
                }

                accessRowId {
                    connect(
                            Side.TOP to Side.BOTTOM of R.id.divider,
                            Side.BOTTOM to Side.TOP of dividerAnchorId,
                            Side.START to Side.START of PARENT_ID,
                            Side.END to Side.END of PARENT_ID
                    )
                }

                // The button hangs from the bottom of the access row and the bottom of the parent,
                // so with its 39dp top and 55dp bottom margins it sits in the space left below the
                // row.
                buttonId {
                    connect(
                            Side.TOP to Side.BOTTOM of accessRowId,
                            Side.BOTTOM to Side.BOTTOM of PARENT_ID,
                            Side.START to Side.START of PARENT_ID,
                            Side.END to Side.END of PARENT_ID
                    )
                }

                pendingState {
                    connect(
                            Side.TOP to Side.TOP of PARENT_ID,
                            Side.BOTTOM to Side.BOTTOM of PARENT_ID,
                            Side.START to Side.START of PARENT_ID,
                            Side.END to Side.END of PARENT_ID
                    )
                }
            }
        }
    }

    /**
     * Builds and returns the screen, or returns null when there is no container to inflate into.
     * System-bar drawing and the status-bar style are set on the activity in every case, even when
     * null is returned.
     */
    override fun createContentView(container: ViewGroup?, paddingTop: Int?): View? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            presenter.fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        UiHelper.setStatusBarStyle(presenter.fragment.activity)
        if (container != null) {
            val view = createView(AnkoContext.create(container.context, container))
            // The typeface helper is applied once to the finished tree, after all the views exist.
            TypefaceHelper.typeface(view)
            // The caller's top padding is applied only on Lollipop and newer and only when it is
            // given; otherwise the view keeps no top padding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && paddingTop != null) {
                view.setPadding(0, paddingTop, 0, 0)
            }
            return view
        }
        return null
    }

    /**
     * Shows exactly one box as selected and colours its label with the accent colour and the other
     * label grey. The colours are read again on each call, and writing them to the holders
     * repaints the labels through the TextColorBinding listeners.
     */
    private fun updateAccessState(access: Boolean) {
        val accentColor = ContextCompat.getColor(presenter.appContext, R.color.colorAccent)
        val greyColor = ContextCompat.getColor(presenter.appContext, R.color.main_grey)
        if (access) {
            openImageCheckbox.setImageResource(R.drawable.sr_checkbox_selected)
            closeImageCheckbox.setImageResource(R.drawable.sr_checkbox_empty)
            openColor.value = accentColor
            closeColor.value = greyColor
        } else {
            openImageCheckbox.setImageResource(R.drawable.sr_checkbox_empty)
            closeImageCheckbox.setImageResource(R.drawable.sr_checkbox_selected)
            openColor.value = greyColor
            closeColor.value = accentColor
        }
    }

    /**
     * Wires every interaction, so it must run after createContentView has built the views. It also
     * shows and activates the right top-bar button, which stays hidden until this runs.
     */
    override fun bindProfile(profile: UserProfile) {
        topBarView.findViewById<ImageView>(R.id.topBarButton)?.setOnClickListener {
            presenter.fragment.activity?.onBackPressed()
        }
        val rightButton = topBarView.findViewById<TextView>(R.id.topBarTextButtonRight)
        rightButton?.visibility = View.VISIBLE
        rightButton?.setOnClickListener {
            presenter.openNextScreen()
        }
        rightButton?.setTextColor(ContextCompat.getColor(presenter.appContext, R.color.colorAccent))

        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The button is enabled whenever the field holds at least one character, so clearing
            // the field disables it again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                createButton.isEnabled = s.toString().length > 0
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // The button starts disabled, and only a later text change can enable it, because the
        // watcher fires only on edits made after it is added.
        createButton.isEnabled = false
        teamPhotoView.setOnClickListener {
            presenter.showPhotoChooser()
        }
        createButton.setOnClickListener {
            // Sends the raw typed name and the "true"/"false" access string produced by
            // isAccessOpen; no trimming or other check is done here.
            presenter.createSquad(nameEditText.text.toString(), isAccessOpen())
        }

        // The access choice appears only if the profile allows squad invitation or squad creation.
        // Otherwise the row stays GONE, no checkbox listeners are added, and the access string
        // stays "false".
        if (UserProfile.isSquadInvitationOptionEnabled(profile) || UserProfile.isSquadCreationOptionEnabled(profile)) {
            accessTextVisibility.value = View.VISIBLE
            accessRowVisibility.value = View.VISIBLE
            // Closed is preselected, so an enabled access row always starts with exactly one box
            // ticked.
            updateAccessState(false)
            openCheckbox.setOnClickListener {
                updateAccessState(true)
            }
            closeCheckbox.setOnClickListener {
                updateAccessState(false)
            }
        }
    }

    /**
     * Only true changes anything: the bar turns to the brown_alm colour and the title text turns
     * white. False leaves the current look as it is.
     */
    override fun setTopBarTinted(pink: Boolean) {
        if (pink) {
            topBarView.setBackgroundColor(ContextCompat.getColor(presenter.appContext, R.color.brown_alm))
            topBarView.findViewById<TextView>(R.id.topBarTextTitle)?.setTextColor(Color.WHITE)
        }
    }

    /**
     * The picked photo is drawn over the placeholder background of the view that opens the photo
     * chooser. The shape comes from the challenge profile.
     */
    override fun setTeamPhoto(uri: Uri) {
        ShapedImageLoader.loadImage(teamPhotoView, null, presenter.challengeProfile.getImageShape(true),
                200, false, 0, uri)
    }

    /**
     * Only the spinner's visibility changes; the other views stay enabled while it is shown.
     */
    override fun hideProgress() {
        progressBarView.visibility = View.GONE
    }

    override fun showProgress() {
        progressBarView.visibility = View.VISIBLE
    }
}
