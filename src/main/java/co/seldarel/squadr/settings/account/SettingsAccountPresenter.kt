/*
 * Drives the account settings screen. A lazily built AccountSettingsView renders the logged user,
 * and the public methods open sub-screens through the pager navigator, log out, edit profile
 * fields, change the language or delete the account. Every server call subscribes on the io
 * scheduler, delivers on the main thread and joins one CompositeDisposable, which disposeRequests
 * clears when the fragment's view is destroyed. User state is read from LoggedUserProvider, and
 * returned users are pushed back into it.
 */
package co.seldarel.squadr.settings.account

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.connect.ConnectAppListFragment
import co.seldarel.squadr.popups.PickerSettingsFragment
import co.seldarel.squadr.databinding.PopUpBasicBinding
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.units.SettingKey
import co.seldarel.squadr.settings.email.SettingsEmailFragment
import co.seldarel.squadr.changepassword.SettingsPasswordFragment
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.PreferencesHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SettingsAccountPresenter (
    val fragment: SettingsAccountFragment,
    private val appContext: Context,
    val challengeProfile: ChallengeProfile,
    val resourceManager: ResourceResolver,
    private val loggedUserProvider: LoggedUserProvider,
    private val srRouter: SRRouter,
    private val navigationManager: ViewPagerNavigator,
    private val preferences: PreferencesHelper,
    private val analyticsManager: AnalyticsHelper
) : SettingsAccountContract {


    fun getContext() = appContext
    /**
     * Built on first access and then reused, so createView, bindUser and the progress calls all
     * reach the same instance.
     */
    private val view: AccountSettingsView by lazy { AccountSettingsView(this) }
    /**
     * clear() disposes the held requests but leaves the container usable, so requests made after a
     * cleared view still get tracked.
     */
    private val networkCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Each navigation method does nothing while fragment.isAdded is false.
     */
    fun openSettingsPage(){
        if (fragment.isAdded) {
            analyticsManager.logContentSelection("Settings", "Cliquer", "Tracker", 1L)
            navigationManager.showFragment(ConnectAppListFragment(), 0, true)
        }
    }

    fun openPasswordPage() {
        if (fragment.isAdded) {
            navigationManager.showFragment(SettingsPasswordFragment(), 0, true)
        }
    }

    fun openPrivacyPage() {
        if (fragment.isAdded) {
            navigationManager.showFragment(SettingsEmailFragment(), 0, true)
        }
    }


    /**
     * Acts only when hosted by MainActivity. The delegate logout is skipped if the activity is
     * already finishing, but the login screen is still started and the activity finished.
     */
    fun logout() {
        val activity = fragment.activity as? MainActivity
        if(activity != null){
            if(!activity.isFinishing)
                activity.getMainDelegate()?.logOut()
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
    }

    fun disposeRequests() = networkCompositeDisposable.clear()


    fun bindUser() {
        // With no logged user this returns silently and nothing is bound.
        val user = loggedUserProvider.user ?: return
        view.bindUser(user)
    }

    fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        return view.createView(inflater, group)
    }

    /**
     * Writes user_id and company_id into the caller's own map, replacing any existing values, then
     * sends it. It returns before touching the map or the view if either id is null or empty.
     */
    fun saveUserData(params: java.util.HashMap<String, String>) {
        var user = loggedUserProvider.user
        val userId = user?.id
        val challenge = loggedUserProvider.currentProfile
        val companyId = challenge?.challenge?.company_id
        if (userId == null || userId.isEmpty() || companyId == null || companyId.isEmpty()) return

        params.put("user_id", userId)
        params.put("company_id", companyId)

        view.setProgressVisibility(View.VISIBLE)
        // Drops any earlier pending request first, so only this edit's result reaches the view. A
        // pending language change or account deletion is cancelled too, since they share the
        // container.
        networkCompositeDisposable.clear()

        val observable = srRouter.editUser(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Positional lambdas are onError, an empty onComplete, and the handler for the returned
        // user.
        val disposable = observable.subscribeBy(
            { error ->
                Timber.e(error, "setServerData")
                // Progress is hidden even when the fragment is detached; only the toast is
                // guarded.
                view.setProgressVisibility(View.GONE)
                if (fragment.isAdded) {
                Toast.makeText(getContext(), resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
            }
            }, {}) {
                user -> view.setProgressVisibility(View.GONE)
                // Publishes the server's version of the user so observers of the provider see the
                // edit.
                loggedUserProvider.onNextUser(user)
            }


        disposable.addTo(networkCompositeDisposable)
    }




    fun showPicker(field: String) {
        if (fragment.isAdded) {
            val pickerSettings = PickerSettingsFragment.newInstance(field)

            // The selected index is read when OK is clicked, not when the picker is built.
            pickerSettings.setOkListener(View.OnClickListener {
                selectLanguage(field, pickerSettings.selectedValue)
                pickerSettings.dismiss()
            })

            pickerSettings.setCancelListener(View.OnClickListener {
                pickerSettings.dismiss()
            })

            navigationManager.showDialog(pickerSettings)
        }
    }

    /**
     * Only the language key is handled; any other field does nothing. The index must be below
     * languages.size: with 3 languages, index 2 proceeds and index 3 is ignored.
     */
    private fun selectLanguage(field: String, index: Int ) {
        if (field == SettingKey.LANGUAGE.value) {

            val languages = challengeProfile.languages
            if (languages != null && languages.size > index) {
                var userId = loggedUserProvider.user?.id
                if (userId == null || userId.isEmpty()) {
                    Timber.e(Exception("NullPointerException"), "onPickerClick2")
                    return
                }
                // Unlike saveUserData, no company_id is sent and the shared container is not
                // cleared before adding this request.
                val queryMap = hashMapOf("user_id" to userId, "language" to languages[index])
                val observable = srRouter.editUser(queryMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                // Both outcomes end by finishing the activity and starting the login screen. Only
                // success stores the language in preferences.
                val disposables = observable.subscribeBy({ exception ->
                    Timber.e(exception, "onPickerClick")
                    // The chosen language is still applied locally when the server update fails
                    var user = loggedUserProvider.user
                    if (user != null) {
                        user.language = languages[index]
                        loggedUserProvider.onNextUser(user)
                    }

                    val activity = fragment.activity
                    if(activity != null){
                    if( !activity.isFinishing){
                        activity.finish()
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                    }}
                }) { user ->
                    preferences.putString("language", languages[index])

                    // On success the user returned by the server is published, not a locally
                    // edited copy.
                    loggedUserProvider.onNextUser(user)

                    val activity = fragment.activity
                    if(activity != null){
                    if( !activity.isFinishing){
                        activity.finish()
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                    }}
                }
                disposables.addTo(networkCompositeDisposable)


            }
        }
    }

    /**
     * Returns without showing anything when the fragment has no context. In this popup layout,
     * titleText dismisses the dialog and messageText confirms the deletion.
     */
    fun showDeleteAccountDialog() {
        val context = fragment.context ?: return
        val dialog = Dialog(context)

        val binding: PopUpBasicBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_pop_up_basic, null, false)
        dialog.setContentView(binding.root)
        binding.actionText.text = resourceManager.getString(R.string.popup_delete_account)
        binding.titleText.visibility = View.VISIBLE
        binding.titleText.setOnClickListener {
            dialog.dismiss()
        }

        binding.messageText.visibility = View.VISIBLE
        binding.messageText.setOnClickListener {
            val user = loggedUserProvider.user
            val userId = user?.id
            // A missing user id shows the generic no-internet toast and leaves the dialog open.
            if (userId == null || userId.isEmpty()) {
                if (fragment.isAdded)
                    Toast.makeText(context, resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val queryMap = HashMap<String, String>()
            queryMap.put("user_id", userId)
            // Confirm is disabled while the request runs so repeated taps cannot send it twice. It
            // is re-enabled only on error.
            binding.messageText.isEnabled = false
            binding.messageText.isClickable = false
            val observable = srRouter.deleteAccount(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            val disposable = observable.subscribeBy({ error ->
                Timber.e(error, "displayDeleteAccountPopUp")
                if (fragment.isAdded)
                    Toast.makeText(context, resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                // An error still dismisses the dialog, so the re-enabled button only matters if
                // the same dialog is shown again.
                dialog.dismiss()
                binding.messageText.isEnabled = true
                binding.messageText.isClickable = true
            }, {}) {
                // The emitted value is ignored; reaching this handler is treated as success.
                if (fragment.isAdded)
                    Toast.makeText(context, resourceManager.getString(R.string.popup_delete_account_success), Toast.LENGTH_SHORT).show()
                dialog.dismiss()

                val activity = fragment.activity
                // The host is cast to MainActivity for refresh(). Login is then started from the
                // fragment, and the host is finished.
                if (activity != null && !activity.isFinishing) {
                    (fragment.activity as MainActivity).refresh()
                    val intent = Intent(activity, LoginActivity::class.java)
                    fragment.startActivity(intent)
                    activity.finish()
                }
            }
            // Joins the shared container, so destroying the view mid-request disposes it and
            // neither callback runs.
            disposable.addTo(networkCompositeDisposable)
        }

        dialog.show()
    }


}
