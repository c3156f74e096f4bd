/*
 * Loads missions for the logged-in user and company and publishes them through two behavior
 * subjects that observers subscribe to. Each fetch first emits whatever the local Realm cache
 * holds, then requests the server, emits the server result and writes it back to the cache. Both
 * fetch methods and both clear methods share one disposable container, so starting a fetch or
 * clearing cancels whichever network request is still pending. Cache reads and writes run as
 * asynchronous Realm transactions that close their realm instance from the success or error
 * callback.
 */
package co.seldarel.squadr.accessmodels

import timber.log.Timber
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.realmmodels.missions.RealmMission
import co.seldarel.squadr.util2.RealmSessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import java.util.Date

class MissionRepository(
        private val loggedUserProvider: LoggedUserProvider,
        private val srRouter: SRRouter,
        private val realmConnection: RealmSessionManager
) {

    /**
     * Holds the single loaded mission; as a BehaviorSubject it replays the latest Optional to each
     * new subscriber, and an Optional holding null means nothing is loaded.
     */
    val missionBehaviorSubject by lazy { BehaviorSubject.create<Optional<Mission>>() }
    /**
     * Holds the mission list, fed from the cache and the network, and reset to an empty Optional
     * by clearMissions.
     */
    val missionListBehaviorSubject by lazy { BehaviorSubject.create<Optional<List<Mission>>>() }

    /**
     * Shared by fetchMissionList, fetchMission and the clear methods, so clearing it drops the
     * subscription of whichever request is running.
     */
    private val networkCompositeDisposable by lazy { CompositeDisposable() }

    fun fetchMissionList() {

        val userId = loggedUserProvider.user?.id
        val safeUserId = userId

        // The company id is passed on as the challengeId used for cache queries and writes.
        val companyId = loggedUserProvider.currentProfile?.challenge?.company_id
        val safeCompanyId = companyId

        val userLanguage = loggedUserProvider.user?.language
        val safeUserLanguage = userLanguage

        // A missing or empty id or language aborts the fetch with a logged error and no emission;
        // after this check the three local vals are used as non-null Strings.
        if (safeUserId.isNullOrEmpty() || safeCompanyId.isNullOrEmpty() || safeUserLanguage.isNullOrEmpty()) {
            Timber.e(Exception("NullPointerException"),"fetchMissionList")
            return
        }

        val params: HashMap<String, Any> = hashMapOf(
                "user_id" to safeUserId, "company_id" to safeCompanyId,
                "language" to safeUserLanguage
        )

        // Cached missions are emitted asynchronously before the network request starts, so
        // observers can show stored data while waiting.
        loadMissionListFromCache(safeUserId, safeCompanyId)

        // Cancels any earlier pending request, including one started by fetchMission, so only the
        // newest result reaches the subject and the cache.
        networkCompositeDisposable.clear()

        val missionsObservable = srRouter.getMissions(params)
                .map { it: MutableList<Mission> ->
                    if (!it.isEmpty()) {
                        // The iterator's remove is used so items can be dropped from the list
                        // while walking it.
                        val wrapper: MutableIterator<Mission> = it.iterator()
                        // One timestamp is taken for the whole pass so every mission is compared
                        // against the same instant.
                        val asOf = Date()
                        while (wrapper.hasNext()) {
                            val mission = wrapper.next()
                            // Drops missions that are unaccepted and already ended: an unaccepted
                            // mission whose endDate was yesterday is removed, while an accepted
                            // one with the same date, or one with no endDate, is kept.
                            if (!mission.isAccepted) {
                                val endDate = mission.endDate
                                if (endDate != null && endDate.before(asOf)) {
                                    wrapper.remove()
                                }
                            }
                        }
                        // Orders the remaining missions by Mission's own compareTo.
                        it.sortWith(Comparator<Mission> { mission, another -> mission.compareTo(another) })
                    }
                    // This runs inside map, so with subscribeOn(io) the list is published on the
                    // io thread before the main-thread subscriber caches it; an empty list is
                    // still published as a non-null Optional.
                    missionListBehaviorSubject.onNext(Optional(it))
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // On each result the same filtered, sorted list is written to the cache; errors are only
        // logged, leaving the subject's last value in place.
        missionsObservable
                .subscribeBy(
                        onError = { Timber.e(it,"fetchEventsAround") },
                        onNext = {
                            cacheMissionList(it, safeUserId, safeCompanyId)
                        }
                )
                .addTo(networkCompositeDisposable)
    }

    fun fetchMission(missionId: String) {
        val userId = loggedUserProvider.user?.id
        val safeUserId = userId

        val companyId = loggedUserProvider.currentProfile?.challenge?.company_id
        val safeCompanyId = companyId

        if (safeUserId.isNullOrEmpty() || safeCompanyId.isNullOrEmpty()) {
            Timber.e(Exception("NullPointerException"),"fetchMission")
            return
        }

        val params: HashMap<String, Any> = hashMapOf(
                "user_id" to safeUserId,
                "company_id" to safeCompanyId,
                "run_id" to missionId
        )

        // Clears the previous mission first so observers do not keep showing another mission while
        // this one loads.
        missionBehaviorSubject.onNext(Optional(null))

        // The id given here is both the cache key mission_id and the server's run_id parameter.
        loadMissionFromCache(missionId, safeUserId, safeCompanyId)

        networkCompositeDisposable.clear()

        // The server returns a Run whose mission2 is published and then cached; the subscriber
        // uses onSuccess, so getRun yields a single value.
        val runObservable = srRouter.getRun(params)
                                                    .map {
                                                        missionBehaviorSubject.onNext(Optional(it.mission2))
                                                        it
                                                    }
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())

        runObservable
                .subscribeBy(
                        onError = { Timber.e(it,"fetchMission") },
                        onSuccess = { _run: Run -> cacheMission(_run.mission2, safeUserId, safeCompanyId) }
                )
                .addTo(networkCompositeDisposable)
    }

    /**
     * Cancels pending network work without touching either subject, so observers keep their last
     * values.
     */
    fun clearDisposables() {
        networkCompositeDisposable.clear()
    }

    /**
     * Also resets the list subject to an empty Optional; the single-mission subject keeps its
     * value.
     */
    fun clearMissions() {
        networkCompositeDisposable.clear()
        missionListBehaviorSubject.onNext(Optional(null))
    }

    private fun loadMissionFromCache(missionId:String, userId: String, challengeId: String) {
        // Each cache method gets its own realm from the session manager and closes it in both
        // callbacks; a null realm skips the work and only logs.
        val realm = realmConnection.defaultRealm
        if (realm != null) {
            val task = realm.let {
                it.executeTransactionAsync(
                        Realm.Transaction { w2 ->
                            val query: RealmQuery<RealmMission> = w2.where(RealmMission::class.java)
                            query.equalTo("mission_id", missionId)
                            query.equalTo("userId", userId)
                            query.equalTo("challengeId", challengeId)

                            val result = query.findFirst()
                            if (result != null) {
                                missionBehaviorSubject.onNext(Optional(RealmMission.transformToMission(result)))
                            }
                        },
                        Realm.Transaction.OnSuccess {
                            realm.close()
                        },
                        Realm.Transaction.OnError {
                            realm.close()
                            Timber.e(it,"fetchMissionCache")
                        }
                )
            }
            // A non-null async task means the transaction was queued; otherwise execution falls
            // through to the error log below.
            if (task != null) {
                return
            }
        }
        Timber.e(Exception("NullPointerException"),"fetchMissionCache")
    }

    private fun loadMissionListFromCache(userId: String, challengeId: String) {
        val realm = realmConnection.defaultRealm
        if (realm != null) {
            val task = realm.let {
                it.executeTransactionAsync(Realm.Transaction { w2 ->
                    val query: RealmQuery<RealmMission> = w2.where(RealmMission::class.java)
                    query.equalTo("userId", userId)
                    query.equalTo("challengeId", challengeId)
                    val results: RealmResults<RealmMission>? = query.findAll()

                    // An empty result emits nothing, so the list subject keeps its previous value
                    // instead of showing an empty list.
                    if (results != null && !results.isEmpty()) {
                        val missions: MutableList<Mission> = ArrayList()
                        // Each row is converted to a Mission inside the transaction, while the
                        // Realm objects are still valid.
                        for (realmMission in results) {
                            val mission = RealmMission.transformToMission(realmMission)
                            missions.add(mission)
                        }
                        missionListBehaviorSubject.onNext(Optional(missions))
                    }
                },
                        Realm.Transaction.OnSuccess {
                            realm.close()
                        },
                        Realm.Transaction.OnError {
                            realm.close()
                            Timber.e(it,"fetchMissionListCache")
                        }
                )
            }
            if (task != null) {
                return
            }
        }
        Timber.e(Exception("NullPointerException"),"fetchMissionListCache")
    }

    private fun cacheMission(mission: Mission, userId: String, challengeId: String) {
        val realm = realmConnection.defaultRealm
        if (realm != null) {
            val task = realm.let {
                it.executeTransactionAsync(
                        Realm.Transaction { w1 ->
                            RealmMission.createFromMission(w1, userId, challengeId, mission)
                        },
                        Realm.Transaction.OnSuccess {
                            realm.close()
                        },
                        Realm.Transaction.OnError { t: Throwable? ->
                            realm.close()
                            Timber.e(t,"cacheMission")
                        }
                )
            }
            if (task != null) {
                return
            }
        }
        Timber.e(Exception("NullPointerException"),"cacheMission")
    }

    private fun cacheMissionList(missions: List<Mission>, userId: String, challengeId: String) {
        val realm = realmConnection.defaultRealm
        if (realm != null) {
            val task = realm.let {
                it.executeTransactionAsync(Realm.Transaction { w1 ->
                    val wrapper: Iterator<Mission> = missions.iterator()
                    // All missions are written in one transaction, so a failure on any of them
                    // rolls back the whole batch and reaches OnError.
                    while (wrapper.hasNext()) {
                        val mission = wrapper.next()
                        RealmMission.createFromMission(w1, userId, challengeId, mission)
                    }
                }, Realm.Transaction.OnSuccess {
                    realm.close()

                }, Realm.Transaction.OnError {
                    realm.close()
                    Timber.e(it,"cacheMissionList")
                }
                )
            }
            if (task != null) {
                return
            }
        }
        Timber.e(Exception("NullPointerException"),"cacheMissionList")
    }
}
