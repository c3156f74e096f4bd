/*
 * Builds an editing screen for a challenge profile with Anko and connects it to a
 * ChallengeProfilePresenter, which supplies strings, colours, pickers, saving and change tracking.
 * createView must run first, because it assigns every lateinit view field the other methods use.
 * It also leaves the category, entity, country, height, weight and bike-type rows hidden until
 * their show methods are called. showProfile then fills the form from a UserProfile, builds the
 * height and weight spinners and attaches the click and edit listeners, while setBikeTypes fills
 * the bike spinner separately. User edits are reported as presenter.hasUnsavedChanges calls, and
 * the save button collects every field and passes them to presenter.saveProfile.
 */
package co.seldarel.squadr.presenter.factory.injection

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat

import com.norbsoft.typefacehelper.TypefaceHelper

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.tint.TextBinding2
import co.seldarel.squadr.customs.tint.TextColorBinding
import co.seldarel.squadr.customs.image.ShapedImageLoader
import co.seldarel.squadr.customs.view.HintSpinner
import co.seldarel.squadr.data.models.referentials.Option
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.units.SettingKey
import co.seldarel.squadr.runners.medals.ObservableValue
import co.seldarel.squadr.util2.UiHelper

import java.util.HashMap

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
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
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * Implements AnkoComponent, so it can build its own view tree, and ProfileView, whose show and set
 * overrides let the presenter drive the screen. The presenter is read while the layout is being
 * built (resourceManager, challengeProfile, appContext), so it must already answer those before
 * createView runs.
 */
class ProfileEditView(private val presenter: ChallengeProfilePresenter) : AnkoComponent<ViewGroup>, ProfileView {

    /**
     * Ids are generated once per process by View.generateViewId and shared by all instances. They
     * let the ConstraintSet and RelativeLayout rules refer to views created in code. Only the
     * gradient strip id and the scroll view id are visible outside the class.
     */
    companion object {
        val gradientToolbarId: Int = View.generateViewId()
        val scrollViewId: Int = View.generateViewId()
        private val photoId: Int = View.generateViewId()
        private val placeholderId: Int = View.generateViewId()
        private val categoryArrowId: Int = View.generateViewId()
        private val entityArrowId: Int = View.generateViewId()
        private val countryArrowId: Int = View.generateViewId()
        private val heightLabelId: Int = View.generateViewId()
        private val heightSpinnerId: Int = View.generateViewId()
        private val weightLabelId: Int = View.generateViewId()
        private val weightSpinnerId: Int = View.generateViewId()
        private val bikeTypeLabelId: Int = View.generateViewId()
        private val bikeTypeSpinnerId: Int = View.generateViewId()
    }

    /**
     * Assigned while createView builds the tree. Reading this or any other lateinit view field
     * before then throws UninitializedPropertyAccessException. Later methods find the title and
     * right-hand button inside it by R.id.
     */
    private lateinit var topBarView: ViewGroup
    private lateinit var imageChallengeImageView: ImageView
    private lateinit var photoContainer: ViewGroup
    private lateinit var photoImageView: ImageView
    /**
     * Public. The save click in showProfile reads the current text of these three fields at click
     * time.
     */
    lateinit var firstnameEditText: AppCompatEditText
    lateinit var lastnameEditText: AppCompatEditText
    lateinit var informationsEditText: AppCompatEditText
    /**
     * Each gender option is a LinearLayout row that receives the click, and its ImageView is the
     * drawn checkbox.
     */
    private lateinit var maleCheckbox: LinearLayout
    private lateinit var maleImageCheckbox: ImageView
    private lateinit var femaleCheckbox: LinearLayout
    private lateinit var femaleImageCheckbox: ImageView
    private lateinit var unspecifiedCheckbox: LinearLayout
    private lateinit var unspecifiedImageCheckbox: ImageView
    /**
     * Divider and row pairs. Each pair starts GONE, and the matching show method makes both
     * visible together.
     */
    private lateinit var dividerCategory: View
    private lateinit var btnCategoryContainer: RelativeLayout
    private lateinit var categoryChoice: TextView
    private lateinit var dividerEntity: View
    /**
     * Extra description shown above the entity row only by showEntity for one specific entity
     * value.
     */
    private lateinit var textFasttInterimDesc: TextView
    private lateinit var btnEntityContainer: RelativeLayout
    private lateinit var textEntity: TextView
    private lateinit var entityChoice: TextView
    private lateinit var dividerCountry: View
    private lateinit var btnCountryContainer: RelativeLayout
    private lateinit var countryChoice: TextView
    private lateinit var dividerHeight: View
    private lateinit var btnHeightContainer: ConstraintLayout
    private lateinit var spinnerHeight: HintSpinner
    private lateinit var dividerWeight: View
    private lateinit var btnWeightContainer: ConstraintLayout
    private lateinit var spinnerWeight: HintSpinner
    private lateinit var dividerBikeType: View
    private lateinit var btnBikeTypeContainer: ConstraintLayout
    private lateinit var spinnerBikeType: HintSpinner

    private lateinit var deleteProfileButton: LinearLayout

    /**
     * Each map turns a spinner position into the value that is saved. Height and weight map to a
     * bare number with no unit, and bike type maps to an option key. A position with no entry
     * makes the getters return null.
     */
    private val heightOptions: HashMap<Int, String> = HashMap()
    private val weightOptions: HashMap<Int, String> = HashMap()
    private val bikeTypeOptions: HashMap<Int, String> = HashMap()
    /**
     * Observable state bound to views in contentScrollView. Writing .value is how showProfile
     * changes the challenge title and how updateGenderCheckboxes recolours the gender labels. The
     * three colours start as black until updateGenderCheckboxes first runs.
     */
    private val challengeName = ObservableValue("")
    private val maleTextColor = ObservableValue(Color.BLACK)
    private val femaleTextColor = ObservableValue(Color.BLACK)
    private val unspecifiedTextColor = ObservableValue(Color.BLACK)

    //<editor-fold desc="Getter/Setter">
    //Return the value of the selected item in the corresponding spinner
    fun getWeight(): String? {
        // The lookup is by HintSpinner.chosenPosition, so the result has no " kg" suffix. With the
        // offset of 30 used in showProfile, position 40 gives "70".
        return weightOptions[spinnerWeight.chosenPosition]
    }

    /**
     * Same lookup for height. Position 145 gives "175", and a position never written gives null.
     */
    fun getHeight(): String? {
        return heightOptions[spinnerHeight.chosenPosition]
    }

    /**
     * Returns the option key, not the translated label. It gives null for a position whose item
     * was skipped in setBikeTypes.
     */
    fun getBikeType(): String? {
        return bikeTypeOptions[spinnerBikeType.chosenPosition]
    }

    /**
     * Each show method reveals its row and the divider above it in one step, so a visible row is
     * always separated from the one before it.
     */
    override fun showBikeTypeContainer() {
        btnBikeTypeContainer.visibility = View.VISIBLE
        dividerBikeType.visibility = View.VISIBLE
    }

    override fun showCategoryContainer() {
        btnCategoryContainer.visibility = View.VISIBLE
        dividerCategory.visibility = View.VISIBLE
    }

    override fun showCountryContainer() {
        btnCountryContainer.visibility = View.VISIBLE
        dividerCountry.visibility = View.VISIBLE
    }

    override fun showHeightContainer() {
        btnHeightContainer.visibility = View.VISIBLE
        dividerHeight.visibility = View.VISIBLE
    }

    override fun showWeightContainer() {
        btnWeightContainer.visibility = View.VISIBLE
        dividerWeight.visibility = View.VISIBLE
    }

    /**
     * A null category sets an empty label, so no old text remains. Every call reports a possible
     * change, even when the text is the same as before.
     */
    override fun setCategory(category: String?) {
        category?.let {
            categoryChoice.text = category
        }?: run{
            categoryChoice.text = ""
        }
        presenter.hasUnsavedChanges()
    }

    /**
     * Same pattern as setCategory: null clears the label, then a change is reported.
     */
    override fun setEntity(entity: String?) {
        entity?.let {
            entityChoice.text = entity
        }?: run{
            entityChoice.text = ""
        }
        presenter.hasUnsavedChanges()
    }

    /**
     * Same pattern as setCategory: null clears the label, then a change is reported.
     */
    override fun setCountry(country: String?) {
        country?.let {
            countryChoice.text = country
        }?: run{
            countryChoice.text = ""
        }
        presenter.hasUnsavedChanges()
    }

    /**
     * photo is passed as the image identifier, with the same size and flags as the load in
     * showProfile.
     */
    override fun setPhoto(photo: String?) {
        // This asks the presenter for the shape, as showProfile does.
        ShapedImageLoader.loadImage(photoImageView, photo, presenter.challengeProfile.getImageShape(true), 100, false, 0, null)
    }

    //</editor-fold>

    //<editor-fold desc="Inject View Interactions">
    override fun createView(parent: ViewGroup?): View? = parent?.let { containerSafe -> createView(AnkoContext.create(containerSafe.context, containerSafe)) }?.apply { TypefaceHelper.typeface(this) }

    /**
     * Works out the gender from label colours instead of a stored field. updateGenderCheckboxes
     * gives the selected option's label colorAccent, so whichever observable holds that colour is
     * the answer. Male is tested before female. Every other case returns "unspecified", including
     * the all-black starting state whenever colorAccent is not black.
     */
    fun getGender(): String{
        val genderColor = ContextCompat.getColor(presenter.appContext, R.color.colorAccent)
        return when(genderColor){
            maleTextColor.value -> "male"
            femaleTextColor.value -> "female"
            else -> "unspecified"
        }
    }

    /**
     * Fills the bike-type spinner, keyed by position. Each item with both a name and a key gets a
     * map entry and a label translated for lang. The item whose key matches the option the
     * presenter finds for existingSelectedType becomes the initial selection, otherwise position
     * 0. For keys [a, b, c] with b found, indexSelection becomes 1. Map entries from an earlier
     * call stay unless this call writes the same position.
     */
    fun setBikeTypes(list: List<Option>, lang: String, existingSelectedType: String?){
        var indexSelection = 0
        var options = Array<String>(list.size) { "" }
        val selectedOption = presenter.findOption(existingSelectedType, list)
        for((i, item) in list.withIndex()){
            if(item.name != null && item.key != null){
                // item.key is non-null inside this check. When the presenter finds no option,
                // selectedOption?.key is null, nothing matches and the selection stays at 0.
                if(item.key == selectedOption?.key){
                    indexSelection = i
                }
                bikeTypeOptions[i] = item.key!!
                // A missing translation gives an empty label, but the key is still stored, so
                // choosing that position still saves the key.
                options[i] = UiHelper.findTranslation(item.name, lang) ?: ""
            }
        }
        // The options array holds empty labels for skipped items.
        val adapt = ArrayAdapter(presenter.appContext, R.layout.spinner_item, R.id.choice_value, options)
        adapt.setDropDownViewResource(R.layout.spinner_item)
        spinnerBikeType.adapter = adapt
        // The listener reports every selection event to hasUnsavedChanges without checking which
        // item was picked.
        spinnerBikeType.setSelection(indexSelection)
        spinnerBikeType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.hasUnsavedChanges()
            }
        }
    }
    //</editor-fold>

    fun setTopBarHighlight(highlight: Boolean){
        // Only true has an effect: the bar turns brown_alm and the title white. Passing false
        // leaves the current colours as they are.
        if(highlight){
            topBarView.setBackgroundColor(ContextCompat.getColor(presenter.appContext, R.color.brown_alm))
            // findViewById with a nullable type means a missing title view is skipped instead of
            // throwing.
            topBarView.findViewById<TextView?>(R.id.topBarTextTitle)?.setTextColor(Color.WHITE)
        }
    }

    /**
     * Fills the form from profile and attaches all listeners, so it relies on createView having
     * built the views. Each text value is written before its watcher is added, so the initial fill
     * does not reach hasUnsavedChanges through those watchers. The category, entity and country
     * labels come from the presenter, not from profile.
     */
    fun showProfile(profile: UserProfile) {

        // The back arrow hands off to the host activity's back handling. If the fragment has no
        // activity, the click does nothing.
        topBarView.findViewById<ImageView?>(R.id.topBarButton)?.apply {
            setOnClickListener {
                presenter.fragment.activity?.onBackPressed()
            }
        }
        //<editor-fold desc="Spinners">
        setupNumberSpinner(spinnerHeight, 201, 30, heightOptions, profile.height, " cm")
        setupNumberSpinner(spinnerWeight, 301, 30, weightOptions, profile.weight, " kg")
        //</editor-fold>

        topBarView.findViewById<TextView?>(R.id.topBarTextButtonRight)?.run {

            // The save button is made visible only here, so it stays hidden until a profile has
            // been shown. Its colour is changed separately through setRightButtonEnabled.
            visibility = View.VISIBLE
            setOnClickListener {
                // Inside run the receiver is the TextView, whose own getHeight() returns a pixel
                // size. The this@ProfileEditView qualifier makes sure the spinner value is read
                // instead. All values are read at click time.
                presenter.saveProfile(firstnameEditText.text.toString(), lastnameEditText.text.toString(), informationsEditText.text.toString(), getGender(), this@ProfileEditView.getHeight(), this@ProfileEditView.getWeight(), getBikeType())
            }

        }

        // With no challenge, the logo keeps its default drawable and the title keeps its previous
        // value. The logo always uses the fixed rounded_corners shape.
        profile.challenge?.let {
            ShapedImageLoader.loadImage(imageChallengeImageView, it.logoid, "rounded_corners", 100, false, 0, null)
            it.getDescriptionName().let {
                challengeName.value = it
            }
        }

        // A profile without an image passes a null id to the loader. The shape comes from the
        // presenter, as in setPhoto.
        ShapedImageLoader.loadImage(photoImageView, profile.image?.imageId, presenter.challengeProfile.getImageShape(true), 100, false, 0, null)

        //<editor-fold desc="Edittexts">
        val fieldChangeListener = object: TextWatcher{
            override fun afterTextChanged(s: Editable) {
                presenter.hasUnsavedChanges()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            }

        }

        // A null or empty name leaves the field as built, so its floating hint stays in place.
        profile.firstName?.let {
            if (it.isNotEmpty()) {
                firstnameEditText.setText(it)
            }
        }
        firstnameEditText.addTextChangedListener(fieldChangeListener)

        profile.lastName?.let {
            if (it.isNotEmpty()) {
                lastnameEditText.setText(it)
            }
        }
        lastnameEditText.addTextChangedListener(fieldChangeListener)

        // Information field.
        profile.information?.let {
            if (it.isNotEmpty()) {
                informationsEditText.setText(it)
            }
        }
        informationsEditText.addTextChangedListener(fieldChangeListener)
        // Turns the cursor back on after the done action below has hidden it.
        informationsEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) informationsEditText.isCursorVisible = true
        }
        informationsEditText.setOnEditorActionListener { textView, actionId, _ ->
            // On the keyboard's done action, dismiss the keyboard and hide the cursor of the field.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                (presenter.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(textView.windowToken, 0)
                informationsEditText.clearFocus()
                // The cursor is hidden here and shown again when the field regains focus.
                informationsEditText.isCursorVisible = false
                return@setOnEditorActionListener true
            }
            false
        }

        // Sets the initial checkbox state before any click listener exists. Any value other than
        // "male" or "female", including null, shows unspecified.
        updateGenderCheckboxes(profile.gender)
        // Each click redraws all three boxes, which keeps the choice exclusive. It then reports a
        // change, even when the option was already selected.
        maleCheckbox.setOnClickListener {
            updateGenderCheckboxes("male")
            presenter.hasUnsavedChanges()
        }
        femaleCheckbox.setOnClickListener {
            updateGenderCheckboxes("female")
            presenter.hasUnsavedChanges()
        }
        unspecifiedCheckbox.setOnClickListener {
            updateGenderCheckboxes("unspecified")
            presenter.hasUnsavedChanges()
        }
        //</editor-fold>

        photoContainer.setOnClickListener {
            presenter.changePhoto()
        }


        // The three picker rows show the presenter's current names. Each row opens a picker
        // identified by its SettingKey value.
        categoryChoice.text = presenter.getCategoryName()
        entityChoice.text = presenter.getEntityName()
        countryChoice.text = presenter.getCountryName()
        btnCategoryContainer.setOnClickListener {
            presenter.openPicker(SettingKey.CATEGORY.value)
        }
        btnCountryContainer.setOnClickListener {
            presenter.openPicker(SettingKey.COUNTRY.value)
        }
        btnEntityContainer.setOnClickListener {
            presenter.openPicker(SettingKey.ENTITY.value)
        }
        // deleteProfileButton is the whole column of label and underline, so tapping either one
        // opens the dialog.
        deleteProfileButton.setOnClickListener {
            presenter.showDeleteDialog()
        }
    }

    /**
     * Fills a spinner with numberRange consecutive numbers starting at rangeOffset. The map stores
     * the bare number for each position, and the visible label adds unit: for height, index 0 maps
     * to "30" and shows "30 cm". An existing value is turned back into a position by subtracting
     * the offset, so "175" selects 145. setValueString must parse as an Int, or toInt throws
     * NumberFormatException. Null keeps the spinner's default position.
     */
    private fun setupNumberSpinner(spinner: HintSpinner, numberRange: Int, rangeOffset: Int, optionsHolder: HashMap<Int, String>, setValueString: String?, unit: String){
        var options = arrayOfNulls<String>(numberRange)
        for(i in 0 until numberRange){
            val number = (i+rangeOffset)
            optionsHolder.put(i, number.toString())
            options[i] = number.toString()+unit
        }
        val adapt = ArrayAdapter(presenter.appContext, R.layout.spinner_item, R.id.choice_value, options)
        adapt.setDropDownViewResource(R.layout.spinner_item)
        spinner.adapter = adapt
        setValueString?.let{
            spinner.setSelection(it.toInt()-rangeOffset)
        }
        // The listener reports every selection event to hasUnsavedChanges, the same way the
        // bike-type spinner does.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>) {

            }

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                presenter.hasUnsavedChanges()
            }

        }
    }

    /**
     * Reveals the entity row and its divider. Only the exact string "FASTT" replaces the row title
     * with entity_interim_fastt and shows the description above the row. Any other value,
     * including null, keeps the default title and leaves the description as it is.
     */
    override fun showEntity(entity: String?){
        btnEntityContainer.visibility = View.VISIBLE
        dividerEntity.visibility = View.VISIBLE
        if(entity == "FASTT") {
            textEntity.text = presenter.resourceManager.getString(R.string.entity_interim_fastt)

            textFasttInterimDesc.visibility = View.VISIBLE
        }
    }

    /**
     * Only the text colour changes; the click listener set in showProfile stays attached either
     * way. Enabled text is white for ALM challenges, the same white setTopBarHighlight gives the
     * title, and colorAccent otherwise. Disabled text uses secondary_two_grey, the grey the button
     * is built with.
     */
    override fun setRightButtonEnabled(enabled: Boolean) {
        topBarView.findViewById<TextView?>(R.id.topBarTextButtonRight)?.run {
            if (enabled) {
                if(presenter.challengeProfile.isChallengeALM()) {
                    setTextColor(Color.WHITE)
                }else {
                    setTextColor(ContextCompat.getColor(presenter.appContext, R.color.colorAccent))
                }
            } else {
                setTextColor(ContextCompat.getColor(presenter.appContext, R.color.secondary_two_grey))
            }
        }
    }

    /**
     * The root ConstraintLayout has three children: the top bar, a 4dp gradient strip and the
     * scrolling form. The bar and strip get fixed ids so the constraint set below can stack them.
     * The scroll view is then pinned between the strip and the parent bottom.
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View {
        return with(ui){
            constraintLayout {
                backgroundColor = Color.WHITE
                // Both strings are fetched once before the children are built. A null title hides
                // the title view but keeps its space.
                val title = presenter.resourceManager.getString(R.string.settings_profile)
                val saveText = presenter.resourceManager.getString(R.string.settings_profile_account_save)

                topBarView = linearLayout {
                    id = R.id.topBar
                    // Height comes from the top_bar dimension. The views inside locate each other
                    // by the R.id values below, which other methods also look up through
                    // topBarView.
                    layoutParams = LinearLayout.LayoutParams(matchParent, dimen(R.dimen.top_bar))

                    imageView {
                        id = R.id.topBarButton
                        setPadding(dimen(R.dimen.top_bar_button_left_padding_left), dimen(R.dimen.top_bar_buttons_padding_tb), dimen(R.dimen.top_bar_button_left_padding_right), dimen(R.dimen.top_bar_buttons_padding_tb))
                        imageResource = R.drawable.sr_back_button
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        adjustViewBounds = true
                    }.lparams(width = wrapContent, height = matchParent) {
                        setMargins(0, 0, dip(2), 0)
                        gravity = Gravity.CENTER
                    }

                    textView {
                        id = R.id.topBarTextTitle
                        text = title
                        textSize = 18f
                        textColor = ContextCompat.getColor(context, R.color.colorAccent)
                        visibility = if(title != null) View.VISIBLE else View.INVISIBLE
                        setTypeface(typeface, Typeface.BOLD)
                    }.lparams(width = 0, height = wrapContent, weight = 1f) {
                        gravity = Gravity.CENTER
                    }

                    textView {
                        id = R.id.topBarTextButtonRight
                        // Starts GONE and grey. showProfile reveals it, and setRightButtonEnabled
                        // recolours it.
                        visibility = View.GONE
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                        saveText?.let { text = it }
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

                view {
                    id = gradientToolbarId
                    backgroundResource = R.drawable.gradient_tool_bar
                }.lparams(width = matchParent, height = dip(4)) {
                    verticalBias = 0.004f
                }

                // Replaces the params scrollView created. A height of 0 means match constraints,
                // so the TOP and BOTTOM links below decide the height and fill the space under the
                // strip.
                contentScrollView().layoutParams = ConstraintLayout.LayoutParams(matchParent, 0)

                // Applied after all children exist, because the set refers to them by id. The top
                // bar has no entry of its own and stays where the layout puts it.
                applyConstraintSet {
                    gradientToolbarId {
                        connect(
                            TOP to BOTTOM of R.id.topBar,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                        )
                    }
                    scrollViewId {
                        connect(
                            TOP to BOTTOM of gradientToolbarId,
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
     * An extension on ViewManager, so it can be called from inside the constraintLayout builder.
     * Building it assigns most of the lateinit view fields. The order of children in the vertical
     * layout is their on-screen order.
     */
    private fun ViewManager.contentScrollView(): ScrollView = scrollView {
        id = scrollViewId
        isVerticalScrollBarEnabled = true
        // Keeps the scrollbar visible at all times instead of fading it.
        isScrollbarFadingEnabled = false

        verticalLayout {

            //<editor-fold desc="Challenge & Name">
            linearLayout {
                // Starts with the sr_home_boost drawable. showProfile replaces it with the
                // challenge logo only when the profile has a challenge.
                imageChallengeImageView = imageView {
                    imageResource = R.drawable.sr_home_boost
                }.lparams(width = dip(24), height = dip(24))

                textView {
                    setPadding(dip(10), 0, 0, 0)
                    text = challengeName.value
                    // The text view is bound to challengeName here, which is why showProfile only
                    // sets challengeName.value.
                    challengeName.addListener(TextBinding2(this))
                    textSize = 18f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    setTypeface(typeface, Typeface.BOLD)
                    setAllCaps(true)
                }.lparams(width = wrapContent, height = wrapContent)
            }.lparams(width = wrapContent, height = wrapContent) {
                gravity = Gravity.CENTER
                setMargins(0, dip(23.7f), 0, dip(25.7f))
            }
            //</editor-fold>

            //<editor-fold desc="Photo">
            photoContainer = constraintLayout {
                // The photo fills the 100dp square. Its id is the anchor for the placeholder
                // constraints below.
                photoImageView = imageView {
                    id = photoId
                }.lparams(width = matchParent, height = matchParent) {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                }

                imageView {
                    id = placeholderId
                    imageResource = R.drawable.sr_add_photo_placeholder
                }.lparams(width = dip(28), height = dip(28)) {
                    // Tying the icon's top to the photo's bottom and its bottom to the same edge
                    // centres the icon on the photo's lower edge, so half of it hangs below.
                    topToBottom = photoId
                    bottomToBottom = photoId
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                }
            }.lparams(width = dip(100), height = dip(100)) {
                gravity = Gravity.CENTER
                // Inside lparams, setClipChildren is not a LayoutParams method. It therefore
                // resolves to the enclosing vertical layout and turns off child clipping on the
                // form's column.
                setClipChildren(false)
            }
            //</editor-fold>

            //<editor-fold desc="Fields">
            textInputLayout {
                hint = presenter.resourceManager.getString(R.string.settings_profile_firstname)
                setPadding(dip(15), 0, dip(15), 0)

                // ankoView builds an AppCompatEditText inside the TextInputLayout, so the hint
                // above floats over it. theme = 0 uses the surrounding context unchanged.
                firstnameEditText = ankoView({ AppCompatEditText(it) }, theme = 0) {
                    gravity = Gravity.START
                    textSize = 14f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    maxLines = 1
                    // The text input class is set together with the no-suggestions flag.
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    // With a single line, the next action moves focus to the following field.
                    imeOptions = EditorInfo.IME_ACTION_NEXT
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    backgroundColor = Color.TRANSPARENT
                }

            }.lparams(width = matchParent, height = wrapContent) { setMargins(0, dip(30), 0, 0); gravity = Gravity.CENTER }

            view {
                id = R.id.divider
                backgroundColorResource = R.color.separator_grey_l
            }.lparams(width = matchParent, height = dip(0.7f)) {
                setMargins(dip(13.3f), 0, dip(13.3f), 0)
                gravity = Gravity.CENTER
            }

            textInputLayout {
                hint = presenter.resourceManager.getString(R.string.settings_profile_lastname)
                setPadding(dip(15), 0, dip(15), 0)

                lastnameEditText = ankoView({ AppCompatEditText(it) }, theme = 0) {
                    gravity = Gravity.START
                    textSize = 14f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    maxLines = 1
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    imeOptions = EditorInfo.IME_ACTION_NEXT
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    backgroundColor = Color.TRANSPARENT
                }

            }.lparams(width = matchParent, height = wrapContent) { setMargins(0, dip(10), 0, 0); gravity = Gravity.CENTER }

            view {
                id = R.id.divider2
                backgroundColorResource = R.color.separator_grey_l
            }.lparams(width = matchParent, height = dip(0.7f)) {
                setMargins(dip(13.3f), 0, dip(13.3f), 0); gravity = Gravity.CENTER
            }

            // Information field
            textInputLayout {
                hint = presenter.resourceManager.getString(R.string.settings_profile_informations)
                setPadding(dip(15), 0, dip(15), 0)

                informationsEditText = ankoView({ AppCompatEditText(it) }, theme = 0) {
                    gravity = Gravity.START
                    textSize = 14f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    maxLines = 1
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    // Done instead of next. This is the action the editor listener in showProfile
                    // handles to close the keyboard.
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    backgroundColor = Color.TRANSPARENT
                }

            }.lparams(width = matchParent, height = wrapContent) { setMargins(0, dip(10), 0, 0); gravity = Gravity.CENTER }

            view {
                id = R.id.divider3
                backgroundColorResource = R.color.separator_grey_l
            }.lparams(width = matchParent, height = dip(0.7f)) {
                setMargins(dip(13.3f), 0, dip(13.3f), 0); gravity = Gravity.CENTER
            }

            textView {

                text = presenter.resourceManager.getString(R.string.settings_profile_gender)
                textSize = 15f
                textColor = ContextCompat.getColor(context, R.color.main_grey)
                setPadding(dip(15), 0, dip(15), 0)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setTypeface(typeface, Typeface.ITALIC)
            }.lparams(width = wrapContent, height = wrapContent) { setMargins(0, dip(28f), 0, dip(4f)); gravity = Gravity.START }

            linearLayout {
                // The three gender rows sit side by side, centred, and only the female row gets
                // 4dp side margins.
                gravity = Gravity.CENTER_HORIZONTAL

                maleCheckbox = linearLayout {
                    setPadding(0, dip(12), 0, dip(8))
                    gravity = Gravity.CENTER
                    maleImageCheckbox = imageView {
                        imageResource = R.drawable.sr_checkbox_empty
                    }.lparams(dip(13), dip(13))

                    textView {

                        text = presenter.resourceManager.getString(R.string.general_gender_male)
                        setPadding(dip(5), 0, dip(10), 0)
                        textSize = 14f
                        setTypeface(typeface, Typeface.ITALIC)
                        // Starts at the observable's current value, then follows later writes
                        // through the registered TextColorBinding.
                        textColor = maleTextColor.value
                        maleTextColor.addListener(TextColorBinding(this))
                    }
                }.lparams(width = wrapContent, height = wrapContent)


                femaleCheckbox = linearLayout {
                    setPadding(0, dip(12), 0, dip(8))
                    gravity = Gravity.CENTER
                    femaleImageCheckbox = imageView {
                        imageResource = R.drawable.sr_checkbox_empty
                    }.lparams(dip(13), dip(13))

                    textView {

                        text = presenter.resourceManager.getString(R.string.general_gender_female)
                        setPadding(dip(5), 0, dip(10), 0)
                        textSize = 14f
                        setTypeface(typeface, Typeface.ITALIC)
                        textColor = femaleTextColor.value
                        femaleTextColor.addListener(TextColorBinding(this))
                    }

                }.lparams(width = wrapContent, height = wrapContent) { setMargins(dip(4), 0, dip(4), 0) }

                unspecifiedCheckbox = linearLayout {
                    setPadding(0, dip(12), 0, dip(8))
                    gravity = Gravity.CENTER
                    unspecifiedImageCheckbox = imageView {
                        imageResource = R.drawable.sr_checkbox_empty
                    }.lparams(dip(13), dip(13))

                    textView {

                        text = presenter.resourceManager.getString(R.string.settings_gender_unspecified)
                        setPadding(dip(5), 0, dip(10), 0)
                        textSize = 14f
                        setTypeface(typeface, Typeface.ITALIC)
                        textColor = unspecifiedTextColor.value
                        unspecifiedTextColor.addListener(TextColorBinding(this))
                    }

                }.lparams(width = wrapContent, height = wrapContent)


            }.lparams(width = matchParent, height = wrapContent)



            dividerCategory = view {
                id = R.id.divider4
                visibility = View.GONE
                backgroundColorResource = R.color.separator_grey_l
            }.lparams(width = matchParent, height = dip(0.7f)) {
                // The 28dp top margin separates the first optional row from the gender choices. It
                // applies only once the divider is shown.
                setMargins(dip(13.3f), dip(28f), dip(13.3f), 0); gravity = Gravity.CENTER
            }

            btnCategoryContainer = relativeLayout {

                visibility = View.GONE
                setPadding(dip(15), dip(15), dip(15), dip(15))
                textView {
                    text = presenter.resourceManager.getString(R.string.settings_categorie_title)
                    textSize = 14f
                }
                // Placed left of the " >" marker, so the chosen value ends just before it while
                // the row title stays at the left edge.
                categoryChoice = textView {
                    textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    textSize = 14f
                }.lparams {
                    addRule(RelativeLayout.LEFT_OF,
                        categoryArrowId
                    )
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
                id = R.id.divider5
                backgroundColorResource = R.color.separator_grey_l
                visibility = View.GONE
            }.lparams(width = matchParent, height = dip(0.7f)) {
                setMargins(dip(13.3f), 0, dip(13.3f), 0)
            }

            // Starts GONE. Only showEntity reveals it. It sits between the entity divider and the
            // entity row.
            textFasttInterimDesc = textView {
                visibility = View.GONE
                textColor = ContextCompat.getColor(context, R.color.main_grey)
                text = presenter.resourceManager.getString(R.string.entity_interim_fastt_desc)
            }

            btnEntityContainer = relativeLayout {

                setPadding(dip(15), dip(15), dip(15), dip(15))
                visibility = View.GONE
                // Kept in a field so showEntity can replace this title text.
                textEntity = textView {
                    text = presenter.resourceManager.getString(R.string.settings_entity_title)
                    textSize = 14f
                }
                entityChoice = textView {
                    textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    textSize = 14f
                }.lparams {
                    addRule(RelativeLayout.LEFT_OF,
                        entityArrowId
                    )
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
                id = R.id.divider6
                backgroundColorResource = R.color.separator_grey_l
                visibility = View.GONE
            }.lparams(width = matchParent, height = dip(0.7f)) {
                setMargins(dip(13.3f), 0, dip(13.3f), 0)
            }

            btnCountryContainer = relativeLayout {

                visibility = View.GONE
                setPadding(dip(15), dip(15), dip(15), dip(15))
                textView {
                    text = presenter.resourceManager.getString(R.string.settings_country_title)
                    textSize = 14f

                }
                countryChoice = textView {
                    textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    textSize = 14f
                }.lparams {
                    addRule(RelativeLayout.LEFT_OF,
                        countryArrowId
                    )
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
                id = R.id.divider7
                backgroundColorResource = R.color.separator_grey_l
                visibility = View.GONE
            }.lparams(width = matchParent, height = dip(1.2f)) {
                setMargins(dip(13.3f), 0, dip(13.3f), 0)
            }

            btnHeightContainer = constraintLayout {
                visibility = View.GONE
                setPadding(dip(15), 0, dip(15), 0)

                val heightText = presenter.resourceManager.getString(R.string.settings_height)
                textView {
                    id = heightLabelId
                    textSize = 15f
                    gravity = Gravity.START
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    text = heightText
                }.lparams(width = 0, height = wrapContent) {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    startToStart = PARENT_ID
                    endToStart = heightSpinnerId
                }

                TextView(context).run {
                    text = "Select your height"
                }
                // HintSpinner is built through ankoView. Its adapter and values are added later by
                // setupNumberSpinner from showProfile.
                spinnerHeight = ankoView({ HintSpinner(it) }, theme = 0) {
                    id = heightSpinnerId
                    setGravity(Gravity.END)
                    backgroundColor = Color.WHITE
                    dropDownVerticalOffset = -100
                }.lparams(width = wrapContent, height = wrapContent) {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    startToEnd = heightLabelId
                    endToEnd = PARENT_ID
                }

            }.lparams(width = matchParent, height = wrapContent)


            dividerWeight = view {
                id = R.id.divider8
                backgroundColorResource = R.color.separator_grey_l
                visibility = View.GONE
            }.lparams(width = matchParent, height = dip(1.2f)) {
                setMargins(dip(13.3f), 0, dip(13.3f), 0)
            }

            btnWeightContainer = constraintLayout {
                visibility = View.GONE
                setPadding(dip(15), 0, dip(15), 0)

                val weightText = presenter.resourceManager.getString(R.string.settings_weight)
                textView {
                    id = weightLabelId
                    textSize = 15f
                    gravity = Gravity.START
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    text = weightText
                }.lparams(width = 0, height = wrapContent) {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    startToStart = PARENT_ID
                    endToStart = weightSpinnerId
                }

                TextView(context).run {
                    text = "Select your weight"
                }
                // Filled later by setupNumberSpinner with weights from 30 kg.
                spinnerWeight = ankoView({ HintSpinner(it) }, theme = 0) {
                    id = weightSpinnerId
                    setGravity(Gravity.END)
                    backgroundColor = Color.WHITE
                    dropDownVerticalOffset = -100
                }.lparams(width = wrapContent, height = wrapContent) {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    startToEnd = weightLabelId
                    endToEnd = PARENT_ID
                }

            }.lparams(width = matchParent, height = wrapContent)

            dividerBikeType = view {
                id = R.id.divider9
                backgroundColorResource = R.color.separator_grey_l
                visibility = View.GONE
            }.lparams(width = matchParent, height = dip(1.2f)) {
                setMargins(dip(13.3f), 0, dip(13.3f), 0)
            }

            btnBikeTypeContainer = constraintLayout {
                visibility = View.GONE
                setPadding(dip(15), 0, dip(15), 0)

                val bikeTypeText = presenter.resourceManager.getString(R.string.settings_biketype)
                textView {
                    id = bikeTypeLabelId
                    textSize = 15f
                    gravity = Gravity.START
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    text = bikeTypeText
                }.lparams(width = 0, height = wrapContent) {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    startToStart = PARENT_ID
                    endToStart = bikeTypeSpinnerId
                }

                TextView(context).run {
                    text = "Select your bike"
                }
                // Filled later by setBikeTypes, not by showProfile.
                spinnerBikeType = ankoView({ HintSpinner(it) }, theme = 0) {
                    id = bikeTypeSpinnerId
                    setGravity(Gravity.END)
                    backgroundColor = Color.WHITE
                    dropDownVerticalOffset = -100
                }.lparams(width = wrapContent, height = wrapContent) {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    startToEnd = bikeTypeLabelId
                    endToEnd = PARENT_ID
                }

            }.lparams(width = matchParent, height = wrapContent)


            deleteProfileButton = verticalLayout {
                textView{
                    // Multi-challenge profiles, including read-only ones, get the
                    // challenge-profile delete wording; all others get the account deletion
                    // wording.
                    setText(if(presenter.challengeProfile.multiChallenge || presenter.challengeProfile.multiChallengeReadOnly) R.string.settings_challenge_profile_delete else R.string.popup_delete_account)
                    textSize = 12f
                    textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER

                }.lparams(wrapContent, wrapContent)

                view{
                    backgroundColorResource = R.color.separator_grey_l
                }.lparams(matchParent, dip(1)){
                    setMargins(0, dip(5.3f), 0, 0)
                }

            }.lparams(wrapContent, wrapContent){
                setMargins(0, dip(50), 0, dip(32))
                gravity = Gravity.CENTER
            }
            //</editor-fold>

        }.lparams(width = matchParent, height = matchParent)
    }

    /**
     * Draws the exclusive three-way choice. The selected box gets the selected drawable tinted
     * colorAccent, and its label is set to colorAccent. The other two get the empty drawable
     * tinted separator_grey_l, held in redColor, with main_grey labels. getGender reads these
     * label colours back, so changing them anywhere else changes the saved gender.
     */
    private fun updateGenderCheckboxes(gender: String?){

        val colorAccent = ContextCompat.getColor(presenter.appContext, R.color.colorAccent)
        val redColor = ContextCompat.getColor(presenter.appContext, R.color.separator_grey_l)
        val mainGrey = ContextCompat.getColor(presenter.appContext, R.color.main_grey)
        // Matching is exact and case-sensitive: "Male" or null falls into the unspecified branch.
        when(gender){
            "male" -> {
                maleImageCheckbox.imageResource =  R.drawable.sr_checkbox_selected
                maleImageCheckbox.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)

                femaleImageCheckbox.imageResource =  R.drawable.sr_checkbox_empty
                femaleImageCheckbox.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP)

                unspecifiedImageCheckbox.imageResource =  R.drawable.sr_checkbox_empty
                unspecifiedImageCheckbox.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP)

                maleTextColor.value = colorAccent
                femaleTextColor.value = mainGrey
                unspecifiedTextColor.value = mainGrey
            }
            "female" -> {
                maleImageCheckbox.imageResource =  R.drawable.sr_checkbox_empty
                maleImageCheckbox.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP)

                femaleImageCheckbox.imageResource =  R.drawable.sr_checkbox_selected
                femaleImageCheckbox.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)

                unspecifiedImageCheckbox.imageResource =  R.drawable.sr_checkbox_empty
                unspecifiedImageCheckbox.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP)

                maleTextColor.value = mainGrey
                femaleTextColor.value = colorAccent
                unspecifiedTextColor.value = mainGrey
            }
            else -> { //unspecified
                maleImageCheckbox.imageResource =  R.drawable.sr_checkbox_empty
                maleImageCheckbox.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP)

                femaleImageCheckbox.imageResource =  R.drawable.sr_checkbox_empty
                femaleImageCheckbox.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP)

                unspecifiedImageCheckbox.imageResource =  R.drawable.sr_checkbox_selected
                unspecifiedImageCheckbox.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)

                maleTextColor.value = mainGrey
                femaleTextColor.value = mainGrey
                unspecifiedTextColor.value = colorAccent
            }

        }

    }
}
