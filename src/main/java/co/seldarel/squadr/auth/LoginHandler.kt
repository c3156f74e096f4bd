/*
 * Decides where a user goes after login: it publishes the logged-in user and a default profile to
 * loggedUserProvider, runs an ordered series of access checks, and then either shows the
 * onboarding fragment for the first failed check or starts MainActivity or RunActivity and
 * finishes the login screen. Subclasses supply canContinue and isActive. handleSafeLogin also
 * sends the device's Firebase instance token to the server and may store a default language for
 * the user. The shared disposables hold only the latest token request.
 */
package co.seldarel.squadr.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.RunActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.activation.ActivationFragment
import co.seldarel.squadr.chart.ChartFragment
import co.seldarel.squadr.joinchallenge.JoinChallengeFragment
import co.seldarel.squadr.analytics.factory.LoginFragment
import co.seldarel.squadr.di.session2.SignUpTeamFragment
import co.seldarel.squadr.di.customlogin.TeamSelectionFragment
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Locale

/**
 * activity may be null; context follows it, and both are null together.
 */
abstract class LoginHandler protected constructor(
    protected val activity: Activity?,
    private val loggedUserProvider: LoggedUserProvider,
    private val router: SRRouter,
    private val preferences: PreferencesHelper,
    private val challengeProfile: ChallengeProfile
) {
    protected val context: Context?
    private val disposables = CompositeDisposable()

    init {
        // The application context is taken, not the activity itself, so a held reference does not
        // keep the activity alive.
        context = activity?.applicationContext
    }


    /**
     * finishIfAlive calls this only while the activity exists and is not finishing; its return
     * value is ignored there.
     */
    protected abstract fun canContinue(): Boolean

    /** Restores the stored session; true when a login is under way or done (SessionInitializer). */
    protected abstract fun isActive(): Boolean

    /** Whether the last session request reached the server (set by SessionInitializer). */
    var isConnected = false

    /**
     * This applies only to one named challenge profile; every other profile returns false. It
     * returns true as soon as a listed extra field is missing from the current profile, checked in
     * the order gender, countries, entities, categories. For example, extraFields
     * ["gender","entities"] with gender set and entity null returns true.
     */
    private fun needsProfileCompletion(): Boolean {
        if (challengeProfile.name == "Safran") {
            val currentProfile = loggedUserProvider.currentProfile
            val requiredFields = currentProfile?.challenge?.options?.extraFields
            // A missing profile or empty field list calls logout() and returns true, so
            // checkUserAccess stops and shows LoginFragment.
            if (currentProfile == null || requiredFields == null || requiredFields.isEmpty()) {
                logout()
                return true
            }
            // This is the same list as requiredFields, so the null checks below always pass at
            // this point.
            val extraFields = currentProfile.challenge?.options?.extraFields
            if (extraFields != null && extraFields.contains("gender") && currentProfile.gender == null) {
                return true
            }
            if (extraFields != null && extraFields.contains("countries") && currentProfile.country == null) {
                return true
            }
            if (extraFields != null && extraFields.contains("entities") && currentProfile.entity == null) {
                return true
            }
            return extraFields != null && extraFields.contains("categories") && currentProfile.category == null
        } else {
            return false
        }
    }

    /**
     * Open so subclasses can add their own cleanup; by default it only clears the session in
     * loggedUserProvider.
     */
    open fun logout(){
        loggedUserProvider.logout()
    }

    /**
     * Ordered gates: mail activation, joined profiles, charter, first name, profile completion,
     * squad. The first failing gate shows its fragment and returns false, so reordering them
     * changes which screen a user sees first. Gates that read loggedUserProvider.currentProfile
     * need a profile already selected, which both callers do beforehand.
     */
    private fun checkUserAccess(loginActivity: LoginActivity, user: User): Boolean {
        if (challengeProfile.name == "Safran" && !user.mailActivated) {
            loginActivity.showFragment(ActivationFragment())
            return false
        }
        // Users of two named profiles may pass without any joined profile.
        if (challengeProfile.name != "SKEMA" && challengeProfile.name != "FASTT") {
            val profiles = user.profiles
            if (profiles == null || profiles.isEmpty()) {
                loginActivity.showFragment(JoinChallengeFragment())
                return false
            }
        }
        if (!user.charter_validated) {
            loginActivity.showFragment(ChartFragment())
            return false
        }
        val currentUser = loggedUserProvider.currentProfile
        val firstName = currentUser?.firstName
        if (firstName == null || firstName.isEmpty()) {
            loginActivity.showFragment(LoginFragment())
            return false
        }
        if (needsProfileCompletion()) {
            loginActivity.showFragment(LoginFragment())
            return false
        }
        // When the resolved profile has no squad, the squadCreation option picks the screen: true
        // leads to team sign-up, false to team selection, and null lets the user through without a
        // squad.
        val currentUserProfile = UserProfile.getCurrentProfile(loggedUserProvider.currentProfile, user.profiles)
        if (currentUserProfile?.squad == null) {
            val squadCreation = loggedUserProvider.currentProfile?.challenge?.options?.squadCreation
            if (squadCreation != null) {
                if (squadCreation) {
                    loginActivity.showFragment(SignUpTeamFragment())
                } else {
                    loginActivity.showFragment(TeamSelectionFragment())
                }
                return false
            }
        }
        return true
    }

    fun finishIfAlive() {
        if (activity != null && !activity.isFinishing) {
            canContinue()
        }
    }

    /**
     * A null user resets the login screen. Otherwise the first profile is selected only when none
     * is current, so an existing choice is kept before the access gates read it.
     */
    protected fun proceedAfterLogin(loginActivity: LoginActivity, runnerUser: User?) {
        if (runnerUser != null) {
            if (!runnerUser.profiles.isEmpty() && loggedUserProvider.currentProfile == null) {
                loggedUserProvider.currentUserProfileBehaviorSubject.onNext(runnerUser.profiles[0])
            }

            if (!checkUserAccess(loginActivity, runnerUser)) {
                return
            }
            // Only the presence of the key is checked, not its value: absent means MainActivity,
            // any stored value means RunActivity.
            val main = if (preferences.containsKey("activity_type") == false) {
                Intent(loginActivity, MainActivity::class.java)
            } else {
                Intent(loginActivity, RunActivity::class.java)
            }
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target and drops
            // activities above it. finish then removes the login screen, and the fade transition
            // is applied after finish.
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            loginActivity.startActivity(main)
            loginActivity.finish()
            loginActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            loginActivity.resetLogin()
        }
    }

    /**
     * ifBothNotNull runs the block with both arguments; a null result with a non-null
     * loginActivity resets the login screen.
     */
    protected fun handleSafeLogin(loginActivity: LoginActivity?, runnerUser: User?) {
        val result = UiHelper.ifBothNotNull(loginActivity, runnerUser) { activity: LoginActivity, user: User ->
            loggedUserProvider.userBehaviorSubject.onNext(user)
            val token = FirebaseInstanceId.getInstance()
            // The token is fetched asynchronously with an activity-scoped listener, so the post is
            // requested whether or not the access gates below pass.
            token.instanceId
                .addOnSuccessListener(activity, OnSuccessListener<InstanceIdResult> { instanceIdResult ->
                    val newToken = instanceIdResult.token
                    val userId = user.user_id
                    postTokenToServer(newToken, userId, activity)
                })

            if (!user.profiles.isEmpty() && loggedUserProvider.currentProfile == null) {
                loggedUserProvider.currentUserProfileBehaviorSubject.onNext(user.profiles[0])
            }

            if (checkUserAccess(activity, user)) {
                // The default language is stored only for users who pass every gate.
                saveUserLanguage(user)

                val main = if (preferences.containsKey("activity_type") == false) {
                    Intent(loginActivity, MainActivity::class.java)
                } else {
                    Intent(loginActivity, RunActivity::class.java)
                }

                val action = user.squadManagementAction
                // -1 means no pending squad action, so only other values reach the started
                // activity as "squad_management_action".
                if (action != -1) {
                    main.putExtra("squad_management_action", action)
                }

                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(main)
                activity.finish()
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
        if(result == null && loginActivity!=null){
            loginActivity.resetLogin()
        }
    }

    /**
     * Error handler for the token request: failures are logged under "sendToken" and success is
     * ignored.
     */
    private object TokenErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1:Throwable){
                Timber.e(p1, "sendToken")
        }
    }

    /**
     * A null context sends nothing. If the package lookup fails, version stays empty and the token
     * is still sent, under both "token" and "gcm_token".
     */
    private fun postTokenToServer(token: String, userId: String, context: Context?){
        if (context != null ){
        var version:String= ""
        try{
            version = context.getPackageManager().getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException){
            Timber.e(e, "sendTokenToServer")
        }
        val arguments = hashMapOf(
            "token" to token,
            "user_id" to userId,
            "gcm_token" to token,
            "version_android" to version,
            "device_model" to Build.PRODUCT + " " + android.os.Build.MODEL,
            "device_os" to Build.VERSION.RELEASE.toString()
        )

        // Clearing disposes any earlier token request still running, so only the newest one stays
        // subscribed.
        this.disposables.clear()
        router.authGCM(arguments)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = TokenErrorLogger)
            .addTo(disposables)
    }
}

    /**
     * Runs only when the user has no language and the profile lists languages. isChallengeALM
     * forces "fr"; otherwise the device language is used if listed, else "en". For example, device
     * "de" with languages ["fr","en"] sends "en".
     */
    private fun saveUserLanguage(user: User){
        if(user.language == null && challengeProfile.languages != null){
            var languageMap = mutableMapOf(
                "user_id" to user.getId()
            )
            if (challengeProfile.isChallengeALM) {
                languageMap["language"]="fr"
            } else if (challengeProfile.languages?.contains(Locale.getDefault().language) == true) {
                languageMap["language"]=Locale.getDefault().language
            } else {
                languageMap["language"]="en"
            }
        // The observer captures this variable: onSubscribe sets it before either callback runs,
        // and each callback disposes it.
        var userLanguageDisposable: Disposable? = null
        router.setUserLanguage(languageMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<User> {
                override fun onSuccess(runnerUser: User) {
                    // The user returned by the server replaces the one in loggedUserProvider, so
                    // the new language is visible to the rest of the session.
                    loggedUserProvider.onNextUser(runnerUser)
                    UiHelper.disposeQuietly(userLanguageDisposable)
                }

                override fun onError(e: Throwable) {
                    Timber.e(e, "saveUserLanguage")
                    UiHelper.disposeQuietly(userLanguageDisposable)
                }

                override fun onSubscribe(d: Disposable) {
                    userLanguageDisposable = d
                }
            })
        }
    }

}
