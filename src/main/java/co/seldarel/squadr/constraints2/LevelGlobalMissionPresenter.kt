/*
 * Turns mission progress from the fetcher's subject into screen state: each update gets a unit
 * suffix, then goes to the UI and the level pager adapter. The subscription opens in init, runs on
 * the io scheduler and delivers on the main thread. startLoading only asks the fetcher to load,
 * and the result arrives through the same subject. clearDisposables stops updates, and createView
 * subscribes again if nothing is live.
 */
package co.seldarel.squadr.constraints2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.accessmodels.GlobalMissionAccess
import co.seldarel.squadr.adapters.GlobalMissionLevelPagerAdapter
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.PreferencesHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import io.reactivex.schedulers.Schedulers

class LevelGlobalMissionPresenter(
        val appContext: Context,
        val fragment: LevelGlobalMissionFragment,
        private val loggedUserProvider: LoggedUserProvider,
        val challengeProfile: ChallengeProfile,
        val resourceManager: ResourceResolver,
        private val fetcher: GlobalMissionAccess
) : Target {
    val view by lazy {
        GlobalMissionUi(this)
    }
    val listAdapter by lazy {
        // The user's language is read once, on first access, and may be null here, unlike the "en"
        // fallback used when binding.
        GlobalMissionLevelPagerAdapter(resourceManager, loggedUserProvider.user?.language)
    }
    private val compositeDisposable by lazy { CompositeDisposable() }


    private val networkCompositeDisposable by lazy { CompositeDisposable() }

    init {
        subscribeMissions()
    }

    /**
     * Adds exactly one subscription to compositeDisposable, which is what lets createView use
     * size() == 0 as a "cleared" test.
     */
    private fun subscribeMissions() {

        // The first emitted value is skipped; only later updates are shown
        val missions = fetcher.behaviorSubject.skip(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        missions.subscribeBy(onError = {
            Timber.e(it, "init")
        }) {
            val lang = loggedUserProvider.user?.language ?: "en"
            val count = it.value

            // An update without a value is ignored, so the screen keeps its last state.
            if (count != null) {

                // Unit label appended to the mission's values
                val suffix = when (count.valueType) {
                    "points" -> " " + resourceManager.getString(co.seldarel.SquadR.skema.R.string.home_points_label)
                    "steps" -> " " + resourceManager.getString(co.seldarel.SquadR.skema.R.string.steps)
                    "distance" -> {
                        val unit = PreferencesHelper.distanceUnit
                        // A stored unit equal to the meters value gives "km", and any other gives
                        // "mi"; unlike the other suffixes, no leading space is added.
                        if (unit.contentEquals(DistanceUnit.METERS.value)) "km" else "mi"
                    }
                    else -> ""
                }
                view.bind(count, lang, challengeProfile.isChallengeALM, suffix)
                listAdapter.setCurrentLevel(count.currentLevel)
                listAdapter.setLevels(count.levels.toMutableList(), suffix)
            }
        }.addTo(compositeDisposable)
    }

    fun clearDisposables() {
        // clear() keeps the composites reusable; the mission subscription is recreated by
        // createView, so updates stop here until then.
        compositeDisposable.clear()
        networkCompositeDisposable.clear()
    }

    fun startLoading() {

        fetcher.fetchMission()
    }

    fun createView(container: ViewGroup?): View? {
        // After clearDisposables the size is 0, so returning to the screen resubscribes instead of
        // adding a second subscription.
        if (compositeDisposable.size() == 0) {
            subscribeMissions()
        }
        return view.inflateInto(container)
    }
}
