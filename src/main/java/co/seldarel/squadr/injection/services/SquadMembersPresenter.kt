/*
 * Drives a squad page: it keeps which squad is selected, whether that squad is the logged user's
 * own, and the paging state for its member list. setSquadId or loadSquad set the selected id and
 * the ownership flag. refresh resets paging and requests the first page from a lazily built
 * repository, and loadNextPage requests later pages until a short page marks the end. loadMembers
 * subscribes to the repository's member and squad subjects and passes their results to the
 * fragment on the main thread. The other methods route navigation, dialogs and analytics through
 * the injected helpers.
 */
package co.seldarel.squadr.injection.services

import android.content.Context
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SquadMembersRepository
import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.chat.ChatFragment
import co.seldarel.squadr.leaderboard.LeaderboardFragment
import co.seldarel.squadr.popups2.TeamManagementDialog
import co.seldarel.squadr.profile.UserProfileFragment
import co.seldarel.squadr.search.SearchFragment
import co.seldarel.squadr.team.SquadMembersContract
import co.seldarel.squadr.team.TeamFragment
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.NetworkChecker
import co.seldarel.squadr.util2.RealmSessionManager
import co.seldarel.squadr.util2.UiHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SquadMembersPresenter(private val view: TeamFragment,
                            val appContext: Context,
                            val loggedUserProvider: LoggedUserProvider,
                            val challengeProfile: ChallengeProfile,
                            val resourceManager: ResourceResolver,
                            realmConnection: RealmSessionManager,
                            srRouter: SRRouter,
                            private val referentials: ReferentialsAccessModel,
                            private val navigationManager: ViewPagerNavigator,
                            private val analyticsManager: AnalyticsHelper) : SquadMembersContract {

    /**
     * Built on first access from constructor dependencies; cancelFetches and cancelFetchesOnStop
     * both clear it, which also creates it if no fetch has run yet.
     */
    private val fetcher by lazy {
        SquadMembersRepository(appContext, loggedUserProvider, srRouter, realmConnection, resourceManager)
    }

    /**
     * Holds the two subscriptions made in loadMembers, so clearDisposables or a new loadMembers
     * call disposes them together.
     */
    val compositeDisposable by lazy { CompositeDisposable() }
    private var selectedSquadId: String? = null
    private var currentSquad: Squad? = null
    private var isMySquad = false
    private var isRefreshing = false
    /**
     * Set once a page arrives with fewer than 50 members; it blocks loadNextPage until refresh
     * clears it.
     */
    private var reachedEnd = false
    /**
     * Passed to the repository as the offset and to addMembers; it starts at 1 and refresh resets
     * it.
     */
    private var pageNumber = 1

    override fun openRankings() {
        // isAdded guards against navigating from a fragment no longer attached to its activity.
        if (view.isAdded) {
            navigationManager.showFragment(ChatFragment())
        }
    }

    override fun openBattle() {
        if (view.isAdded) {
            // The leaderboard gets the battle's id and its end time in epoch milliseconds from
            // Date.time, paired through UiHelper.ifBothNotNull; a missing profile, challenge or
            // battle, or a null result, falls back to an empty id and 0L.
            val f = loggedUserProvider.getCurrentProfile()?.challenge?.battle?.let {
                UiHelper.ifBothNotNull(it.battleId, it.endDate?.time) { battleId, endDate ->
                    LeaderboardFragment.newInstance(battleId, endDate)
                }
            } ?: LeaderboardFragment.newInstance("", 0L)
            navigationManager.showFragment(f)
        }
    }

    override fun loadNextPage() {
        if (!reachedEnd) {
            // With pageNumber 1 after refresh, the first call fetches offset 1 and leaves
            // pageNumber at 2. The counter still advances when no squad is selected.
            selectedSquadId?.let { fetcher.fetchSquadMembersWithOffset(it, pageNumber) }
            pageNumber++
        }
    }

    override fun loadSquad() {
        // False when either id is missing, so an unknown squad is treated as someone else's;
        // setSquadId applies the same rule.
        isMySquad = UiHelper.ifBothNotNull(loggedUserProvider.getCurrentProfile()?.squad?.squad_id, selectedSquadId) { mainUserId, squadId ->
            mainUserId.contentEquals(squadId)
        } ?: false

        refresh()
    }

    override fun clearDisposables() {
        compositeDisposable.clear()
    }

    override fun cancelFetches() {
        fetcher.clear()
    }

    override fun cancelFetchesOnStop() {
        fetcher.clear()
    }

    override fun onLoadMore() {
        loadNextPage()
    }

    override fun refresh() {
        // Progress shows before paging resets; with no selected squad no fetch is made, but the
        // screen is still tracked.
        view.showProgress()
        pageNumber = 1
        reachedEnd = false

        selectedSquadId?.let { fetcher.fetchSquadMembers(it, isMySquad) }

        analyticsManager.trackScreen(view.activity, if (isMySquad) "Mon Squad" else "Autre Squad")
    }

    override fun loadMembers() {
        // Clearing first keeps repeated calls from stacking duplicate subscriptions on the same
        // subjects.
        compositeDisposable.clear()

        fetcher.membersSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.e(it, "onViewCreated")
                            view.hideProgress()
                        },
                        onComplete = {
                            view.hideProgress()
                        },
                        onNext = {
                            it?.value?.let {
                                // A full page of 50 keeps paging open; a page of 49 sets
                                // reachedEnd, so later loadNextPage calls do nothing.
                                if (it.size < 50) {
                                    reachedEnd = true
                                }

                                view.addMembers(it, pageNumber)
                            }

                            view.hideProgress()
                        }
                ).addTo(compositeDisposable)

        fetcher.squadSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.e(it, "onViewCreated2")
                            view.hideProgress()
                        },
                        onComplete = {
                            view.hideProgress()
                        },
                        onNext = {
                            it?.value?.let {
                                // The latest emitted squad is stored before binding, so
                                // currentSquad follows the repository once it emits.
                                currentSquad = it
                                view.bindTeam(loggedUserProvider.getUser(),
                                        loggedUserProvider.getCurrentProfile(), it, isMySquad, isRefreshing, challengeProfile.isChallengeALM)
                            }

                            view.hideProgress()
                        }
                ).addTo(compositeDisposable)

        // For the user's own squad the profile's cached squad is bound at once, without waiting
        // for squadSubject to emit.
        if (isMySquad) {
            currentSquad = loggedUserProvider.getCurrentProfile()?.squad

            view.bindTeam(loggedUserProvider.getUser(), loggedUserProvider.getCurrentProfile(),
                    currentSquad, isMySquad, isRefreshing, challengeProfile.isChallengeALM)
        }
    }

    override fun showMainNavigation() {
        (view.activity as? MainActivity)?.getMainDelegate()?.homeController?.toggleDrawer(true)
    }

    fun setRefreshing(isRefreshing: Boolean) {
        this.isRefreshing = isRefreshing
    }

    fun setSquadId(squadId: String?) {
        this.selectedSquadId = squadId

        val mainUserSquadId = loggedUserProvider.getCurrentProfile()?.squad?.squad_id
        isMySquad = UiHelper.ifBothNotNull(mainUserSquadId, squadId) { mainUserId, criteriaSquadId ->
            mainUserId.contentEquals(criteriaSquadId)
        } ?: false
    }

    override fun updateMembership(isMyMember: Boolean) {
        // Joining needs a selected squad and sends the dialog result back to the fragment under
        // the JOIN code. Leaving passes neither an id nor a request code.
        if (isMyMember) {
            selectedSquadId?.let {
                navigationManager.showDialog(TeamManagementDialog.newInstance(TeamManagementPresenter.Action.JOIN, it),
                        activityTarget = view, requestCode = TeamManagementPresenter.Action.JOIN.code)
            }
        } else {
            navigationManager.showDialog(TeamManagementDialog.newInstance(TeamManagementPresenter.Action.LEAVE))
        }
    }

    override fun openMembersTab(type: SearchFragment.TypeSearch) {
        if (view.isAdded) {
            navigationManager.showFragment(SearchFragment.newInstance(type))
        }
    }

    override fun onUserClicked(userId: String) {
        if (view.isAdded) {
            // The user's own profile opens without a connectivity check; other profiles need a
            // network connection, otherwise a toast is shown.
            if (loggedUserProvider.getUser()?.isSameUser(userId) == true
                    || NetworkChecker.isConnected(view.requireContext())) {
                navigationManager.showFragment(UserProfileFragment.newInstance(userId))
            } else {
                Toast.makeText(view.requireContext(), resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns the first medal in list order whose inclusive minRank..maxRank range contains
     * squad.currentRank. For rank 3 and medals [1..2, 3..5], the second is returned. Medals
     * missing either bound are skipped, and an absent or empty list or no match gives null.
     */
    fun findCurrentMedal(squad: Squad): Medal? {
        var retVal: Medal? = null

        referentials.medalsSubject.value?.let {
            if (it.isNotEmpty()) {
                for (medal in it) {
                    // A medal applies when the squad's rank lies within its rank range
                    UiHelper.ifBothNotNull(medal.maxRank, medal.minRank) { maxRank, minRank ->
                        val rank = squad.currentRank
                        if (minRank <= rank && maxRank >= rank) {
                            retVal = medal
                        }
                    }

                    // Stops at the first match, so when ranges overlap the earlier medal wins.
                    if (retVal != null) {
                        break
                    }
                }
            }
        }

        return retVal
    }
}
