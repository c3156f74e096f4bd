/*
 * Drives a user profile screen: it loads the shown user, either the logged user directly or one
 * fetched from the router, and then configures the header, the squad actions, the boost section
 * and the privacy state. It pages that user's runs through a RunAccessModel, whose behaviorSubject
 * pushes the whole current list into applyRuns. Row clicks use a two-step delete: a selection
 * times out after 2500 ms on a Handler, and a second click sends the delete request. Subscriptions
 * opened in init go into disposables and end in unsubscribe. Per-action requests go into
 * actionDisposables, which reset only clears. The expected order is construction, then loadUser,
 * then loadNextPage for each further page.
 */
package co.seldarel.squadr.presenters.runs

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.RunAccessModel
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.base.ChatConversationFragment
import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.boost.view.BoostCallback
import co.seldarel.squadr.boost.view.CastSpellDialogFragment
import co.seldarel.squadr.injection.services.TeamManagementPresenter
import co.seldarel.squadr.units.SettingsFragment
import co.seldarel.squadr.trackers.RunTrackerState
import co.seldarel.squadr.presenter.factory.SettingsChallengesFragment
import co.seldarel.squadr.popups2.TeamManagementDialog
import co.seldarel.squadr.profile.ProfileListener
import co.seldarel.squadr.profile.UserProfileFragment
import co.seldarel.squadr.leaderboard.LeaderboardFragment
import co.seldarel.squadr.stats.RunDetailFragment
import co.seldarel.squadr.ui.feed.RunViewHolder
import co.seldarel.squadr.stats.StatsTabsFragment
import co.seldarel.squadr.team.TeamFragment
import co.seldarel.squadr.util2.RealmSessionManager
import co.seldarel.squadr.util.NullSafe
import co.seldarel.squadr.util2.UiHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

import java.util.HashMap
import timber.log.Timber

/**
 * appContext is used only to resolve the row colours below. realmConnection and trackerManager
 * only feed the RunAccessModel.
 */
class SquadProfilePresenter(
    appContext: Context,
    realmConnection: RealmSessionManager,
    trackerManager: RunTrackerState,
    private val challengeProfile: ChallengeProfile,
    private val resourceManager: ResourceResolver,
    private val view: UserProfileFragment,
    private val loggedUserProvider: LoggedUserProvider,
    private val referentials: ReferentialsAccessModel,
    private val navigationManager: ViewPagerNavigator,
    private val srRouter: SRRouter,
    private val retrofit: Retrofit
) : ProfileListener {

    /**
     * The behaviorSubject of this fetcher is the only place runs are written from, apart from
     * deletions and reset.
     */
    private val runsFetcher = RunAccessModel(loggedUserProvider, srRouter, realmConnection, trackerManager)
    /**
     * Disposed in unsubscribe, so after that call any disposable added here is disposed at once
     * and the init subscriptions cannot come back.
     */
    private val disposables = CompositeDisposable()
    /**
     * Cleared rather than disposed in reset, so it keeps accepting new requests afterwards.
     */
    private val actionDisposables = CompositeDisposable()

    /**
     * Null until loadUser sets it; refresh, paging and the navigation helpers do nothing useful
     * while it is null.
     */
    private var user: User? = null
    /**
     * Only ever set to true in refresh and never reset to false, not even by reset.
     */
    private var isOwnProfile = false
    private var loading = false
    private var runs = mutableListOf<Run>()
    // true once a page came back short, so no further pages are requested
    private var openUserProfile = false
    /**
     * Index of the last requested page: refresh asks for page 0 and each loadNextPage increments
     * it before asking.
     */
    private var page = 0
    /**
     * Set when stats_privacy is 2 and passed to every showNoRuns call afterwards.
     */
    private var statsHidden = false
    /**
     * Runs currently waiting for delete confirmation. Membership is tested with contains, so it
     * depends on Run equality.
     */
    private var selectedRuns : MutableList<Run> = mutableListOf()
    private var selectionMode = false
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the selection
     * timeouts run on that thread.
     */
    private val handler = Handler()
    /**
     * Maps each selected run to the timeout that unselects it, so a confirmed delete can cancel
     * that timeout.
     */
    private val pendingRemovals = HashMap<Run, Runnable>()

    /**
     * All colours are resolved once at construction and reused for every bound row.
     */
    private var accentColor = ContextCompat.getColor(appContext, R.color.colorAccent)
    private var greyColor = ContextCompat.getColor(appContext, R.color.main_grey)
    private var quizColor = ContextCompat.getColor(appContext, R.color.quiz_start)
    private var missionColor = ContextCompat.getColor(appContext, R.color.mission_start)
    private var secondaryColor = ContextCompat.getColor(appContext, R.color.secondaryColorAccent)

    /**
     * Returns null when position is at or past the end, including when the list is empty.
     */
    fun getRun(position: Int): Run? {
        if (runs.isNotEmpty() && runs.size > position) {
            return runs[position]
        } else {
            return null
        }
    }

    fun getRunCount(): Int = runs.size

    /**
     * Out-of-range positions are skipped silently, so the adapter may ask for rows the list no
     * longer has.
     */
    override fun bindRow(position: Int, rowView: RunViewHolder) {
        if (runs.isNotEmpty() && runs.size > position) {
            rowView.bind(runs[position], position, accentColor, greyColor, quizColor, missionColor, secondaryColor)
        }
    }

    /**
     * Returns the live list, not a copy; the timeout runnable in selectRow removes items through
     * it.
     */
    fun getSelectedRuns(): MutableList<Run> {
        return selectedRuns
    }

    fun getChallengeProfile(): ChallengeProfile {
        return challengeProfile
    }

    fun getLoggedUserProvider() : LoggedUserProvider = loggedUserProvider

    fun getResourceManager() = resourceManager

    fun isOwnProfile(): Boolean = isOwnProfile

    fun isSelectionMode(): Boolean = selectionMode

    /**
     * Only a KICK_OUT result with non-null data reacts. The result comes back because
     * openRemoveMember sets the view as the dialog's target, and the screen is then left through
     * onBackPressed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            data != null && requestCode == TeamManagementPresenter.Action.KICK_OUT.code -> {
                view.activity?.onBackPressed()
            }
        }
    }

    /**
     * Subscribing happens at construction, so view.activity must already be a MainActivity or the
     * cast below throws.
     */
    init {
        val observable = runsFetcher.behaviorSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The positional lambdas are onError, onComplete and onNext; the first two only hide the
        // loading indicator.
        val disposable = observable.subscribeBy({
            Timber.e(it, "onStart")
            view.setLoadingVisibility(View.GONE)
        }, {
            view.setLoadingVisibility(View.GONE)
        }, {
            // A null value and an empty list are treated alike: the statistics are cleared and the
            // empty state is shown.
            val value = it.value
            if (value != null) {
                if (value.isNotEmpty()) {
                    applyRuns(value)
                    // This marks the end of paging when the list is shorter than page times 50.
                    // For example, after loadNextPage raised page to 2, a list of 80 runs is below
                    // 100 and stops further requests. On page 0 the threshold is 0, so the first
                    // page never sets it.
                    if (value.size < page * 50)
                        openUserProfile = true
                    view.showNoRuns(false, statsHidden, View.GONE)

                } else {
                    view.onStatisticsCleared()
                    view.showNoRuns(isOwnProfile(), statsHidden, View.VISIBLE)
                }
            } else {
                view.onStatisticsCleared()
                view.showNoRuns(isOwnProfile(), statsHidden, View.VISIBLE)
            }

            view.setLoadingVisibility(View.GONE)
        })

        disposable.addTo(disposables)

        (view.activity as MainActivity).getMainDelegate()?.notificationMessages
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy({ Timber.e(it, "initSubscriptions2") }, onNext = { it: Optional<Boolean> ->
                UiHelper.ifBothNotNull(it.value, loggedUserProvider.getCurrentProfile()) {aChallengeBoolean, userProfile ->
                    view.updateHeaderButtons(challengeProfile.isChallengeALM, aChallengeBoolean)
                }
            }
            )?.addTo(disposables)
    }

    /**
     * Does nothing without a user. Otherwise it sets the own-profile flag, the squad buttons, the
     * boost section and the header, and then requests the first page according to privacy.
     */
    private fun refresh() {
        user?.let {
            val profile : UserProfile? = UserProfile.getCurrentProfile(loggedUserProvider.getCurrentProfile(), it.profiles)
            if (loggedUserProvider.getUser()?.isSameUser(it.id) == true) {
                isOwnProfile = true
            }
            // Squad buttons appear only when the current challenge allows squad invitation. If
            // both squad ids are null they compare equal, so the same-squad branch is taken.
            if (loggedUserProvider.getCurrentProfile()?.challenge?.options?.squadInvitation == true) {
                if (!isOwnProfile) {
                    // Same squad gives a kick-out button, and only for a captain; a different
                    // squad gives an invite button.
                    if (profile?.squad?.squad_id == loggedUserProvider.getCurrentProfile()?.squad?.squad_id) {
                        if (loggedUserProvider.getCurrentProfile()?.isCaptain == true) {
                            view.setKickoutButton()
                        }
                    } else {
                        view.setInviteButton()
                    }
                }
            }

            openUserProfileFor(it)

            // With no profile the name is an empty string rather than null.
            val name = profile?.let { p -> p.firstName + " " + p.lastName } ?: ""

            view.showUserInfo(
                profile?.image?.imageId,
                challengeProfile.getImageShape(false),
                name,
                profile?.information,
                isOwnProfile
            )

            view.showSquadInfo(profile?.squad, challengeProfile.getImageShape(true), loggedUserProvider.getUser())

            view.setPointsLabel(profile?.totalPointsLeagueFormatted)

            // An own profile always loads page 0. Another user's profile loads only when
            // stats_privacy is 0 and is hidden when it is 2. Any other value neither loads nor
            // calls showPrivacy.
            if (isOwnProfile) {
                view.setLoadingVisibility(View.VISIBLE)
                runsFetcher.fetchEventsAround(view, it.user_id, 0, true)
                view.showPrivacy(profile?.firstName, false)
            } else if (it.stats_privacy == 2) {
                view.showPrivacy(profile?.firstName, true)
                statsHidden = true
            } else if (it.stats_privacy == 0) {
                view.setLoadingVisibility(View.VISIBLE)
                runsFetcher.fetchEventsAround(view, it.user_id, 0, false)
                view.showPrivacy(profile?.firstName, false)
            }
        }
    }

    /**
     * An own profile opens settings. Otherwise both ids must be non-empty to open the chat, and a
     * missing id is only logged.
     */
    override fun openPrivateChat(){
        if (isOwnProfile) {
            navigationManager.showFragment(SettingsFragment.newInstance(0))
        } else {

            val currentUserId = loggedUserProvider.getUser()?.id
            val userId = user?.id

            if (!currentUserId.isNullOrEmpty() && !userId.isNullOrEmpty()) {
                navigationManager.showFragment(
                    ChatConversationFragment.newInstance(
                        currentUserId,
                        userId,
                        "private_chat"
                    )
                )
            } else {
                Timber.e(Exception("NullPointerException"), "actionProfile")
            }
        }
    }

    override fun openStatsTabs() {
        if (view.isAdded) {
            val id = user?.id
            if (id != null && id.isNotEmpty()) {
                navigationManager.showFragment(StatsTabsFragment.newInstance(id))
            }
        }
    }

    /**
     * Uses the squad's id field, while the kick-out path uses squad_id.
     */
    override fun openSquadList(){
        if (view.isAdded) {
            val profile : UserProfile? = UserProfile.getCurrentProfile(loggedUserProvider.getCurrentProfile(), user?.profiles)
            val squadId = profile?.squad?.id
            if (squadId != null) {
                navigationManager.showFragment(TeamFragment.newInstance(squadId, false))
            }
        }
    }

    override fun openChallengeList() {
        if (view.isAdded) {
            navigationManager.showFragment(SettingsChallengesFragment())
        }
    }

    override fun openRanking() {
        if (view.isAdded) {
            navigationManager.showFragment(LeaderboardFragment.newInstance("", 0L))
        }
    }

    /**
     * Disposes only the init subscriptions; action requests still running are left to reset.
     */
    override fun unsubscribe() {
        disposables.dispose()
    }

    /**
     * Passing null to removeCallbacksAndMessages cancels every pending selection timeout. page,
     * openUserProfile and isOwnProfile are not reset here.
     */
    override fun reset() {
        runs.clear()
        selectedRuns.clear()
        pendingRemovals.clear()
        handler.removeCallbacksAndMessages(null)
        runsFetcher.clear()
        actionDisposables.clear()
    }

    override fun loadNextPage() {
        // page grows even when no request follows, because the end was already reached.
        page++
        if (!openUserProfile) {
            view.setLoadingVisibility(View.VISIBLE)
            // Passes user?.id, while refresh passes user_id.
            runsFetcher.fetchEventsAround(view, user?.id, page, isOwnProfile)
        }
    }

    /**
     * The invite needs the logged user's squad, the shown profile's first name, the logged user's
     * user_id and the shown user's id; if any is null nothing happens.
     */
    override fun inviteMember() {
        val profile = UserProfile.getCurrentProfile(loggedUserProvider.getCurrentProfile(), user?.profiles)
        val squad = loggedUserProvider.getCurrentProfile()?.squad
        val name = profile?.firstName
        val userId = loggedUserProvider.getUser()?.user_id

        NullSafe.letAll(squad, name, userId) {aSquad, aString, aString1 ->
            user?.id?.let { id ->
                val dialog = TeamManagementDialog.newInstanceForInvite(
                    TeamManagementPresenter.Action.INVIT,
                    id,
                    aString,
                    aString1,
                    aSquad.squadName
                )
                navigationManager.showDialog(dialog)
            }
        }
    }

    override fun openRemoveMember(){
        val profile = UserProfile.getCurrentProfile(loggedUserProvider.getCurrentProfile(), user?.profiles)
        val squad = profile?.squad
        val userName = profile?.firstName

        NullSafe.safeLet(squad, userName) {aSquad, aString ->
            user?.id?.let { id ->
                val dialog = TeamManagementDialog.newInstanceForKickOut(TeamManagementPresenter.Action.KICK_OUT, aSquad.squad_id, id, aString, aSquad.members_slots - aSquad.members_count + 1)
                dialog.setTargetFragment(view, TeamManagementPresenter.Action.KICK_OUT.code)
                navigationManager.showDialog(dialog)
            }
        }
    }

    override fun openSquadDetail(id: String){
        if (view.isAdded) {
            navigationManager.showFragment(
                TeamFragment.newInstance(
                    id,
                    true
                ))
        }
    }

    override fun openUserStats(id: String) {
        if (view.isAdded) {
            navigationManager.showFragment(
                StatsTabsFragment.newInstance(
                    id
                ))
        }
    }

    override fun getResourceString(ressource: Int): String {
        return resourceManager.getString2(ressource)
    }

    override fun isRunSelected(pos: Int): Boolean {
        return  (selectedRuns.size > 0 && pos >= 0 && runs.isNotEmpty() && pos < runs.size && selectedRuns.contains(runs[pos]))
    }

    /**
     * The logged user skips the network and refreshes synchronously. Any other id is fetched
     * first, and refresh runs in onNext after map has stored the user.
     */
    override fun loadUser(userId: String) {

        val currentUser = loggedUserProvider.getUser()
        if (currentUser?.isSameUser(userId) == true) {
            user = loggedUserProvider.getUser()
            refresh()
        } else {
            val variables = HashMap<String, Any?>()
            variables["user_id"] = userId
            view.setLoadingVisibility(View.VISIBLE)
            // The map side effects run on the io scheduler, so user is assigned off the main
            // thread before refresh reads it on the main thread.
            val disposable = srRouter.getRunner(variables)
                .map { t1: User ->
                    user = t1
                    if (getLoggedUserProvider().getUser()?.isSameUser(userId) == true) {
                        getLoggedUserProvider().userBehaviorSubject.onNext(t1)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    {
                        Timber.e(it, "onViewCreated")
                        view.setLoadingVisibility(View.GONE)
                    },
                    {
                        view.setLoadingVisibility(View.GONE)
                    },
                    {
                        refresh()
                        view.setLoadingVisibility(View.GONE)
                    })
            disposable.addTo(actionDisposables)
        }
    }

    /**
     * position must be in range because runs[position] is not bounds-checked. The run leaves the
     * selection before the request is sent.
     */
    override fun deleteRun2(position: Int) {
        val id = loggedUserProvider.getUser()?.id
        if (runs.isNotEmpty() && !id.isNullOrEmpty()) {
            val item = runs[position]
            val params = HashMap<String, Any?>()
            if (selectedRuns.contains(item)) {
                selectedRuns.remove(item)
            }
            params["run_id"] = item.run_id
            params["user_id"] = id
            val disposable = retrofit.create(SRRouter::class.java).deleteRun(params)
                .map { item }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { Timber.e(it, "remove2") }, onNext = {
                    val index = runs.indexOf(item)
                    if (index >= 0) {
                        runs.removeAt(index)
                        view.adapter.notifyItemRemoved(index)
                    }
                    runsFetcher.removeRunFromCache(item.run_id)
                })
            disposable.addTo(actionDisposables)
        }
    }

    /**
     * Only stored for callers; nothing in this presenter reads it.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }


    fun isLoading(): Boolean = loading


    override fun openUserProfile(id: String) {
        if (view.isAdded) {
            navigationManager.showFragment(RunDetailFragment.newInstance(id))
        }
    }

    /**
     * The adapter gets a full refresh when no rows were shown before or the list did not grow.
     * Otherwise it gets a range insert of the added rows starting at the old row count.
     */
    private fun applyRuns(runs: List<Run>) {
        // Example: with 50 rows shown, 80 arriving rows insert 30 starting at 50. With 80 shown
        // and 80 arriving, the whole data set is refreshed.
        val existingCount = this.runs.size
        this.runs.clear()
        this.runs.addAll(runs)
        if (existingCount == 0 || runs.size <= existingCount) {
            view.adapter.notifyDataSetChanged()
        } else {
            view.adapter.notifyItemRangeInserted(existingCount, runs.size - existingCount)
        }
    }

    /**
     * The boost level is shown whenever the boost option is enabled. The follow button is wired
     * only on another user's profile in the same squad. A successful boost redraws the level from
     * the returned user, and errors are ignored.
     */
    private fun openUserProfileFor(shownUser: User) {
        val profile : UserProfile? = UserProfile.getCurrentProfile(loggedUserProvider.getCurrentProfile(), shownUser.profiles)
        if (UserProfile.isBoostOptionEnabled(profile)) {
            view.showBoostLevel(profile?.nbBoosts)
            if (!isOwnProfile && UserProfile.isSameSquad(loggedUserProvider.getCurrentProfile(),profile)) {
                view.showContent()
                view.binding?.followButton?.setOnClickListener {
                    val callback = object : BoostCallback {
                        override fun onBoostSuccess(response: User) {
                            val currentProfile = UserProfile.getCurrentProfile(getLoggedUserProvider().getCurrentProfile(), response.profiles)
                            view.showBoostLevel(currentProfile?.nbBoosts)
                        }

                        override fun onBoostError(throwable: Throwable) {
                        }
                    }
                    navigationManager.showDialog(CastSpellDialogFragment.newInstance(true, false, shownUser, callback))
                }
            } else {
                view.hideContent()
            }
        } else {
            view.hideContent()
        }
    }

    /**
     * Medals lacking either rank bound are skipped. When several ranges contain the rank, the last
     * one in the list wins: with medals 1..3 and 2..5 and rank 3, the second is returned. A null
     * squad, rank or medal list gives null.
     */
    override fun findMedal(squad: Squad?): Medal? {
        val oMedals: List<Medal>? =
            referentials.medalsSubject.value as List<Medal>?
        var targetMedal: Medal? = null
        if (oMedals != null) {
            if (oMedals.isNotEmpty()) {
                for (medal in oMedals) {
                    NullSafe.safeLet(medal.maxRank, medal.minRank) { to, from ->
                        val range = IntRange(from, to)
                        val rank = squad?.currentRank
                        if (rank != null && range.contains(rank)) {
                            targetMedal = medal
                        }
                    }
                }
            }
        }
        return targetMedal
    }

    /**
     * In selection mode a click deletes the clicked row and cancels its timeout. Because
     * selectionMode is shared, the deleted row is whichever row was clicked. Otherwise the click
     * enters selection mode and shows the row's confirmation.
     */
    override fun onRowClicked(row: RunViewHolder, item: Run, pos: Int) {
        val selected = selectionMode
        if(selected){
            val pendingRemovalRunnable = pendingRemovals[item]
            pendingRemovals.remove(item)
            deleteRun2(pos)
            if (pendingRemovalRunnable != null) handler.removeCallbacks(pendingRemovalRunnable)
            selectedRuns.remove(item)
            selectionMode = false
        } else {
            selectionMode = true
            row.showDeleteConfirmation()
        }

    }

    /**
     * Selecting an already selected run does nothing. The timeout captures position, so after 2500
     * ms it unselects the run, leaves selection mode and redraws that same position even if rows
     * have shifted.
     */
    override fun selectRow(position: Int) {
        if (runs.isNotEmpty()) {
            val item = runs[position]
            if(!selectedRuns.contains(item)) {
                selectedRuns.add(item)
                view.adapter.notifyItemChanged(position)

                val pendingRemovalRunnable = Runnable {
                    getSelectedRuns().remove(item)
                    selectionMode = false
                    view.adapter.notifyItemChanged(position)
                }
                handler.postDelayed(pendingRemovalRunnable, 2500)
                pendingRemovals[item] = pendingRemovalRunnable
            }
        }
    }

    companion object {
    }
}
