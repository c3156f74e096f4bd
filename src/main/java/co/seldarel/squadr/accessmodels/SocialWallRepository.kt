/*
 * Keeps the social wall's general posts and team posts in BehaviorSubjects, filling them from
 * SRRouter network calls and falling back to a Realm cache. fetchPosts and fetchTeamPosts merge
 * each response into a copy of the list a subject already holds, publish the result, and on
 * success write it to Realm through cachePosts or cacheTeamPosts. On a network error the subject
 * first receives Optional(null), then loadCachedPosts or loadCachedTeamPosts reads rows whose
 * queryId equals company id plus squad id and publishes them or another Optional(null). Every
 * request disposable goes into one CompositeDisposable, which cancelRequests empties.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.combined.SocialWallResponse
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.models.socialwall.SocialWallPost
import co.seldarel.squadr.models.socialwall.SocialWallTeamPost
import co.seldarel.squadr.realmmodels.socialwall.RealmSocialWallPost
import co.seldarel.squadr.realmmodels.socialwall.RealmSocialWallTeamPost
import co.seldarel.squadr.util2.RealmSessionManager
import co.seldarel.squadr.util.NullSafe.safeLet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.realm.RealmResults
import timber.log.Timber
import java.util.Date

class SocialWallRepository(private val loggedUserProvider: LoggedUserProvider,
                           private val srRouter: SRRouter,
                           private val realmConnection: RealmSessionManager) {
    /**
     * Holds the post count from the latest posts response; mapResponse publishes Optional(null)
     * when a response carries no count, so the newest response decides the value.
     */
    val totalPosts: BehaviorSubject<Optional<Int>> by lazy {
        BehaviorSubject.create<Optional<Int>>()
    }
    /**
     * Latest general post list; its current value is what mapResponse merges new pages into, and a
     * new subscriber receives it at once.
     */
    val postsBehaviorSubject: BehaviorSubject<Optional<MutableList<SocialWallPost>>> by lazy {
        BehaviorSubject.create<Optional<MutableList<SocialWallPost>>>()
    }
    /**
     * Latest team post list, read back by the merge in fetchTeamPosts; Optional(null) marks a
     * failed fetch or an empty cache.
     */
    val teamPostBehaviorSubject: BehaviorSubject<Optional<MutableList<SocialWallTeamPost>>> by lazy {
        BehaviorSubject.create<Optional<MutableList<SocialWallTeamPost>>>()
    }
    /**
     * Collects the network subscriptions of both fetch methods so cancelRequests can drop them
     * together.
     */
    private val networkCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    companion object

    /**
     * Reads cached general posts for the current company and squad and publishes them; nothing is
     * published when either id is null or empty or no default Realm is returned. The query key is
     * the two ids joined, e.g. company "c1" and squad "s9" give "c1s9".
     */
    private fun loadCachedPosts() {
        val companyId: String? = loggedUserProvider.getCurrentProfile()?.challenge?.company_id
        val squadId : String? = loggedUserProvider.getCurrentProfile()?.squad?.id
        if (!companyId.isNullOrEmpty() && !squadId.isNullOrEmpty()) {
            realmConnection.getDefaultRealm()?.let {
                // The transaction block runs on Realm's background thread, so the onNext calls
                // below reach subscribers off the main thread; the Realm instance is closed in
                // both the success and the error callback.
                it.executeTransactionAsync({ w ->
                    val results = w.where(RealmSocialWallPost::class.java)
                    // equalTo narrows the query object in place, so findAll below sees the filter
                    // even though the return value is dropped.
                    results.equalTo("queryId",companyId+squadId)
                    val posts: RealmResults<RealmSocialWallPost>? = results.findAll()
                    if(posts != null && !posts.isEmpty()) {
                        val list = arrayListOf<SocialWallPost>()
                        for(post in posts) {
                            list.add(RealmSocialWallPost.transformToSocialWallPost(post))
                        }
                        postsBehaviorSubject.onNext(Optional(list))
                    }
                    else {
                        // An empty cache is published as Optional(null), the same value a failed
                        // fetch has just emitted.
                        postsBehaviorSubject.onNext(Optional(null))
                    }
                }, {
                    it.close()
                }, { e ->
                    it.close()
                    Timber.e(e, "fetchPostsCache")
                })
            }
        }
    }

    /**
     * Same flow as loadCachedPosts for team posts, with the same queryId key and the same
     * empty-cache result.
     */
    private fun loadCachedTeamPosts() {
        val companyId: String? = loggedUserProvider.getCurrentProfile()?.challenge?.company_id
        val squadId : String? = loggedUserProvider.getCurrentProfile()?.squad?.id
        if (!companyId.isNullOrEmpty() && !squadId.isNullOrEmpty()) {
            realmConnection.getDefaultRealm()?.let {
                it.executeTransactionAsync({ w ->
                    val results = w.where(RealmSocialWallTeamPost::class.java)
                    results.equalTo("queryId",companyId+squadId)
                    val posts: RealmResults<RealmSocialWallTeamPost>? = results.findAll()
                    if(posts != null && !posts.isEmpty()) {
                        val list = arrayListOf<SocialWallTeamPost>()
                        for(post in posts) {
                            list.add(RealmSocialWallTeamPost.transformToSocialWallTeamPost(post))
                        }
                        teamPostBehaviorSubject.onNext(Optional(list))
                    }
                    else {teamPostBehaviorSubject.onNext(Optional(null))}
                }, {
                    it.close()
                }, { e ->
                    it.close()
                    Timber.e(e, "fetchTeamPostsCache")
                })
            }
        }
    }

    /**
     * Writes each team post to Realm under the current company and squad ids; the ids are read
     * inside the transaction, and when either is missing the transaction commits with no writes.
     */
    private fun cacheTeamPosts(posts: MutableList<SocialWallTeamPost>) {
        realmConnection.getDefaultRealm()?.let {
            it.executeTransactionAsync({ w ->
                val companyId : String? = loggedUserProvider.getCurrentProfile()?.challenge?.company_id
                val squadId : String? = loggedUserProvider.getCurrentProfile()?.squad?.id
                if (!companyId.isNullOrEmpty() && !squadId.isNullOrEmpty()) {
                    for(post in posts) {
                        RealmSocialWallTeamPost.createFromSocialWallTeamPost(w, post, companyId, squadId)
                    }
                }
            }, {
                it.close()
            }, { e ->
                it.close()
                Timber.e(e, "cacheTeamPosts")
            })
        }
    }

    /**
     * Same as cacheTeamPosts for general posts. The list comes from mapResponse, so after a merge
     * it holds every known post, not only the fetched page, and all of them are written again.
     */
    private fun cachePosts(postList: List<SocialWallPost>) {
        realmConnection.getDefaultRealm()?.let {
            it.executeTransactionAsync({ w ->
                val companyId : String? = loggedUserProvider.getCurrentProfile()?.challenge?.company_id
                val squadId : String? = loggedUserProvider.getCurrentProfile()?.squad?.id
                if (!companyId.isNullOrEmpty() && !squadId.isNullOrEmpty()) {
                    for(post in postList) {
                        RealmSocialWallPost.createFromSocialWallPost(w, post, companyId, squadId)
                    }
                }
            }, {
                it.close()
            }, { e ->
                it.close()
                Timber.e(e, "cachePosts")
            })
        }
    }

    /**
     * Requests one page of general posts for the current company, passing offset as a string; with
     * no company id no request is made. The response goes through mapResponse, which publishes to
     * the subjects, and a non-empty result is cached.
     */
    fun fetchPosts(offset: Int) {
        val companyId : String? = loggedUserProvider.getCurrentProfile()?.challenge?.company_id
        if(!companyId.isNullOrEmpty()) {
            val params = hashMapOf("company_id" to companyId, "offset" to offset.toString())
            srRouter.getSocialWallPosts(params)
                .map { mapResponse(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.e(it, "fetchPosts")
                        postsBehaviorSubject.onNext(Optional(null))
                        loadCachedPosts()
                    },
                    onSuccess = {
                        if (!it.isNullOrEmpty()) {
                            // mapResponse returns an empty list when there were neither fetched
                            // nor held posts, so nothing is cached then.
                            cachePosts(it)
                        }
                    }
                )
                .addTo(networkCompositeDisposable)
        }
    }

    /**
     * Requests up to 40 team posts from the given date; the request reads squad.squad_id, while
     * the cache code reads squad.id.
     */
    fun fetchTeamPosts(from: Date) {
        val squadId : String? = loggedUserProvider.getCurrentProfile()?.squad?.squad_id
        if (!squadId.isNullOrEmpty()) {
            val params = Params()
            params.squad_id = squadId
            params.from = from
            params.limit = 40
            srRouter.getSocialWallTeamPosts(params)
                .map {list ->
                    val currentList : MutableList<SocialWallTeamPost>? = teamPostBehaviorSubject.value?.value?.toMutableList()
                    // The merge edits a copy of the list held by the subject and runs on the io
                    // thread. A match replaces the post at its index; otherwise ret.index is used
                    // as the insert position, so the order indexOf expects is kept. The merged
                    // copy is then published.
                    if(currentList != null && !currentList.isEmpty()) {
                        for (item in list) {
                            val ret = SocialWallTeamPost.indexOf(currentList, item)
                            if(ret.found) {
                                currentList[ret.index] = item
                            }
                            else {
                                currentList.add(ret.index, item)
                            }
                        }
                        // Example: held [A, B] and fetched [B2], where indexOf finds B at 1, give
                        // the copy [A, B2], which is both published and returned for caching.
                        teamPostBehaviorSubject.onNext(Optional(currentList))
                        return@map currentList
                    }
                    else {
                        // With no held list the fetched list is published and cached as is,
                        // unmerged.
                        teamPostBehaviorSubject.onNext(Optional(list))
                        return@map list
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Timber.e(it, "fetchTeamPosts")
                        teamPostBehaviorSubject.onNext(Optional(null))
                        loadCachedTeamPosts()
                    },
                    onSuccess = {
                        if (!it.isNullOrEmpty()) {
                            // Only the list returned by map reaches the cache; an empty response
                            // over an empty subject writes nothing.
                            cacheTeamPosts(it)
                        }
                    }
                )
                .addTo(networkCompositeDisposable)
        }
    }

    /**
     * clear disposes the pending requests but keeps the container usable, so later fetch calls
     * still register; cancelled requests deliver no result.
     */
    fun cancelRequests() {
        networkCompositeDisposable.clear()
    }

    /**
     * Publishes the response's post count, then merges its posts into a copy of the held list and
     * returns what the caller should cache. A non-empty held list gives the merged copy; an empty
     * or absent held list gives the fetched list; no fetched and no held posts give an empty list
     * after Optional(null) is published.
     */
    private fun mapResponse(response: SocialWallResponse): MutableList<SocialWallPost> {
        val count: Int? = response.postCount
        // Both branches emit, e.g. 25 followed by Optional(null) when a later response lacks the
        // count, so subscribers see the count cleared.
        if (count != null) {
            totalPosts.onNext(Optional(count))
        } else {
            totalPosts.onNext(Optional(null))
        }

        val list: MutableList<SocialWallPost>? = postsBehaviorSubject.getValue()?.value?.toMutableList()
        val fetchedList: MutableList<SocialWallPost>? = response.posts
        if (list != null) {
            if (!list.isEmpty()) {
                // Merge the fetched posts into the current list; publish only when something was merged
                var itemsChanged = false
                if (null != fetchedList) {
                    for (index in fetchedList.indices) {
                        val post = response.posts?.get(index)
                        safeLet(list, post) { itemsSafe, newItemSafe ->
                            val ret = SocialWallPost.indexOf(itemsSafe, newItemSafe)
                            if (ret.found) {
                                list[ret.index] = newItemSafe
                            } else {
                                list.add(ret.index, newItemSafe)
                            }
                            itemsChanged = true
                        }
                    }
                }
                if (itemsChanged) {
                    postsBehaviorSubject.onNext(Optional(list))
                }
                // The copy is returned even when nothing changed, so the caller caches the whole
                // held list.
                return list
            } else {
                if (null != fetchedList) {
                    postsBehaviorSubject.onNext(Optional(fetchedList))
                    return fetchedList
                } else {
                    postsBehaviorSubject.onNext(Optional(null))
                }
            }
        } else {
            if (null != fetchedList) {
                postsBehaviorSubject.onNext(Optional(fetchedList))
                return fetchedList
            } else {
                postsBehaviorSubject.onNext(Optional(null))
            }
        }
        // Reached only when no posts were fetched and none were held; fetchPosts skips caching
        // this empty list.
        return mutableListOf()
    }
}
