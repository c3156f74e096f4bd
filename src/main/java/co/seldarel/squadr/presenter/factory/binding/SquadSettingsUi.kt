/*
 * Builds the squad settings screen in code and then drives it. createView lays out a constraint
 * layout with a top bar, the squad photo, a name field, an open/closed access choice and two
 * buttons. bindProfile then fills and wires those views from a UserProfile. createView must run
 * first, because it assigns the lateinit view fields and registers listeners on the four
 * ObservableValue fields that later calls update. User actions go back to the presenter; the save
 * action passes the name text and getOpenStateText, which reads the open/closed choice back from
 * the label colors that updateCheckboxes set.
 */
package co.seldarel.squadr.presenter.factory.binding

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat

import com.norbsoft.typefacehelper.TypefaceHelper

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.image.ShapedImageLoader
import co.seldarel.squadr.customs.tint.ImageViewVisibilityBinder
import co.seldarel.squadr.customs.tint.TextColorBinding
import co.seldarel.squadr.customs.view.CustomButton
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.runners.medals.ObservableValue

import org.jetbrains.anko.*
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.textInputLayout

/**
 * Implements TeamSettingsScreen for the presenter. It also uses the presenter for the app context,
 * strings, the challenge profile and every click callback.
 */
class SquadSettingsUi(private val presenter: SettingsChallengeTeamPresenter) : AnkoComponent<ViewGroup>, TeamSettingsScreen {

    /**
     * Assigned in createView. Its children are looked up by R.id at bind time, and those lookups
     * use ?. so they do nothing when a child is absent.
     */
    private lateinit var topBarView: ViewGroup
    private lateinit var photoImageView: ImageView
    private lateinit var addPhotoImageView: ImageView
    /**
     * Not private, so code outside this class can reach it. bindProfile, setNameEditingEnabled and
     * the save click read its text and change its focus.
     */
    lateinit var nameEditText: AppCompatEditText

    /**
     * The clickable rows that hold each checkbox image and label. Clicks are attached only in
     * bindProfile, and only when a squad option is enabled for the profile.
     */
    private lateinit var openCheckbox: LinearLayout
    private lateinit var openImageCheckbox: ImageView
    private lateinit var closeCheckbox: LinearLayout
    private lateinit var closeImageCheckbox: ImageView
    private lateinit var changeCaptainButton: CustomButton
    private lateinit var quitButton: CustomButton

    /**
     * Both start as GONE, so the access title and options row stay hidden until bindProfile shows
     * them. createView reads each initial value and registers a binder on it.
     */
    private val titleVisibility = ObservableValue(View.GONE)
    private val optionsVisibility = ObservableValue(View.GONE)
    /**
     * Hold the current label colors of the open and closed options. getOpenStateText compares
     * openTextColor with the accent color, so these values also store the open/closed choice.
     */
    private val openTextColor = ObservableValue(Color.BLACK)
    private val closeTextColor = ObservableValue(Color.BLACK)

    /**
     * Generated once, when the companion is first used, so every instance shares these ids.
     * generateViewId returns values that do not clash with resource ids, and the constraint set in
     * createView refers to views by these ids.
     */
    companion object ViewIds {
        val gradientViewId = View.generateViewId()
        val photoImageViewId = View.generateViewId()
        val addPhotoImageViewId = View.generateViewId()
        val nameInputLayoutId = View.generateViewId()
        val titleTextViewId = View.generateViewId()
        val optionsLayoutId = View.generateViewId()
        val changeCaptainButtonId = View.generateViewId()
        val quitButtonId = View.generateViewId()
    }

    /**
     * Marks one option as selected: its box gets the selected drawable and its label the accent
     * color, while the other option gets the empty box and grey. openColor and closeColor actually
     * hold the selected and unselected colors, which is why the else branch swaps them. Example:
     * updateCheckboxes(false) gives the closed label colorAccent and the open label main_grey.
     * createView must run first, since the image fields are lateinit.
     */
    private fun updateCheckboxes(openMode: Boolean) {

        val str_openColor = R.color.colorAccent
        val str_closeColor = R.color.main_grey

        val str_selectedId = R.drawable.sr_checkbox_selected
        val str_deselectedId = R.drawable.sr_checkbox_empty

        val openColor = ContextCompat.getColor(presenter.appContext, str_openColor)
        val closeColor = ContextCompat.getColor(presenter.appContext, str_closeColor)

        if(openMode){
            openImageCheckbox.setImageResource(str_selectedId)
            closeImageCheckbox.setImageResource(str_deselectedId)
            openTextColor.value = openColor
            closeTextColor.value = closeColor
        }else{
            openImageCheckbox.setImageResource(str_deselectedId)
            closeImageCheckbox.setImageResource(str_selectedId)
            openTextColor.value = closeColor
            closeTextColor.value = openColor
        }
    }
    /**
     * Only true changes anything: the bar gets a brown background and the title turns white. false
     * leaves the bar as it is.
     */
    override fun setTopBarHighlighted(highlighted: Boolean) {
        if(highlighted){
            topBarView.backgroundColor = ContextCompat.getColor(presenter.appContext, R.color.brown_alm)
            topBarView.findViewById<TextView>(R.id.topBarTextTitle)?.textColor = Color.WHITE
        }
    }

    /**
     * Reports the open/closed choice as "true" or "false" by checking whether the open label
     * currently shows the accent color, because updateCheckboxes only records the choice as label
     * colors. Example: after updateCheckboxes(true), openTextColor holds colorAccent, so this
     * returns "true". bindProfile sets the colors from the squad's open state even when the
     * options row stays hidden.
     */
    override fun getOpenStateText(): String {
        val openColor = ContextCompat.getColor(presenter.appContext, R.color.colorAccent)
        val openText = "${(openColor == openTextColor.value)}"
        return openText
    }

    /**
     * Wires the screen for one profile. With no squad, only the back arrow and the quit button are
     * set up. A captain gets an interactive save action, photo, name field and access options;
     * other members see these hidden or read-only.
     */
    override fun bindProfile(profile: UserProfile){

        // The top-bar arrow hands back navigation to the hosting activity. If the fragment has no
        // activity, the click does nothing.
        topBarView.findViewById<ImageView>(R.id.topBarButton)?.setOnClickListener {
            presenter.fragment.activity?.onBackPressed()
        }

        profile.squad?.let { squad ->
            ShapedImageLoader.loadImage(photoImageView, squad.imageId, presenter.challengeProfile.getImageShape(true), 300, false, 0, null)

            // Falls back to an empty field when the squad has no name.
            nameEditText.setText(squad.name ?: "")

            if(profile.isCaptain){
                topBarView.findViewById<TextView>(R.id.topBarTextButtonRight)?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // Save sends the field text as it is at click time, plus the open state as
                        // the string true or false, read back from the label colors.
                        presenter.saveSquadSettings(nameEditText.text.toString(), getOpenStateText())
                    }
                }
                // The photo and the small add-photo badge both start the same photo change flow.
                photoImageView.setOnClickListener {
                    presenter.onChangePhotoClicked()
                }

                addPhotoImageView.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        presenter.onChangePhotoClicked()
                    }
                }

                nameEditText.apply {
                    // Restores normal text input without suggestions, which the non-captain branch
                    // turns off with TYPE_NULL.
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    addTextChangedListener(object : TextWatcher {
                        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                        // Every edit asks the presenter to revalidate the input.
                        override fun afterTextChanged(s: Editable) {
                            presenter.validateInput()
                        }
                    })
                    // On the keyboard's Done action, hides the keyboard, drops focus and hides the
                    // cursor, then returns true so the default Done handling is skipped. Other
                    // actions return false and fall through.
                    setOnEditorActionListener(object : TextView.OnEditorActionListener {
                        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                            var handled = false
                            if(actionId == EditorInfo.IME_ACTION_DONE) {
                                val imm =  presenter.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                                imm?.hideSoftInputFromWindow(v.windowToken, 0)
                                this@apply.clearFocus()
                                this@apply.isCursorVisible = false
                                handled = true
                            }
                            return handled
                        }
                    })
                    // Tapping the field shows the cursor again after Done hid it.
                    setOnClickListener {
                        this@apply.isCursorVisible = true
                    }
                }

                // The access options appear only when either squad option is enabled for this
                // profile. Otherwise the row stays GONE, but the label colors still reflect the
                // squad's current open state, and the saved open state follows from those.
                updateCheckboxes(squad.isOpen)
                if (UserProfile.isSquadInvitationOptionEnabled(profile) || UserProfile.isSquadCreationOptionEnabled(profile)) {
                    titleVisibility.value = View.VISIBLE
                    optionsVisibility.value = View.VISIBLE

                    // Each option click updates the selection and then revalidates, so the
                    // presenter sees a new choice the same way it sees name edits.
                    openCheckbox.setOnClickListener {
                        updateCheckboxes(true)
                        presenter.validateInput()
                    }
                    closeCheckbox.setOnClickListener {
                        updateCheckboxes(false)
                        presenter.validateInput()
                    }
                }

                // In an ALM challenge the button is only disabled. Elsewhere it is restyled with a
                // white rounded background, grey text and, on Lollipop and above where elevation
                // exists, a 4f shadow.
                if(presenter.challengeProfile.isChallengeALM){
                    changeCaptainButton.isEnabled = false
                }else{
                    changeCaptainButton.apply {
                        setBackgroundResource(R.drawable.layout_rounded_white)
                        setTypeface(2)
                        setTextColor(ContextCompat.getColor(presenter.appContext, R.color.main_grey))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            elevation = 4f
                    }
                }

                // Shown to captains in both cases; a click opens the captain quit dialog.
                changeCaptainButton.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        presenter.showCaptainQuitDialog()
                    }
                }


            }else{
                // Non-captains cannot save. The save text becomes INVISIBLE and still takes its
                // space in the bar; the add-photo badge is hidden the same way.
                topBarView.findViewById<TextView>(R.id.topBarTextButtonRight)?.visibility = View.INVISIBLE

                addPhotoImageView.apply {
                    visibility = View.INVISIBLE
                }

                // TYPE_NULL stops the soft keyboard from editing the name, while the current name
                // stays visible.
                nameEditText.inputType = InputType.TYPE_NULL

                // Hides the access title and options row through their bound values, and removes
                // the captain button from the layout.
                titleVisibility.value = View.GONE
                optionsVisibility.value = View.GONE
                changeCaptainButton.visibility = View.GONE
            }
        }

        // Runs whether or not the profile has a squad. Clicks go to onLeaveSquadClicked.
        quitButton.apply {
            isEnabled = false
            setOnClickListener {
                presenter.onLeaveSquadClicked()
            }
        }
    }

    /**
     * Loads a newly chosen photo into the same view. It uses a fixed shape name and size 300, not
     * the challenge profile's shape used in bindProfile.
     */
    override fun showPhoto(uri: String?){
        ShapedImageLoader.loadImage(photoImageView, uri, "rounded_corners", 300, false, 0, null)
    }

    /**
     * Signals whether saving is possible by coloring the save text. When enabled, the text is
     * white in ALM challenges and accent elsewhere; when disabled, it is light grey. Disabling
     * also hides the keyboard and clears focus and the cursor from the name field. All of this
     * runs only if the top bar has the save text view.
     */
    override fun setNameEditingEnabled(enabled: Boolean) {
        topBarView.findViewById<TextView>(R.id.topBarTextButtonRight)?.run {
            if(enabled){
                if(presenter.challengeProfile.isChallengeALM){
                    textColor = Color.WHITE
                }else{
                    textColor = ContextCompat.getColor(presenter.appContext,  R.color.colorAccent)
                }
            }else{
                textColor = ContextCompat.getColor(presenter.appContext,  R.color.secondary_two_grey)
                val imm =  presenter.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(nameEditText.windowToken, 0)
                nameEditText.clearFocus()
                nameEditText.isCursorVisible = false
            }
        }
    }

    /**
     * A null parent yields null. Otherwise the view is built in an AnkoContext for that parent,
     * and TypefaceHelper is applied to the whole tree once every view exists.
     */
    override fun createView(parent: ViewGroup?): View? {
        return parent?.let {
            createView(AnkoContext.create(it.context, it)).apply {
                TypefaceHelper.typeface(this)
            }
        }
    }

    /**
     * Builds the view tree from top to bottom and assigns every lateinit view field, so
     * bindProfile and the other screen methods must not run before this. Most sizes are fractions
     * of the parent, given with a width or height of 0. The constraint set at the end stacks the
     * views into one vertical column.
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View {
        val view = ui.constraintLayout {
            backgroundColor = Color.WHITE

            // Either string may be null. A null title leaves the title invisible but still taking
            // its share of the bar; a null save action leaves the save text unset.
            val title: String? = presenter.getString(R.string.signin_squad_team_title)
            val okAction: String? = presenter.getString(R.string.settings_profile_account_save)

            // Back arrow, then the title, then the save text and an action icon. The save text
            // starts GONE, and bindProfile makes it visible for captains.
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
                    setImageResource(R.drawable.sr_back_button)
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
                    visibility = if (title != null) View.VISIBLE else View.INVISIBLE
                    setTypeface(typeface, Typeface.BOLD)
                }.lparams(0, wrapContent, 1f) {
                    gravity = Gravity.CENTER
                }

                textView {
                    id = R.id.topBarTextButtonRight
                    visibility = View.GONE
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    okAction?.let { text = it }
                    textSize = 15f
                    textColor = ContextCompat.getColor(context,  R.color.secondary_two_grey)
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
            // A thin gradient strip under the top bar. At 0.004 of the parent height, a 2000px
            // tall parent gives it 8px.
            view {
                id = gradientViewId
                backgroundResource = R.drawable.gradient_tool_bar
            }.lparams(matchParent, 0) {
                matchConstraintPercentHeight = 0.004f
            }

            // The fixed-fraction spacers set the vertical gaps. This one is 0.056 of the parent
            // height, which is 112px in a 2000px parent.
            space {
                id = R.id.space
            }.lparams(matchParent, 0) {
                matchConstraintPercentHeight = 0.056f
            }
            // The photo box is sized at 0.256 of the parent width and 0.144 of its height, for
            // example about 276px by 288px in a 1080 by 2000px parent.
            photoImageView = imageView {
                id = photoImageViewId
            }.lparams(0, 0) {
                matchConstraintPercentWidth = 0.256f
                matchConstraintPercentHeight = 0.144f
            }

            // A 28dp badge, hidden until bindProfile shows it to captains. The constraint set
            // places it over the photo's bottom edge.
            addPhotoImageView = imageView {
                id = addPhotoImageViewId
                setImageResource(R.drawable.sr_add_photo_placeholder)
                visibility = View.GONE
            }.lparams(dip(28), dip(28)) {
                matchConstraintPercentWidth = 0.081f
                matchConstraintPercentHeight = 0.045f
            }

            space {
                id = R.id.space2
            }.lparams(matchParent, 0) {
                matchConstraintPercentHeight = 0.086f
            }
            // The name field sits inside a text input layout that shows the hint. It is
            // single-line with Done as the IME action, which the editor listener in bindProfile
            // handles.
            textInputLayout {
                id = nameInputLayoutId
                hint = presenter.getString(R.string.signin_squad_name_team)
                nameEditText = ankoView({ ctx -> AppCompatEditText(ctx) }, theme = 0) {
                    gravity = Gravity.CENTER
                    textSize = 18f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    maxLines = 1
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    backgroundColor = Color.TRANSPARENT
                    setTypeface(typeface, Typeface.BOLD)
                }
            }.lparams(matchParent, wrapContent)

            view {
                id = R.id.divider
                backgroundColorResource = R.color.separator_grey_l
            }.lparams(0, 0) {
                matchConstraintPercentWidth = 0.926f
                matchConstraintPercentHeight = 0.001f
            }
            space {
                id = R.id.space3
            }.lparams(matchParent, 0) {
                matchConstraintPercentHeight = 0.04f
            }
            // Title of the access section. Its visibility starts from titleVisibility and then
            // follows it through the registered binder.
            textView {
                id = titleTextViewId
                text = presenter.getString(R.string.signin_squad_team_title)
                textSize = 15f
                textColor = ContextCompat.getColor(context, R.color.main_grey)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setTypeface(typeface, Typeface.ITALIC)
                visibility = titleVisibility.value
                titleVisibility.addListener(ImageViewVisibilityBinder(this))
            }.lparams(wrapContent, wrapContent)

            // The row is laid out by weights 1, 1, 0.8, 1, 1 across two empty views, the two
            // options and a gap. Each option therefore gets about 1/4.8, roughly 21%, of the width
            // left after the close option's 4dp side margins.
            linearLayout {
                id = optionsLayoutId
                setPadding(0, dip(12), 0, dip(8))

                optionsVisibility.also {
                    visibility = optionsVisibility.value
                    it.addListener(ImageViewVisibilityBinder(this))
                }

                view().lparams(0, 0, 1f)

                // Both options start with an empty box. bindProfile calls updateCheckboxes to mark
                // the squad's actual state.
                openCheckbox = linearLayout {
                    gravity = Gravity.CENTER
                    openImageCheckbox = imageView {
                        setImageResource(R.drawable.sr_checkbox_empty)
                    }.lparams(dip(13), dip(13))
                    textView {
                        text = presenter.getString(R.string.settings_team_access_open)
                        setPadding(dip(5), 0, 0, 0)
                        textSize = 14f
                        setTypeface(typeface, Typeface.ITALIC)
                        // The label color starts from the bound value and then follows
                        // openTextColor. The closed label below does the same with closeTextColor.
                        textColor = openTextColor.value
                        openTextColor.addListener(TextColorBinding(this))
                    }.lparams(wrapContent, wrapContent)
                }.lparams(0, wrapContent, 1f)

                view().lparams(0, 0, 0.8f)

                closeCheckbox = linearLayout {
                    gravity = Gravity.CENTER
                    closeImageCheckbox = imageView {
                        setImageResource(R.drawable.sr_checkbox_empty)
                    }.lparams(dip(13), dip(13))
                    textView {
                        text = presenter.getString(R.string.settings_team_access_close)
                        setPadding(dip(5), 0, 0, 0)
                        textSize = 14f
                        setTypeface(typeface, Typeface.ITALIC)
                        textColor = closeTextColor.value
                        closeTextColor.addListener(TextColorBinding(this))
                    }.lparams(wrapContent, wrapContent)
                }.lparams(0, wrapContent, 1f) {
                    setMargins(dip(4), 0, dip(4), 0)
                }

                view().lparams(0, 0, 1f)
            }.lparams(matchParent, wrapContent)

            space {
                id = R.id.space4
            }.lparams(matchParent, 0) {
                matchConstraintPercentHeight = 0.049f
            }

            // Both buttons are narrower in ALM challenges: 0.600 of the parent width instead of
            // 0.718. In a 1080px parent that is 648px instead of about 775px.
            changeCaptainButton = ankoView({ ctx -> CustomButton(ctx) }, theme = 0) {
                id = changeCaptainButtonId
                setChallengeName(presenter.challengeProfile.name)
                setText(presenter.getString(R.string.settings_squad_leave_captainStatus))
            }.lparams(0, wrapContent) {
                matchConstraintPercentWidth =  if(presenter.challengeProfile.isChallengeALM) 0.600f  else   0.718f
            }
            // Sits 14dp below the captain button; apart from the chain itself, this margin is the
            // only gap between the two buttons.
            quitButton = ankoView({ ctx -> CustomButton(ctx) }, theme = 0) {
                id = quitButtonId
                setChallengeName(presenter.challengeProfile.name)
                setText(presenter.getString(R.string.settings_squad_leave_squad))
            }.lparams(0, wrapContent) {
                setMargins(0, dip(14), 0, 0)
                matchConstraintPercentWidth = if(presenter.challengeProfile.isChallengeALM) 0.600f else 0.718f
            }

            // Height 0 with no fraction, tied from the quit button to the parent's bottom, so this
            // last spacer takes up the height left at the bottom.
            space {
                id = R.id.space5
            }.lparams(matchParent, 0)

            // Every view is chained vertically to its neighbours and stretched between the parent's sides
            applyConstraintSet {
                // The top bar is tied to the parent's top and to the gradient strip below it, so
                // the vertical column starts here.
                R.id.topBar {
                    connect(
                        TOP to TOP of PARENT_ID,
                        BOTTOM to TOP of gradientViewId,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                gradientViewId {
                    connect(
                        TOP to BOTTOM of R.id.topBar,
                        BOTTOM to TOP of R.id.space,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                R.id.space {
                    connect(
                        TOP to BOTTOM of gradientViewId,
                        BOTTOM to TOP of photoImageViewId,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                photoImageViewId {
                    connect(
                        TOP to BOTTOM of R.id.space,
                        BOTTOM to TOP of R.id.space2,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                // Top and bottom are both tied to the photo's bottom edge, which centres the badge
                // on that edge. Start and end are tied to the parent, which centres it
                // horizontally.
                addPhotoImageViewId {
                    connect(
                        TOP to BOTTOM of photoImageViewId,
                        BOTTOM to BOTTOM of photoImageViewId,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                R.id.space2 {
                    connect(
                        TOP to BOTTOM of photoImageViewId,
                        BOTTOM to TOP of nameInputLayoutId,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                nameInputLayoutId {
                    connect(
                        TOP to BOTTOM of R.id.space2,
                        BOTTOM to TOP of R.id.divider,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                R.id.divider {
                    connect(
                        TOP to BOTTOM of nameInputLayoutId,
                        BOTTOM to TOP of R.id.space3,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                R.id.space3 {
                    connect(
                        TOP to BOTTOM of R.id.divider,
                        BOTTOM to TOP of titleTextViewId,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                titleTextViewId {
                    connect(
                        TOP to BOTTOM of R.id.space3,
                        BOTTOM to TOP of optionsLayoutId,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                optionsLayoutId {
                    connect(
                        TOP to BOTTOM of titleTextViewId,
                        BOTTOM to TOP of R.id.space4,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                R.id.space4 {
                    connect(
                        TOP to BOTTOM of optionsLayoutId,
                        BOTTOM to TOP of changeCaptainButtonId,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                changeCaptainButtonId {
                    connect(
                        TOP to BOTTOM of R.id.space4,
                        BOTTOM to TOP of quitButtonId,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                quitButtonId {
                    connect(
                        TOP to BOTTOM of changeCaptainButtonId,
                        BOTTOM to TOP of R.id.space5,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                R.id.space5 {
                    connect(
                        TOP to BOTTOM of quitButtonId,
                        BOTTOM to BOTTOM of PARENT_ID,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
            }
        }
        // Returned without typefaces applied; the overload that takes a parent applies
        // TypefaceHelper afterwards.
        return view
    }
}
