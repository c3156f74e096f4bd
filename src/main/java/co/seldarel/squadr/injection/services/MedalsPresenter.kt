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
import e.a.c0.CompositeDisposable
import e.a.i0.addTo
import e.a.i0.subscribeBy
import java.lang.ref.WeakReference
import java.util.Collections

class MedalsPresenter(private val appContext: Context, private val view: MedalsPage,
                      private val referentials: ReferentialsAccessModel, private val loggedUserProvider: LoggedUserProvider,
                      private val challengeProfile: ChallengeProfile,
                      private val navigationManager: ViewPagerNavigator) :
    MedalsContract {

    private val compositeDisposable: CompositeDisposable by lazy {CompositeDisposable()}
    /**
     * Must be assigned before createMedalsModel runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listMedalsAvailable: List<MedalAmount>

    /**
     * The view's activity must be a MainActivity, or the cast below throws; if its delegate is
     * null, the notification subscription is skipped.
     */
    private fun initSubscriptions() {

        referentials.medalsSubject
                // sorts the emitted list in place by the medals' natural order
                .map { Collections.sort(it, Medal::compareTo); it }
                .subscribeOn(e.a.j0.b_2.b())
                .observeOn(e.a.b0.b.AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {e.a.j0.b_2.b(); j.a.a_2.a(it, "initSubscriptions")}.let { { t: Throwable -> j.a.a_2.a(t, "initSubscriptions") } },
                        onNext = { medals ->
                            view.displayMedals(medals)
                        })
                .addTo(compositeDisposable)

        // Requested only after the medals subscription is registered, so an emission it causes is
        // not missed.
        referentials.fetchMedals()

        (view.getActivity() as MainActivity).delegate?.notificationMessages2
                ?.subscribeOn(e.a.j0.b_2.b())
                ?.observeOn(e.a.b0.b.AndroidSchedulers.mainThread())
                ?.subscribeBy(
                        onError = {j.a.a_2.a(it, "initSubscriptions2")},
                        onNext = { optional ->
                            optional.value?.let {
                                // Reached only for non-null values; empty optionals leave the
                                // display unchanged.
                                view.displayChallengeState(challengeProfile.isChallengeALM, it)
                            }
                        })
                ?.addTo(compositeDisposable)
    }

    override fun createMedalsModel() =
        MedalListAdapter(
            WeakReference<Context>(appContext),
            loggedUserProvider.userBehaviorSubject.value,
            listMedalsAvailable
        )

    override fun onInfoClicked() {
        // Navigation is skipped while the page is not attached.
        if(view.isAdded()) {
            navigationManager.showFragment(ChatFragment())
        }
    }

    override fun showChallengeState() {
        view.displayChallengeState(challengeProfile.isChallengeALM, false)
    }

    override fun stop() {
        compositeDisposable.a()
    }

    override fun start() {
        // Each call adds new subscriptions and a new fetch, so calls should be paired with stop.
        initSubscriptions()
    }
}
