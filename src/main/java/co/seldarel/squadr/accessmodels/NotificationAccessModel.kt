/*
 * Keeps one shared, sorted list of chat notifications for the logged-in user and current
 * challenge, published through a BehaviorSubject. A fetch first emits the list stored in Realm,
 * then loads squad and private notifications from the network, merges them into that list, emits
 * the result and writes it back to Realm. Pushed notifications are merged into the same list, and
 * the behaviorSubject lock serialises these merges. Calling clear deletes the Realm file, drops
 * every subscription and emits an empty Optional.
 */
package co.seldarel.squadr.accessmodels

import timber.log.Timber
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.notification.Notification
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.realmmodels.notification.RealmNotification
import co.seldarel.squadr.util2.RealmSessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.realm.Realm

class NotificationAccessModel constructor(private val loggedUserProvider: LoggedUserProvider,
                                          private val srRouter: SRRouter,
                                          private val realmConnection: RealmSessionManager) {

    //region Properties
    val behaviorSubject: BehaviorSubject<Optional<List<Notification>>> by lazy {
        BehaviorSubject.create<Optional<List<Notification>>>()
    }

    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Kept apart from compositeDisposable so that a new fetch can cancel an earlier network
     * request without stopping the user-id watch started in init.
     */
    private val networkCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    private val paramsMessages: HashMap<String, String> by lazy {
        HashMap<String, String>()
    }

    private var currentUserId: String? = null
    //endregion

    init {
        paramsMessages["notif_type"] = "messages"

        // Skips users without an id and repeats of the same id, so the block below only runs when
        // the logged-in user changes.
        val userIdObservable = loggedUserProvider.userBehaviorSubject
                .filter { !it.id.isNullOrEmpty() }
                .map { it.id }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
        compositeDisposable.add(
                userIdObservable.subscribe({
                    if (!it.isNullOrEmpty() && currentUserId != it) {
                        currentUserId = it
                        paramsMessages["user_id"] = it
                    }
                }, {
                    Timber.e(it, "init")
                }))
    }

    //region Notification
    fun fetchNotifications(refresh: Boolean) {
        // Reads the user and challenge at call time rather than from paramsMessages; when either
        // id is null or empty, the call only logs and nothing is emitted.
        val currentUserId = loggedUserProvider.user?.id
        val currentChallengeId = loggedUserProvider.currentProfile?.challenge?.company_id

        if (currentUserId.isNullOrEmpty() || currentChallengeId.isNullOrEmpty()) {
            Timber.e(Exception("NullPointerException"), "fetch")
            return
        }

        val params = hashMapOf(
                "user_id" to currentUserId!!,
                "company_id" to currentChallengeId!!,
                "notif_type" to "messages"
        )

        // Runs as an async Realm transaction, so the cached list can be emitted before or after
        // the network result arrives.
        fetchNotificationsCache(params)

        // Cancels any fetch still in flight, so an older response cannot overwrite a newer one.
        networkCompositeDisposable.clear()

        // Squad notifications are fetched first, then combined with the private ones
        val observable = srRouter.getNotificationsSquad(params)
                .subscribeOn(Schedulers.io())
                .flatMap({
                    // The combiner concatenates both results with squad items first; any order
                    // between them comes only from the sort below.
                    srRouter.getNotifications(params)
                }, { notificationsSquad: List<Notification>, notifications: List<Notification> ->
                    val list = ArrayList<Notification>()
                    list.addAll(notificationsSquad)
                    list.addAll(notifications)
                    list
                })
                .map { notifications ->
                    val results = ArrayList<Notification>()

                    for (notification in notifications) {
                        if (isValidNotification(notification)) {
                            // For a valid private chat, fills the to field from the chat as seen
                            // by the current user.
                            if (notification.type.equals("private_chat") && notification.chat != null) {
                                notification.to = notification.chat!!.getToFull(currentUserId!!)
                            }
                            results.add(notification)
                        }
                    }

                    results.sortWith { o1, o2 -> o1.compareTo(o2) }

                    // Shares this lock with onNotificationReceived, so a push can't change the
                    // cached list in the middle of this merge.
                    synchronized(this.behaviorSubject) {
                    val cachedNotifications = this.behaviorSubject.value?.value as? MutableList<Notification>
                    // Merges only when refresh is false and a non-empty list is already held. Each
                    // fetched item replaces the matching entry, or is inserted at the index that
                    // Notification.indexOf reports. For example, with 3 cached items and 2 fetched
                    // items where one matches, the result has 4 items. When refresh is true, the
                    // fetched list replaces the old one entirely.
                    if (cachedNotifications != null && cachedNotifications!!.isNotEmpty() && refresh == false) {
                        for (i in 0 until results.size) {
                            val notification = results[i]
                            val resultIndexOf = Notification.indexOf(cachedNotifications, notification)
                            if (resultIndexOf.found) {
                                cachedNotifications[resultIndexOf.index] = notification
                            } else
                                cachedNotifications.add(resultIndexOf.index, notification)

                        }
                        this.behaviorSubject.onNext(Optional<List<Notification>>(cachedNotifications!!))
                        cachedNotifications!!
                    } else {
                        this.behaviorSubject.onNext(Optional<List<Notification>>(results))
                        results
                    }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())

        // Runs on the main thread and writes only non-empty results back to Realm.
        networkCompositeDisposable.add(observable.subscribe({
            if (it != null && it.isNotEmpty()) {
                cacheNotifications(it)
            }
        }, {
            Timber.e(it, "fetchEventsAround")
        }))
    }

    fun onNotificationReceived(notificationReceived: Notification) {

        // Notifications of any other type are ignored.
        if (notificationReceived.type == "private_chat" || notificationReceived.type == "squad_chat") {
            synchronized(this.behaviorSubject) {
            val cachedNotifications = this.behaviorSubject.value?.value as? MutableList<Notification>
            if (cachedNotifications != null) {
                val resultIndexOf = Notification.indexOf(cachedNotifications, notificationReceived)
                if (resultIndexOf.found) {
                    // A pushed private chat with no to value takes the one from the cached entry
                    // it replaces, so the recipient is kept.
                    if (notificationReceived.type == "private_chat" && notificationReceived.to == null) {
                        notificationReceived.to = cachedNotifications[resultIndexOf.index].to
                    }
                    cachedNotifications[resultIndexOf.index] = notificationReceived
                } else {
                    cachedNotifications.add(resultIndexOf.index, notificationReceived)
                }
                // Sorts the whole list again after the change, then emits the same edited
                // instance.
                cachedNotifications.sortWith { o1, o2 -> o1.compareTo(o2) }

                this.behaviorSubject.onNext(Optional<List<Notification>>(cachedNotifications!!))
            } else {
                // When no list is held yet, the pushed item becomes a one-element list.
                this.behaviorSubject.onNext(Optional<List<Notification>>(mutableListOf(notificationReceived)))
            }
            }
        }
    }

    fun removeNotificationsCache(userId: String, challengeId: String) {

        // Deletes only squad_chat rows for this user and challenge; private chat rows stay in
        // Realm. The realm is closed in both the success and the error callback.
        realmConnection.getDefaultRealm()?.let { realm ->
            realm.executeTransactionAsync({
                val query = it.where(RealmNotification::class.java)
                query.equalTo("user_id", userId)
                query.equalTo("challengeId", challengeId)
                query.equalTo("type", "squad_chat")
                val queryResults = query.findAll()
                if (queryResults == null) {
                    Timber.e(Exception("NullPointerException"), "removeNotificationsCache")
                } else if (queryResults.isNotEmpty()) {
                    queryResults.deleteAllFromRealm()
                }
            }, {
                realm.close()
            }, {
                realm.close()
                Timber.e(it, "removeNotificationsCache")
            })

        } ?: Timber.e(Exception("NullPointerException"), "removeNotificationsCache2")

    }

    fun clear() {
        // Deletes the Realm file of mainConfiguration, not just the notification rows. Clearing
        // compositeDisposable also stops the user-id watch from init, so paramsMessages no longer
        // follows user changes after this call.
        Realm.deleteRealm(realmConnection.mainConfiguration)
        compositeDisposable.clear()
        networkCompositeDisposable.clear()
        behaviorSubject.onNext(Optional(null))
    }

    //region Private
    private fun isValidNotification(notification: Notification?): Boolean {
        if (notification == null) return false

        // Every type other than private_chat is valid; private chats need the checks below.
        if (!notification.type.equals("private_chat")) return true

        val chat = notification.chat

        if (chat == null) return false

        // A private chat is valid only when it has exactly two users and a last message whose
        // posted_date time, truncated to Int and multiplied by 1000, is not zero. For example, a
        // time of 0 fails, and a chat with three users fails whatever its messages are.
        return if (chat.users?.size == 2) {
            chat.lastMessage != null && chat.lastMessage!!.posted_date!!.time.toInt() * 1000 != 0
        } else false
    }
    //endregion

    //region Cache
    private fun cacheNotifications(notifications: List<Notification>) {
        if (!notifications.isEmpty()) {
            realmConnection.getDefaultRealm()?.let { realm ->
                realm.executeTransactionAsync({
                    // Reads the current challenge when the transaction runs, not when the fetch
                    // started, and stores that id on every row written here.
                    val challengeId = loggedUserProvider.currentProfile?.challenge?.company_id ?: ""

                    for (notif in notifications) {
                        if (!challengeId.isNullOrEmpty()) {
                            RealmNotification.createFromNotification(it, notif, challengeId)
                        } else {
                            RealmNotification.createFromNotification(it, notif, "")
                        }
                    }
                }, {
                    realm.close()
                }, {
                    realm.close()
                    Timber.e(it, "cacheNotifications")
                })
            } ?: Timber.e(Exception("NullPointerException"), "cacheNotifications")

        }
    }

    private fun fetchNotificationsCache(params: HashMap<String, String>) {
        // Both keys are needed because the query below filters on user_id and challengeId.
        if (!params.containsKey("user_id") || !params.containsKey("company_id"))
            return

        val realm = realmConnection.getDefaultRealm()
        if (realm != null) {
            // Builds and sorts the cached list inside the async transaction and emits from there,
            // so subscribers receive this value on the transaction's thread.
            realm.executeTransactionAsync({
                val query = it.where(RealmNotification::class.java)
                query.equalTo("user_id", params["user_id"])
                query.equalTo("challengeId", params["company_id"])

                val queryResults = query.findAll()
                if (queryResults == null) {
                    Timber.e(Exception("NullPointerException"), "fetchNotificationsCache2")
                } else {
                    val notifications = queryResults.map {
                        RealmNotification.transformToNotification(it)
                    }.toMutableList()
                    notifications.sortWith(kotlin.Comparator { o1, o2 ->
                        o1.compareTo(o2)
                    })
                    // Replaces whatever list is held, without taking the behaviorSubject lock.
                    this.behaviorSubject.onNext(Optional<List<Notification>>(notifications))
                }
            }, {
                realm.close()
            }, {
                realm.close()
                Timber.e(it, "fetchNotificationsCache")
            })

        } else {
            Timber.e(Exception("NullPointerException"), "fetchNotificationsCache")
        }
    }
    //endregion

}
