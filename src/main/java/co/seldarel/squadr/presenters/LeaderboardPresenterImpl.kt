/*
 * Drives a leaderboard screen by feeding data from a RankingRepository and a
 * SponsorRankingsRepository into a LeaderboardFragment, and turns taps into fragment navigation.
 * onViewCreated resets paging and sorting, sets tab visibility, subscribes to the fetcher streams
 * and the sponsor stream, then requests the first rankings. The load methods only ask the fetchers
 * to fetch; everything shown on screen goes through the stream subscribers, on the main thread.
 * Paging is kept apart for "rank" and "rank_league", each with its own page counter and end flag.
 * A Handler-posted runnable refreshes a days/hours/minutes countdown once a minute until stopTimer
 * runs.
 */
package co.seldarel.squadr.presenters

import android.os.Bundle
import android.os.Handler
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.RankingRepository
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SponsorRankingsRepository
import co.seldarel.squadr.adapters.EntityRankingAdapter
import co.seldarel.squadr.adapters.RankingAdapter
import co.seldarel.squadr.chat.ChatFragment
import co.seldarel.squadr.data.models.company.SponsorRankings
import co.seldarel.squadr.leaderboard.LeaderboardFragment
import co.seldarel.squadr.leaderboard.SponsorDetailsListener
import co.seldarel.squadr.leaderboard.SponsorFragment
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.team.MedalsPage
import co.seldarel.squadr.team.TeamFragment
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.RealmSessionManager
import co.seldarel.squadr.util2.UiHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

class LeaderboardPresenterImpl(
    srRouter: SRRouter,
    realmConnection: RealmSessionManager,
    loggedUserProvider: LoggedUserProvider,
    referentials: ReferentialsAccessModel,
    val challengeProfile: ChallengeProfile,
    val resourceManager: ResourceResolver,
    private val view: LeaderboardFragment,
    private val sponsorFetcher: SponsorRankingsRepository,
    private val navigationManager: ViewPagerNavigator,
    private val analyticsManager: AnalyticsHelper
) : SponsorDetailsListener {
    /**
     * Every load and click handler reads the user and current profile from here; if either is
     * null, those methods do nothing.
     */
    var userProvider: LoggedUserProvider = loggedUserProvider
        private set

    /**
     * Page counters, one per paged sorting mode: onLoadMore raises them, and resetPaging and
     * onViewCreated set them back to zero.
     */
    private var rankPage = 0
    private var leaguePage = 0
    /**
     * An end flag is set once a result holds fewer than page*50 items, and after that onLoadMore
     * stops fetching for that mode.
     */
    private var rankEndReached = false
    private var leagueEndReached = false
    /**
     * The shown branches handle "rank_league", "rank" and "entities". setSorting accepts any
     * string, and for any other value loadRankings, onLoadMore and resetPaging do nothing.
     */
    private var sorting = "rank_league"

    /**
     * Its streams feed initSubscriptions, and its clear() runs from onStop and onDestroyView.
     */
    val fetcher = RankingRepository(srRouter, realmConnection)

    /**
     * A no-argument Handler binds to the looper of the thread that builds the presenter, so the
     * countdown runs on that thread.
     */
    private val handler = Handler()
    /**
     * This is set only from the saved bundle in onViewCreated; while it is null, the countdown
     * shows zeros.
     */
    private var endDate: Date? = null
    /**
     * This holds the subscriptions from initSubscriptions and the sponsor subscription, so one
     * clear disposes them all.
     */
    private val disposables = CompositeDisposable()

    /**
     * The same three-slot list is reused on every run, and updateCountdown overwrites it in place.
     */
    private var refreshTask: Runnable? = object : Runnable {
        private val countdown = mutableListOf("0", "0", "0")

        override fun run() {
            updateCountdown(countdown)
            // Each number is followed directly by its lowercased resource label, and the three
            // parts are joined by single spaces.
            view.setTime(
                countdown[0] + view.resources.getString(R.string.championship_days).lowercase() + " " +
                        countdown[1] + view.resources.getString(R.string.championship_hours).lowercase() + " " +
                        countdown[2] + view.resources.getString(R.string.championship_min).lowercase()
            )
            // Reposting from inside run keeps a one-minute cycle. startTimer posts without
            // removing first, so each call adds one more chain; removeCallbacks in stopTimer drops
            // every pending post of this runnable.
            refreshTask?.let { handler.postDelayed(it, 60000) }
        }

    }

    /**
     * Clearing first stops a second onViewCreated from subscribing twice. The sponsor subscription
     * is added after this call, so the clear does not dispose it.
     */
    private fun initSubscriptions() {
        disposables.clear()
        // The page is read from the sorting at emission time, not at request time. On page 0 the
        // size check (size < 0) can never pass; on page 2, a result of 80 items is below 100, so
        // the end flag is set.
        fetcher.rankResults
            .filter(NonEmptyRankFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = RankErrorHandler, onNext = {
                if (!it.value.isNullOrEmpty()) {
                    view.showRankings(it.value, sorting)
                    val page = if (sorting == "rank_league") leaguePage else rankPage
                    if (it.value.size < page * 50) {
                        if (sorting == "rank_league") leagueEndReached = true else rankEndReached = true
                    }
                }
            })
            .addTo(disposables)

        // Entity results are shown whole, with no paging or end tracking.
        fetcher.rankEntitiesResults
            .filter(NonEmptyEntityFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = EntityErrorHandler, onNext = {
                if (!it.value.isNullOrEmpty()) {
                    view.showEntities(it.value)
                }
            })
            .addTo(disposables)

        fetcher.rankLeagueResults
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = LeagueErrorHandler, onNext = {
                // A section with no squads replaces the shown list too; only a reset (null) is skipped.
                if (it.value != null) {
                    view.showBattleResults(it.value)
                }
            })
            .addTo(disposables)

        // A user without a squad rank gets -1, and medals missing either bound are skipped, so the
        // rank checks below match nothing for that user.
        fetcher.sections
            .filter(NonEmptyMedalsFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = MedalsErrorHandler, onNext = {
                if (!it.value.isNullOrEmpty()) {
                    val user = userProvider.getUser()
                    val userProfile = userProvider.getCurrentProfile()
                    val userRank = userProfile?.squad?.currentRank ?: -1

                    view.showMedals(it.value, isRankingEnabled())

                    // The name is resolved after the rank check in each pass. So
                    // showRankProgression receives the name resolved for the medal before the
                    // matching one, or "" when the first medal matches.
                    var medalName = ""
                    for (medal in it.value) {
                        val maxRank = medal.maxRank ?: -1
                        val minRank = medal.minRank ?: -1
                        if (maxRank != -1 && minRank != -1) {
                            if ((userRank <= maxRank) && (userRank >= minRank)) {
                                view.showCurrentMedal(medal)
                                // The position is counted from 1 within the medal's band: with
                                // minRank 11, maxRank 20 and userRank 13, it passes 3.
                                view.showRankProgression(medal.imageId, userRank - minRank + 1, medalName)
                                // indexOf returns the first element equal to this medal.
                                view.setupGroupClick(isRankingEnabled(), userRank, it.value.indexOf(medal), minRank, maxRank)
                            }
                        }
                        val names = medal.name
                        if (!names.isNullOrEmpty()) {
                            // A name in the user's language wins and ends the search. Otherwise an
                            // "en" name is kept as the fallback, and if neither exists, medalName
                            // keeps its earlier value.
                            for (item in names) {
                                if (item.language == user?.language) {
                                    medalName = item.name ?: ""
                                    break
                                } else {
                                    if (item.language == "en") {
                                        medalName = item.name ?: ""
                                    }
                                }
                            }
                        }
                    }
                }
            })
            .addTo(disposables)
    }

    /**
     * Each read of these getters builds a new adapter, so callers should keep the instance they
     * get.
     */
    val rankAdapter: EntityRankingAdapter
        get() = EntityRankingAdapter(this)

    val leagueAdapter: RankingAdapter
        get() = RankingAdapter(this)

    /**
     * The isAdded guard means navigation happens only while the fragment is attached.
     */
    override fun onHelpClicked() {
        if (view.isAdded) {
            val chatFragment = ChatFragment()
            navigationManager.showFragment(chatFragment)
        }
    }

    override fun onMedalsClicked() {
        if (view.isAdded) {
            // With no squad, no medals page is opened.
            val squad = userProvider.getCurrentProfile()?.squad
            if (squad != null) {
                val medalsPage = MedalsPage.create(squad.medals)
                navigationManager.showFragment(medalsPage)
            }
        }
    }

    /**
     * This is false when the profile, challenge, options or flag is missing.
     */
    fun isRankingEnabled(): Boolean {
        return userProvider.getCurrentProfile()?.challenge?.options?.smallRanking ?: false
    }

    /**
     * The counter goes up even after the end is reached, and "entities" has no paging, so nothing
     * happens for it.
     */
    override fun onLoadMore() {
        when (sorting) {
            "rank" -> {
                rankPage += 1
                if (!rankEndReached) loadRankings()
            }
            "rank_league" -> {
                leaguePage += 1
                if (!leagueEndReached) loadRankings()
            }
        }
    }

    override fun onStop() {
        // onStop only resets the fetcher; onDestroyView drops both subscriptions and fetcher
        // state.
        fetcher.clear()
    }

    /**
     * Unlike onStop, this also disposes every subscription. A later onViewCreated sets them up
     * again.
     */
    override fun onDestroyView() {
        disposables.clear()
        fetcher.clear()
    }

    /**
     * This reloads the current page number of the active mode, not page zero.
     */
    override fun onResume() {
        updateProfile()
        loadRankings()
    }

    override fun stopTimer() {
        handler.removeCallbacks(refreshTask)
    }

    /**
     * This logs the screen view, then posts at once so the countdown shows before the first minute
     * passes.
     */
    override fun startTimer() {
        analyticsManager.trackScreen(view.requireActivity(), "leaderboard_page_ranking")
        handler.post(refreshTask)
    }

    /**
     * Both the user id and the company id must be non-empty. "rank_league" also requests the medal
     * sections that feed showMedals, and "entities" always sorts by "total_points" with no page.
     */
    override fun loadRankings() {
        val userId = userProvider.getUser()?.id
        val companyId = userProvider.getCurrentProfile()?.challenge?.company_id

        if (!userId.isNullOrEmpty() && !companyId.isNullOrEmpty()) {
            val params: MutableMap<String, String> = hashMapOf("user_id" to userId,
                    "company_id" to companyId)
            when (sorting) {
                "rank_league" -> {
                    fetcher.fetchRankingResults(params, leaguePage, this.sorting)
                    fetcher.fetchSections(companyId)
                }
                "rank" -> {
                    fetcher.fetchRankingResults(params, rankPage, this.sorting)
                }
                "entities" -> {
                    val entitiesParams: MutableMap<String, Any> = hashMapOf("user_id" to userId,
                            "company_id" to companyId)
                    fetcher.fetchEntitiesResults(entitiesParams, "total_points")
                }
            }
        }
    }

    /**
     * This resets only the mode that is currently selected; the other mode's counter and flag stay
     * as they are.
     */
    override fun resetPaging() {
        when (sorting) {
            "rank_league" -> {
                leaguePage = 0
                leagueEndReached = false
            }
            "rank" -> {
                rankPage = 0
                rankEndReached = false
            }
        }
    }

    override fun updateProfile() {
        userProvider.getCurrentProfile()?.let { profile ->
            view.showProfile(profile)
        }
    }

    /**
     * This is true only when medalsMode converts to 2. A value of 1, any other value, or a missing
     * value gives false.
     */
    val isLeagueRanking: Boolean
        get() {
            return when (userProvider.getCurrentProfile()?.challenge?.options?.medalsMode?.toInt()) {
                1 -> { false }
                2 -> { true }
                else -> { false }
            }
        }

    override fun setSorting(sorting: String) {
        this.sorting = sorting
    }

    /**
     * This does not depend on sorting or the page counters. Its results reach the view through the
     * unfiltered league stream.
     */
    override fun loadRankPage(index: Int, maxRank: Int) {
        val user = userProvider.getUser()
        val userId = user?.id
        val companyId = userProvider.getCurrentProfile()?.challenge?.company_id

        if (!userId.isNullOrEmpty() && !companyId.isNullOrEmpty()) {
            val params: MutableMap<String, String> = hashMapOf("user_id" to userId,
                    "company_id" to companyId)
            fetcher.fetchLeagueResults(params, index, maxRank)
        }
    }

    /**
     * The difference is in whole seconds, and integer division drops the rest. For example, 93780
     * s gives 1 day, 26 % 24 = 2 hours and 1563 % 60 = 3 minutes. A target in the past, or a null
     * target, shows all zeros.
     */
    private fun updateCountdown(times: MutableList<String>) {
        val targetDate = endDate
        if (targetDate != null) {
            val currentDate = Date()
            val diff = (targetDate.getTime() - currentDate.getTime()) / 1000
            times[0] = (diff / (60 * 60 * 24)).toString()
            times[1] = ((diff / (60 * 60)) % 24).toString()
            times[2] = ((diff / 60) % 60).toString()
            if (diff <= 0) {
                times[0] = "0"
                times[1] = "0"
                times[2] = "0"
            }
        } else {
            times[0] = "0"
            times[1] = "0"
            times[2] = "0"
        }
    }

    /**
     * Paging and sorting are reset on every view creation, so returning to the screen always
     * starts at page 0 of "rank_league".
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        val userProfile = userProvider.getCurrentProfile()
        view.updateToolbar(challengeProfile.isChallengeALM())
        //reset rank page
        rankPage = 0
        leaguePage = 0
        rankEndReached = false
        leagueEndReached = false
        sorting = "rank_league"
        // A bundle without the key gives 0L, so endDate becomes the epoch and the countdown reads
        // zero.
        savedInstanceState?.let { bundle ->
            endDate = Date(bundle.getLong(LEAGUE_END_DATE))
        }

        val oneMonthChallenge = userProfile?.challenge?.options?.oneMonthChallenge ?: false
        val entitiesSponsored = userProfile?.challenge?.options?.otherRankings?.contains("entities") ?: false

        // The four branches cover every pair of flags, so exactly one call runs. oneMonthChallenge
        // without entities passes false for all three.
        if (oneMonthChallenge && entitiesSponsored) {
            view.setTabVisibility(true, false, true)
        } else if (!oneMonthChallenge && entitiesSponsored) {
            view.setTabVisibility(true, true, true)
        } else if (oneMonthChallenge && !entitiesSponsored) {
            view.setTabVisibility(false, false, false)
        } else if (!oneMonthChallenge && !entitiesSponsored) {
            view.setTabVisibility(true, true, false)
        }

        initSubscriptions()

        // Inside run, unqualified calls such as hideSponsorViews and showSponsor resolve against
        // the view first.
        view.run {
            if (userProfile?.challenge?.options?.sponsoredRanking == true) {
                val company_id = userProfile.challenge?.company_id

                // sample keeps only the latest item in each one-second window, so bursts of
                // updates collapse into one.
                sponsorFetcher.sponsorRankingsSubject
                    .skip(1)    // ignore the first emitted item
                    .sample(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            Timber.e(it, "onViewCreated")
                            hideSponsorViews()
                        },
                        onNext = {
                            UiHelper.ifBothNotNull(it, userProvider.getUser()) {
                                resultSafe, userSafe ->
                                val now = DateTime()
                                // A sponsor is shown only when its end date is after now; a
                                // missing result, user or end date hides the sponsor views.
                                val sponsoredEndDate = resultSafe.endDate
                                if (sponsoredEndDate != null && sponsoredEndDate.after(now.toDate())) {
                                    showSponsor(resultSafe, userSafe.language)
                                } else {
                                    hideSponsorViews()
                                }
                            } ?: run {
                                hideSponsorViews()
                            }
                        }
                    )
                    .addTo(disposables)

                // The fetch is requested only after the subscription exists, so its emission can
                // reach the subscriber.
                if (!company_id.isNullOrEmpty()) {
                    sponsorFetcher.fetchSponsorRankings(company_id)
                }
            } else {
                hideSponsorViews()
            }
            loadRankings()
        }
    }

    override fun onEntityClicked(id: String) {
        if (view.isAdded) {
            val teamFragment = TeamFragment.newInstance(id, false)
            navigationManager.showFragment(teamFragment, 0, true)
        }
    }

    /**
     * The selection is logged even when the fragment is detached and no navigation happens.
     */
    override fun onSponsorClicked(sponsorRankings: SponsorRankings) {
        analyticsManager.logContentSelection("leaderboard", "See challenge page", "event_leaderboard_page_ranking", 1L)

        if (view.isAdded) {
            val fragment = SponsorFragment.newInstance(sponsorRankings)
            navigationManager.showFragment(fragment, 0, true)
        }
    }

    companion object {
        /**
         * This bundle key is only read in this class; nothing here writes it.
         */
        private const val LEAGUE_END_DATE = "endBattleDate"
    }
}
