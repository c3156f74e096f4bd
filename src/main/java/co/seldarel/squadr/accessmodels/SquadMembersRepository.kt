/*
 * Fetches a squad and its members from the network through srRouter, keeps the results in two
 * BehaviorSubjects that screens subscribe to, and can mirror them in a Realm cache.
 * fetchSquadMembers can first emit cached values read from Realm, then requests fresh data, sorts
 * members by their profile for the logged user's current profile, pushes members and squad into
 * the subjects and, when asked, writes the result back to Realm. fetchSquadMembersWithOffset loads
 * a further page of members only and pushes it into the same members subject. All network fetches
 * share one CompositeDisposable, so starting a fetch or calling clear cancels the one still
 * running. Each Realm operation opens the default Realm, runs an async transaction and closes that
 * Realm in both the success and the error callback.
 */
package co.seldarel.squadr.accessmodels

import android.content.Context
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.SquadMembers
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.realmmodels.runner.RealmSquadMembers
import co.seldarel.squadr.util2.RealmSessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import logging.errors.log

/**
 * Holds the latest squad and member list for subscribers and runs the requests and Realm
 * transactions that fill them.
 */
class SquadMembersRepository(private val context: Context,
                             private val loggedUserProvider: LoggedUserProvider,
                             private val srRouter: SRRouter,
                             private val realmConnection: RealmSessionManager,
                             private val resourceManager: ResourceResolver) {

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, and Optional(null) stands
     * for "no data", since RxJava 2 rejects null in onNext.
     */
    val membersSubject: BehaviorSubject<Optional<MutableList<User>>> = BehaviorSubject.create()
    val squadSubject: BehaviorSubject<Optional<Squad>> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()

    private fun loadSquadMembersFromCache(squadId: String) {
        // When getDefaultRealm returns null, nothing is read and no cached value is emitted.
        realmConnection.getDefaultRealm()?.let { realm ->
            realm.executeTransactionAsync(
                    {
                        val realmSquadMembers = it.where(RealmSquadMembers::class.java)
                                .equalTo("squad_id", squadId)
                                .findFirst()
                        realmSquadMembers?.let {
                            // The cached record is split into squad and members, and the members
                            // are emitted before the squad, matching the order used for network
                            // results.
                            val (squad, members) = RealmSquadMembers.transformToSquad(it)
                            membersSubject.onNext(Optional(members))
                            squadSubject.onNext(Optional(squad))
                        }
                    }, {
                realm.close()
            }, {
                it.log("fetchSquadMembersCache")
                realm.close()
            })
        }
    }

    /**
     * Only cacheRealm == true reads and writes the cache; null and false both skip it. The cache
     * read runs alongside the network request, so subscribers can receive both a cached and a
     * fresh value.
     */
    fun fetchSquadMembers(squadId: String, cacheRealm: Boolean?) {
        val arguments = hashMapOf("squad_id" to squadId)
        if (cacheRealm == true) {
            loadSquadMembersFromCache(squadId)
        }
        // Clearing cancels any fetch still in flight so its result can't reach the subjects, while
        // the container stays usable for the request added below.
        disposables.clear()
        srRouter.getSquadAndMembers(arguments).map { res ->
            if (res.members?.isEmpty() == false) {
                //Sort the users by their profile for the current profile
                val currentProfile = loggedUserProvider.currentProfile
                // Members whose profile for the current profile can't be resolved sort after
                // those whose profile can.
                res.members?.sortWith(Comparator { userA, userB ->
                    val profileA = UserProfile.getCurrentProfile(currentProfile, userA.profiles)
                    // For example, with members A (profile found), B (none) and C (profile found),
                    // A and C are ordered by UserProfile.compareTo and B goes last; sortWith is
                    // stable, so members without a profile keep their relative order.
                    val profileB = UserProfile.getCurrentProfile(currentProfile, userB.profiles)

                    when {
                        profileA != null && profileB != null -> profileA.compareTo(profileB)
                        profileA != null -> -1
                        profileB != null -> 1
                        else -> 0
                    }
                })
            }
            // These emissions happen inside map, which runs on the io scheduler, before observeOn
            // switches to the main thread.
            membersSubject.onNext(Optional(res.members))
            squadSubject.onNext(Optional(res.squad))
            // Returning the response hands it to onSuccess, where it is cached if requested.
            res

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.log("fetchSquadMembers")
                            Toast.makeText(
                                    context,
                                    resourceManager.getString(R.string.noInternet_noint),
                                    Toast.LENGTH_SHORT)
                                    .show()
                        },
                        onSuccess = {
                            if (cacheRealm == true)
                                cacheSquadMembersInRealm(it)
                        },
                        onComplete = {
                            squadSubject.onNext(Optional(null))
                        })
                .addTo(disposables)
    }

    /**
     * The offset is sent as a string in the query map; this path neither reads nor writes the
     * cache and never emits a squad.
     */
    fun fetchSquadMembersWithOffset(squadId: String, offset: Int) {
        val arguments = hashMapOf("squad_id" to squadId,
                "offset" to offset.toString())
        // Cancels any running fetch, including a full fetchSquadMembers request, because both
        // share the same disposables.
        disposables.clear()
        srRouter.getSquadMembers(arguments).map { res ->
            if (res.isEmpty() != true) {
                //Sort the users by their profile for the current profile
                val currentProfile = loggedUserProvider.currentProfile
                res.sortWith(Comparator { userA, userB ->
                    val profileA = UserProfile.getCurrentProfile(currentProfile, userA.profiles)
                    val profileB = UserProfile.getCurrentProfile(currentProfile, userB.profiles)

                    when {
                        profileA != null && profileB != null -> profileA.compareTo(profileB)
                        profileA != null -> -1
                        profileB != null -> 1
                        else -> 0
                    }
                })
            }
            membersSubject.onNext(Optional(res))
            res

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.log("fetchSquadMembersWithOffset")
                            Toast.makeText(
                                    context,
                                    resourceManager.getString(R.string.noInternet_noint),
                                    Toast.LENGTH_SHORT)
                                    .show()
                        })
                .addTo(disposables)
    }

    fun removeSquadMembers(squadId: String) {
        // All cached records for the squad are deleted in one async transaction; when
        // getDefaultRealm returns null nothing is removed.
        realmConnection.getDefaultRealm()?.let { realm ->
            realm.executeTransactionAsync(
                    {
                        val realmResults = it.where(RealmSquadMembers::class.java)
                                .equalTo("squad_id", squadId)
                                .findAll()
                        realmResults?.let {
                            if (it.isNotEmpty()) {
                                it.deleteAllFromRealm()
                            }
                        }
                    }, {
                realm.close()
            }, {
                it.log("removeSquadMembersCache")
                realm.close()
            })
        }
    }

    /**
     * Cancels running fetches, then resets both subjects to empty so later subscribers don't get
     * the previous squad replayed.
     */
    fun clear() {
        disposables.clear()
        membersSubject.onNext(Optional(null))
        squadSubject.onNext(Optional(null))
    }

    private fun cacheSquadMembersInRealm(squadMembers: SquadMembers) {
        realmConnection.getDefaultRealm()
                ?.let { realm ->
                    realm.executeTransactionAsync(
                            {
                                // Builds the Realm record from the network result inside the async
                                // transaction; it runs only after a successful fetch with
                                // cacheRealm == true.
                                RealmSquadMembers.createFromSquadMembers(it, squadMembers, 0L)
                            },
                            {
                                realm.close()
                            },
                            {
                                it.log("cacheSquadMembers")
                                realm.close()
                            })
                }
    }

    companion object {
    }
}
