/*
 * Drives the social wall screen: it passes the fragment's actions to a repository and pushes the
 * repository's post and team-post streams back to the fragment. At construction it subscribes to
 * the posts subject, the team-posts subject and the main activity's notification stream,
 * delivering results on the main thread and keeping every subscription in one disposable set until
 * unsubscribe. resetAndLoad clears the paging state and asks for the first page of both feeds.
 * updatePostCount and loadPostsBefore then ask for more pages until an incoming batch sets the
 * matching exhausted flag. The shared loadedCount counter decides when the loading indicator is
 * hidden.
 */
package co.seldarel.squadr.presenters

import android.content.Context
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SocialWallRepository
import co.seldarel.squadr.adapters.SocialWallAdapter
import co.seldarel.squadr.adapters.SocialWallTeamPostAdapter
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.chat.ChatFragment
import co.seldarel.squadr.search.SearchFragment
import co.seldarel.squadr.socialwall.SocialWallContract
import co.seldarel.squadr.socialwall.SocialWallFragment
import co.seldarel.squadr.util2.RealmSessionManager
import co.seldarel.squadr.util2.UiHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.errors.ErrorLogger
import java.util.Date

class SocialWallPresenter constructor(
    val view: SocialWallFragment,
    appContext: Context,
    val loggedUserProvider: LoggedUserProvider,
    srRouter: SRRouter,
    realmConnection: RealmSessionManager,
    val navigationManager: ViewPagerNavigator,
    val challengeProfile: ChallengeProfile,
    val resourceManager: ResourceResolver
) : SocialWallContract {

    /**
     * Set in the posts onNext once the list holds the server total; while true, updatePostCount
     * fetches nothing.
     */
    private var postsExhausted = false
    private var teamPostsExhausted = false
    // Number of feed responses since the last reset; the loader hides once both feeds answered
    private var loadedCount = 0
    /**
     * Size of the posts list at the last updatePostCount, sent as the fetch position; 0 after
     * resetAndLoad.
     */
    private var postCount = 0

    /**
     * Built on first access, which is the init block, so the repository exists from construction
     * onward.
     */
    private val socialWallFetcher by lazy {
        SocialWallRepository(loggedUserProvider, srRouter, realmConnection)
    }
    /**
     * Holds all subscriptions made in init; clear() disposes them but leaves the set usable.
     */
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun createPostsSource() = SocialWallAdapter(this)
    override fun createTeamPostsSource() = SocialWallTeamPostAdapter(this)

    override fun openCreatePost() {
        // Does nothing while the fragment is detached, so no navigation starts from a screen that
        // is gone.
        if (!view.isAdded) return
        navigationManager.showFragment(ChatFragment())
    }

    override fun goToSearchView() {
        if (!view.isAdded) return
        // With no activity, the search screen is not shown and the case is logged.
        if (view.activity != null) {
            navigationManager.showFragment(
                SearchFragment.newInstance(SearchFragment.TypeSearch.ALL)
            )
        } else {
            ErrorLogger.log(Exception("NullPointerException"), "goToSearchView")
        }
    }

    override fun updatePostCount() {
        // Reads the list the posts subject holds now, e.g. 20 loaded posts leads to
        // fetchPosts(20).
        postCount = socialWallFetcher.postsBehaviorSubject.value?.value?.size ?: 0
        if (!postsExhausted) {
            socialWallFetcher.fetchPosts(postCount)
        }
    }

    /**
     * Called with the view: only cancels the requests in flight. The subscriptions made in init
     * stay, so a view made again after a return hears its loads; unsubscribe ends them.
     */
    override fun reset() {
        socialWallFetcher.cancelRequests()
    }

    override fun unsubscribe() {
        compositeDisposable.clear()
    }

    override fun refreshProfile() {
        view.showProfile(loggedUserProvider.getCurrentProfile(), false)
        resetAndLoad(false)
    }

    /**
     * The safe casts make this do nothing when the activity is not a MainActivity or has no
     * delegate or controller.
     */
    override fun showLoadingIndicator() {
        (view.activity as? MainActivity)?.getMainDelegate()?.homeController?.toggleDrawer(true)
    }

    override fun resetAndLoad(animated: Boolean) {
        // When animated is true the fragment's showLoading call is skipped; the rest of the reset
        // is the same.
        if (!animated) view.showLoading()
        postsExhausted = false
        teamPostsExhausted = false
        postCount = 0
        loadedCount = 0
        // Both feeds start over: posts from position 0, team posts from the current time.
        socialWallFetcher.fetchPosts(0)
        socialWallFetcher.fetchTeamPosts(Date())
    }

    /**
     * Runs at construction and uses the view's activity, so the fragment must already have a
     * MainActivity when the presenter is built. The notification subscription calls showProfile
     * only when both the flag and the current profile are non-null.
     */
    init {
        socialWallFetcher.postsBehaviorSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ErrorLogger.log(it, "init")
                    loadedCount++
                    if (loadedCount > 1) view.hideLoading()
                },
                onComplete = {
                    view.hideLoading()
                },
                onNext = {
                    it.value?.let { items ->
                        view.setFeedPosts(items)
                        // E.g. 60 posts with a total of 60 sets postsExhausted. If the total is
                        // missing, the flag is left as it is and the case is logged.
                        socialWallFetcher.totalPosts.value?.value?.let { total ->
                                if (items.size >= total) postsExhausted = true
                            } ?: ErrorLogger.log(
                            Exception("NullPointerException"),
                            "init1 SocialWallPresenter"
                        )
                    }
                    loadedCount++
                    if (loadedCount > 1) view.hideLoading()
                }
            ).addTo(compositeDisposable)

        // Team posts follow the same counting as posts, but their end is judged by batch size,
        // since no total is read.
        socialWallFetcher.teamPostBehaviorSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ErrorLogger.log(it, "init2")
                    loadedCount++
                    if (loadedCount > 1) view.hideLoading()
                },
                onComplete = {
                    view.hideLoading()
                },
                onNext = {
                    it.value?.let { items ->
                        view.setTeamPosts(items)
                        // A batch that is not exactly 40 posts is taken as the last one
                        if (items.size != 40) teamPostsExhausted =
                            true
                    } ?: ErrorLogger.log(Exception("NullPointerException"), "init2 SocialWallPresenter")
                    loadedCount++
                    if (loadedCount > 1) view.hideLoading()
                }
            ).addTo(compositeDisposable)

        (view.activity as MainActivity).getMainDelegate()?.notificationMessages
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = { ErrorLogger.log(it, "initSubscriptions2") },
                onNext = {
                    UiHelper.ifBothNotNull(it.value, loggedUserProvider.getCurrentProfile()) { hasNotifications, profileSafe ->
                        view.showProfile(profileSafe, hasNotifications)
                    }
                }
            )?.addTo(compositeDisposable)
    }

    override fun loadPostsBefore(lastDateTeamLoaded: Date?) {
        // A null date stops paging here and is logged; no request is sent.
        if (lastDateTeamLoaded == null) {
            ErrorLogger.log(Exception("NullPointerException"), "loadMoreTeamPosts")
            return
        }
        // Once a batch other than 40 posts has arrived, further calls fetch nothing until
        // resetAndLoad clears the flag.
        if (!teamPostsExhausted) {
            socialWallFetcher.fetchTeamPosts(lastDateTeamLoaded)
        }
    }
}
