/*
 * Shows one chat conversation, private or squad, and talks to the server through REST calls and a
 * socket. onCreate reads the user ids, chat type and an optional chat from the arguments and picks
 * the adapter. onViewCreated builds the list, the input and the menus. onResume loads or fetches
 * the chat, joins socket rooms and starts a ChatMessagesAccess whose messagesSubject feeds the
 * adapter through observeMessages. onPause leaves the rooms, and onDestroyView clears both
 * disposable groups and the keyboard layout listener. The nested listener and observer classes
 * keep a fragment reference and call its private members for sending, moderation and keyboard
 * handling.
 */
package co.seldarel.squadr.base

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.norbsoft.typefacehelper.TypefaceHelper

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.ChatMessagesAccess
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.adapters.ChatMessageAdapter
import co.seldarel.squadr.adapters.ChatMessageItem
import co.seldarel.squadr.adapters.MemberFilterBase
import co.seldarel.squadr.adapters.MessageListAdapter
import co.seldarel.squadr.customs.BottomSpacingDecoration
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout
import co.seldarel.squadr.injection.services.TeamManagementPresenter
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.chat.Chat
import co.seldarel.squadr.models.chat.ChatUserProfile
import co.seldarel.squadr.models.chat.Message
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.popups2.TeamManagementDialog
import co.seldarel.squadr.profile.UserProfileFragment
import co.seldarel.squadr.team.TeamFragment
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.NetworkChecker
import co.seldarel.squadr.util2.UiHelper

import com.bluelinelabs.logansquare.LoganSquare

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import java.io.IOException

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject
import android.app.Dialog
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import co.seldarel.squadr.databinding.ChatConversationPrivateBinding
import co.seldarel.squadr.databinding.EditFieldBinding
import co.seldarel.squadr.databinding.PopUpBasicBinding

/**
 * Also the refresh listener for its own MySwipeRefreshLayout, so a pull-to-refresh lands in
 * onRefresh. Create it only through newInstance: the lateinit ids are set only when arguments are
 * present.
 */
class ChatConversationFragment : ChatBaseFragment(), MySwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var loggedUserProvider: LoggedUserProvider

    @Inject
    lateinit var srRouter: SRRouter

    @Inject
    lateinit var navigationManager: ViewPagerNavigator

    @Inject
    lateinit var analyticsManager: AnalyticsHelper

    @Inject
    lateinit var challengeProfile: ChallengeProfile

    @Inject
    lateinit var resourceManager: ResourceResolver

    /**
     * Set in addLayoutListener and removed from the decor view's tree observer in onDestroyView,
     * so the listener does not outlive the view.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Guards sendMessage against a second send while one is in flight. It is reset by
     * ChatMessageCallback through setSending(false) on success, or directly in the send error
     * handler.
     */
    private var sending = false
    /**
     * The chat partner's id, read from the "to id" argument. It is used to find the header profile
     * and is sent with every read, writing and chat request.
     */
    private lateinit var toUserId: String
    private lateinit var fromUserId: String
    /**
     * Compared against "private_chat" and "squad" throughout. Any other value takes the
     * squad-style MessageListAdapter and the non-private branches.
     */
    private lateinit var chatType: String
    /**
     * Null until it comes from the "chat" argument or from getChat in onResume; blockUser also
     * replaces it with the server's answer.
     */
    private var chat: Chat? = null
    private lateinit var binding: ChatConversationPrivateBinding
    /**
     * Built in onCreate before any view exists, so onViewCreated and the socket handlers can use
     * it without a null check.
     */
    private lateinit var adapter: MemberFilterBase<ChatMessageItem>
    /**
     * Recreated on every onResume once a chat id is known. It stays null until then, so refresh
     * and send do nothing or show an error.
     */
    private var messagesFetcher: ChatMessagesAccess? = null
    /**
     * Pixel margin for KeyboardLayoutListener: the visible height must change by more than 150 to
     * count as the keyboard opening or closing.
     */
    private val loadThreshold = 150
    /**
     * A Handler built without a looper binds to the looper of the thread that creates the
     * fragment, which is where hideWritingRunnable runs.
     */
    private val handler = Handler()

    /**
     * Hides the typing indicator. handleWritingEvent posts it 2000 ms after the latest writing
     * event, and onPause removes it.
     */
    private val hideWritingRunnable = Runnable {
        binding.typingIndicatorLayout.visibility = View.GONE
    }

    /**
     * messagesDisposables holds the subject subscription; disposables holds the one-off requests.
     * Both are cleared in onDestroyView.
     */
    private val messagesDisposables: CompositeDisposable = CompositeDisposable()
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Posting defers the scroll until the RecyclerView has laid out newly set items, so itemCount
     * - 1 points at the real last row. With an empty adapter nothing scrolls.
     */
    private fun scrollToBottom() {

        binding.messagesList.post {
            run {
                if (adapter.itemCount > 0) {
                    binding.messagesList.smoothScrollToPosition(adapter.itemCount - 1)
                }
            }
        }
    }

    /**
     * Fills the header from chat. A squad chat shows the squad's name and image. Otherwise it
     * finds the user whose user_id equals toUserId and shows that user's profile chosen for the
     * current profile. With chat null, only the squad branch's chatName is set.
     */
    private fun updateHeader() {

        if (chatType == "squad") {
            chat?.squad?.let { squad ->
                binding.subtitleText.text = squad.name
                binding.imageId = squad.imageId
            }

            // The boolean passed to getImageShape is true for squad chats and false for private
            // ones.
            binding.chatName = challengeProfile.getImageShape(true)
        } else {

            // Show the other user's name and avatar
            chat?.users?.let { chatUserList ->
                val numUsers = chatUserList.size
                // Stops at the first matching user; if none matches, the header stays as it was.
                for (i in 0 until numUsers) {
                    val chatUser = chatUserList[i]
                    if (chatUser.user_id == toUserId) {

                        val profile = ChatUserProfile.getCurrentProfile(loggedUserProvider.currentProfile, chatUser.profiles)
                        if (profile != null) {
                            binding.subtitleText.text = profile.firstName
                            binding.imageId = profile.image?.imageId
                        }

                        binding.chatName = challengeProfile.getImageShape(false)

                        break
                    }
                }
            }
        }
    }

    /**
     * Clearing first drops any earlier subject subscription, so calling this after each successful
     * fetch never stacks two observers on messagesSubject.
     */
    private fun observeMessages() {

        messagesDisposables.clear()
        messagesFetcher?.messagesSubject
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribeBy({
                    // An error ends the stream and stops the refresh spinner; nothing
                    // re-subscribes until the next fetch success calls this again.
                    Timber.e(it, "setMessagesObserver")
                    binding.refreshLayout.completeRefresh()
                }) { container ->
                    container?.items?.let { items ->

                        if (container.isRefresh) {

                            // Only add the missing items at the top
                            val missingItems = mutableListOf<ChatMessageItem>()
                            val remaining = items.size - adapter.messageCount()
                            // When the container holds no more items than the adapter, nothing is
                            // inserted and the view keeps its position.
                            if (remaining > 0) {
                                for (i in 0 until remaining) {
                                    missingItems += items[i]
                                }

                                adapter.addMessages(0, missingItems)
                            }
                        } else {
                            // A non-refresh emission replaces the whole list and then jumps to the
                            // newest message.
                            adapter.setMessages(container.items)

                            scrollToBottom()
                        }
                    }

                    // Runs for every emission, including one with null items, so the spinner
                    // always stops.
                    binding.refreshLayout.completeRefresh()
                }
                ?.addTo(messagesDisposables)
    }

    private fun showProgress() {
        binding.loadingBar.visibility = View.VISIBLE
    }

    /**
     * Reverses subscribeSocket and runs from onPause, which pairs with subscribeSocket being
     * called from onResume. If the activity is not a MainActivity or has no socket, nothing is
     * left.
     */
    private fun leaveSocketRooms() {
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {

            val socket = mainActivity.getSocket()
            if (socket != null) {

                val chatId = chat?.chatId
                val currentUserId = loggedUserProvider.user?.user_id
                val squadId = loggedUserProvider.currentProfile?.squad?.id

                // Drops the three listeners before leaving the rooms, so no event reaches this
                // fragment after it pauses.
                socket.off("messageReceived")
                socket.off("isWriting")
                socket.off("messageRead")

                // Each leave event is emitted only for an id that is present, matching the
                // conditions used when joining.
                if (!chatId.isNullOrEmpty()) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("chat_id", chatId)
                    } catch (e: Exception) {
                        Timber.e(e, "sleepSocket")
                    }

                    socket.emit("leaveChatRoom", jsonObject)
                }

                if (!currentUserId.isNullOrEmpty()) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("user_id", currentUserId)
                    } catch (e: Exception) {
                        Timber.e(e, "sleepSocket2")
                    }

                    socket.emit("leaveUserRoom", jsonObject)
                }

                if (!squadId.isNullOrEmpty()) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("squad_id", squadId)
                    } catch (e: JSONException) {
                        Timber.e(e, "sleepSocket3")
                    }

                    socket.emit("leaveSquadRoom", jsonObject)
                }
            }
        }
    }

    /**
     * Registers the messageRead, messageReceived and isWriting handlers, then joins the chat, user
     * and squad rooms for ids that are present. chatId is captured now, so the handlers compare
     * against the chat id known at subscription time.
     */
    private fun subscribeSocket() {

        val mainActivity = activity as? MainActivity

        // The elvis branch after the block logs an error only when ifBothNotNull yields null.
        UiHelper.ifBothNotNull(activity, mainActivity?.getSocket()) { activitySafe, socketSafe ->

            val chatId = chat?.chatId
            val currentUserId = loggedUserProvider.user?.user_id
            val squadId = loggedUserProvider.currentProfile?.squad?.id

            // Socket callbacks arrive off the main thread; each handler moves to it with
            // runOnUiThread before touching the adapter or views.
            socketSafe.on("messageRead") { args ->
                activitySafe.runOnUiThread {
                    // Got some messages to update
                    val data = (args[0] as JSONObject)
                    val messages = data.optJSONArray("messages")

                    try {
                        // The "messages" array is read as a list of message ids. onFiltersChanged
                        // gets these ids, and the server is then told they are read.
                        val idList = LoganSquare.parseList(messages.toString(), String::class.java)

                        // Update ui
                        adapter.onFiltersChanged(idList)

                        // messages_id is the list's toString, so ids a and b travel as "[a, b]".
                        // chat_id is added only when known.
                        val inputData = hashMapOf(
                                "from_user_id" to fromUserId,
                                "to_user_id" to toUserId,
                                "messages_id" to idList.toString())

                        if (chatId != null) {
                            inputData["chat_id"] = chatId
                        }

                        // Notify server
                        srRouter.readMessages(inputData)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(WakeSocketObserver())
                    } catch (e: IOException) {
                        Timber.e(e, "wakeSocket2")
                    }
                }
            }

            // listen for incoming chat messages
            socketSafe.on("messageReceived") { args ->
                activitySafe.runOnUiThread {
                    var msg: Message? = null
                    try {
                        msg = LoganSquare.parse(args[0].toString(), Message::class.java)

                        if (msg != null) {
                            val currentChat = chat
                            if (currentChat != null && msg.chat_id == currentChat.chatId) {
                                messagesFetcher?.receiveMessage(msg)
                            }
                        }
                    } catch (e: IOException) {
                        Timber.e(e, "wakeSocket3")
                    }

                    // Marks the received message as read and scrolls, but only when the
                    // subscription-time chat id matches. A single id x is sent as "[x]".
                    if (!chatId.isNullOrEmpty() && msg != null && msg.chat_id == chatId) {
                        // set message status to read
                        // call REST API to notify
                        val inputData = hashMapOf(
                                "chat_id" to chatId,
                                "from_user_id" to fromUserId,
                                "to_user_id" to toUserId)

                        inputData["messages_id"] = (mutableListOf(msg.message_id)).toString()

                        srRouter.readMessages(inputData)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(WakeSocketRetryObserver())

                        // Update ui
                        scrollToBottom()
                    }
                }
            }

            // listen out for typing
            socketSafe.on("isWriting") { args ->

                activitySafe.runOnUiThread {
                    val state = (args[0] as JSONObject)
                    handleWritingEvent(state)
                }
            }

            // A JSONException from put is only logged; the join is still emitted, possibly with an
            // empty object.
            if (!chatId.isNullOrEmpty()) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("chat_id", chatId)
                } catch (noNum: JSONException) {
                    Timber.e(noNum, "wakeSocket5")
                }

                socketSafe.emit("joinChatRoom", jsonObject)
            }

            if (!currentUserId.isNullOrEmpty()) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("user_id", currentUserId)
                } catch (e: JSONException) {
                    Timber.e(e, "wakeSocket6")
                }

                socketSafe.emit("joinUserRoom", jsonObject)
            }

            if (!squadId.isNullOrEmpty()) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("squad_id", squadId)
                } catch (e: JSONException) {
                    Timber.e(e, "wakeSocket7")
                }

                socketSafe.emit("joinSquadRoom", jsonObject)
            }
        } ?: Timber.e(Exception("NullPointerException"), "wakeSocket")
    }

    /**
     * Both disposable groups are cleared so no request result touches the destroyed binding.
     */
    override fun onDestroyView() {
        messagesDisposables.clear()
        disposables.clear()

        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)

        val mainActivity = activity as? MainActivity

        // Resets the activity flag set to 8 in onResume.
        mainActivity?.setFlag(0)
        super.onDestroyView()
    }

    /**
     * Leaves socket rooms and cancels a pending indicator hide. The indicator itself stays as it
     * is until the next resume.
     */
    override fun onPause() {
        leaveSocketRooms()

        handler.removeCallbacks(hideWritingRunnable)

        super.onPause()
    }

    /**
     * Each resume rebuilds the session: it tracks the screen, shows progress, subscribes the
     * socket and creates a fresh ChatMessagesAccess. With a known chat id it goes straight to
     * fetching. Otherwise it first asks getChat for the chat using the company id.
     */
    override fun onResume() {
        super.onResume()

        val mainActivity = activity as? MainActivity

        mainActivity?.setFlag(8)

        if (chatType == "private_chat") {
            analyticsManager.trackScreen(activity, "IChat Privé")
        } else if (chatType == "squad") {
            analyticsManager.trackScreen(activity, "IChat Squad")
        }

        binding.refreshLayout.completeRefresh()
        showProgress()

        // disp is the fetch's Disposable returned by addTo. It is non-null only when chat already
        // has an id, and then the getChat path below is skipped.
        val disp = chat?.chatId?.let { chatId ->

            updateHeader()

            // WARNING unregistered when leaveRoom
            subscribeSocket()

            messagesFetcher = ChatMessagesAccess(loggedUserProvider, srRouter, navigationManager, chatId, fromUserId, toUserId, chatType, challengeProfile, resourceManager)

            // The fetch's success handler is what starts observeMessages, so the subject is
            // observed only after the first load completes.
            messagesFetcher
                    ?.fetchMessages()
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribeBy({ t -> hideProgress(); Timber.e(t, "onResume") }, { hideProgress() })
                    { observeMessages(); hideProgress() }
                    ?.addTo(disposables)
        }

        if (disp != null) {
            return
        }

        // Without a company id on the current profile, no chat is requested.
        val companyId = loggedUserProvider.currentProfile?.challenge?.company_id
        if (!companyId.isNullOrEmpty()) {
            val inputData = hashMapOf(
                    "from_runner" to fromUserId,
                    "to_runner" to toUserId,
                    "type" to chatType,
                    "company_id" to companyId)

            // On success the loaded chat replaces the field, then the same socket, header and
            // fetch steps as the first path run. On failure a no-internet toast is shown while the
            // fragment is still added.
            srRouter.getChat(inputData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy({ t ->
                        Timber.e(t, "onResume3")
                        hideProgress()
                        if (isAdded) Toast.makeText(context, resourceManager.getString2(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                    }, { hideProgress() })
                    { chatLoaded ->

                        chat = chatLoaded

                        // WARNING unregistered when leaveRoom
                        subscribeSocket()

                        updateHeader()

                        chat?.chatId?.let { chatId ->

                            messagesFetcher = ChatMessagesAccess(loggedUserProvider, srRouter, navigationManager, chatId, fromUserId, toUserId, chatType, challengeProfile, resourceManager)

                            messagesFetcher?.fetchMessages()
                                    ?.observeOn(AndroidSchedulers.mainThread())
                                    ?.subscribeBy({ t -> Timber.e(t, "onResume2"); hideProgress() }, { hideProgress() })
                                    { observeMessages(); hideProgress() }
                                    ?.addTo(disposables)
                        }
                    }
                    .addTo(disposables)
        }
    }

    /**
     * Paired with showProgress; it runs on the fetch's success, error and completion paths so the
     * bar always ends hidden.
     */
    private fun hideProgress() {
        binding.loadingBar.visibility = View.GONE
    }

    /**
     * Opens the team management dialog for the current profile's squad. A squad with members_count
     * 1 is deleted, any other count means leaving. A missing squad, squad id or company id logs
     * and shows an error toast instead.
     */
    private fun quitSquad() {

        val squad = loggedUserProvider.currentProfile?.squad

        if (squad != null) {
            val squadId = squad.squad_id

            val companyId = loggedUserProvider.currentProfile?.challenge?.company_id

            val action = if (squad.members_count == 1) {
                TeamManagementPresenter.Action.DELETE
            } else {
                TeamManagementPresenter.Action.LEAVE
            }

            if (!squadId.isNullOrEmpty() && !companyId.isNullOrEmpty()) {
                val deleteDialog = TeamManagementDialog.newInstance(
                        action,
                        squadId, companyId)

                navigationManager.showDialog(deleteDialog, "", null, 0)

            } else {
                Timber.e(Exception("NullPointerException"), "quitSquad")
                if (isAdded)
                    Toast.makeText(context, resourceManager.getString2(R.string.error_occurred), Toast.LENGTH_SHORT).show()
            }

        } else {
            Timber.e(Exception("NullPointerException"), "quitSquad2")
            if (isAdded)
                Toast.makeText(context, resourceManager.getString2(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * True when the chat is blocked and blockedBy differs from currentUser?.id; a null chat gives
     * false. blockUser and sendMessage use it to stop acting on a chat the other side blocked.
     */
    private fun hasBlockedMe(chat: Chat?, currentUser: User?): Boolean {
        return if (chat != null) {
            chat.blocked == true && chat.blockedBy != currentUser?.id
        } else {
            false
        }
    }

    /**
     * True only when blocked is true and blockedBy equals the user's user_id. Once blocked and
     * blockedBy are set, mainUser must be non-null because of the !!.
     */
    private fun isBlockedByMe(chat: Chat?, mainUser: User?): Boolean {
        return chat != null && chat.blocked != null && chat.blocked!! &&
                chat.blockedBy != null && chat.blockedBy!!.contentEquals(mainUser!!.user_id)
    }

    private fun blockUser() {
        val chatId = chat?.chatId
        if (!chatId.isNullOrEmpty()) {

            val inputData = hashMapOf(
                    "chat_id" to chatId,
                    "blocked_by" to fromUserId)

            if (hasBlockedMe(chat, loggedUserProvider.user)) {
                Toast.makeText(context, resourceManager.getString2(R.string.moderation_user_hasblockedme), Toast.LENGTH_SHORT).show()
            } else {
                if (isBlockedByMe(chat, loggedUserProvider.user)) {
                    inputData["blocked"] = false.toString()
                } else {
                    inputData["blocked"] = true.toString()
                }

                srRouter.blockUser(inputData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy({ t -> Timber.e(t, "blockUser onError"); if (isAdded) Toast.makeText(context, resourceManager.getString2(R.string.error_occurred), Toast.LENGTH_SHORT).show() }) { chatBlocked ->
                            chat = chatBlocked
                            if (chat?.blocked == true) {
                                Toast.makeText(context, resourceManager.getString2(R.string.moderation_user_blocked), Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(context, resourceManager.getString2(R.string.moderation_user_unblocked), Toast.LENGTH_SHORT).show()
                            }
                        }
                        .addTo(disposables)
            }
        }
    }

    /**
     * Returns the default display's height in pixels from WindowManager, or 0 when the fragment is
     * not added or no WindowManager is found.
     */
    private fun computeScreenHeight(): Int {

        var displayHeight = 0

        if (isAdded) {
            val wm = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager

            if (wm != null) {
                val display = wm.defaultDisplay
                val size = Point()
                display.getSize(size)

                displayHeight = size.y
            }
        }

        return displayHeight
    }

    /**
     * The argument keys must match those written by newInstance. A missing string falls back to
     * "", so chatType "" takes the MessageListAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            fromUserId = getString("from id", "")
            toUserId = getString("to id", "")
            chatType = getString("type", "")

            if (containsKey("chat")) {
                // The cast assumes the stored Serializable is a Chat, which newInstance ensures.
                chat = this.getSerializable("chat") as Chat
            }
        }

        adapter = if (chatType == "private_chat") {
            ChatMessageAdapter(mutableListOf())
        } else {
            MessageListAdapter(mutableListOf())
        }
    }

    /**
     * Reloads through the current fetcher; with no fetcher yet nothing happens and the spinner is
     * left as it is. The success value is unused here, since messages reach the adapter only
     * through observeMessages.
     */
    override fun onRefresh() {

        messagesFetcher?.fetchMessages()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy({ t -> Timber.e(t, "refreshing"); binding.refreshLayout.completeRefresh() }) { binding.refreshLayout.completeRefresh() }
                ?.addTo(disposables)
    }

    override fun onRefreshFinished() {
    }

    /**
     * Only one send at a time: sending is set before the request and cleared in the error path or
     * in ChatMessageCallback. Blocked chats show a toast and send nothing.
     */
    private fun sendMessage(textToSend: String) {
        if (!sending) {

            if (chatType == "private_chat") {
                analyticsManager.logContentSelection("IChat", "Envoyer", "IChat perso", 1L)
            } else if (chatType == "squad") {
                analyticsManager.logContentSelection("IChat", "Envoyer", "IChat Squad", 1L)
            }

            if (isBlockedByMe(chat, loggedUserProvider.user)) {
                Toast.makeText(context, resourceManager.getString2(R.string.moderation_user_blocked), Toast.LENGTH_SHORT).show()

            } else if (hasBlockedMe(chat, loggedUserProvider.user)) {
                Toast.makeText(context, resourceManager.getString2(R.string.moderation_user_hasblockedme), Toast.LENGTH_SHORT).show()

            } else {

                // Without a fetcher (chat not yet loaded) the elvis branch shows an error toast
                // and sending stays false.
                messagesFetcher?.let { fetcher ->

                    sending = true

                    showProgress()

                    // On success ChatMessageCallback hands the server's message to the fetcher and
                    // clears the input; on error sending is reset and progress hidden.
                    fetcher
                            .sendMessage(textToSend)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy({ t -> Timber.e(t, "sendMessage"); if (isAdded) Toast.makeText(context, resourceManager.getString2(R.string.error_occurred), Toast.LENGTH_SHORT).show(); sending = false; hideProgress() },
                                    { hideProgress() },
                                    ChatMessageCallback(fetcher, this, textToSend))
                            .addTo(disposables)

                } ?: Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChatConversationPrivateBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds the list, input and menu wiring. The list stacks from the end so a conversation opens
     * at its newest message, and the adapter comes from onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context

        context?.run {

            val colorAccent = ContextCompat.getColor(this, R.color.colorAccent)
            binding.nameText.setTextColor(colorAccent)
            binding.messageInput.setTextColor(colorAccent)

            if (challengeProfile.isChallengeALM()) {
                binding.rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_alm))

                binding.timeText.setTextColor(Color.WHITE)
            }

            val layoutManager = SmoothScrollLinearLayoutManager(this, RecyclerView.VERTICAL, false)
            layoutManager.stackFromEnd = true
            binding.messagesList.setLayoutManager(layoutManager)

            // Adds 10 of spacing under items, per BottomSpacingDecoration.
            binding.messagesList.addItemDecoration(BottomSpacingDecoration(10))

            binding.messagesList.setAdapter(this@ChatConversationFragment.adapter)
        }

        adapter.showAllHeaders()

        binding.messageInput.setOnClickListener {
            scrollToBottom()
        }

        // Notify another user that I am writing
        binding.messageInput.addTextChangedListener(object : TextWatcher {

            // Emits isWriting before every text change while a socket exists. The receiver hides
            // the indicator 2 s after the last such event, so steady typing keeps it visible.
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

                val mainActivity = activity as? MainActivity

                val socket = mainActivity?.getSocket()

                if (socket != null) {

                    try {

                        val jsonObject = JSONObject()
                        jsonObject.put("from_user_id", fromUserId)
                        jsonObject.put("to_user_id", toUserId)
                        // chat_id is added only once chat is known; without it the receiving
                        // handleWritingEvent finds no matching chat.
                        chat?.let {
                            jsonObject.put("chat_id", it.chatId)
                        }
                        socket.emit("isWriting", jsonObject)
                    } catch (e: Exception) {
                        Timber.e(e, "beforeTextChanged")
                    }
                }
            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun afterTextChanged(arg0: Editable) {

            }
        })

        // Opens the other user's profile or the squad page
        val openChallengeListener = View.OnClickListener {

            if(chatType == "private_chat") {
                if (NetworkChecker.Connectivity.isNetworkAvailable(requireContext())) {

                    navigationManager.showFragment(UserProfileFragment.newInstance(toUserId), 0, true)
                } else {
                    Toast.makeText(context, resourceManager.getString2(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                }
            } else {
                chat?.squad?.squad_id?.let {
                    navigationManager.showFragment(TeamFragment.newInstance(it, false), 0, true)
                } ?: Timber.e(Exception("NullPointerException"), "onViewCreated")
            }
        }

        binding.subtitleText.setOnClickListener(openChallengeListener)
        binding.attachImage.setOnClickListener(openChallengeListener)
        // The send action is bound to nameText, which setSending hides while a send is in
        // progress.
        binding.nameText.setOnClickListener(SendClickListener(binding, this))

        binding.refreshLayout.setOnRefreshListener(this)

        binding.avatarImage.setOnClickListener {
            activity?.onBackPressed()
        }

        // isOnline in the binding is set from isChallengeALM.
        binding.isOnline = challengeProfile.isChallengeALM()
        binding.statusImage.setOnClickListener(ModerationMenuListener(binding, this))
        binding.inputContainer.setBackgroundResource(R.color.light_header)

        addLayoutListener(binding.root)

        TypefaceHelper.typeface(binding.root)
    }

    /**
     * Attaches KeyboardLayoutListener to the window's decor view, so every global layout re-checks
     * the visible height. Nothing is attached without an activity window.
     */
    private fun addLayoutListener(view: View) {

        activity?.window?.decorView?.let { decorViewSafe ->

            globalLayoutListener = KeyboardLayoutListener(decorViewSafe, this, view)
            decorViewSafe.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * Shows the typing indicator when the event's chat_id matches the current chat and its
     * from_user_id is one of the chat's users. It then restarts the 2000 ms hide timer, so the
     * indicator disappears 2 s after the last event.
     */
    private fun handleWritingEvent(state: JSONObject) {

        val chatId = state.optString("chat_id")

        if (chatId == chat?.chatId) {

            chat?.users?.let { chatUserList ->

                val userId = state.optString("from_user_id")

                val numUsers = chatUserList.size
                var currentIndex = 0
                while (currentIndex < numUsers) {
                    val chatUser = chatUserList[currentIndex]

                    // isAdded is checked per user so the resource lookup and binding access do not
                    // run once the fragment is detached.
                    if (isAdded && chatUser.user_id == userId) {
                        val profile = ChatUserProfile.getCurrentProfile(loggedUserProvider.currentProfile, chatUser.profiles)

                        binding.typingIndicatorLayout.visibility = View.VISIBLE

                        if (profile != null) {
                            binding.titleText.text = String.format(
                                    resourceManager.getString2(R.string.chat_iswriting),
                                    profile.firstName)

                            binding.setChatImageUrl(profile.image?.imageId)
                        }

                        // Removing before posting keeps a single pending hide, timed from the
                        // newest event.
                        handler.removeCallbacks(hideWritingRunnable)
                        handler.postDelayed(hideWritingRunnable, 2000)
                    }
                    currentIndex++
                }
            }
        }
    }

    /**
     * Shows the send button again when b is false and stores the flag that sendMessage checks.
     */
    private fun setSending(b: Boolean) {
        binding.apply {
            nameText.visibility = if(b) View.GONE else View.VISIBLE
        }
        sending = b
    }

    /**
     * Success callback for sendMessage. It forwards the server's message to the fetcher, empties
     * the input, re-enables sending and hides progress. The string constructor argument is not
     * kept.
     */
    private class ChatMessageCallback(private val messages: ChatMessagesAccess, private val fragment: ChatConversationFragment, s: String) : (Message) -> Unit
    {
        override fun invoke(message: Message)
        {
            messages.receiveMessage(message)
            val text = fragment.binding.messageInput
            text.text?.clear()
            fragment.setSending(false)
            fragment.hideProgress()
        }
    }

    /**
     * Fire-and-forget observer for the read report made on messageRead. It keeps its Disposable
     * from onSubscribe and disposes it after either terminal event, only logging errors.
     */
    class WakeSocketObserver : SingleObserver<List<String>>
    {
        private var disposable: Disposable? = null

        override fun onSuccess(strings: List<String>)
        {
            UiHelper.disposeQuietly(disposable)
        }

        override fun onError(error: Throwable)
        {
            Timber.e(error, "wakeSocket")
            UiHelper.disposeQuietly(disposable)
        }

        override fun onSubscribe(disposable: Disposable)
        {
            this.disposable = disposable
        }
    }

    /**
     * Same pattern as WakeSocketObserver for the read report made on messageReceived, logging
     * under its own tag.
     */
    class WakeSocketRetryObserver : SingleObserver<List<String>>
    {
        private var disposable: Disposable? = null

        override fun onSuccess(strings: List<String>)
        {
            UiHelper.disposeQuietly(disposable)
        }

        override fun onError(error: Throwable)
        {
            Timber.e(error, "wakeSocket4")
            UiHelper.disposeQuietly(disposable)
        }

        override fun onSubscribe(disposable: Disposable)
        {
            this.disposable = disposable
        }
    }

    /** Shifts the content up by the keyboard height while the soft keyboard is open */
    class KeyboardLayoutListener(val decorViewSafe:View,val fragment: ChatConversationFragment,val contentView:View):ViewTreeObserver.OnGlobalLayoutListener{

        /**
         * Reused on every layout to avoid allocating a Rect; previousHeight 0 means no measurement
         * yet.
         */
        private val visibleFrame = Rect()
        private var previousHeight = 0

        /**
         * Compares the visible frame height with the last one. Example with threshold 150: 1800
         * then 1000 means 1800 > 1150, so the keyboard opened and content moves up; 1000 then 1800
         * means 1150 < 1800, so it animates back to y 0. Changes within 150 are ignored.
         */
        override fun onGlobalLayout() {
            decorViewSafe.getWindowVisibleDisplayFrame(visibleFrame)
            val height: Int
            val heightDifference: Int

            height = visibleFrame.height()

            // The first layout only records the height, because there is nothing to compare
            // against yet.
            if (previousHeight != 0) {
                if (previousHeight > height+fragment.loadThreshold) {
                    // heightDifference is the height the keyboard covers: screen height minus the
                    // visible frame's bottom. For a 1920 screen and a bottom at 1000 it is 920, so
                    // the content is set to y -920.
                    heightDifference = run { if(Build.VERSION.SDK_INT >= 5.0)
                                    fragment.computeScreenHeight() else
                                    decorViewSafe.rootView.height
                            } - visibleFrame.bottom
                    contentView.y = -heightDifference.toFloat()
                } else if (previousHeight + fragment.loadThreshold < height) {
                    contentView.animate().y(0f)
                }
            }
            previousHeight = height
        }
    }

    /**
     * Reads the input trimmed of leading and trailing characters at or below a space, and sends
     * only when something remains.
     */
    private class SendClickListener(private val binding:ChatConversationPrivateBinding,
                                    private val fragment: ChatConversationFragment) : View.OnClickListener{
        override fun onClick(view: View?) {
            val s = binding.messageInput.text.toString().trim { it <= ' ' }
            if (s.isNotEmpty())
                fragment.sendMessage(s)
        }
    }

    /**
     * Builds the moderation popup on statusImage. For squad chats item_one becomes leave squad and
     * item_three is hidden; for private chats item_one reads block or unblock from isBlockedByMe.
     * Returning true from the item listener marks every click as handled.
     */
    private class ModerationMenuListener(private val binding:ChatConversationPrivateBinding,
                                         private val fragment: ChatConversationFragment)
        : View.OnClickListener{
        override fun onClick(view: View) {
            val popup = PopupMenu(fragment.activity,binding.statusImage)
            val inflater = popup.getMenuInflater()
            inflater.inflate(R.menu.menu_moderation, popup.menu)

            if (fragment.chatType == "squad")
            {
                val item = popup.menu.findItem(R.id.item_one)
                item.title = fragment.resourceManager.getString2(R.string.settings_squad_leave_squad)

                val item3 = popup.menu.findItem(R.id.item_three)
                item3.isVisible = false
            }
            else
            {
                val item = popup.menu.findItem(R.id.item_one)

                if (fragment.isBlockedByMe(fragment.chat, fragment.loggedUserProvider.user))
                    item.title = fragment.resourceManager.getString2(R.string.moderation_unblock)
                else
                    item.title = fragment.resourceManager.getString2(R.string.moderation_block)
            }

            popup.setOnMenuItemClickListener  { item ->
                when (item.itemId)
                {
                    R.id.item_one ->
                    {
                        // item_one runs quitSquad for squad chats and blockUser for any other chat
                        // type.
                        if(fragment.chatType=="squad") {
                            fragment.quitSquad()
                        }else{
                            fragment.blockUser()
                        }
                    }
                    // Report dialog reusing an edit-field layout: label acts as cancel and hint as
                    // send. It reports only when both a company id and a chat id exist; a null
                    // comment is sent as "".
                    R.id.item_two ->
                    {
                        val dialogLayoutInf = LayoutInflater.from(view.context)
                        val dialog = Dialog(view.context)
                        val binding = DataBindingUtil.inflate<EditFieldBinding>(dialogLayoutInf, R.layout.fragment_pop_up_edit_text_settings, null, false)
                        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.container)

                        dialog.setCancelable(true)
                        dialog.setContentView(binding.root)

                        binding.errorText.text = fragment.resourceManager.getString2(R.string.moderation_report_message)
                        binding.input.hint = fragment.resourceManager.getString2(R.string.signin_free_trial_addmessage)
                        binding.label.setOnClickListener(ReportCancelListener(dialog))

                        binding.hint.setText(R.string.chat_send)
                        binding.hint.setOnClickListener {
                            val currentProfile = fragment.loggedUserProvider.currentProfile
                            val company = currentProfile?.challenge
                            val company_id = company?.company_id
                            val chat_id = fragment.chat?.chatId

                            if(!company_id.isNullOrEmpty() && !chat_id.isNullOrEmpty())
                            {
                                val params = hashMapOf(
                                        "from_user" to fragment.fromUserId,
                                        "chat" to chat_id,
                                        "company" to company_id
                                )
                                params["comment"] = binding.input.text?.toString() ?: ""

                                // The request is added to the fragment's disposables, so it is
                                // cancelled with the view. Success and error both dismiss the
                                // dialog, and the toasts show only while the fragment is added.
                                fragment.srRouter.reportChat(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribeBy(
                                                {
                                                    Timber.e(it, "reportChat onError")
                                                    if(fragment.isAdded)
                                                        Toast.makeText(fragment.context, fragment.resourceManager.getString2(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                                                    dialog.dismiss()
                                                },
                                                {
                                                    dialog.dismiss()
                                                },
                                                {
                                                    if(fragment.isAdded)
                                                        Toast.makeText(fragment.context, fragment.resourceManager.getString2(R.string.moderation_report_success), Toast.LENGTH_LONG).show()
                                                    dialog.dismiss()
                                                }
                                        )
                                        .addTo(fragment.disposables)
                            }
                            else
                            {
                                Timber.e(Exception("NullPointerException"), "onViewCreated2")
                            }
                        }

                        dialog.show()
                    }
                    // Delete dialog reusing a basic popup layout: titleText cancels and
                    // messageText confirms. It needs both the user id and the chat id.
                    R.id.item_three ->
                    {
                        val dialogLayoutInf = LayoutInflater.from(view.context)
                        val dialog = Dialog(view.context)
                        val binding = PopUpBasicBinding.inflate(dialogLayoutInf, null, false)
                        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.container)

                        dialog.setCancelable(true)
                        dialog.setContentView(binding.root)

                        binding.actionText.text = fragment.resourceManager.getString2(R.string.moderation_delete)

                        binding.titleText.visibility = View.VISIBLE
                        binding.titleText.setOnClickListener(DeleteCancelListener(dialog))

                        binding.messageText.visibility = View.VISIBLE
                        binding.messageText.setOnClickListener {
                            val user = fragment.loggedUserProvider.user
                            val userId = user?.user_id
                            val chatId = fragment.chat?.chatId

                            if(!userId.isNullOrEmpty() && !chatId.isNullOrEmpty())
                            {
                                val params = hashMapOf(
                                        "user_id" to userId,
                                        "chat_id" to chatId
                                )

                                fragment.srRouter.deleteChat(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribeBy(
                                                {
                                                    Timber.e(it, "deleteChat onError")
                                                    if(fragment.isAdded)
                                                        Toast.makeText(fragment.context, fragment.resourceManager.getString2(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                                                    dialog.dismiss()
                                                },
                                                {
                                                    dialog.dismiss()
                                                },
                                                {
                                                    // After a successful delete the fragment backs out
                                                    // of the screen, since the conversation no longer
                                                    // exists.
                                                    if(fragment.isAdded)
                                                        Toast.makeText(fragment.context, fragment.resourceManager.getString2(R.string.moderation_delete_success), Toast.LENGTH_SHORT).show()
                                                    fragment.activity?.onBackPressed()
                                                    dialog.dismiss()
                                                }
                                        )
                                        .addTo(fragment.disposables)
                            }
                            else
                            {
                                Timber.e(Exception("NullPointerException"), "onViewCreated3")
                            }
                        }
                        dialog.show()
                    }
                }

                true
            }

            popup.show()
        }

        /**
         * Dismisses the report dialog without sending anything.
         */
        private class ReportCancelListener(private val dialog: Dialog) : View.OnClickListener{

            override fun onClick(p0: View?) {
                dialog.dismiss()
            }
        }

        /**
         * Dismisses the delete dialog without deleting.
         */
        private class DeleteCancelListener(private val dialog: Dialog) : View.OnClickListener{
            override fun onClick(p0: View?) {
                dialog.dismiss()
            }
        }
    }

    companion object {

        /**
         * Builds the fragment without a chat, so onResume looks it up with getChat; the keys here
         * must match those read in onCreate.
         */
        fun newInstance(idFrom: String, idTo: String, type: String): ChatConversationFragment {
            return ChatConversationFragment().apply {
                arguments = Bundle().apply {
                    putString("from id", idFrom)
                    putString("to id", idTo)
                    putString("type", type)
                }
            }
        }

        /**
         * Passes a known chat as a Serializable; if it has a chat id, onResume skips getChat.
         */
        fun newInstance(idFrom: String, idTo: String, type: String, chat: Chat): ChatConversationFragment {
            return ChatConversationFragment().apply {
                arguments = Bundle().apply {
                    putString("from id", idFrom)
                    putString("to id", idTo)
                    putString("type", type)
                    putSerializable("chat", chat)
                }
            }
        }
     }
}
