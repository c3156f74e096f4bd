/*
 * Fetches pages of runs through srRouter, drops those outside the current profile's company or
 * enabled activity types, sorts them and merges them into the list published on behaviorSubject.
 * Network subscriptions are kept in networkCompositeDisposable, which both fetchEventsAround and
 * clear empty. Each Realm operation opens the default realm and runs an async transaction, and the
 * attached success or error handler closes that realm. If the first page fails with caching on,
 * runs cached for the user are read back and published instead. Calling clear resets the held run
 * and bitmap and publishes an empty Optional.
 */
package co.seldarel.squadr.accessmodels

import android.graphics.Bitmap
import android.view.View
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.profile.UserProfileFragment
import co.seldarel.squadr.realmmodels.run.RealmRun
import co.seldarel.squadr.trackers.RunTrackerState
import co.seldarel.squadr.util2.RealmSessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.realm.Realm
import io.realm.RealmResults
import logging.errors.ErrorLogger
import java.util.Collections

class RunAccessModel constructor(private val loggedUserProvider: LoggedUserProvider, private val srRouter: SRRouter,
                    private val realmConnection: RealmSessionManager, private val trackerManager: RunTrackerState) {
    /**
     * Holds the latest published run list, which mergeRuns reads back so each new page is merged
     * into it rather than replacing it.
     */
    val behaviorSubject: BehaviorSubject<Optional<List<Run>>> by lazy {
        BehaviorSubject.create<Optional<List<Run>>>()
    }

    private val networkCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    var currentRun: Run? = null

    var bitmap: Bitmap? = null

    /**
     * Sends no request when userId or the profile's challenge company_id is null or empty. The
     * offset goes out as text, so offset 20 is sent as "20".
     */
    fun fetchEventsAround(view: UserProfileFragment, userId: String?, offset: Int, useCache: Boolean) {
        val profile = loggedUserProvider.getCurrentProfile()
        val companyId = profile?.challenge?.company_id

        if (userId.isNullOrEmpty() || companyId.isNullOrEmpty())
            return

        val fetchParams = hashMapOf<String, String>(
            "user_id" to userId,
            "company_id" to companyId,
            "offset" to offset.toString())

        // Disposes every earlier subscription in the set, including a pending fetchLastRunTracker,
        // so only this newest request can still deliver.
        networkCompositeDisposable.clear()
        // The mapper filters, merges and publishes on behaviorSubject, and it sits upstream of
        // observeOn, so it runs on the thread that delivers the fetch result rather than the main
        // thread.
        val feedDisposable = srRouter.getRunsPaginated(fetchParams)
            .map(RunsFetchMapper(this, companyId))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    if (!it.isNullOrEmpty() && useCache)
                        cacheRuns(it)
                },
                onError = {
                    ErrorLogger.logError(it, "fetchEventsAround")

                    if (offset == 0 && useCache) {
                        // Only a failed first page with caching on falls back to the cache; a
                        // failed later page leaves the published list unchanged.
                        loadLocalRuns(view, userId)
                    }

                    if (view.isAdded())
                        view.setLoadingVisibility(View.GONE)
                }
            )

        // Kept in the set so that clear and the next fetchEventsAround can dispose it.
        feedDisposable.addTo(networkCompositeDisposable)
    }

    /**
     * Requests the first page for the given tracker type with no company check and without
     * publishing on behaviorSubject; only trackerManager is updated.
     */
    fun fetchLastRunTracker(userId: String, typeTracker: String) {
        val fetchParams = hashMapOf<String, String>(
            "user_id" to userId,
            "offset" to "0",
            "tracker_type" to typeTracker)

        val feedDisposable = srRouter.getRunsPaginated(fetchParams)
            .map(fun (runs: List<Run>) {
                if (runs.isNotEmpty())
                    // The first run exactly as returned; no filtering or sorting is applied on
                    // this path.
                    trackerManager.setCurrentRun(runs[0])
                else
                    trackerManager.clearCurrentRun()
            })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy( onError = {
                ErrorLogger.logError(it, "fetchLastRunTracker")
            })

        feedDisposable.addTo(networkCompositeDisposable)
    }

    /**
     * Does nothing when no default realm is available; otherwise the realm is closed by whichever
     * handler fires.
     */
    fun removeRunFromCache(runId: String) {
        realmConnection
            .getDefaultRealm()?.let { realm ->
                realm.executeTransactionAsync(
                    RemoveRunTransaction(runId),
                    CloseOnSuccessRemove(realm), RemoveRunErrorHandler(realm))
            }
    }

    fun clear() {
        currentRun = null
        // The bitmap is recycled before the reference is dropped, so no code may still draw it
        // after clear.
        bitmap?.recycle()
        bitmap = null

        networkCompositeDisposable.clear()
        // Once Optional(null) is published, the next mergeRuns sees no previous list and publishes
        // the fetched batch on its own.
        behaviorSubject.onNext(Optional(null))
    }

    private fun loadLocalRuns(view: UserProfileFragment, userId: String?) {
        realmConnection
            .getDefaultRealm()?.let { realm ->
                realm.executeTransactionAsync(object: Realm.Transaction {
                    override fun execute(realm: Realm) {
                        // Runs inside the async transaction, so the query and the onNext below
                        // happen off the main thread.
                        val query = realm.where(RealmRun::class.java)

                        query.equalTo("user_id", userId)

                        var results : RealmResults<RealmRun>? = query.findAll()

                        // An empty cache only hides the loading indicator, on the main thread, and
                        // publishes nothing.
                        if (results.isNullOrEmpty()) {
                            // The transaction body is off the main thread, so the view call is
                            // posted to the main thread.
                            AndroidSchedulers.mainThread().scheduleDirect { view.setLoadingVisibility(View.GONE) }
                            return
                        }

                        val runs = arrayListOf<Run>()
                        for (result in results) {
                            runs.add(RealmRun.transformToRun(result))
                        }

                        // Cached runs are published in query order, without the company filter or
                        // sort that fetched runs get.
                        behaviorSubject.onNext(Optional(runs))
                    }
                }, CloseOnSuccessCache(realm), FetchRunsCacheErrorHandler(realm))
            }
    }

    private fun cacheRuns(runs: List<Run>) {
        realmConnection
            .getDefaultRealm()?.let { realm ->
                realm.executeTransactionAsync(
                    CacheRunsTransaction(runs),
                    CloseOnSuccess(realm), CloseOnError(realm))
            }
    }

    // True when the run has a profile of the given company and its activity type is enabled.
    private fun matchesRun(run: Run, companyId: String, enableWalking: Boolean,
                            enableRunning: Boolean, enableCycling: Boolean): Boolean {
        if (run.profiles.isNotEmpty()) {
            // For each profile entry, the second component is compared with companyId, and only
            // the first match is looked at because of the break.
            for ((_, companyIdProfile) in run.profiles) {
                if (companyId == companyIdProfile) {
                    // Example: a matching profile with activity_type "cycling" and enableCycling
                    // false gives false, while "quizz" or "mission" gives true whatever the flags
                    // are.
                    if (run.activity_type != null) {
                        when (run.activity_type) {
                            "walking" -> {
                                return enableWalking
                            }
                            "running" -> {
                                return enableRunning
                            }
                            "cycling" -> {
                                return enableCycling
                            }
                            "quizz",
                            "mission" -> {
                                return true
                            }
                        }
                    }
                    // Reached when the type is null or not one of the listed ones, so the run is
                    // rejected.
                    break
                }
            }
        }
        return false
    }

    // Filters and sorts the fetched runs, merges them into the published list and publishes the result.
    private class RunsFetchMapper(private val runAccessModel: RunAccessModel, private val companyId: String) : Function<List<Run>, List<Run>> {
        override fun apply(result: List<Run>): List<Run> {
            // The cast lets mergeRuns remove filtered runs from the incoming list in place.
            return mergeRuns(result as MutableList<Run>)
        }

        fun mergeRuns(result: MutableList<Run>): MutableList<Run> {
            if (result.isNotEmpty()) {
                // With no profile or challenge, nothing is filtered, but the batch is still
                // sorted.
                runAccessModel.loggedUserProvider.getCurrentProfile()?.challenge?.apply {
                    val activities = activities
                    // With null activities, all three flags are false, so only quizz and mission
                    // runs remain.
                    val enableWalking = activities?.walking == true
                    val enableRunning = activities?.running == true
                    val enableCycling = activities?.cycling == true

                    // Runs for which matchesRun returns false are removed from this batch.
                    result.removeAll { item ->
                        !runAccessModel.matchesRun(item, companyId, enableWalking, enableRunning, enableCycling)
                    }
                }

                // Sorting uses Run.compareTo.
                Collections.sort(result, ComparatorAdapter { a: Run, b: Run -> a.compareTo(b) })
            }

            val behaviorSubject = runAccessModel.behaviorSubject
            val previousValue = behaviorSubject.value
            val runs = previousValue?.value

            // Null when nothing has been published yet or when clear published Optional(null).
            if (runs != null) {
                val currentRuns = ArrayList(runs)
                if (currentRuns.isNotEmpty()) {
                    for (run in result) {
                        // A run that is found replaces the entry at its index; one that is not
                        // found is inserted at the returned index. For example, B reported as not
                        // found at index 1 in [A, C] gives [A, B, C].
                        val getResult = Run.indexOf(currentRuns, run)
                        if (getResult.found) {
                            currentRuns[getResult.index] = run
                        } else { // not in the current list yet: insert it at the returned index
                            currentRuns.add(getResult.index, run)
                        }
                    }
                    // This publishes a merged copy, so the list published before is left as it was
                    // for the subscribers reading it.
                    behaviorSubject.onNext(Optional(currentRuns))
                    return currentRuns
                } else {
                    // An empty previous list is replaced by the batch instead of being merged with
                    // it.
                    behaviorSubject.onNext(Optional(result))
                    return result
                }
            }

            // The filtered batch is published even when it is empty.
            behaviorSubject.onNext(Optional(result))
            return result
        }
    }
}
