/*
 * Edits a user's profile within a challenge and handles leaving the challenge or deleting the
 * account. At construction the profile is parsed from the fragment's "profile" argument, and a
 * subscription starts that applies photos published by the image manager. populateView reveals the
 * optional fields listed in the challenge's extra fields and fetches their reference lists. Picker
 * choices are kept in three Option fields, which hasUnsavedChanges and saveProfile compare against
 * and send. UI subscriptions and network requests go into two separate disposable sets so each can
 * be cleared on its own.
 */
package co.seldarel.squadr.presenter.factory.injection

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.data.models.referentials.Option
import co.seldarel.squadr.databinding.PopUpBasicBinding
import co.seldarel.squadr.databinding.PopUpValidateCancel2TextsBinding
import co.seldarel.squadr.managers.ImageManager
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.popups.PickerSettingsFragment
import co.seldarel.squadr.units.SettingKey
import co.seldarel.squadr.util2.UiHelper
import com.bluelinelabs.logansquare.LoganSquare
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import logging.errors.log

/**
 * Collaborators come in through the constructor, and the presenter keeps no state beyond the
 * parsed profile and the three picked options.
 */
class ChallengeProfilePresenter constructor(val fragment: ProfileSettingsFragment,
                                            val appContext: Context,
                                            val loggedUserProvider: LoggedUserProvider,
                                            val challengeProfile: ChallengeProfile,
                                            val resourceManager: ResourceResolver,
                                            private val srRouter: SRRouter,
                                            private val imageManager: ImageManager,
                                            private val referentials: ReferentialsAccessModel,
                                            private val navigationManager: ViewPagerNavigator) : ProfileSettingsContract {

    /**
     * Built on first access, which may be inside the photo subscription's callback if nothing has
     * touched it earlier.
     */
    val view: ProfileEditView by lazy { ProfileEditView(this) }

    /**
     * Holds subscriptions that drive the UI: the photo stream and the bike type list.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * Holds only server requests, so pending calls can be cancelled without dropping the UI
     * subscriptions.
     */
    private val networkCompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Stays null when the fragment has no "profile" argument; the name getters then return empty
     * strings, populateView only sets the top bar, and saving and deleting do nothing or show an
     * error.
     */
    private var userProfile: UserProfile? = null
    /**
     * Each of these three stays null until the user confirms a choice in the picker; null means
     * "unchanged", so hasUnsavedChanges ignores it and saveProfile leaves its key out.
     */
    private var countryOption: Option? = null
    private var entityOption: Option? = null
    private var categoryOption: Option? = null

    init
    {
        val args = fragment.arguments
        if (args != null && args.containsKey("profile"))
        {
            val userProfileJson = args.getString("profile")
            // The argument holds the profile as JSON, so the presenter works on its own parsed
            // copy rather than a shared instance.
            userProfile = LoganSquare.parse(userProfileJson, UserProfile::class.java)
        }

        // skip(1) drops the value the subject already holds when the subscription starts, so only
        // photos chosen after this presenter exists are applied.
        imageManager.imageInfoBehaviorSubject
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    it.value?.let {
                        view.setPhoto(it.imageId)
                        // Publishing null after applying the photo resets the manager's image
                        // info; a later emission whose value is null is ignored by the let above.
                        imageManager.publishImageInfo(null)
                    }
                }, onError = {
                    it.log("initSubscriptions2")
                })
                .addTo(compositeDisposable)
    }

    /**
     * The key in profile.entity is matched against the entity list currently loaded, and the
     * matching option's name is translated into the user's language. If the option or its name is
     * missing, or there is no user or language, the inner let yields null and the fallback runs.
     * For example, key "E1" with no entities loaded yet returns "E1". A missing translation
     * returns an empty string.
     */
    fun getEntityName(): String {
        // A local copy lets the compiler smart-cast, because userProfile is a mutable property.
        val profile = userProfile
        var entityName = ""
        if (profile?.entity != null)
        {
            val entityOption: Option? = findOption(profile.entity, referentials.entitiesSubject)
            entityOption?.name?.let { entityNameSafe ->
                loggedUserProvider.user?.language?.let { userLanguageLabelSafe ->
                    entityName = UiHelper.findTranslation(entityNameSafe, userLanguageLabelSafe) ?: ""
                }
            } ?: run {
                // No translation available: show the raw key
                entityName = profile.entity ?: ""
            }
        }
        return entityName
    }

    /**
     * Works like getEntityName on the category list. It reads userProfile again at each step
     * instead of keeping a local copy.
     */
    fun getCategoryName(): String {
        var categoryName = ""
        if (userProfile?.category != null)
        {
            val categoryOption: Option? = findOption(userProfile?.category, referentials.categoriesSubject)
            categoryOption?.name?.let { entityNameSafe ->
                loggedUserProvider.user?.language?.let { userLanguageLabelSafe ->
                    categoryName = UiHelper.findTranslation(entityNameSafe, userLanguageLabelSafe) ?: ""
                }
            } ?: run {
                categoryName = userProfile?.category.orEmpty()
            }
        }
        return categoryName
    }

    /**
     * Unlike the other getters, this one prefixes the key. For example, key "FR" whose option name
     * translates to "France" gives "FR - France". A missing translation gives "FR - ", and an
     * unmatched key gives just "FR".
     */
    fun getCountryName(): String {
        var countryName = ""
        if (userProfile?.country != null)
        {
            val countryOption: Option? = findOption(userProfile?.country, referentials.countriesSubject)
            countryOption?.name?.let { entityNameSafe ->
                loggedUserProvider.user?.language?.let { userLanguageLabelSafe ->
                    countryName = "${userProfile?.country} - ${UiHelper.findTranslation(entityNameSafe, userLanguageLabelSafe) ?: ""}"
                }
            } ?: run {
                countryName = userProfile?.country.orEmpty()
            }
        }
        return countryName
    }

    override fun disposeNetworkSubscriptions() {
        // clear() disposes the current requests but leaves the container usable, so later saves
        // can still be added to it.
        networkCompositeDisposable.clear()
    }

    override fun disposeSubscriptions() {
        compositeDisposable.clear()
    }

    override fun changePhoto() {
        // The chosen image does not come back here; it arrives through the
        // imageInfoBehaviorSubject subscription set up in init.
        imageManager.showMessageDialog(fragment.activity, R.string.profile_change_photo, true, true)
    }

    override fun createView(container: ViewGroup?): View? {
        return view.createView(container)
    }

    /**
     * Each recognised extra field key triggers a fetch of its reference list and reveals its
     * input. Unknown keys are ignored. showProfile runs whenever a profile exists, even when the
     * challenge lists no extra fields.
     */
    override fun populateView() {
        view.setTopBarHighlight(challengeProfile.isChallengeALM)

        val profile = userProfile
        profile?.let { profileSafe ->
            profileSafe.challenge?.options?.extraFields?.let { extraFields ->
                if (extraFields.isNotEmpty()) {
                    if (extraFields.contains("categories"))
                    {
                        referentials.fetchCategories()
                        view.showCategoryContainer()
                    }
                    if (extraFields.contains("countries"))
                    {
                        referentials.fetchCountries()
                        view.showCountryContainer()
                    }
                    if (extraFields.contains("entities"))
                    {
                        referentials.fetchEntities()
                        // The challenge name is passed to the view only for this one challenge.
                        // Every other challenge gets the default entity display.
                        if (challengeProfile.name == "FASTT") {
                            view.showEntity(challengeProfile.name)
                        } else {
                            view.showEntity()
                        }
                    }
                    if (extraFields.contains("height"))
                    {
                        view.showHeightContainer()
                    }
                    if (extraFields.contains("weight"))
                    {
                        view.showWeightContainer()
                    }
                    if (extraFields.contains("bike_type"))
                    {
                        view.showBikeTypeContainer()
                        // The subscription is made before fetchBikeTypes so the fetched list
                        // reaches the view. "en" is used when the user has no language, and the
                        // profile's current bike type is passed along so the view can preselect
                        // it.
                        referentials.bikeTypesSubject
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(onNext = { bikeTypes ->
                                view.setBikeTypes(bikeTypes, loggedUserProvider.user?.language ?: "en", profileSafe.bikeType)
                            }, onError = {

                            }).addTo(compositeDisposable)
                        referentials.fetchBikeTypes()
                    }
                }
            }
            view.showProfile(profileSafe)
        }
    }

    override fun showDeleteDialog() {
        // Without an attached context no dialog can be built, so the call silently does nothing.
        val contextSafe = fragment.context ?: return
        // In a multi-challenge setup the user only leaves this challenge. Otherwise the whole
        // account is deleted, and that dialog cannot be cancelled by tapping outside it.
        if (challengeProfile.multiChallenge || challengeProfile.multiChallengeReadOnly)
        {
            val dialog = Dialog(contextSafe)
            val dialogLayout = DataBindingUtil.inflate<PopUpValidateCancel2TextsBinding>(LayoutInflater.from(contextSafe), R.layout.fragment_pop_up_validate_cancel_2_texts, null, false)
            dialog.setCancelable(true)
            dialog.setContentView(dialogLayout.root)

            userProfile?.let {
                it.challenge?.description?.let {
                    val title = contextSafe.getString(R.string.popup_remove_challenge_title)
                    // The title string is a format with one placeholder, filled with the challenge
                    // description. If the profile or description is missing, text1 keeps its
                    // layout text.
                    dialogLayout.text1.text = String.format(title, it)
                }
            }

            dialogLayout.text2.text = resourceManager.getString2(R.string.popup_remove_challenge_desc)
            dialogLayout.btnCancel.text = resourceManager.getString2(R.string.confirm_cancel)
            dialogLayout.btnCancel.setOnClickListener {
                dialog.dismiss()
            }
            dialogLayout.btnAction.text = resourceManager.getString2(R.string.delete)
            dialogLayout.btnAction.setOnClickListener {
                removeChallenge(dialogLayout, dialog)
            }
            TypefaceHelper.typeface(dialogLayout.root)
            dialog.show()
        }
        else
        {
            val dialog = Dialog(contextSafe)
            val dialogLayout = PopUpBasicBinding.inflate(LayoutInflater.from(contextSafe), null, false)
            dialogLayout.setDismissible(false)

            dialog.setCancelable(false)
            dialog.setContentView(dialogLayout.root)
            dialogLayout.actionText.text = resourceManager.getString2(R.string.popup_delete_account)
            dialogLayout.titleText.visibility = View.VISIBLE
            // In this popup the title text serves as the dismiss control and the message text as
            // the delete control.
            dialogLayout.titleText.setOnClickListener {
                dialog.dismiss()
            }

            dialogLayout.messageText.visibility = View.VISIBLE
            dialogLayout.messageText.setOnClickListener {
                deleteAccount(dialogLayout, dialog)
            }

            dialog.show()
        }
    }

    /**
     * field must equal one of the SettingKey values; any other value closes the picker without
     * changing anything. The picker's selectedValue is used as an index into the list currently
     * held by the matching subject. If that list is null or empty, the selection is dropped.
     */
    override fun openPicker(field: String)
    {
        val pickerFragment = PickerSettingsFragment.newInstance(field)
        pickerFragment.setOkListener(View.OnClickListener {
            val selectedIndex = pickerFragment.selectedValue
            if (field == SettingKey.COUNTRY.value)
            {
                val countries: List<Option>? = referentials.countriesSubject.value
                if (!countries.isNullOrEmpty())
                {
                    countryOption = countries[selectedIndex]
                    loggedUserProvider.user?.let {
                        // The country label follows the same "key - translation" format as
                        // getCountryName, so a picked country looks the same as a loaded one.
                        view.setCountry("${countryOption?.key} - ${UiHelper.findTranslation(countryOption?.name, it.language) ?: ""}")
                    } ?: run {
                        view.setCountry(countryOption?.key)
                    }
                }
            }
            else if (field == SettingKey.ENTITY.value)
            {
                val entities: List<Option>? = referentials.entitiesSubject.value
                if (!entities.isNullOrEmpty()) {
                    entityOption = entities[selectedIndex]
                    loggedUserProvider.user?.let {
                        // Only the translation is shown here, unlike the country label; without a
                        // logged user the raw key is shown instead.
                        view.setEntity(UiHelper.findTranslation(entityOption?.name, it.language))
                    } ?: run {
                        view.setEntity(entityOption?.key)
                    }
                }
            }
            else if (field == SettingKey.CATEGORY.value)
            {
                val categories: List<Option>? = referentials.categoriesSubject.value
                if (!categories.isNullOrEmpty()) {
                    categoryOption = categories[selectedIndex]
                    loggedUserProvider.user?.let {
                        view.setCategory(UiHelper.findTranslation(categoryOption?.name, it.language))
                    } ?: run {
                        view.setCategory(categoryOption?.key)
                    }
                }
            }

            pickerFragment.dismiss()
        })

        pickerFragment.setCancelListener(View.OnClickListener {
            pickerFragment.dismiss()
        })

        // The picker is shown only while the fragment is attached to an activity.
        fragment.activity?.let { activitySafe ->
            pickerFragment.show(activitySafe.supportFragmentManager, "")
        }
    }

    /**
     * Compares the view's current inputs with the parsed profile and enables the right button only
     * when something differs. A picked option counts as a change only if its key differs from the
     * stored one, so re-picking the current country is not a change. Without a profile it returns
     * false and leaves the button untouched.
     */
    override fun hasUnsavedChanges(): Boolean {
        val firstName = view.firstnameEditText.text.toString()
        val lastName = view.lastnameEditText.text.toString()
        val information = view.informationsEditText.text.toString()
        val gender = view.getGender()
        val height = view.getHeight()
        val weight = view.getWeight()
        val bikeType = view.getBikeType()
        userProfile?.let {
            if (firstName != it.firstName ||
                lastName != it.lastName ||
                information != it.information ||
                gender != it.gender ||
                (countryOption != null && countryOption?.key != it.country) ||
                (entityOption != null && entityOption?.key != it.entity) ||
                (categoryOption != null && categoryOption?.key != it.category) ||
                height != it.height ||
                weight != it.weight ||
                bikeType != it.bikeType) {
                view.setRightButtonEnabled(true)
                return true
            }
        } ?: run {
            return false
        }

        view.setRightButtonEnabled(false)
        return false
    }

    /**
     * The arguments are sent, but whether anything changed is decided by hasUnsavedChanges, which
     * reads the view's fields directly. The request is skipped when nothing changed or when either
     * the user id or the company id is null or empty.
     */
    override fun saveProfile(firstname: String, lastname: String, information: String, gender: String, height: String?, weight: String?, bikeType: String?) {
        val userId = loggedUserProvider.user?.id
        val companyId = userProfile?.challenge?.company_id
        if (hasUnsavedChanges() && !userId.isNullOrEmpty() && !companyId.isNullOrEmpty()) {
            val parameters: MutableMap<String, String?> = mutableMapOf(
                    "user_id" to userId,
                    "company_id" to companyId,
                    "first_name" to firstname,
                    "last_name" to lastname,
                    "information" to information,
                    "gender" to gender
            )
            // Optional keys are added only when present. For example, a null height with weight
            // "70" sends "weight" but no "height" key.
            countryOption?.key?.let { parameters["country"] = it }
            entityOption?.key?.let { parameters["entity"] = it }
            categoryOption?.key?.let { parameters["category"] = it }
            height?.let { parameters["height"] = it }
            weight?.let { parameters["weight"] = it }
            bikeType?.let { parameters["bike_type"] = it }
            srRouter.editUser(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onSuccess = {
                        loggedUserProvider.userBehaviorSubject.onNext(it)
                        if (fragment.isAdded) {
                            // The toast uses the application context and is shown only while the
                            // fragment is attached.
                            Toast.makeText(appContext, resourceManager.getString2(R.string.settings_profile_updated), Toast.LENGTH_SHORT).show()
                        }
                    }, onError = {
                        it.log("save")
                        if (fragment.isAdded) {
                            Toast.makeText(appContext, resourceManager.getString2(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                        }
                    })
                    .addTo(networkCompositeDisposable)
        }
    }

    /**
     * Reads only the subject's current value. If the list has not been fetched yet, the result is
     * null, the same as when the key is null or has no match.
     */
    fun findOption(key: String?, fetchOptions: BehaviorSubject<List<Option>>?): Option? {
        var option: Option? = null
        UiHelper.ifBothNotNull(key, fetchOptions?.value, { keySafe, listValueSafe ->
            option = listValueSafe.firstOrNull { option -> option.key == keySafe }
        })
        return option
    }

    /**
     * Returns the first option whose key equals the given key. It returns null for a null key, a
     * null list, or no match.
     */
    fun findOption(key: String?, fetchOptions: List<Option>?): Option? {
        var option: Option? = null
        UiHelper.ifBothNotNull(key, fetchOptions, { keySafe, listValueSafe ->
            option = listValueSafe.firstOrNull { option -> option.key == keySafe }
        })
        return option
    }

    /**
     * Needs both ids. Otherwise it shows a generic error and leaves the dialog open.
     */
    private fun deleteAccount(dialogLayout: PopUpBasicBinding, dialog: Dialog)
    {
        val userId = loggedUserProvider.user?.id
        val companyId = userProfile?.challenge?.company_id
        if (!userId.isNullOrEmpty() && !companyId.isNullOrEmpty())
        {
            val parameters: HashMap<String, String?> = hashMapOf(
                    "user_id" to userId,
                    "company_id" to companyId
            )


            // Disabling the delete control stops repeated taps from sending a second request while
            // one is pending. The error path turns it back on.
            dialogLayout.messageText.isEnabled = false
            dialogLayout.messageText.isClickable = false
            srRouter.deleteAccount(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onSuccess = {
                        if (fragment.isAdded) {
                            Toast.makeText(appContext, resourceManager.getString2(R.string.popup_delete_account_success), Toast.LENGTH_SHORT).show()
                        }

                        dialog.dismiss()
                        val activity = fragment.activity
                        if (activity != null && !activity.isFinishing) {
                            (activity as? MainActivity)?.refresh()
                            // After the account is gone the user is sent to the login screen and
                            // this activity is finished. This happens only if the activity still
                            // exists and is not already finishing.
                            activity.startActivity(Intent(activity, LoginActivity::class.java))
                            activity.finish()
                        }
                    }, onError = {
                        it.log("deleteAccount")
                        if (fragment.isAdded) {
                            Toast.makeText(appContext, resourceManager.getString2(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                        }

                        dialog.dismiss()
                        dialogLayout.messageText.isEnabled = true
                        dialogLayout.messageText.isClickable = true
                    })
                    .addTo(networkCompositeDisposable)

        }
        else
        {
            Toast.makeText(appContext, resourceManager.getString2(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Leaves the challenge on the server, then publishes the returned user and refreshes all pages
     * of the navigator.
     */
    private fun removeChallenge(dialogLayout: PopUpValidateCancel2TextsBinding, dialog: Dialog)
    {
        val userId = loggedUserProvider.user?.id
        val companyId = userProfile?.challenge?.company_id
        if (!userId.isNullOrEmpty() && !companyId.isNullOrEmpty())
        {
            val parameters: HashMap<String, String?> = hashMapOf(
                    "user_id" to userId,
                    "company_id" to companyId
            )
            // The busy indicator and locked style mark the request as running. Every outcome hides
            // the indicator again.
            dialogLayout.btnAction.showIndicator()
            dialogLayout.btnAction.applyLockedStyle()
            // subscribeBy takes onSuccess and onComplete together here, so the call yields a
            // Maybe. If it completes without a user, only the indicator is hidden and the dialog
            // stays open.
            srRouter.removeChallenge(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onSuccess = {
                        loggedUserProvider.userBehaviorSubject.onNext(it)
                        dialogLayout.btnAction.hideIndicator()
                        dialog.dismiss()
                        navigationManager.refreshAllPages()
                    }, onError = {
                        it.log("deleteProfile")
                        if (fragment.isAdded) {
                            Toast.makeText(appContext, resourceManager.getString2(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                        }

                        dialogLayout.btnAction.hideIndicator()
                        dialog.dismiss()
                    }, onComplete = {
                        dialogLayout.btnAction.hideIndicator()
                    })
                    .addTo(networkCompositeDisposable)

        }
        else
        {
            // A missing user id or company id produces a generic error toast, and no request is
            // sent.
            Toast.makeText(appContext, resourceManager.getString2(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }
}
