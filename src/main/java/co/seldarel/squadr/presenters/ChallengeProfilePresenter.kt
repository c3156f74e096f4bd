/*
 * Drives a chat screen's notification list from a notification access model and a socket held by
 * the main activity. A subscription to the access model's subject runs on an IO thread and hands
 * each non-null value to the view on the main thread. Resume shows loading, registers socket
 * handlers that feed pushed notifications into the access model, joins the user's room and
 * requests a fetch. Pause undoes the socket steps and clears the subscription.
 */
package co.seldarel.squadr.presenters

import android.text.TextUtils
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.NotificationAccessModel
import co.seldarel.squadr.base.ChatConversationFragment
import co.seldarel.squadr.chat.ChatContract
import co.seldarel.squadr.chat.ChatFragment
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.chat.Chat
import co.seldarel.squadr.models.notification.Notification
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.search.SearchFragment
import co.seldarel.squadr.util2.AnalyticsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.socket.emitter.Emitter
import com.bluelinelabs.logansquare.LoganSquare
import logging.errors.ErrorLogger
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class ChallengeProfilePresenter(
    val challengeProfile: ChallengeProfile,
    private val view: ChatFragment,
    val loggedUserProvider: LoggedUserProvider,
    private val navigationManager: ViewPagerNavigator,
    private val fetcher: NotificationAccessModel,
    private val analyticsManager: AnalyticsHelper,
    private val resourceManager: ResourceResolver
) : ChatContract {
    /**
     * Handlers registered on the socket by connectSocket and dropped by disconnectSocket after
     * their events are unregistered.
     */
    private var notificationReceivedListener: Emitter.Listener? = null
    private var notificationUpdateListener: Emitter.Listener? = null

    /**
     * Cleared rather than disposed on pause, so it stays usable; its size tells onResume whether
     * the notification subscription must be made again.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Subscribing here means the first onResume finds one disposable and does not subscribe a
     * second time.
     */
    init {
        subscribeToNotifications()
    }

    private fun subscribeToNotifications() {
        // Loading is hidden on every emission, error and completion, so an emission carrying a
        // null value ends loading without changing the list.
        fetcher.behaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            ErrorLogger.log(it, "init")
                            view.hideLoading()
                        },
                        onComplete = {
                            view.hideLoading()
                        },
                        onNext = {
                            it.value?.let { notifications ->
                                view.showNotifications(notifications)
                            }
                            view.hideLoading()
                        }
                )
                .addTo(compositeDisposable)
    }

    private fun disconnectSocket() {
        // If the fragment is detached or its activity is not a MainActivity, nothing is
        // unregistered and the user room is not left.
        val mainActivity = view.activity as? MainActivity
        mainActivity?.let { main ->
            main.getSocket()?.let { mSocket ->
                mSocket.off("notificationReceived")
                // Each one-argument off call removes every listener registered for that event
                // name, not only this presenter's.
                mSocket.off("notificationUpdateReceived")
                // A missing or empty user id skips the leave message.
                loggedUserProvider.user?.id?.let {userID ->
                    if(!TextUtils.isEmpty(userID)){
                        // If put fails, the error is logged and the object is still emitted,
                        // without user_id.
                        JSONObject().also {
                            try{
                                it.put("user_id", userID)
                            }catch (e:JSONException){
                                ErrorLogger.log(e, "sleepSocket")
                            }
                        }.run {
                            mSocket.emit("leaveUserRoom", this)
                        }
                    }
                }
                notificationReceivedListener = null
                notificationUpdateListener = null
            }
        }
    }

    private fun connectSocket() {
        view.activity?.let {
            val mainActivity = it as MainActivity
            mainActivity.getSocket()?.let { mSocket ->
                notificationReceivedListener = object : Emitter.Listener {
                    // Socket callbacks arrive off the main thread, so parsing and the hand-off to
                    // the access model are posted to the activity's UI thread.
                    override fun call(vararg args: Any) {
                        it.runOnUiThread {
                            try {
                                // The first argument's string form is parsed as a Notification;
                                // parse failures surfacing as IOException are logged and that
                                // notification is dropped.
                                val notification = LoganSquare.parse(args[0].toString(), Notification::class.java)
                                fetcher.onNotificationReceived(notification)
                            }catch (e:IOException){
                                ErrorLogger.log(e, "notificationReceivedSocketListener")
                            }
                        }
                    }
                }
                notificationUpdateListener = object : Emitter.Listener {
                    override fun call(vararg args: Any) {
                        it.runOnUiThread {
                            try {
                                val notification = LoganSquare.parse(args[0].toString(), Notification::class.java)
                                fetcher.onNotificationReceived(notification)
                            }catch (e:IOException){
                                ErrorLogger.log(e, "notificationReceivedSocketListener")
                            }
                        }
                    }
                }
                // Both listeners run the same parse-and-forward code, so either event name reaches
                // fetcher.onNotificationReceived the same way.
                mSocket.on("notificationReceived", notificationUpdateListener)
                mSocket.on("notificationUpdateReceived", notificationReceivedListener)
                loggedUserProvider.user?.id?.let {userID ->
                    if(!TextUtils.isEmpty(userID)){
                        JSONObject().also {
                            try{
                                it.put("user_id", userID)
                            }catch (e:JSONException){
                                ErrorLogger.log(e, "wakeSocket")
                            }
                        }.run {
                            mSocket.emit("joinUserRoom", this)
                        }
                    }
                }
            }
        }
    }


    /**
     * Navigation is skipped while the fragment is not attached.
     */
    override fun onChatClick() {
        if (!view.isAdded) {
            return
        }
        val searchFragment = SearchFragment.newInstance(SearchFragment.TypeSearch.FROM_CHAT)
        navigationManager.showFragment(searchFragment)
    }

    override fun onRetry() {
        fetcher.clear()
    }

    override fun onPause() {
        // Socket handlers are removed before the subscription is cleared; onResume rebuilds both.
        disconnectSocket()
        compositeDisposable.clear()
    }

    override fun onResume() {
        // Re-subscribe before showing loading and fetching, so the fetch's result reaches the view
        // and hides the loading indicator again.
        if (compositeDisposable.size() == 0) {
            subscribeToNotifications()
        }
        view.showLoading()
        analyticsManager.trackScreen( view.activity,"IChat")
        connectSocket()
        loadNotifications()
    }

    override fun showProfile() {
        view.bindProfile(loggedUserProvider.getCurrentProfile())
    }

    override fun openDrawer() {
        (view.activity as? MainActivity)?.getMainDelegate()?.homeController?.toggleDrawer(true)
    }

    override fun loadNotifications() {
        fetcher.fetchNotifications(true)
    }

    override fun getString(resId: Int): String {
        return resourceManager.getString(resId)
    }

    override fun goToSquadChat(idTo: String, chat: Chat) {
        if (!view.isAdded) {
            return
        }
        // Without a logged user id the failure is logged and no screen opens.
        val myID = loggedUserProvider.user?.id
        if (myID == null) {
            ErrorLogger.log(Exception("NullPointerException"), "goToSquadChatConversationView")
            return
        }
        navigationManager.showFragment(ChatConversationFragment.newInstance(myID, idTo, "squad", chat))

    }

    override fun goToPrivateChat(chat: Chat) {
        if (!view.isAdded) {
            return
        }
        val myID = loggedUserProvider.user?.id
        if (myID == null) {
            ErrorLogger.log(Exception("NullPointerException"), "goToPrivateChatConversationView")
            return
        }
        // The other party is worked out from the chat and the user's own id; unlike squad chats,
        // the Chat object itself is not passed on.
        val idTo = chat.getTo(myID)
        navigationManager.showFragment(ChatConversationFragment.newInstance(myID, idTo, "private_chat"))
    }
}
