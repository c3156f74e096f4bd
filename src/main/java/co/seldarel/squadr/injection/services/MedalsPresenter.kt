/*
 * Presenter that feeds the medals page from the medals referential and the main activity's
 * notification stream. start() subscribes to the medals stream and then asks for medals to be
 * fetched. Each emitted list is sorted and shown on the main thread. Each notification that
 * carries a value updates the challenge state. stop() clears these subscriptions so that a later
 * start() can subscribe again.
 */
package co.seldarel.squadr.injection.services

import android.content.Context
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel
import co.seldarel.squadr.adapters.MedalListAdapter
import co.seldarel.squadr.chat.ChatFragment
import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.data.models.team.MedalAmount
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.team.MedalsContract
import co.seldarel.squadr.team.MedalsPage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Collections

class MedalsPresenter(private val appContext: Context, private val view: MedalsPage,
                      private val referentials: ReferentialsAccessModel, private val loggedUserProvider: LoggedUserProvider,
                      private val challengeProfile: ChallengeProfile,
                      private val navigationManager: ViewPagerNavigator) :
    MedalsContract {

    /**
     * clear() in stop() leaves this container usable, so the same instance serves every start/stop
     * cycle.
     */
    private val compositeDisposable: CompositeDisposable by lazy {CompositeDisposable()}
    /**
     * Must be assigned before createMedalsModel(), or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listMedalsAvailable: List<MedalAmount>

    private fun initSubscriptions() {

        // The subscription is made before fetchMedals() below, so a list emitted as a result of
        // that fetch reaches this observer.
        referentials.medalsSubject
                // sorts the emitted list in place by the medals' natural order
                .map { Collections.sort(it, Medal::compareTo); it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { t: Throwable -> Timber.e(t, "initSubscriptions") },
                        onNext = { medals ->
                            view.displayMedals(medals)
                        })
                .addTo(compositeDisposable)

        referentials.fetchMedals()

        (view.activity as MainActivity).getMainDelegate()?.notificationMessages
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                        onError = {Timber.e(it, "initSubscriptions2")},
                        onNext = { optional ->
                            optional.value?.let {
                                // Notifications whose optional value is null are skipped; any
                                // other value is passed as the second argument.
                                view.displayChallengeState(challengeProfile.isChallengeALM, it)
                            }
                        })
                ?.addTo(compositeDisposable)
    }

    /**
     * BehaviorSubject.value is null if the subject has not emitted yet, so the adapter may receive
     * no user.
     */
    override fun createMedalsModel() =
        MedalListAdapter(
            WeakReference<Context>(appContext),
            loggedUserProvider.userBehaviorSubject.value,
            listMedalsAvailable
        )

    override fun onInfoClicked() {
        // Guarding on isAdded keeps navigation from starting while the page is detached from its
        // activity.
        if(view.isAdded) {
            navigationManager.showFragment(ChatFragment())
        }
    }

    override fun showChallengeState() {
        view.displayChallengeState(challengeProfile.isChallengeALM, false)
    }

    override fun stop() {
        compositeDisposable.clear()
    }

    override fun start() {
        // Each call adds a new set of subscriptions, so calling start() twice without stop()
        // duplicates every update.
        initSubscriptions()
    }
}
