/*
 * Fetches events, month lists and event subscriptions through srRouter and publishes each result
 * on a BehaviorSubject, where Optional(null) means an empty answer or a reset. Events and
 * subscriptions are also stored in Realm. The by-id and by-email fetches start a cache read before
 * their request. Both write to the same subject, so observers may see a stored value and then the
 * network value. fetchEventsAround, fetchEventById and fetchEventSubscriptionsByEmail clear
 * networkCompositeDisposable before starting. That also cancels pending fetchMonths and
 * fetchSubscriptionByEmail requests, which join the container without clearing it.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.data.models.event.Event
import co.seldarel.squadr.data.models.event.EventSubscription
import co.seldarel.squadr.data.models.event.EventsNumberResponse
import co.seldarel.squadr.data.realmmodels.address.RealmEvent
import co.seldarel.squadr.data.realmmodels.address.RealmEventSubscription
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.ErrorMapper
import co.seldarel.squadr.util2.RealmSessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EventAccessModel(
    private val srRouter: SRRouter,
    private val realmConnection: RealmSessionManager,
    private val loggedUserProvider: LoggedUserProvider
) {

    /**
     * Holds every network subscription this model starts. clear() disposes them all but leaves the
     * container usable, so later fetches can still add to it.
     */
    val networkCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Latest result of fetchEventsAround. A BehaviorSubject replays its last value to each new
     * subscriber.
     */
    val behaviorSubject: BehaviorSubject<Optional<List<Event>>> by lazy { BehaviorSubject.create<Optional<List<Event>>>() }

    /**
     * Fed by both the Realm cache read and the network answer for one email.
     * clearEventSubscriptions resets it to empty.
     */
    val eventsByEmailBehaviorSubject: BehaviorSubject<Optional<List<EventSubscription>>> by lazy {
        BehaviorSubject.create<Optional<List<EventSubscription>>>()
    }

    /**
     * Both the cache read and the request in fetchEventById publish here, so the current value is
     * whichever finished last.
     */
    val eventBehaviorSubject: BehaviorSubject<Optional<Event>> by lazy {
        BehaviorSubject.create<Optional<Event>>()
    }

    /**
     * Result of fetchSubscriptionByEmail. Every error and every empty answer publish
     * Optional(null).
     */
    val userSubscription: BehaviorSubject<Optional<EventSubscription>> by lazy {
        BehaviorSubject.create<Optional<EventSubscription>>()
    }

    /**
     * Months from fetchMonths. Unlike behaviorSubject, an error here also resets the value to
     * empty.
     */
    val datesList: BehaviorSubject<Optional<List<EventsNumberResponse>>> by lazy {
        BehaviorSubject.create<Optional<List<EventsNumberResponse>>>()
    }

    /**
     * Needs a non-empty company_id on the logged-in profile. Without one, it reports to Timber and
     * sends no request.
     */
    fun fetchEventsAround(latitude: Double, longitude: Double, radius: Int, inputDate: Date? = null) {
        val profile: UserProfile? = loggedUserProvider.currentProfile
        val companyId = profile?.challenge?.company_id
        // isNullOrEmpty catches a missing profile, a missing challenge and an empty id alike.
        if (companyId.isNullOrEmpty()) {
            Timber.e(Exception("NullPointerException"), "fetchEventsAround")
            return
        }
        val options = mutableMapOf<String, Any?>(
            "longitude" to longitude,
            "latitude" to latitude,
            "radius" to radius,
            "company_id" to companyId
        )
        if (inputDate != null) {
            // Only month and year are sent, as two-digit month, hyphen, four-digit year. Any two
            // dates in the same month give the same filter value.
            val dateFormat: SimpleDateFormat = SimpleDateFormat("MM-yyyy", Locale.getDefault())
            options["date"] = dateFormat.format(inputDate)
        }

        // Disposing the earlier request first stops an older answer from reaching the subject
        // after this one.
        networkCompositeDisposable.clear()
        // An error is only logged, so the subject keeps whatever value it had before.
        val subscription: Disposable = srRouter.getEventsAround(options)
            .map {
                // This runs in map, before observeOn, so the subject is fed on the thread the
                // request emits on. Only cacheEvents runs after the switch to the main thread.
                behaviorSubject.onNext(Optional(it))
                it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "fetchEventsAround") },
                onComplete = {
                    behaviorSubject.onNext(Optional(null))
                },
                onSuccess = {
                    cacheEvents(it)
                }
            )

        // When the answer is empty, onComplete resets the subject to empty. A late subscriber then
        // sees empty, not the last events.
        subscription.addTo(networkCompositeDisposable)
    }

    /**
     * Does not clear the container first. A second call while one is pending lets both requests
     * run, and both publish to datesList.
     */
    fun fetchMonths() {
        val companyId = loggedUserProvider.currentProfile?.challenge?.company_id
        if (companyId.isNullOrEmpty()) {
            Timber.e(Exception("NullPointerException"), "fetchMonths")
            return
        }
        val options: HashMap<String, Any?> = hashMapOf("company_id" to companyId)
        // Every outcome ends in a datesList value: the list on success, Optional(null) on an empty
        // answer or an error.
        val subscription = srRouter.getEventsDates(options)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    datesList.onNext(Optional(null))
                    Timber.e(it, "fetchMonths")
                },
                onComplete = {
                    datesList.onNext(Optional(null))
                },
                onSuccess = {
                    if (it != null) {
                        datesList.onNext(Optional(it))
                    } else {
                        datesList.onNext(Optional(null))
                    }
                }
            )
        // Joining the shared container means a later fetchEventsAround, fetchEventById or
        // fetchEventSubscriptionsByEmail cancels this request if it is still pending.
        subscription.addTo(networkCompositeDisposable)

    }

    fun fetchEventById(id: String) {
        // The Realm read starts before clear() and is not in the container, so clearing does not
        // stop it.
        fetchCacheEventById(id)
        networkCompositeDisposable.clear()
        val options: HashMap<String, Any?> = hashMapOf("_id" to id)

        val subscription = srRouter.getEvent(options)
            .map {
                // The network event replaces any cached one in the subject. An empty answer
                // instead publishes Optional(null) in onComplete, dropping a cached event
                // published earlier.
                this.eventBehaviorSubject.onNext(Optional(it))
                it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "fetchEventById") },
                onComplete = {
                    this.eventBehaviorSubject.onNext(Optional(null))
                },
                onSuccess = {
                    cacheEvent(it)
                }
            )

        subscription.addTo(networkCompositeDisposable)
    }

    fun fetchEventSubscriptionsByEmail(email: String?) {
        // Without an email, neither the cache nor the network is queried and the subject keeps its
        // value.
        if (email.isNullOrEmpty()) {
            Timber.e(Exception("NullPointerException"), "fetchEventSubscriptionsByEmail")
            return
        }
        val options: HashMap<String, Any?> = hashMapOf("email" to email)
        // Started outside the container and before clear(), so it can still publish stored
        // subscriptions while the request is pending.
        fetchCacheEventSubscriptionsByEmail(email)
        networkCompositeDisposable.clear()

        val subscription = srRouter.getEventSubscriptionsByEmail(options)
            .map {
                eventsByEmailBehaviorSubject.onNext(Optional(it))
                it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it, "fetchEventSubscriptionsByEmail") },
                onComplete = {
                    eventsByEmailBehaviorSubject.onNext(Optional(null))
                },
                onSuccess = {
                    cacheEventSubscriptions(it)
                }
            )

        subscription.addTo(networkCompositeDisposable)
    }

    fun removeEventSubscription(eventSubscriptionId: String?) {
        // A null id returns without logging.
        if (eventSubscriptionId == null) {
            return
        }
        // Every Realm helper below follows the same pattern. It runs an async transaction, closes
        // the realm in both callbacks, and reports to Timber when defaultRealm is null.
        realmConnection.defaultRealm?.let { realm ->
            val protocol: Realm.Transaction = Realm.Transaction {
                // The async transaction hands its own Realm instance, it, to this block on a
                // background thread. Queries here use it, not realm. An id matching no row deletes
                // nothing and still reaches OnSuccess.
                val query: RealmQuery<RealmEventSubscription> = it.where(RealmEventSubscription::class.java)
                query.equalTo("id", eventSubscriptionId)
                val s: RealmEventSubscription? = query.findFirst()
                s?.deleteFromRealm()
            }
            realm.executeTransactionAsync(protocol, Realm.Transaction.OnSuccess {
                realm.close()
            }, Realm.Transaction.OnError {
                realm.close()
                Timber.e(it, "removeEventSubscription")
            })
        } ?: Timber.e(Exception("NullPointerException"), "removeEventSubscription")
    }

    fun fetchCacheEventSubscriptionsByEmail(email: String) {
        realmConnection.defaultRealm?.let { realm ->
            val protocol: Realm.Transaction = Realm.Transaction {
                val query: RealmQuery<RealmEventSubscription> = it.where(RealmEventSubscription::class.java)
                query.equalTo("email", email)
                val s: RealmResults<RealmEventSubscription>? = query.findAll()
                // An empty cache publishes nothing, leaving the subject's earlier value. onNext is
                // called from inside the transaction, on the background thread.
                if (s != null && !s.isEmpty()) {
                    // The results are mapped while the transaction's Realm instance is open, since
                    // managed Realm objects cannot be read after it closes.
                    eventsByEmailBehaviorSubject.onNext(Optional(s.map { RealmEventSubscription.toSubscription(it) }))
                }
            }
            realm.executeTransactionAsync(protocol, Realm.Transaction.OnSuccess {
                realm.close()
            }, Realm.Transaction.OnError {
                realm.close()
                Timber.e(it, "fetchCacheEventSubscriptionsByEmail")
            })
        } ?: Timber.e(Exception("NullPointerException"), "fetchCacheEventSubscriptionsByEmail")
    }

    /**
     * No cache step and no clear() here. The event id and email are sent together as one query.
     */
    fun fetchSubscriptionByEmail(eventId: String, email: String) {
        val options: HashMap<String, Any?> = hashMapOf("event_id" to eventId, "email" to email)

        // Every error, whatever ErrorMapper reports for it, publishes Optional(null) and is
        // logged, the same as an empty answer.
        val subscription = srRouter.fetchSubscriptionByEmail(options)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    val error = ErrorMapper.toErrorModel(it)
                    if (error.message == "NO_RESULT") {
                        userSubscription.onNext(Optional(null))
                        Timber.e(it, "fetchSubscriptionByEmail")
                    } else {
                        userSubscription.onNext(Optional(null))
                        Timber.e(it, "fetchSubscriptionByEmail")
                    }
                },
                onComplete = {
                    userSubscription.onNext(Optional(null))
                },
                onSuccess = {
                    if (it != null) {
                        userSubscription.onNext(Optional(it))
                    } else {
                        userSubscription.onNext(Optional(null))
                    }
                }
            )

        subscription.addTo(networkCompositeDisposable)
    }

    fun cacheEventSubscriptions(eventSubscriptions: List<EventSubscription>) {
        realmConnection.defaultRealm?.let { realm ->
            val protocol: Realm.Transaction = Realm.Transaction {
                // The whole list is written in one transaction, so an exception on any item
                // cancels the batch and OnError logs it.
                eventSubscriptions.forEach { ev -> RealmEventSubscription.fromSubscription(it, ev) }
            }
            realm.executeTransactionAsync(protocol, Realm.Transaction.OnSuccess {
                realm.close()
            }, Realm.Transaction.OnError {
                realm.close()
                Timber.e(it, "cacheEventSubscriptions")
            })
        } ?: Timber.e(Exception("NullPointerException"), "cacheEventSubscriptions")
    }

    fun clearDisposables() {
        // Cancels pending requests but leaves every subject's value in place.
        networkCompositeDisposable.clear()
    }

    fun clearEventSubscriptions() {
        // Empties the list before cancelling requests. A cache read already started is not
        // cancelled and may still publish after this.
        eventsByEmailBehaviorSubject.onNext(Optional(null))
        networkCompositeDisposable.clear()
    }

    fun fetchCacheEventById(id: String) {
        realmConnection.defaultRealm?.let { realm ->
            val protocol: Realm.Transaction = Realm.Transaction {
                val query: RealmQuery<RealmEvent> = it.where(RealmEvent::class.java)
                query.equalTo("id", id)
                val event: RealmEvent? = query.findFirst()
                // A cache miss publishes nothing, so eventBehaviorSubject keeps its value.
                if (event != null) {
                    eventBehaviorSubject.onNext(Optional(RealmEvent.toEvent(event)))
                }
            }
            realm.executeTransactionAsync(protocol, Realm.Transaction.OnSuccess {
                realm.close()
            }, Realm.Transaction.OnError {
                realm.close()
                Timber.e(it, "fetchCacheEventById")
            })
        } ?: Timber.e(Exception("NullPointerException"), "fetchCacheEventById")
    }

    fun cacheEvent(event: Event) {
        realmConnection.defaultRealm?.let { realm ->
            val protocol: Realm.Transaction = Realm.Transaction {
                // Hands the transaction's own Realm instance and the event to
                // RealmEvent.fromEvent.
                RealmEvent.fromEvent(it, event)
            }
            realm.executeTransactionAsync(protocol, Realm.Transaction.OnSuccess {
                realm.close()
            }, Realm.Transaction.OnError {
                realm.close()
                Timber.e(it, "cacheEvent")
            })
        } ?: Timber.e(Exception("NullPointerException"), "cacheEvent")

    }

    fun cacheEvents(events: List<Event>) {
        realmConnection.defaultRealm?.let { realm ->
            val protocol: Realm.Transaction = Realm.Transaction {
                // Called from fetchEventsAround's onSuccess with the same list the subject just
                // received.
                events.forEach { ev -> RealmEvent.fromEvent(it, ev) }
            }
            realm.executeTransactionAsync(protocol, Realm.Transaction.OnSuccess {
                realm.close()
            }, Realm.Transaction.OnError {
                realm.close()
                Timber.e(it, "cache")
            })
        } ?: Timber.e(Exception("NullPointerException"), "cache")

    }
}
