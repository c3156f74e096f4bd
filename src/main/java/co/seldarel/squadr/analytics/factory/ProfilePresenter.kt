/*
 * Drives a profile-completion screen shown during login. It decides which extra profile sections
 * to show from the current challenge's options, collects the user's choices and sends them to the
 * server. A lazily built view object renders the screen, while this presenter holds the chosen
 * gender, country, entity, category and image as mutable state. loadReferentialOptions needs to
 * run before submitProfile, because it sets the enabled flags that submitProfile checks and it
 * starts the referential fetches and the image subscription. Stream subscriptions and network
 * requests are kept in two separate containers, and clearDisposables empties both of them
 * together.
 */
package co.seldarel.squadr.analytics.factory

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SRServiceMultiPart
import co.seldarel.squadr.data.models.referentials.Option
import co.seldarel.squadr.databinding.PopUpImageChooserFragmentBinding
import co.seldarel.squadr.login.LoginAccountFragment
import co.seldarel.squadr.managers.ImageManager
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.popups.PickerSettingsFragment as FragmentPopUpPickerSettings
import co.seldarel.squadr.units.SettingKey
import co.seldarel.squadr.util2.UiHelper
import co.seldarel.squadr.auth.SessionInitializer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.errors.ErrorLogger

class ProfilePresenter(
    val appContext: Context,
    val fragment: LoginFragment,
    val challengeProfile: ChallengeProfile,
    private val loggedUserProvider: LoggedUserProvider,
    private val srRouter: SRRouter,
    private val imageManager: ImageManager,
    private val referentials: ReferentialsAccessModel,
    private val authInitializer: SessionInitializer,
    private val resourceManager: ResourceResolver
) : LoginView {

    /**
     * Built on first use and bound to this presenter, so whichever method touches it first creates
     * it.
     */
    private val view by lazy {
        ProfileViewImpl(this)
    }
    /**
     * Holds the long-lived stream subscriptions for bike types and the picked image;
     * clearDisposables clears it together with the network container.
     */
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Holds the one-shot requests (image upload and profile edit) so they are cancelled when
     * clearDisposables runs.
     */
    private val networkCompositeDisposable by lazy {
        CompositeDisposable()
    }
    private var selectedImageUri: Uri? = null
    /**
     * Each enabled flag is set in loadReferentialOptions when the challenge asks for that field,
     * and it makes the matching value required in submitProfile.
     */
    private var genderEnabled = false
    /**
     * Starts as "unspecified", so the required-gender check in submitProfile fails only if
     * setGender was given an empty string.
     */
    private var gender = "unspecified"
    /**
     * The selected country, entity and category options stay null until they are chosen in
     * showFieldPicker, and their keys are sent only once set.
     */
    private var countryOption: Option? = null
    private var countryEnabled = false
    private var entityOption: Option? = null
    private var entityEnabled = false
    private var categoryOption: Option? = null
    private var categoryEnabled = false

    /**
     * If there is no current profile, or its challenge has no extraFields, no extra section is
     * shown, but the image subscription and the click binding below still run.
     */
    override fun loadReferentialOptions() {
        view.setTopBarHighlight(challengeProfile.isChallengeALM())
        loggedUserProvider.currentProfile?.challenge?.options?.extraFields?.let { extraFields ->
            if (extraFields.contains("categories")) {
                referentials.fetchCategories()
                view.showCategorySection()
                categoryEnabled = true
            }
            if (extraFields.contains("gender")) {
                view.showGenderSection()
                genderEnabled = true
            }
            if (extraFields.contains("countries")) {
                referentials.fetchCountries()
                view.showCountrySection()
                countryEnabled = true
            }
            if (extraFields.contains("entities")) {
                referentials.fetchEntities()
                // FASTT shows the challenge name instead of an entity picker
                if (challengeProfile.name == "FASTT") {
                    // Leaving entityEnabled false means submitProfile does not require an entity
                    // here, even though the entities were still fetched.
                    entityEnabled = false
                    view.showEntityInterim(challengeProfile.name)
                } else {
                    entityEnabled = true
                    view.showEntityInterim(null)
                }
            }
            // Height and weight only reveal their sections; their values reach submitProfile as
            // strings instead of being stored in this presenter.
            if (extraFields.contains("height")) {
                view.showHeightSection()
            }
            if (extraFields.contains("weight")) {
                view.showWeightSection()
            }
            if (extraFields.contains("bike_type")) {
                view.showBikeTypeSection()
                referentials.fetchBikeTypes()
                // Bike type options are shown in the user's language, with "en" used when there is
                // no user or no language.
                compositeDisposable.add(
                    referentials.bikeTypesSubject
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                ErrorLogger.log(it, "onViewCreated")
                            },
                            onNext = {
                                val userLanguage = loggedUserProvider.user?.language ?: "en"
                                view.setBikeTypeOptions(it, userLanguage)
                            }
                        )
                )
            }
        }
        // Receives the image chosen through showImageChooser; a null wrapper or a null value is
        // ignored.
        compositeDisposable.add(imageManager.uriBehaviorSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { ErrorLogger.log(it, "onViewCreated2") },
                onNext = {
                    it?.value?.let { uri ->
                        selectedImageUri = uri
                        // The stored uri is uploaded later, by submitProfile, not here.
                        view.setProfileImage(uri)
                        // Publishing null after handling the uri keeps it from being applied
                        // twice, and the let above skips the null that follows.
                        imageManager.publishUri(null)
                    }
                }))

        view.bindClickListeners()
    }

    /**
     * Does nothing if the fragment is detached or its activity is not a LoginActivity.
     */
    override fun openLoginScreen() {
        if (fragment.isAdded) {
            (fragment.activity as? LoginActivity)?.run {
                showFragment(LoginAccountFragment())
            }
        }
    }

    /**
     * clear disposes the current subscriptions but keeps both containers usable, so they can be
     * subscribed to again afterwards.
     */
    override fun clearDisposables() {
        compositeDisposable.clear()
        networkCompositeDisposable.clear()
    }

    /**
     * Does nothing without a context. Both buttons open the image manager's chooser with uploading
     * turned off, and the chosen uri comes back through uriBehaviorSubject, which
     * loadReferentialOptions handles.
     */
    override fun showImageChooser() {
        fragment.context?.let {
            val dialog = Dialog(it)
            val inflater = LayoutInflater.from(it)
            val binding = PopUpImageChooserFragmentBinding.inflate(inflater, null, false)
            // Progress display is turned on only when the THEME string resource equals "dark".
            val showAnimation = fragment.getString(R.string.THEME) == "dark"
            binding.setShowProgress(showAnimation)
            dialog.setCancelable(true)
            dialog.setContentView(binding.root)
            val textView = binding.addPhotoButton
            textView.text = fragment.getString(R.string.signin_add_photo)
            val takePhotoButton = binding.takePhotoButton
            takePhotoButton.setOnClickListener {
                imageManager.openChooser(
                    fragment.activity,
                    uploadEnabled = false,
                    forUser = true,
                    launchCamera = true
                )
                dialog.dismiss()
            }

            val choosePhotoButton = binding.chooseLibraryButton
            choosePhotoButton.setOnClickListener {
                imageManager.openChooser(
                    fragment.activity,
                    uploadEnabled = false,
                    forUser = true,
                    launchCamera = false
                )
                dialog.dismiss()
            }

            // Copies the window's current attributes, then stretches the dialog to the window's
            // full width and centres it before showing it.
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            dialog.window?.attributes = layoutParams
            dialog.show()
        }
    }

    override fun getString(resId: Int): String {
        return resourceManager.getString(resId)
    }

    override fun createView(container: ViewGroup?, resourceId: Int?): View? {
        return view.createContainerView(container, resourceId)
    }

    /**
     * Does nothing without a selected image or a current profile. Progress is hidden on both
     * success and error, but only while the fragment is still attached.
     */
    private fun uploadSelectedImage() {
        selectedImageUri?.let { selectedImageUri->
            loggedUserProvider.currentProfile?.let { userProfile ->
                view.showProgress()
                val upload = SRServiceMultiPart.upload(
                    srRouter,
                    selectedImageUri,
                    loggedUserProvider.user,
                    userProfile
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = {
                            if (fragment.isAdded) {
                                view.hideProgress()
                            }
                        },
                        onError = {
                            ErrorLogger.log(it, "sendImageMP")
                            if (fragment.isAdded) {
                                view.hideProgress()
                            }
                        }
                    )
                networkCompositeDisposable.add(upload)
            }
        }
    }

    override fun setGender(gender: String) {
        this.gender = gender
        view.setGenderSelection(gender)

    }

    override fun submitProfile(
        firstName: String,
        lastName: String,
        sHeight: String?,
        sWeight: String?,
        sBikeType: String?
    ) {
        // Validation runs before anything is sent. An empty first name shows its own message and
        // returns; the last name is never checked.
        if (firstName.isEmpty()) {
            fragment.context?.let {
                Toast.makeText(
                    it,
                    resourceManager.getString(R.string.signup_profile_firstname_empty),
                    Toast.LENGTH_SHORT
                ).apply {
                    show()
                }
            }
            return
        }
        // Because && binds tighter than ||, each line reads as "field enabled and still missing".
        // For example, countryEnabled true with countryOption null shows the fill-in message and
        // returns.
        if (genderEnabled && (gender.isEmpty()) ||
            countryEnabled && countryOption == null ||
            entityEnabled && entityOption == null ||
            categoryEnabled && categoryOption == null
        ) {
            fragment.context?.let {
                Toast.makeText(
                    it,
                    resourceManager.getString(R.string.alert_fill_text),
                    Toast.LENGTH_SHORT
                ).apply {
                    show()
                }
            }
            return
        }

        val userId = loggedUserProvider.user?.user_id
        val companyId = loggedUserProvider.currentProfile?.challenge?.company_id

        // The image upload starts separately from the profile edit below and is not waited for; it
        // runs even when the ids turn out to be missing.
        if (selectedImageUri != null) {
            uploadSelectedImage()
        }
        // If the user id or the company id is missing, the edit is skipped and only an error is
        // logged; the user sees no message.
        if (userId.isNullOrEmpty() || companyId.isNullOrEmpty()) {
            ErrorLogger.log(Exception("NullPointerException"), "sendUserData2")
        } else {
            // stats_privacy and speech_on are always sent with fixed values, and first name, last
            // name and gender are always included.
            val data = mutableMapOf(
                "user_id" to userId,
                "company_id" to companyId,
                "stats_privacy" to "2",
                "speech_on" to "1",
                "first_name" to firstName,
                "last_name" to lastName,
                "gender" to gender
            )
            // Optional keys are added only when a value exists. The server never receives an empty
            // country, entity, category, height, weight or bike type.
            countryOption?.key?.let { data["country"] = it }
            entityOption?.key?.let {
                data["entity"] = it
            }
            categoryOption?.key?.let {
                data["category"] = it
            }
            sHeight?.let {
                data["height"] = it
            }
            sWeight?.let {
                data["weight"] = it
            }
            sBikeType?.let {
                data["bike_type"] = it
            }
            // On success, the returned user is published, the cached referentials are cleared and
            // the session initializer is asked to connect. On error, a no-connection message is
            // shown if the fragment is still attached.
            val editUser = srRouter.editUser(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        ErrorLogger.log(it, "sendUserData")
                        if (fragment.isAdded) {
                            fragment.context?.let {
                                Toast.makeText(
                                    it,
                                    resourceManager.getString(R.string.alert_nointernet_desc),
                                    Toast.LENGTH_SHORT
                                ).apply {
                                    show()

                                }
                            }
                        }
                    },
                    onSuccess = {
                        loggedUserProvider.onNextUser(it)
                        referentials.clear()
                        authInitializer.connectIfReady()
                    }
                )
            networkCompositeDisposable.add(editUser)
        }

    }

    /**
     * Opens a picker for one setting key. On OK, the picker's selected index is looked up in the
     * current list of the matching referential subject and stored as the chosen option; any key
     * other than country, entity or category just dismisses the picker.
     */
    fun showFieldPicker(field: String) {
        val picker = FragmentPopUpPickerSettings.newInstance(field)
        picker.setOkListener(View.OnClickListener {
            if (field == SettingKey.COUNTRY.value) {
                val index = picker.selectedValue
                val countries =
                    referentials.countriesSubject.value as? List<*>?

                countries?.let {
                    // An empty or missing list leaves the previous choice unchanged.
                    if (it.isNotEmpty()) {
                        countryOption = it[index] as Option
                        loggedUserProvider.user?.let {
                            // The text is the key plus the translated name: key "FR" with name
                            // "France" shows "FR - France". Without a user, only the key is shown.
                            val country =
                                "${countryOption?.key} - ${UiHelper.findTranslation(
                                    countryOption?.name,
                                    it.language
                                )}"
                            view.setCountryText(country)
                        } ?: run {
                            view.setCountryText(countryOption?.key)
                        }
                    }
                }
            } else if (field == SettingKey.ENTITY.value) {
                val index = picker.selectedValue
                val entities =
                    referentials.entitiesSubject.value as? List<*>?

                entities?.let {
                    if (it.isNotEmpty()) {
                        entityOption = it[index] as Option
                        // Unlike country, entity and category show only the translated name, and
                        // the key is used when there is no user.
                        loggedUserProvider.user?.let {
                            val country =
                                UiHelper.findTranslation(entityOption?.name, it.language)
                            view.setEntityText(country)
                        } ?: run {
                            view.setEntityText(entityOption?.key)
                        }
                    }
                }
            } else if (field == SettingKey.CATEGORY.value) {
                val index = picker.selectedValue
                val categories =
                    referentials.categoriesSubject.value as? List<*>?

                categories?.let {
                    if (it.isNotEmpty()) {
                        categoryOption = it[index] as Option
                        loggedUserProvider.user?.let {
                            val country =
                                UiHelper.findTranslation(
                                    categoryOption?.name,
                                    it.language
                                )
                            view.setCategoryText(country)
                        } ?: run {
                            view.setCategoryText(categoryOption?.key)
                        }
                    }
                }
            }
            // Runs after every field, whether or not an option was stored.
            picker.dismiss()
        })
        picker.setCancelListener(View.OnClickListener {
            picker.dismiss()
        })
        // The picker is shown, under an empty tag, only when the fragment has an activity.
        fragment.activity?.supportFragmentManager?.let {
            picker.show(it, "")

        }

    }

}
