/*
 * Publishes the logged user's global mission through behaviorSubject, first from the Realm cache
 * and then from the network. fetchMission resets networkMissionEmitted, starts the async cache
 * read and then requests the mission from srRouter. A network result, or Optional(null) when the
 * response is empty, is always published, while the cache read publishes only if no network value
 * has come yet. Network results are written back to Realm by cacheMission, and values are emitted
 * on background threads.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.data.models.globalmissions.GlobalMission
import co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMission
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.RealmSessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class GlobalMissionAccess(private val loggedUserProvider: LoggedUserProvider,
                          private val srRouter: SRRouter,
                          private val realmConnection: RealmSessionManager) {

    private val compositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Clearing it before each request and in dispose means only the latest request stays
     * subscribed.
     */
    val networkCompositeDisposable by lazy {
        CompositeDisposable()
    }

    val behaviorSubject: BehaviorSubject<Optional<GlobalMission>> by lazy {
        BehaviorSubject.create<Optional<GlobalMission>>()
    }

    /**
     * Checked and set to true only inside synchronized blocks on this instance, so the cache check
     * and its emit cannot interleave with a network emit.
     */
    @Volatile
    private var networkMissionEmitted = false

    fun dispose() {
        networkCompositeDisposable.clear()
    }

    fun fetchMission() {
        val userId = loggedUserProvider.user?.id
        val companyId = loggedUserProvider.currentProfile?.challenge?.company_id

        networkMissionEmitted = false
        fetchCachedMission()
        // Without both ids, the cache read still runs but the network step is only logged.
        if (!userId.isNullOrEmpty() && !companyId.isNullOrEmpty()) {
            val fieldsMap: HashMap<String, Any> = HashMap()
            fieldsMap.put("user_id", userId)
            fieldsMap.put("company_id", companyId)

            networkCompositeDisposable.clear()

            // An empty response publishes Optional(null) in onComplete; an error only logs and
            // leaves the current value in place.
            srRouter.getGlobalMission(fieldsMap)
                    .map {
                        synchronized(this@GlobalMissionAccess) {
                            networkMissionEmitted = true
                            behaviorSubject.onNext(Optional(it))
                        }
                        it
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = {
                                Timber.e(it, "fetchEventsAround")
                            },
                            onComplete = {
                                synchronized(this@GlobalMissionAccess) {
                                    networkMissionEmitted = true
                                    behaviorSubject.onNext(Optional(null))
                                }
                            },
                            onSuccess = {
                                cacheMission(it)
                            }).addTo(networkCompositeDisposable)
        } else {
            Timber.e(Exception("NullPointerException"), "fetch")
        }
    }

    private fun fetchCachedMission() {
        val userId = loggedUserProvider.user?.id

        if (!userId.isNullOrEmpty()) {
            realmConnection.defaultRealm?.let {
                // Runs on Realm's async transaction thread; the Realm instance is closed in both
                // the success and the error callback.
                it.executeTransactionAsync({
                    val query = it.where(RealmGlobalMission::class.java)
                    query.equalTo("userId", userId)

                    val globalMission = query.findFirst()
                    globalMission?.let {
                        val cached = RealmGlobalMission.toGlobalMission(globalMission)
                        synchronized(this@GlobalMissionAccess) {
                            if (!networkMissionEmitted) {
                                behaviorSubject.onNext(Optional(cached))
                            }
                        }
                    }
                }, {
                    it.close()
                }, { error ->
                    it.close()
                    Timber.e(error, "fetchCache")
                })
            }
        } else {
            Timber.e(Exception("NullPointerException"), "fetchCache")
        }
    }

    private fun cacheMission(globalMission: GlobalMission) {
        val userId = loggedUserProvider.user?.id

        if (!userId.isNullOrEmpty()) {
            realmConnection.defaultRealm?.let {
                it.executeTransactionAsync(
                    {
                        // Stores the mission under userId, which is the field fetchCachedMission
                        // queries by.
                        RealmGlobalMission.fromGlobalMission(it, globalMission, userId)
                    },{
                    it.close()
                }, { error ->
                    it.close()

                    Timber.e(error, "cache")
                })
            }
        } else {
            Timber.e(Exception("NullPointerException"), "cache")
        }
    }
}
