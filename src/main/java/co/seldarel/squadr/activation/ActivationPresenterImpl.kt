/*
 * Runs two activation network calls for the logged-in user: resending the activation mail and
 * checking a typed code. Each method reads the user id from LoggedUserProvider, runs the SRRouter
 * request on the io scheduler, handles the result on the main thread and keeps the subscription in
 * one CompositeDisposable until dispose. Results reach the fragment as toasts and hideProgress. A
 * confirmed code also publishes the user's first profile and switches LoginActivity to
 * ChartFragment.
 */
package co.seldarel.squadr.activation

import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.chart.ChartFragment
import co.seldarel.squadr.data.models.combined.ActivationMailResponse
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.session.LoggedUserProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.errors.ErrorLogger

class ActivationPresenterImpl constructor(
    private val view: ActivationFragment,
    private val loggedUserProvider: LoggedUserProvider,
    private val srRouter: SRRouter,
    private val resourceManager: ResourceResolver

) : ActivationPresenter {

    /**
     * Holds every request subscription; after dispose has run, any request started later is
     * cancelled as soon as it is added here.
     */
    private val disposables = CompositeDisposable()

    fun dispose() {
        disposables.dispose()
    }

    /**
     * Does nothing without a logged user or with a null or empty id; the request carries only
     * user_id, and the response body is not read.
     */
    fun sendActivationMail() {
        val user = loggedUserProvider.getUser()
        if (user == null) return
        val userId = user.id ?: return
        if (userId.isEmpty()) return
        val params = HashMap<String, Any>()
        params["user_id"] = userId
        srRouter.sendActivationMail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    ErrorLogger.log(it, "sendBackEmail")
                    if (view.isAdded) {
                        // Every failure shows the no-internet message; the toast and hideProgress
                        // are skipped once the fragment is no longer added.
                        Toast.makeText(view.context, resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                        view.hideProgress()
                    }
                }, onSuccess = { mailResponse: ActivationMailResponse ->
                    if (view.isAdded) {
                        Toast.makeText(view.context, resourceManager.getString(R.string.mail_sent), Toast.LENGTH_SHORT).show()
                        view.hideProgress()
                    }
                }).addTo(disposables)
    }

    /**
     * Sends the typed code as token together with user_id, after the same user and id checks as
     * sendActivationMail.
     */
    fun activateMail(passcode: String) {
        val user = loggedUserProvider.getUser()
        if (user == null) return
        val userId = user.id ?: return
        if (userId.isEmpty()) return
        val params = HashMap<String, Any>()
        params["user_id"] = userId
        params["token"] = passcode
        srRouter.activateMailUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    ErrorLogger.log(it, "activateMail")
                    if (view.isAdded) {
                        Toast.makeText(view.context, resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                        view.hideProgress()
                    }
                }, onSuccess = { user: User ->
                    if (user.mailActivated) {
                        val profiles = user.profiles
                        if (profiles.isNotEmpty()) {
                            // Only the first profile is published, and only if the list has one;
                            // an empty list leaves the profile subject as it was.
                            loggedUserProvider.currentUserProfileBehaviorSubject.onNext(user.profiles[0])
                        }
                        // A null host skips navigation, while a host that is not LoginActivity
                        // makes this cast throw.
                        val activity = view.activity as LoginActivity?
                        if (activity != null && view.isAdded) {
                            activity.showFragment(ChartFragment())
                        }
                    } else {
                        // A success without mailActivated means the code was rejected: a toast
                        // appears and the screen stays. hideProgress then runs for both branches,
                        // without the isAdded check used in onError.
                        Toast.makeText(view.context, resourceManager.getString(R.string.invalid_code), Toast.LENGTH_SHORT).show()
                    }
                    view.hideProgress()
                }).addTo(disposables)
    }
}
