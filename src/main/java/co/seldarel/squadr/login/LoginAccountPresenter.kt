/*
 * Drives the login form: it lazily builds one LoginFormView tied to itself and answers the form's
 * calls. Email login and password reset check the input locally first, showing a toast for an
 * empty or malformed address before anything else runs. A valid login sets the form loading and
 * passes the credentials to SessionInitializer, while a reset request goes through SRRouter and
 * toasts the outcome. Facebook login is handed to a FacebookLoginPresenter created on demand,
 * which also receives forwarded activity results, and reset requests are held in a
 * CompositeDisposable that the fragment clears when its view is destroyed.
 */
package co.seldarel.squadr.login

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.auth.FacebookLoginPresenter
import co.seldarel.squadr.auth.SessionInitializer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LoginAccountPresenter(
    private val appContext: Context,
    val fragment: LoginAccountFragment,
    val challengeProfile: ChallengeProfile,
    private val loggedUserProvider: LoggedUserProvider,
    private val srRouter: SRRouter,
    private val preferences: PreferencesHelper,
    private val authInitializer: SessionInitializer,
    private val analyticsManager: AnalyticsHelper,
    private val resourceManager: ResourceResolver
) : LoginAccountContract {
    /**
     * Created on first access, so view, createView and every other caller share one form instance
     * for the presenter's lifetime.
     */
    private val viewLazy: LoginFormView by lazy { LoginFormView(this) }
    /**
     * clear() disposes the held subscriptions but leaves the container usable, so requests made
     * after disposeRequests are still tracked.
     */
    private val compositeDisposableLazy: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Null until startAuthentication runs; until then onActivityResult drops every result.
     */
    private var auth: FacebookLoginPresenter? = null

    override fun getString(resId: Int): String = resourceManager.getString(resId)

    val context
        get() = appContext
    val view
        get() = viewLazy
    private val networkCompositeDisposable
        get() = compositeDisposableLazy

    override fun disposeRequests() {
        networkCompositeDisposable.clear()
    }

    override fun showLoginOptions() {
        // The form gets the challenge profile's isChallengeALM and facebook flags and sets up its
        // listeners from them.
        view.bindListeners(this.challengeProfile.isChallengeALM, this.challengeProfile.facebook)
    }

    override fun createView(container: ViewGroup?, topPadding: Int?): View? {
        return view.createViewWithTopPadding(container, topPadding)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        auth?.onActivityResult(requestCode, resultCode, data)
    }

    override fun loginWithEmail(email: String, password: String) {
        // Both fields only need to be non-empty; nothing is trimmed, so a password made of spaces
        // passes this check.
        if (0 < email.length && 0 < password.length) {
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                // Loading is shown before the login call starts; nothing in this presenter sets it
                // back.
                view.setLoading(View.VISIBLE)
                authInitializer.login(view, email, password)
                this.analyticsManager.logContentSelection(
                    "Connexion",
                    "Connecter",
                    "Mail",
                    1
                )
            } else {
                // A malformed address shows the same "email not found" message as an unknown one.
                Toast.makeText(
                    this.appContext,
                    this.getString(R.string.login_email_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                this.appContext,
                this.getString(R.string.login_missing_credentials),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun startAuthentication() {
        // Each call builds a new FacebookLoginPresenter that replaces any earlier one, so activity
        // results go to the latest.
        auth = FacebookLoginPresenter(
            fragment.activity,
            fragment,
            loggedUserProvider,
            srRouter,
            preferences,
            authInitializer,
            challengeProfile,
            resourceManager
        )
        // auth was just assigned, so this block always runs: the form switches to loading, then
        // needsProfileCompletion is called.
        auth?.run {
            view.setLoading(View.VISIBLE)
            needsProfileCompletion()
        }
    }

    override fun forgotPassword(email: String) {
        if (0 < email.length) {
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                // The address is sent as a single "email" entry in the request parameters.
                val params = HashMap<String, String>()
                params["email"] = email

                // The request runs on the IO scheduler and its callbacks on the main thread, so
                // the toasts are shown from the UI thread; the subscription is added to
                // networkCompositeDisposable so disposeRequests can cancel it.
                srRouter.forgotPassword(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { resultUser ->
                            if (resultUser != null) {
                                // A message of exactly "KO" means the address was not found and
                                // any other message counts as sent; a null result shows no toast
                                // at all.
                                if (resultUser.message == "KO")
                                    Toast.makeText(
                                        this.context,
                                        this.getString(R.string.login_email_not_found),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                else Toast.makeText(
                                    this.context,
                                    this.getString(R.string.login_email_sent),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        },

                        onError = { error ->
                            Timber.e(error, "forgotPassword")
                            Toast.makeText(
                                this.context,
                                this.getString(R.string.error_occurred),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    )
                    .addTo(networkCompositeDisposable)
            } else {
                Toast.makeText(
                    this.appContext,
                    this.getString(R.string.login_email_not_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                this.appContext,
                this.getString(R.string.login_enter_email),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
