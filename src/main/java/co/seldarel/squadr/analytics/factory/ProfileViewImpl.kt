/*
 * Builds a profile-entry screen in code with Anko and lets a presenter drive it through
 * ProfileView. The screen has a top bar, a header, a tappable photo area, a scrolling form, and a
 * next button. The form holds name fields, gender choices, optional picker rows, and spinners for
 * height, weight and bike type. createContainerView builds the view tree through createView, which
 * assigns every lateinit widget field, so all other methods depend on that call having run first;
 * bindClickListeners then routes taps back to presenter calls and fills the height and weight
 * spinners. Optional sections start GONE and appear only when the presenter calls the matching
 * show method. Each spinner row's position is the key into one of three HashMaps, and the selected
 * getters read those maps when the next button submits the form.
 */
package co.seldarel.squadr.analytics.factory

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.net.Uri
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.norbsoft.typefacehelper.TypefaceHelper

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.image.ShapedImageLoader
import co.seldarel.squadr.customs.view.CustomButton
import co.seldarel.squadr.customs.view.HintSpinner
import co.seldarel.squadr.data.models.referentials.Option
import co.seldarel.squadr.units.SettingKey
import co.seldarel.squadr.util2.UiHelper

import org.jetbrains.anko.*
import org.jetbrains.anko.constraint.layout.*
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.textInputLayout

/**
 * ProfileView implementation whose widgets are created in code by createView rather than from an
 * XML layout. It holds a presenter whose fragment, appContext, challengeProfile and getString are
 * read throughout. User actions are forwarded to presenter methods, and the presenter pushes state
 * back through the override methods.
 */
class ProfileViewImpl(private val presenter: ProfilePresenter) : AnkoComponent<ViewGroup>, ProfileView {
    // UI components
    private lateinit var addPhotoIconImage: ImageView
    /**
     * Every lateinit view field is assigned inside createView. Reading any of them before
     * createView has run throws UninitializedPropertyAccessException, so the set, show and bind
     * methods must only be called after createContainerView has returned a view.
     */
    private lateinit var dividerBikeType: View
    private lateinit var spinnerBikeType: HintSpinner
    private lateinit var spinnerWeight: HintSpinner
    private lateinit var dividerWeight: View
    private lateinit var spinnerHeight: HintSpinner
    private lateinit var dividerHeight: View
    private lateinit var btnBikeTypeContainer: ConstraintLayout
    private lateinit var btnWeightContainer: ConstraintLayout
    private lateinit var btnHeightContainer: ConstraintLayout
    /**
     * Holds the top bar LinearLayout. Its child views are not stored in fields; setTopBarHighlight
     * and bindClickListeners find them through findViewById using the ids set in createView.
     */
    private lateinit var topBarView: ViewGroup
    private lateinit var btnCategoryContainer: RelativeLayout
    private lateinit var dividerCategory: View
    private lateinit var btnEntityContainer: RelativeLayout
    private lateinit var dividerEntity: View
    private lateinit var btnCountryContainer: RelativeLayout
    private lateinit var dividerCountry: View
    private lateinit var textEntity: TextView
    private lateinit var textFasttInterimDesc: TextView
    private lateinit var genderContainer: LinearLayout
    private lateinit var genderTextView: TextView
    private lateinit var countryChoice: TextView
    private lateinit var categoryChoice: TextView
    private lateinit var entityChoice: TextView
    private lateinit var progressBarView: ProgressBar
    private lateinit var btnNext: CustomButton
    private lateinit var firstNameEditText: AppCompatEditText
    private lateinit var profileImage: ImageView
    private lateinit var photoContainer: ConstraintLayout
    private lateinit var lastNameEditText: AppCompatEditText
    private lateinit var maleCheckbox: LinearLayout
    private lateinit var femaleCheckbox: LinearLayout
    private lateinit var unspecifiedCheckbox: LinearLayout
    private lateinit var maleCheckboxImage: ImageView
    private lateinit var femaleCheckboxImage: ImageView
    private lateinit var unspecifiedCheckboxImage: ImageView
    private lateinit var maleCheckboxText: TextView
    private lateinit var femaleCheckboxText: TextView
    private lateinit var unspecifiedCheckboxText: TextView
    /**
     * Maps a height spinner position to the bare number string for that row, such as 0 to "30".
     * setupRangeSpinner fills it and selectedHeight reads it.
     */
    private val heightChoices = HashMap<Int, String>()
    /**
     * Maps a weight spinner position to the bare number string for that row, such as 0 to "30".
     * setupRangeSpinner fills it and selectedWeight reads it.
     */
    private val weightChoices = HashMap<Int, String>()
    /**
     * Maps a bike type spinner position to the option key at that list position.
     * setBikeTypeOptions fills it, and a position whose option had a null name or key has no
     * entry.
     */
    private val bikeTypeChoices = HashMap<Int, String>()

    /**
     * Builds the screen inside ui and returns its root, or returns null when ui is null. In the
     * null case no widget field is assigned. topPadding only shifts the content down below the
     * system bar and is ignored below Lollipop.
     */
    override fun createContainerView(ui: ViewGroup?, topPadding: Int?): View? {

        // Let the window draw the system bar backgrounds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window flag exists only from Lollipop on, hence the version check. Nothing is
            // done when the fragment has no activity.
            presenter.fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // Hide IME
        presenter.fragment.activity?.let { UiHelper.hideKeyboard(it, it.window.decorView) }

        // Without a parent there is no context to build with, so no view is built and null is
        // returned.
        return if (ui != null) {
            // AnkoContext.create ties the built views to ui's context; createView assigns every
            // lateinit field as a side effect.
            val layout = createView(AnkoContext.create(ui.context, ui))
            // The whole built tree is passed to TypefaceHelper before it is returned, so the
            // helper reaches every text view created in createView.
            TypefaceHelper.typeface(layout)

            // setPadding replaces all four sides, so left, right and bottom padding end up 0 and
            // only the top is set to topPadding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && topPadding != null) {
                layout.setPadding(0, topPadding, 0, 0)
            }

            layout
        } else null
    }

    /**
     * Loads imageUri into the round or shaped profile image, using the shape reported by the
     * challenge profile. It then hides the add-photo icon that sits over the image.
     */
    override fun setProfileImage(imageUri: Uri?) {
        presenter.challengeProfile.let {
            ShapedImageLoader.loadImage(profileImage, null, it.getImageShape(false),
                    500, false, 0, imageUri)

            // INVISIBLE keeps the icon's place in the photo container. No method in this class
            // makes the icon visible again once a photo has been set.
            addPhotoIconImage.visibility = View.INVISIBLE
        }

    }

    /**
     * Shows the entity row and its divider for any entityType, including null. Only the exact,
     * case-sensitive string "FASTT" also swaps the row title and reveals the description text
     * above the row. Any other value keeps the default entity title.
     */
    override fun showEntityInterim(entityType: String?) {
        btnEntityContainer.visibility = View.VISIBLE
        dividerEntity.visibility = View.VISIBLE

        // Once shown, the description and the swapped title stay in place, because no method here
        // hides or restores them.
        if (entityType == "FASTT") {
            textEntity.text = presenter.getString(R.string.entity_interim_fastt)
            textFasttInterimDesc.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the bike type row and the divider above it. Its spinner is empty until
     * setBikeTypeOptions supplies the options.
     */
    override fun showBikeTypeSection() {
        btnBikeTypeContainer.visibility = View.VISIBLE
        dividerBikeType.visibility = View.VISIBLE
    }

    /**
     * Shows the category row and its divider together. Tapping the row, as wired in
     * bindClickListeners, opens the category picker.
     */
    override fun showCategorySection() {
        btnCategoryContainer.visibility = View.VISIBLE
        dividerCategory.visibility = View.VISIBLE
    }

    /**
     * Shows the country row and its divider together. No method here hides them again.
     */
    override fun showCountrySection() {
        btnCountryContainer.visibility = View.VISIBLE
        dividerCountry.visibility = View.VISIBLE
    }

    /**
     * Fills the accent-coloured value text to the left of the arrow in the category row. A null
     * value clears it.
     */
    override fun setCategoryText(category: String?) {
        categoryChoice.text = category
    }

    /**
     * Fills the accent-coloured value text in the country row. A null value clears it.
     */
    override fun setCountryText(country: String?) {
        countryChoice.text = country
    }

    /**
     * Fills the accent-coloured value text in the entity row. A null value clears it.
     */
    override fun setEntityText(text: String?) {
        entityChoice.text = text
    }

    /**
     * Shows both the "gender" label and the row of three checkboxes, which start GONE in
     * createView.
     */
    override fun showGenderSection() {
        genderContainer.visibility = View.VISIBLE
        genderTextView.visibility = View.VISIBLE
    }

    /**
     * Marks one of the three gender choices as selected by giving it the accent colour and the
     * selected checkbox icon, and resets the other two to grey text and empty icons. The match is
     * exact and case-sensitive: "male" and "female" select those choices, and anything else,
     * including null, "unspecified" or "Male", selects unspecified.
     */
    override fun setGenderSelection(gender: String?) {
        val colorAccent = ContextCompat.getColor(presenter.appContext, R.color.colorAccent)
        val colorGrey = ContextCompat.getColor(presenter.appContext, R.color.main_grey)

        // The three strings used here match the values the checkbox click listeners pass to
        // presenter.setGender. Those clicks change the checkbox visuals only if this method is
        // then called.
        when (gender) {
            "male" -> {
                maleCheckboxText.setTextColor(ContextCompat.getColor(presenter.appContext, R.color.colorAccent))
                femaleCheckboxText.setTextColor(colorGrey)
                unspecifiedCheckboxText.setTextColor(colorGrey)

                maleCheckboxImage.setImageResource(R.drawable.sr_checkbox_selected)
                femaleCheckboxImage.setImageResource(R.drawable.sr_checkbox_empty)
                unspecifiedCheckboxImage.setImageResource(R.drawable.sr_checkbox_empty)
            }
            "female" -> {
                maleCheckboxText.setTextColor(colorGrey)
                femaleCheckboxText.setTextColor(ContextCompat.getColor(presenter.appContext, R.color.colorAccent))
                unspecifiedCheckboxText.setTextColor(colorGrey)

                maleCheckboxImage.setImageResource(R.drawable.sr_checkbox_empty)
                femaleCheckboxImage.setImageResource(R.drawable.sr_checkbox_selected)
                unspecifiedCheckboxImage.setImageResource(R.drawable.sr_checkbox_empty)
            }
            else -> {
                maleCheckboxText.setTextColor(colorGrey)
                femaleCheckboxText.setTextColor(colorGrey)
                unspecifiedCheckboxText.setTextColor(colorAccent)

                maleCheckboxImage.setImageResource(R.drawable.sr_checkbox_empty)
                femaleCheckboxImage.setImageResource(R.drawable.sr_checkbox_empty)
                unspecifiedCheckboxImage.setImageResource(R.drawable.sr_checkbox_selected)
            }
        }
    }


    /**
     * Shows the height row and its divider. The spinner's values come from bindClickListeners, not
     * from this call.
     */
    override fun showHeightSection() {
        btnHeightContainer.visibility = View.VISIBLE
        dividerHeight.visibility = View.VISIBLE
    }


    /**
     * Shows the weight row and its divider. The spinner's values come from bindClickListeners, not
     * from this call.
     */
    override fun showWeightSection() {
        btnWeightContainer.visibility = View.VISIBLE
        dividerWeight.visibility = View.VISIBLE
    }


    /**
     * Only true has an effect: it sets the bar's background and makes the title text white. false
     * leaves the bar exactly as it is rather than restoring the default colours.
     */
    override fun setTopBarHighlight(highlight: Boolean) {

        if (highlight) {
            topBarView.setBackgroundColor(ContextCompat.getColor(presenter.appContext, R.color.brown_alm))
            // findViewById returns null if no child has that id; the safe call then skips the
            // colour change.
            topBarView.findViewById<TextView>(R.id.topBarTextTitle)?.setTextColor(Color.WHITE)
        }
    }

    /**
     * Fills the bike type spinner with labels translated for lang, keeping the option key for each
     * row by position. For example, a list of [A with name and key "k1", B with a null name, C
     * with name and key "k3"] gives labels [translation of A, "", translation of C] and the map {0
     * to "k1", 2 to "k3"}. Choosing row 1 then makes selectedBikeType null.
     */
    override fun setBikeTypeOptions(list: List<Option>, lang: String) {
        var index = 0
        // Sized to the whole list, so the adapter has one row per option even when some rows stay
        // empty.
        val stringBikeTypeArray = Array<String?>(list.size) { "" }

        for (option in list) {
            if (option.name != null) {
                option.key?.let {
                    bikeTypeChoices[index] = it
                    // The shown label comes from UiHelper.findTranslation for option.name and
                    // lang, while the stored value is the raw option key.
                    stringBikeTypeArray[index] = UiHelper.findTranslation(option.name, lang)
                }
            }
            // The index advances for every option, including skipped ones, so array slot i and map
            // key i always match list position i. An option with a null name or key leaves an empty
            // slot in the adapter and no entry in bikeTypeChoices.
            index++
        }

        // Rows and the open list both use spinner_item with its choice_value text view.
        val dataAdapterCategory = ArrayAdapter<String>(presenter.appContext, R.layout.spinner_item, R.id.choice_value, stringBikeTypeArray)
        // The open drop-down list uses the same spinner_item layout as the closed row, so both
        // render alike.
        dataAdapterCategory.setDropDownViewResource(R.layout.spinner_item)

        // Assigning a new adapter replaces any rows from an earlier call.
        spinnerBikeType.adapter = dataAdapterCategory
        spinnerBikeType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Wires every tap on the screen to the presenter and fills the height and weight spinners. It
     * is not an override, so whoever builds the screen must call it after createContainerView has
     * returned a view, and before reading selectedHeight or selectedWeight, whose maps it fills.
     */
    fun bindClickListeners() {
        // The back arrow defers to the activity's back handling and does nothing when the fragment
        // is detached.
        topBarView.findViewById<ImageView>(R.id.topBarButton)?.setOnClickListener { presenter.fragment.activity?.onBackPressed() }
        // The right-hand text button starts GONE in createView with the settings_connect_title
        // text. Here it is shown, recoloured, and made to open the login screen.
        topBarView.findViewById<TextView>(R.id.topBarTextButtonRight)?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener { presenter.openLoginScreen() }
            it.setTextColor(ContextCompat.getColor(presenter.appContext, R.color.colorAccent))
        }

        // The whole photo container, including the image and the add icon, acts as one tap target
        // for choosing an image.
        photoContainer.setOnClickListener {
            presenter.showImageChooser()
        }

        // The category, country and entity rows each pass their own SettingKey value to the same
        // presenter.showFieldPicker call. The chosen value is shown only once the matching
        // set...Text method is called.
        btnCategoryContainer.setOnClickListener {
            presenter.showFieldPicker(SettingKey.CATEGORY.value)
        }

        btnCountryContainer.setOnClickListener {
            presenter.showFieldPicker(SettingKey.COUNTRY.value)
        }

        btnEntityContainer.setOnClickListener {
            presenter.showFieldPicker(SettingKey.ENTITY.value)
        }

        // Height gives 201 rows starting at 30, that is 30 to 230. Row 0 reads "30 cm" and maps to
        // "30", and row 200 reads "230 cm" and maps to "230".
        setupRangeSpinner(spinnerHeight, 201, 30, heightChoices, " cm")

        // Weight gives 301 rows starting at 30, that is 30 to 330. Row 0 reads "30 kg", and row
        // 300 reads "330 kg" and maps to "330".
        setupRangeSpinner(spinnerWeight, 301, 30, weightChoices, " kg")

        // Height and weight are passed as the bare numbers from the range maps, and the bike type
        // as its option key; each may be null when its spinner has no selection.
        btnNext.setOnClickListener {
            // Name fields are read as plain strings at tap time, so an empty field is sent as "".
            // The getters are evaluated at the moment of the tap as well.
            presenter.submitProfile(firstNameEditText.text.toString(), lastNameEditText.text.toString(),
                    selectedHeight, selectedWeight, selectedBikeType)
        }

        // Each checkbox only reports its fixed gender string to the presenter; the checked look
        // changes only through setGenderSelection.
        unspecifiedCheckbox.setOnClickListener {
            presenter.setGender("unspecified")
        }
        maleCheckbox.setOnClickListener {
            presenter.setGender("male")
        }
        femaleCheckbox.setOnClickListener {
            presenter.setGender("female")
        }
    }

    /**
     * Shows the centred loader over the screen. It does not disable any other view.
     */
    override fun showProgress() {
        progressBarView.visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, matching the loader's initial state in createView.
     */
    override fun hideProgress() {
        progressBarView.visibility = View.GONE
    }

    /**
     * Fills spinner with maxRange consecutive numbers starting at offset. Display text gets
     * appendText added, while labels keeps only the bare number under the same position. For
     * example, maxRange 3, offset 30 and " cm" give rows ["30 cm", "31 cm", "32 cm"] and labels {0
     * to "30", 1 to "31", 2 to "32"}.
     */
    private fun setupRangeSpinner(spinner: HintSpinner, maxRange: Int, offset: Int, labels: HashMap<Int, String>, appendText: String) {
        var index = 0
        // Every slot from 0 to maxRange - 1 is filled below, so no row stays null. A maxRange of 0
        // gives an empty adapter and an empty map.
        val elements = arrayOfNulls<String>(maxRange)
        for (item in 0 until maxRange) {
            val value = item + offset
            // index always equals item here, so spinner row i, elements[i] and labels[i] all
            // describe the value i + offset.
            labels[index] = value.toString()
            elements[index] = value.toString() + appendText
            index++
        }

        // Uses the same row layout and text view id as the bike type spinner, so the three
        // spinners look alike.
        val dataAdapterCategory = ArrayAdapter<String>(presenter.appContext, R.layout.spinner_item, R.id.choice_value, elements)
        dataAdapterCategory.setDropDownViewResource(R.layout.spinner_item)

        spinner.adapter = dataAdapterCategory
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Looks up HintSpinner.chosenPosition in heightChoices. Any position with no key, such as one
     * outside 0 to 200 or any position before bindClickListeners has filled the map, gives null.
     */
    override val selectedHeight: String?
        get() = heightChoices[spinnerHeight.chosenPosition]

    /**
     * Looks up HintSpinner.chosenPosition in weightChoices. A position outside 0 to 300, or any
     * read before the map is filled, gives null.
     */
    override val selectedWeight: String?
        get() = weightChoices[spinnerWeight.chosenPosition]

    /**
     * The chosen option's key, or null when the row has no entry in bikeTypeChoices.
     */
    override val selectedBikeType: String?
        get() = bikeTypeChoices[spinnerBikeType.chosenPosition]

    /**
     * Build layout
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View {
        // This string labels the top bar's right-hand text button, not the title. It is applied
        // only when non-null, so a null result leaves that button without text.
        val topBarTitle = presenter.getString(R.string.settings_connect_title)

        return with(ui) {
            // The root ConstraintLayout stacks its children in a vertical sequence: top bar,
            // header, space2, photo container, form scroll view, space4, next button, and space5
            // down to the bottom edge. The progress bar is centred over everything. The percentage
            // spaces spread the sections out according to the screen height.
            constraintLayout {
                backgroundColor = Color.WHITE

                // TopBar
                topBarView = linearLayout {
                    // R.id.topBar is the anchor the header text hangs below.
                    id = R.id.topBar
                    // The bar's height is a fixed dimension resource and its width spans the
                    // screen.
                    lparams(width = matchParent, height = dimen(R.dimen.top_bar))

                    imageView {
                        id = R.id.topBarButton
                        setPadding(dimen(R.dimen.top_bar_button_left_padding_left), dimen(R.dimen.top_bar_buttons_padding_tb), dimen(R.dimen.top_bar_button_left_padding_right), dimen(R.dimen.top_bar_buttons_padding_tb))
                        imageResource = R.drawable.sr_back_button
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        adjustViewBounds = true
                    }.lparams(width = wrapContent, height = matchParent) {
                        gravity = Gravity.CENTER
                        setMargins(0, 0, dip(2), 0)
                    }

                    // The title starts empty and INVISIBLE, yet still takes its weighted space so
                    // that the right-hand items stay at the end. setTopBarHighlight recolours it
                    // through this id.
                    textView {
                        id = R.id.topBarTextTitle
                        text = null
                        textSize = 18f
                        textColor = ContextCompat.getColor(context, R.color.colorAccent)
                        visibility = View.INVISIBLE
                        setTypeface(typeface, Typeface.BOLD)
                    }.lparams(width = 0, height = wrapContent, weight = 1f) {
                        gravity = Gravity.CENTER
                    }

                    // Stays GONE until bindClickListeners shows it and gives it the login action.
                    textView {
                        id = R.id.topBarTextButtonRight
                        visibility = View.GONE
                        gravity = Gravity.END.or(Gravity.CENTER_VERTICAL)
                        if (topBarTitle != null) {
                            text = topBarTitle
                        }
                        textSize = 15f
                        textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                        setTypeface(typeface, Typeface.ITALIC)
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }.lparams(width = wrapContent, height = matchParent) {
                        setMargins(0, 0, dip(13.3f), 0)
                    }

                    // The right-hand icon slot stays GONE; no method in this class shows it.
                    imageView {
                        id = R.id.topBarIconActionRight
                        visibility = View.GONE
                    }.lparams(width = wrapContent, height = matchParent) {
                        setMargins(0, 0, dip(13.3f), 0)
                    }
                }

                // The header spans the full width between the parent edges (width 0 means match
                // constraints), with a 20dp start and top margin. Up to three lines wrap before
                // the text is cut.
                textView {
                    id = headerTextId
                    text = presenter.getString(R.string.signin_profile_header)
                    textSize = 22f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    setTypeface(typeface, Typeface.BOLD_ITALIC)
                    gravity = Gravity.START
                    maxLines = 3

                }.lparams(width = 0, height = wrapContent) {
                    setMargins(dip(20), dip(20), 0, 0)
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                    topToBottom = R.id.topBar
                    bottomToTop = R.id.space2
                }

                // Help to spread the views inside the constraint layout
                space {
                    id = R.id.space2
                }.lparams(width = matchParent, height = 0) {
                    // Height 0 together with 0.03 makes this space 3% of the parent's height. For
                    // example, on a 2000px-tall root it is 60px.
                    matchConstraintPercentHeight = 0.03f
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                    topToBottom = headerTextId
                    bottomToTop = photoContainerId
                }

                // The photo box is 34% of the parent's width and 25% of its height. For example,
                // on a 1080 by 2000px root it is about 367 by 500px, and it is centred
                // horizontally.
                constraintLayout {
                    id = photoContainerId
                    // The profile image is stretched to all four edges of the photo box.
                    // setProfileImage later loads into this view.
                    profileImage = imageView {
                        id = profileImageId
                        setImageResource(R.drawable.sr_photo_placeholder)
                    }.lparams(width = 0, height = 0) {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }

                    // The add-photo icon is boxed by the four guidelines below. Horizontally it
                    // runs from guideLine_vertical at 38.7% to guideLine_bottom at 66.5%, and
                    // vertically from guideLine_top at 34.1% to guideLine_horizontal at 60.4%. In
                    // a 300 by 200px box that is about x 116 to 200 and y 68 to 121.
                    addPhotoIconImage = imageView {
                        id = addPhotoIconId
                        setImageResource(R.drawable.sr_add_photo_icon)
                    }.lparams(width = 0, height = 0) {
                        startToStart = guideLine_vertical
                        // guideLine_bottom is declared with VERTICAL orientation, so this
                        // constraint sets the icon's right edge, not its bottom.
                        endToEnd = guideLine_bottom
                        topToTop = guideLine_top
                        bottomToBottom = guideLine_horizontal
                    }

                    guideline {
                        id = guideLine_vertical
                    }.lparams(width = matchConstraint, height = matchConstraint) {
                        orientation = ConstraintLayout.LayoutParams.VERTICAL
                        guidePercent = 0.387f
                    }
                    guideline {
                        id = guideLine_top
                    }.lparams(width = matchConstraint, height = matchConstraint) {
                        orientation = ConstraintLayout.LayoutParams.HORIZONTAL
                        guidePercent = 0.341f
                    }
                    guideline {
                        id = guideLine_bottom
                    }.lparams(width = matchConstraint, height = matchConstraint) {
                        orientation = ConstraintLayout.LayoutParams.VERTICAL
                        guidePercent = 0.665f
                    }
                    guideline {
                        id = guideLine_horizontal
                    }.lparams(width = matchConstraint, height = matchConstraint) {
                        orientation = ConstraintLayout.LayoutParams.HORIZONTAL
                        guidePercent = 0.604f
                    }
                    // Stores the inner ConstraintLayout itself, so bindClickListeners can make the
                    // whole photo box clickable.
                    photoContainer = this
                }.lparams(width = 0, height = 0) {
                    matchConstraintPercentHeight = 0.25f
                    matchConstraintPercentWidth = 0.34f
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                    topToBottom = R.id.space2
                    bottomToTop = formContainerId
                }

                // The loader is constrained to all four parent edges at wrap size, which centres
                // it on the screen. It stays GONE until showProgress is called.
                progressBarView = progressBar {
                    id = progressBarId
                    // Custom loader animation
                    indeterminateDrawable = ContextCompat.getDrawable(ui.ctx, R.drawable.progressbar_custom)
                    isIndeterminate = true
                    visibility = View.GONE
                }.lparams(width = wrapContent, height = wrapContent) {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                }

                // Height 0 between the photo box and space4 gives the form whatever height is left
                // over. Rows beyond that height scroll, including optional rows that appear later.
                scrollView {
                    id = formContainerId
                    setPadding(dip(15), 0, dip(15), 0)
                    verticalLayout {
                        gravity = Gravity.CENTER
                        textInputLayout {
                            id = firstNameLayoutId
                            hint = presenter.getString(R.string.settings_profile_firstname)
                            // AppCompatEditText is added through ankoView because Anko has no
                            // built-in DSL function for it. theme = 0 applies no extra theme.
                            firstNameEditText = ankoView({ AppCompatEditText(it) }, theme = 0) {
                                id = firstNameEditId
                                textSize = 15f
                                textColor = ContextCompat.getColor(context, R.color.main_grey)
                                // Single-line plain text input. The TextInputLayout hint floats
                                // above the field once it has text or focus.
                                maxLines = 1
                                inputType = InputType.TYPE_CLASS_TEXT
                                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                                // The field's own background is cleared; the 1.2dp separator views
                                // that follow draw the underline instead.
                                backgroundColor = Color.TRANSPARENT
                            }
                        }.lparams(width = matchParent, height = wrapContent)

                        view {
                            // Separator
                            id = R.id.divider2
                            backgroundColorResource = R.color.separator_grey_l
                        }.lparams(width = matchParent, height = dip(1.2f))

                        textInputLayout {
                            id = lastNameLayoutId
                            hint = presenter.getString(R.string.settings_profile_lastname)
                            lastNameEditText = ankoView({ AppCompatEditText(it) }, theme = 0) {
                                id = lastNameEditId
                                textSize = 15f
                                textColor = ContextCompat.getColor(context, R.color.main_grey)
                                maxLines = 1
                                inputType = InputType.TYPE_CLASS_TEXT
                                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                                backgroundColor = Color.TRANSPARENT
                            }
                        }.lparams(width = matchParent, height = wrapContent)

                        view {
                            // Separator
                            id = R.id.divider3
                            backgroundColorResource = R.color.separator_grey_l
                        }.lparams(width = matchParent, height = dip(1.2f))

                        // The gender label and the checkbox row below start GONE and are revealed
                        // together by showGenderSection.
                        genderTextView = textView {
                            text = presenter.getString(R.string.settings_profile_gender)
                            gravity = Gravity.START
                            visibility = View.GONE
                            textSize = 15f
                            setPadding(0, dip(10), 0, dip(10))
                            textColor = ContextCompat.getColor(context, R.color.main_grey)
                        }.lparams(width = matchParent, height = wrapContent)

                        genderContainer = linearLayout {
                            visibility = View.GONE
                            orientation = LinearLayout.HORIZONTAL
                            gravity = Gravity.CENTER_HORIZONTAL
                            setPadding(0, dip(5), 0, dip(5))

                            // Each gender choice is a small horizontal row of a 13dp icon and a
                            // label. Its tap target is the whole row, which bindClickListeners
                            // wires to presenter.setGender.
                            maleCheckbox = linearLayout {
                                gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL

                                maleCheckboxImage = imageView {
                                    imageResource = R.drawable.sr_checkbox_empty
                                }.lparams(width = dip(13), height = dip(13))

                                maleCheckboxText = textView {
                                    text = presenter.getString(R.string.general_gender_male)
                                    setPadding(dip(5), 0, dip(10), 0)
                                    textSize = 14f
                                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                                }
                            }

                            femaleCheckbox = linearLayout {
                                gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL

                                femaleCheckboxImage = imageView {
                                    imageResource = R.drawable.sr_checkbox_empty
                                }.lparams(width = dip(13), height = dip(13))

                                femaleCheckboxText = textView {
                                    text = presenter.getString(R.string.general_gender_female)
                                    setPadding(dip(5), 0, dip(10), 0)
                                    textSize = 14f
                                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                                }
                            }

                            // Unspecified starts checked with accent text, the same state
                            // setGenderSelection gives any value other than "male" or "female".
                            unspecifiedCheckbox = linearLayout {
                                gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL

                                unspecifiedCheckboxImage = imageView {
                                    imageResource = R.drawable.sr_checkbox_selected
                                }.lparams(width = dip(13), height = dip(13))

                                unspecifiedCheckboxText = textView {
                                    text = presenter.getString(R.string.settings_gender_unspecified)
                                    setPadding(dip(5), 0, dip(10), 0)
                                    textSize = 14f
                                    textColor = ContextCompat.getColor(context, R.color.colorAccent)
                                }
                            }

                        }.lparams(width = matchParent, height = wrapContent)


                        // Each optional row has a separator directly above it that starts GONE as
                        // well. The row's show method makes both visible, so the form never shows
                        // a lone separator.
                        dividerCategory = view {
                            // Separator
                            id = R.id.divider4
                            visibility = View.GONE
                            backgroundColorResource = R.color.separator_grey_l
                        }.lparams(width = matchParent, height = dip(1.2f))

                        // Category row: title at the left, the chosen value just to the left of
                        // the " >" arrow, and the arrow pinned to the right edge.
                        btnCategoryContainer = relativeLayout {
                            id = categoryRowId
                            visibility = View.GONE
                            setPadding(0, dip(15), 0, dip(15))

                            textView {
                                text = presenter.getString(R.string.settings_categorie_title)
                                textSize = 14f
                            }

                            categoryChoice = textView {
                                textColor = ContextCompat.getColor(context, R.color.colorAccent)
                                textSize = 14f
                            }.lparams {
                                // LEFT_OF needs the arrow's id, which is why only the arrow views
                                // get generated ids in these rows.
                                addRule(RelativeLayout.LEFT_OF, categoryArrowId)
                            }

                            textView {
                                id = categoryArrowId
                                text = " >"
                                textColor = ContextCompat.getColor(context, R.color.main_grey)
                                textSize = 14f
                            }.lparams {
                                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            }

                        }.lparams(width = matchParent, height = wrapContent)

                        dividerEntity = view {
                            // Separator
                            id = R.id.divider5
                            backgroundColorResource = R.color.separator_grey_l
                            visibility = View.GONE
                        }.lparams(width = matchParent, height = dip(1.2f))

                        // This description sits between the entity separator and the entity row.
                        // It becomes visible only when showEntityInterim receives "FASTT".
                        textFasttInterimDesc = textView {
                            visibility = View.GONE
                            textColor = ContextCompat.getColor(context, R.color.main_grey)
                            text = presenter.getString(R.string.entity_interim_fastt_desc)

                        }

                        // Unlike the category row, which has only vertical padding, the entity and
                        // country rows are padded by 15dp on all sides.
                        btnEntityContainer = relativeLayout {
                            setPadding(dip(15), dip(15), dip(15), dip(15))
                            visibility = View.GONE

                            // Kept in a field because showEntityInterim replaces this default
                            // title.
                            textEntity = textView {
                                text = presenter.getString(R.string.settings_entity_title)
                                textSize = 14f
                            }

                            entityChoice = textView {
                                textColor = ContextCompat.getColor(context, R.color.colorAccent)
                                textSize = 14f
                            }.lparams {
                                addRule(RelativeLayout.LEFT_OF, entityArrowId)
                            }

                            textView {
                                id = entityArrowId
                                text = " >"
                                textColor = ContextCompat.getColor(context, R.color.main_grey)
                                textSize = 14f
                            }.lparams {
                                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            }

                        }.lparams(width = matchParent, height = wrapContent)

                        dividerCountry = view {
                            // Separator
                            id = R.id.divider6
                            backgroundColorResource = R.color.separator_grey_l
                            visibility = View.GONE
                        }.lparams(width = matchParent, height = dip(1.2f))

                        btnCountryContainer = relativeLayout {
                            visibility = View.GONE
                            setPadding(dip(15), dip(15), dip(15), dip(15))

                            textView {
                                text = presenter.getString(R.string.settings_country_title)
                                textSize = 14f

                            }
                            countryChoice = textView {
                                textColor = ContextCompat.getColor(context, R.color.colorAccent)
                                textSize = 14f
                            }.lparams {
                                addRule(RelativeLayout.LEFT_OF, countryArrowId)
                            }

                            textView {
                                id = countryArrowId
                                text = " >"
                                textColor = ContextCompat.getColor(context, R.color.main_grey)
                                textSize = 14f
                            }.lparams {
                                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            }
                        }.lparams(width = matchParent, height = wrapContent)

                        dividerHeight = view {
                            // Separator
                            id = R.id.divider7
                            backgroundColorResource = R.color.separator_grey_l
                            visibility = View.GONE
                        }.lparams(width = matchParent, height = dip(1.2f))

                        // Height row: the label's width of 0 fills the space from the start edge
                        // to the spinner, and the wrap-content spinner sits at the end edge.
                        btnHeightContainer = constraintLayout {
                            visibility = View.GONE

                            val heightLabel = presenter.getString(R.string.settings_height)
                            textView {
                                id = heightTextId
                                textSize = 15f
                                gravity = Gravity.START
                                textColor = ContextCompat.getColor(context, R.color.main_grey)
                                text = heightLabel
                            }.lparams(width = 0, height = wrapContent) {
                                topToTop = ConstraintSet.PARENT_ID
                                bottomToBottom = ConstraintSet.PARENT_ID
                                startToStart = ConstraintSet.PARENT_ID
                                endToStart = heightSpinnerId
                            }

                            with(TextView(context)) {
                                text = "Select your height"
                            }

                            spinnerHeight = ankoView({ HintSpinner(it) }, theme = 0) {
                                id = heightSpinnerId
                                gravity = Gravity.END
                                backgroundColor = Color.WHITE
                                // The negative offset lifts the open drop-down 100 pixels above
                                // its default position.
                                dropDownVerticalOffset = -100
                            }.lparams(width = wrapContent, height = wrapContent) {
                                topToTop = ConstraintSet.PARENT_ID
                                bottomToBottom = ConstraintSet.PARENT_ID
                                startToEnd = heightTextId
                                endToEnd = ConstraintSet.PARENT_ID
                            }
                        }.lparams(width = matchParent, height = wrapContent)

                        dividerWeight = view {
                            // Separator
                            id = R.id.divider7
                            backgroundColorResource = R.color.separator_grey_l
                            visibility = View.GONE
                        }.lparams(width = matchParent, height = dip(1.2f))

                        // The weight row has the same layout as the height row and starts GONE
                        // until showWeightSection is called.
                        btnWeightContainer = constraintLayout {
                            visibility = View.GONE
                            val weightLabel = presenter.getString(R.string.settings_weight)
                            textView {
                                id = weightTextId
                                textSize = 15f
                                gravity = Gravity.START
                                textColor = ContextCompat.getColor(context, R.color.main_grey)
                                text = weightLabel
                            }.lparams(width = 0, height = wrapContent) {
                                topToTop = ConstraintSet.PARENT_ID
                                bottomToBottom = ConstraintSet.PARENT_ID
                                startToStart = ConstraintSet.PARENT_ID
                                endToStart = weightSpinnerId
                            }

                            with(TextView(context)) {
                                text = "Select your weight"
                            }

                            spinnerWeight = ankoView({ HintSpinner(it) }, theme = 0) {
                                id = weightSpinnerId
                                gravity = Gravity.END
                                backgroundColor = Color.WHITE
                                dropDownVerticalOffset = -100
                            }.lparams(width = wrapContent, height = wrapContent) {
                                topToTop = ConstraintSet.PARENT_ID
                                bottomToBottom = ConstraintSet.PARENT_ID
                                startToEnd = weightTextId
                                endToEnd = ConstraintSet.PARENT_ID
                            }
                        }.lparams(width = matchParent, height = wrapContent)

                        dividerBikeType = view {
                            // Separator
                            id = R.id.divider7
                            backgroundColorResource = R.color.separator_grey_l
                            visibility = View.GONE
                        }.lparams(width = matchParent, height = dip(1.2f))

                        // The bike type row has the same layout as the height and weight rows; its
                        // rows come from setBikeTypeOptions instead of a number range.
                        btnBikeTypeContainer = constraintLayout {
                            visibility = View.GONE
                            val bikeTypeLabel = presenter.getString(R.string.settings_biketype)
                            textView {
                                id = bikeTypeTextId
                                textSize = 15f
                                gravity = Gravity.START
                                textColor = ContextCompat.getColor(context, R.color.main_grey)
                                text = bikeTypeLabel
                            }.lparams(width = 0, height = wrapContent) {
                                topToTop = ConstraintSet.PARENT_ID
                                bottomToBottom = ConstraintSet.PARENT_ID
                                startToStart = ConstraintSet.PARENT_ID
                                endToStart = bikeTypeSpinnerId
                            }

                            with(TextView(context)) {
                                text = "Select your bike type"
                            }

                            spinnerBikeType = ankoView({ HintSpinner(it) }, theme = 0) {
                                id = bikeTypeSpinnerId
                                gravity = Gravity.END
                                backgroundColor = Color.WHITE
                                dropDownVerticalOffset = -100
                            }.lparams(width = wrapContent, height = wrapContent) {
                                topToTop = ConstraintSet.PARENT_ID
                                bottomToBottom = ConstraintSet.PARENT_ID
                                startToEnd = bikeTypeTextId
                                endToEnd = ConstraintSet.PARENT_ID
                            }
                        }.lparams(width = matchParent, height = wrapContent)

                    }.lparams(width = matchParent, height = wrapContent)
                }.lparams(width = matchParent, height = 0) {
                    // These constraints size the scroll view, which closes just above space4.
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                    topToBottom = photoContainerId
                    bottomToTop = R.id.space4
                }

                // Help to spread the views inside the constraint layout
                space {
                    id = R.id.space4
                }.lparams(width = matchParent, height = 0) {
                    // Another 3% gap, this one between the form and the next button.
                    matchConstraintPercentHeight = 0.03f
                    topToBottom = formContainerId
                    bottomToTop = nextButtonId
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                }


                // The button receives the challenge name and the localised "next" text. It starts
                // enabled, and nothing in this class disables it.
                btnNext = ankoView({ CustomButton(it) }, theme = 0) {
                    id = nextButtonId
                    setChallengeName(presenter.challengeProfile.name)
                    setText(presenter.getString(R.string.next))
                    isEnabled = true
                }.lparams(width = 0, height = wrapContent) {
                    // Width is a share of the parent: 47.6% when isChallengeALM, otherwise 28.7%.
                    // On a 1080px-wide root that gives about 514px or 310px.
                    matchConstraintPercentWidth = if (presenter.challengeProfile.isChallengeALM) 0.476f else 0.287f
                    topToBottom = R.id.space4
                    bottomToTop = R.id.space5
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                }

                // Help to spread the views inside the constraint layout
                space {
                    id = R.id.space5
                }.lparams(width = matchParent, height = 0) {
                    // The 6% bottom space ends the sequence at the parent's bottom edge, which
                    // keeps the button above the screen's lower edge.
                    matchConstraintPercentHeight = 0.06f
                    topToBottom = nextButtonId
                    bottomToBottom = ConstraintSet.PARENT_ID
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                }
            }
        }
    }

    /**
     * The ids are generated once when the class is first loaded and are shared by every instance.
     * View.generateViewId returns ids that do not clash with those from R.id, so they can be mixed
     * with R.id values in constraints.
     */
    companion object {
        // Generated but never read
        private val unusedViewId = View.generateViewId()
        private val nextButtonId = View.generateViewId()
        private val headerTextId = View.generateViewId()
        private val addPhotoIconId = View.generateViewId()
        private val firstNameLayoutId = View.generateViewId()
        private val firstNameEditId = View.generateViewId()
        private val lastNameLayoutId = View.generateViewId()
        private val lastNameEditId = View.generateViewId()
        private val photoContainerId = View.generateViewId()
        private val profileImageId = View.generateViewId()
        private val formContainerId = View.generateViewId()
        private val categoryRowId = View.generateViewId()
        private val countryArrowId = View.generateViewId()
        private val categoryArrowId = View.generateViewId()
        private val entityArrowId = View.generateViewId()
        private val progressBarId = View.generateViewId()
        private val heightTextId = View.generateViewId()
        private val heightSpinnerId = View.generateViewId()
        private val weightTextId = View.generateViewId()
        private val weightSpinnerId = View.generateViewId()
        private val bikeTypeTextId = View.generateViewId()
        private val bikeTypeSpinnerId = View.generateViewId()
        private val guideLine_vertical = View.generateViewId()
        private val guideLine_top = View.generateViewId()
        private val guideLine_bottom = View.generateViewId()
        private val guideLine_horizontal = View.generateViewId()
    }
}
