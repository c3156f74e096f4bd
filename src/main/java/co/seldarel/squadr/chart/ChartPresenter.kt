/*
 * Drives the charter screen: it builds and initialises a ChartPageView, then sends a user edit
 * through SRRouter on the io scheduler and handles the result on the main thread. Results go to
 * the page view or to LoginActivity navigation. A single CompositeDisposable holds the pending
 * request, and the fragment clears it when its view is destroyed.
 */
package co.seldarel.squadr.chart

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.auth.SessionInitializer
import co.seldarel.squadr.login.LoginAccountFragment
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.analytics.factory.LoginFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import logging.errors.ErrorLogger

class ChartPresenter @Inject constructor(
    val fragment: ChartFragment,
    val context: Context,
    val challengeProfile: ChallengeProfile,
    private val resourceManager: ResourceResolver,
    private val loggedUserProvider: LoggedUserProvider,
    private val srRouter: SRRouter,
    private val authInitializer: SessionInitializer
) : ChartView {

    /**
     * Created on first use and shared by createView and initView, so both act on the same page
     * view.
     */
    val view: ChartPageView by lazy { ChartPageView(this) }

    private fun showNextFragment() {
        if (fragment.isAdded) (fragment.activity as LoginActivity).showFragment(LoginFragment())
    }

    override fun showAlternateFragment() {
        // Both navigation helpers do nothing once the fragment is no longer added to an activity.
        if (fragment.isAdded) (fragment.activity as? LoginActivity)?.showFragment(LoginAccountFragment())
    }

    private val networkCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun clearNetworkRequests() = networkCompositeDisposable.clear()

    override fun initView() {
        view.setTopBarActive(challengeProfile.isChallengeALM)
        view.bindListeners()
    }

    override fun getString(stringResId : Int) : String = resourceManager.getString(stringResId)
    override fun createView(container: ViewGroup?, statusbarHeight: Int?) : View? = view.createPaddedView(container, statusbarHeight)

    override fun submitCharterValidation(isAccepted : Boolean) {
        // user_id is sent only when a logged user with an id exists, and charter_validated is
        // always the string "true".
        val args = hashMapOf<String, String>().apply {
            loggedUserProvider.user?.id?.let { put("user_id", it) }
            put("charter_validated", true.toString())
        }

        // Clearing first disposes any earlier edit still in flight, so at most one request's
        // callbacks reach the view.
        networkCompositeDisposable.clear()
        view.showProgress()
        srRouter.editUser(args)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableMaybeObserver<User>() {
                // An empty Maybe means no user came back, and the view moves on through showNext.
                override fun onComplete() {
                    view.showNext()
                }

                override fun onSuccess(user: User) {
                    // The returned user is pushed to the provider's subject before the squad check
                    // reads currentProfile.
                    loggedUserProvider.userBehaviorSubject.onNext(user)
                    // A user who already has a squad is connected directly; otherwise the signup flow continues
                    if (loggedUserProvider.currentProfile?.squad != null) authInitializer.connectIfReady() else showNextFragment()
                    view.hideProgress()
                }

                override fun onError(e: Throwable) {
                    // Errors are logged under the "validate" tag, and the toast appears only while
                    // the fragment is added. The view then moves on through showNext anyway.
                    ErrorLogger.log(e, "validate")
                    if (fragment.isAdded) Toast.makeText(
                        fragment.activity,
                        getString(R.string.alert_nointernet_desc),
                        Toast.LENGTH_SHORT
                    ).show()
                    view.showNext()
                }
            })
            .addTo(networkCompositeDisposable)
    }
}
