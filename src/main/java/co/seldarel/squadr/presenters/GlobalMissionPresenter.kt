/*
 * Binds the global mission from an access model to its fragment in the logged user's language,
 * falling back to "en". It subscribes at construction, clears the subscription on pause and
 * subscribes again on refresh before asking for a new mission, so the fetched result is observed.
 * A mission click opens a fresh chat screen, and showAlm styles the header from the challenge
 * profile.
 */
package co.seldarel.squadr.presenters

import co.seldarel.squadr.accessmodels.GlobalMissionAccess
import co.seldarel.squadr.chat.ChatFragment
import co.seldarel.squadr.globalchallenge.GlobalMissionFragment
import co.seldarel.squadr.globalchallenge.GlobalMissionMarker
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.errors.ErrorLogger

class GlobalMissionPresenter(
    val resourceManager: ResourceResolver,
    private val view: GlobalMissionFragment,
    private val loggedUserProvider: LoggedUserProvider,
    private val fetcher: GlobalMissionAccess,
    private val challengeProfile: ChallengeProfile,
    private val navigationManager: ViewPagerNavigator
) : GlobalMissionMarker {
    /**
     * Cleared, not disposed, on pause, so an empty container tells onRefresh to subscribe again.
     */
    val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    init{
        subscribeToMission()
    }

    private fun subscribeToMission() {
        // skip(1) drops the first item after each subscribe, so only later emissions, such as the
        // one fetchMission triggers, are bound; errors are only logged.
        fetcher.behaviorSubject
            .skip(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = GlobalMissionErrorLogger,
                onNext = {
                    val language = loggedUserProvider.user?.language ?: "en"
                    it.value?.let { mission ->
                        view.bindMission(mission, language)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * One stateless instance serves every subscription as its error handler.
     */
    object GlobalMissionErrorLogger: Function1<Throwable, Unit>{
        override fun invoke(error:Throwable) {
            ErrorLogger.log(error, "init")
        }
    }

    override fun onMissionClick() {
        if (!view.isAdded) {
            return
        }
        navigationManager.showFragment(ChatFragment())
    }

    override fun onRefresh() {
        if (compositeDisposable.size() == 0) {
            subscribeToMission()
        }
        fetcher.fetchMission()
    }

    override fun onPause() {
        // Clearing stops the mission stream while paused; it is subscribed again on the next
        // refresh.
        compositeDisposable.clear()
    }

    override fun showAlm() {
        view.styleHeader(challengeProfile.isChallengeALM)
    }
}
