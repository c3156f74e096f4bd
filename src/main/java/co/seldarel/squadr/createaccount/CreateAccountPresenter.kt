/*
 * Drives account creation. It checks the entered email and passwords, makes sure a device id and
 * key exist, asks the server whether the email may register, then registers the user and picks the
 * next screen from the challenge profile and account state. Network calls run on the io scheduler
 * and report on the main thread. Each subscription joins one CompositeDisposable, which the
 * fragment clears when its view is destroyed. Progress is shown when submission starts and hidden
 * on each end path, except while the email check hands off to registration.
 */
package co.seldarel.squadr.createaccount

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRunner
import co.seldarel.squadr.data.models.combined.CheckMailResponse
import co.seldarel.squadr.data.models.session.Session
import co.seldarel.squadr.login.LoginAccountFragment
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.combined.Error
import co.seldarel.squadr.models.combined.LoginResponse
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.activation.ActivationFragment
import co.seldarel.squadr.chart.ChartFragment
import co.seldarel.squadr.joinchallenge.JoinChallengeFragment
import co.seldarel.squadr.analytics.factory.LoginFragment
import co.seldarel.squadr.util2.Base64Encryptor
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.auth.SessionInitializer
import co.seldarel.squadr.util2.UiHelper
import java.util.Date
import retrofit2.HttpException
import retrofit2.Retrofit

class CreateAccountPresenter(
    val fragment: CreateAccountFragment,
    val appContext: Context,
    val challengeProfile: ChallengeProfile,
    val resourceManager: ResourceResolver,
    private val loggedUserProvider: LoggedUserProvider,
    private val srRouter: SRRouter,
    private val retrofit: Retrofit,
    private val preferences: PreferencesHelper,
    private val authInitializer: SessionInitializer
) : CreateAccountNavigator {
    /**
     * Created on first access and then shared, so createView, setupView and the progress updates
     * all act on the same object.
     */
    private val view: CreateAccountFragment2 by lazy { CreateAccountFragment2(this) }
    /**
     * clear() disposes pending requests but leaves the container usable, so later submissions can
     * still add to it.
     */
    private val networkCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Read only when the register request is built, so it must be set before registration starts
     * to reach the newsletter flag.
     */
    var optIn = false

    /**
     * Shows LoginAccountFragment through the host LoginActivity, and does nothing if the fragment
     * is detached or hosted elsewhere.
     */
    override fun openChallengeScreen() {
        if (fragment.isAdded) {
            (fragment.activity as? LoginActivity)?.showFragment(
                    LoginAccountFragment()
            )
        }
    }

    override fun openPrivacyPolicy() {
        // startActivity on a fragment that is not added throws, hence the guard; the URL comes
        // from a string resource.
        if (fragment.isAdded) {
            fragment.startActivity(
                    Intent("android.intent.action.VIEW", Uri.parse(resourceManager.getString(R.string.link_privacy)))
            )
        }
    }

    override fun openTermsOfUse() {
        if (fragment.isAdded) {
            fragment.startActivity(
                    Intent("android.intent.action.VIEW", Uri.parse(resourceManager.getString(R.string.link_cgu)))
            )
        }
    }

    /**
     * Called from the fragment's onDestroyView, so responses arriving later no longer reach a
     * torn-down view.
     */
    override fun clearDisposables() {
        networkCompositeDisposable.clear()
    }

    /**
     * Used by the session request callbacks; runOnUiThread lets it hide progress and toast
     * whatever thread the callback arrives on.
     */
    private fun showSessionError() {
        if (fragment.isAdded) {
            fragment.activity?.runOnUiThread {
                view.setProgressVisibility(View.INVISIBLE)
                Toast.makeText(
                        appContext,
                        resourceManager.getString(R.string.alert_nointernet_desc),
                        Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun setupView() {
        view.initView()
    }

    override fun getString(resId: Int): String = resourceManager.getString(resId)

    override fun createView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        statusBarHeight: Int?
    ): View =
            view.createView(inflater, viewGroup, statusBarHeight)

    /**
     * The checks run in order and the first failure toasts and returns, so only input passing all
     * three reaches initAuthenticate. For example, a valid email with matching but weak passwords
     * stops at the strength check.
     */
    override fun validateAndSubmit(email: String, password: String, confirmPassword: String) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(appContext, resourceManager.getString(R.string.login_email_not_found), Toast.LENGTH_SHORT).show()
            return
        }
        if (password != confirmPassword) {
            Toast.makeText(appContext, resourceManager.getString(R.string.alert_password_not_equals), Toast.LENGTH_SHORT).show()
            return
        }
        if (!PasswordValidator.isPasswordValid(challengeProfile.name, password)) {
            Toast.makeText(
                    appContext,
                    resourceManager.getString(R.string.signin_password_strong),
                    Toast.LENGTH_LONG
            ).show()
            return
        }
        initAuthenticate(email, password)
    }

    private fun initAuthenticate(email: String, password: String) {
        val salt = preferences.getString("salt")
        val deviceId = preferences.getString("device_id")
        // Progress is made visible before branching; the later callbacks are what hide it.
        view.setProgressVisibility(View.VISIBLE)

        // Reuse the stored salt and device id when both are set, otherwise request a new session first
        UiHelper.ifBothNotNull(salt, deviceId) { saltSafe: String, deviceIdSafe: String ->
            if (saltSafe.isNotEmpty() && deviceIdSafe.isNotEmpty()) {
                checkEmailAndRegister(email, password, deviceIdSafe, saltSafe)
            } else {
                authInitializer.requestSession(object : SessionInitializer.SessionCallback {
                    // The session's mKey takes the place of the stored salt as the key for
                    // encrypting the password.
                    override fun onSessionReceived(deviceId: String?, mKey: String, session: Session) {
                        val id = deviceId
                        // A null device id is logged and reported. Registration does not go on from here.
                        if (id != null) {
                            checkEmailAndRegister(email, password, id, mKey)
                        } else {
                            Timber.e(
                                    Exception("NullPointerException"),
                                    "register"
                            )
                            showSessionError()
                        }
                    }

                    // Both branches log and show the same error; only the log tag differs, which
                    // tells a null error text apart.
                    override fun onError(error: String?) {
                        val errorString = error
                        if (errorString != null) {
                            Timber.e(Exception(errorString), "register")
                            showSessionError()
                        } else {
                            Timber.e(
                                    Exception("NullPointerException"),
                                    "register2"
                            )
                            showSessionError()
                        }
                    }
                }
                )
            }
        }
    }

    private fun checkEmailAndRegister(email: String, password: String, deviceId: String, mKey: String) {
        // The request runs on the io scheduler and its results come back on the main thread.
        val observable = srRouter.checkEmail(hashMapOf("email" to email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // Captured by the callbacks. Once the email is accepted it stays true, so neither the end
        // of onNext nor onComplete hides the progress that registerUser now owns.
        var registering = false
        // The lambdas are onError, onComplete and onNext, in that order. A failed check logs, then
        // hides progress and shows the no-internet message if the fragment is still added.
        observable.subscribeBy({ throwable: Throwable ->
            Timber.e(throwable, "checkMail")
            if (fragment.isAdded) {
                view.setProgressVisibility(View.INVISIBLE)
                Toast.makeText(
                        appContext,
                        resourceManager.getString(R.string.alert_nointernet_desc),
                        Toast.LENGTH_SHORT
                ).show()
            }
        }, {
            if (fragment.isAdded && !registering) {
                view.setProgressVisibility(View.INVISIBLE)
            }
        }, { pubResponse: CheckMailResponse ->
            if (pubResponse.error == false) {
                registering = true
                registerUser(email, password, deviceId, mKey)
            } else {
                Toast.makeText(
                        appContext, when (pubResponse.reason) {
                    "NotWhiteListEmailAdress" -> resourceManager.getString(R.string.signin_notwhitelistemail)
                    "UserExists" -> resourceManager.getString(R.string.signin_error_user_already_exists)
                    else -> resourceManager.getString(R.string.login_email_not_found)
                }, Toast.LENGTH_SHORT
                ).show()
            }
            if (!registering) {
                view.setProgressVisibility(View.INVISIBLE)
            }
        }).addTo(networkCompositeDisposable)
    }

    private fun registerUser(email: String, password: String, deviceId: String, mKey: String) {
        // The password is encrypted with the key passed in, which is either the stored salt or the
        // session's mKey.
        val encryptor = Base64Encryptor(mKey)
        val paramsRunner = ParamsRunner().apply {
            this.email = email
            this.password = encryptor.encrypt(password)
            device_id = deviceId
            // Terms acceptance is always sent as true, dated now; the newsletter choice is optIn
            // at this moment.
            cgu_validated = true
            cgu_date = Date()
            newsletter_validated = optIn
        }
        val observable = srRouter.authRegisterRunner(paramsRunner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribeBy({ throwable: Throwable ->
            Timber.e(throwable, "registration")
            if (fragment.isAdded) {
                // Starts from the generic no-internet message and narrows it only for HTTP errors
                // whose body converts to Error with a known err code.
                var message = R.string.alert_nointernet_desc
                if (throwable is HttpException) {
                    val error: Error? = throwable.response()?.errorBody()?.let {
                        try {
                            // Retrofit's own converter parses the error body; a parse failure is
                            // logged and yields null, which keeps the generic message.
                            retrofit.responseBodyConverter<Error>(Error::class.java, arrayOf())
                                    .convert(it)
                        } catch (e: Exception) {
                            Timber.e(e, "registration2")
                            null
                        }
                    }
                    if (error?.err != null) {
                        // These codes differ from the email check's reasons: "UserAlreadyExists"
                        // maps here, while "UserExists" maps there.
                        message = when (error.err) {
                            "NotValidEmailAdress" -> R.string.login_email_not_found
                            "UserAlreadyExists" -> R.string.signin_error_user_already_exists
                            else -> message
                        }
                    }
                }
                Toast.makeText(appContext, resourceManager.getString(message), Toast.LENGTH_SHORT).show()
            }
            // Progress is hidden on every error, whatever the fragment.isAdded check gives.
            view.setProgressVisibility(View.INVISIBLE)
        }, {}, { loginResponse: LoginResponse ->
            if (loginResponse.user != null) {
                // The session token is saved only when present; the user is then published on
                // userBehaviorSubject.
                loginResponse.sessionToken?.let { sessionToken ->
                    loggedUserProvider.setSessionToken(sessionToken)
                }
                loggedUserProvider.userBehaviorSubject.onNext(loginResponse.user!!)
                // Records whether a next screen was shown. In most branches it stays false when
                // the host is not a LoginActivity, so the code falls through to the err check and
                // the final progress hide.
                var handled = false
                // One named challenge goes to ChartFragment once mail is activated, else to
                // ActivationFragment with a mail-sent toast. When isChallengeALM() is true, the
                // first profile, if any, becomes current and LoginFragment follows. Two other
                // named challenges take the same profile step and go to ChartFragment. Any other
                // challenge goes to JoinChallengeFragment.
                if (challengeProfile.name == "Safran") {
                    if (loginResponse.user!!.mailActivated) {
                        (fragment.activity as? LoginActivity)?.let {
                            it.showFragment(ChartFragment())
                            handled = true
                        }
                    } else {
                        (fragment.activity as? LoginActivity)?.showFragment(ActivationFragment())
                        // Set even when the cast fails and no screen is shown, unlike the other
                        // branches.
                        handled = true
                        if (fragment.isAdded) {
                            Toast.makeText(appContext, resourceManager.getString(R.string.mail_sent), Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    if (challengeProfile.isChallengeALM()) {
                        if (loginResponse.user!!.profiles.isNotEmpty()) {
                            loggedUserProvider.currentUserProfileBehaviorSubject.onNext(loginResponse.user!!.profiles[0])
                        }
                        (fragment.activity as? LoginActivity)?.let {
                            it.showFragment(LoginFragment())
                            handled = true
                        }
                    } else {
                        if (challengeProfile.name == "SKEMA" || challengeProfile.name == "FASTT") {
                            if (loginResponse.user!!.profiles.isNotEmpty()) {
                                loggedUserProvider.currentUserProfileBehaviorSubject.onNext(loginResponse.user!!.profiles[0])
                            }
                            (fragment.activity as? LoginActivity)?.let {
                                it.showFragment(ChartFragment())
                                handled = true
                            }
                        } else {
                            (fragment.activity as? LoginActivity)?.let {
                                it.showFragment(JoinChallengeFragment())
                                handled = true
                            }
                        }
                    }
                }
                if (handled) {
                    view.setProgressVisibility(View.INVISIBLE)
                    return@subscribeBy
                }
            }
            // Reached when there is no user or no screen was shown. Unknown codes fall back to the
            // no-internet message, and a null err shows nothing.
            if (loginResponse.err != null) {
                val message = when (loginResponse.err) {
                    "UserAlreadyExists" -> resourceManager.getString(R.string.signin_error_user_already_exists)
                    "NotValidEmailAdress" -> resourceManager.getString(R.string.login_email_not_found)
                    else -> resourceManager.getString(R.string.alert_nointernet_desc)
                }
                if (fragment.isAdded) {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
                }
            }

            view.setProgressVisibility(View.INVISIBLE)
        }).addTo(networkCompositeDisposable)
    }

    /**
     * A named companion, so callers write PasswordValidator.isPasswordValid; it holds no state.
     */
    companion object PasswordValidator {
        fun isPasswordValid(challengeName: String, password: String?): Boolean {
            // A null password is invalid for every challenge.
            password ?: return false
            // Only one named challenge is held to the pattern: at least 8 characters, no
            // whitespace, and at least one digit, lowercase letter, uppercase letter and listed
            // symbol. Any other non-null password passes. For example, "Abcdefg1!" passes, while
            // "abcdefg1!" fails for lacking an uppercase letter. The anchors make find act as a
            // full match.
            return challengeName != "Safran" || ("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=~!*()\\[\\]{}?])(?=\\S+$).{8,}$").toRegex().find(
                    password
            ) != null
        }
    }
}
