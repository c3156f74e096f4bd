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
import co.seldarel.squadr.adapters.MemberFilterBase
import co.seldarel.squadr.adapters.MessageListAdapter
import co.seldarel.squadr.customs.BottomSpacingDecoration
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout
import co.seldarel.squadr.databinding.FragmentChatConversationBinding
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

import j.a.a_2

import java.io.IOException

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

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

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var sending = false
    private lateinit var toUserId: String
    private lateinit var fromUserId: String
    private lateinit var chatType: String
    /**
     * Null until passed in the arguments or loaded in onResume.
     */
    private var chat: Chat? = null
    private lateinit var binding: FragmentChatConversationBinding
    private lateinit var adapter: MemberFilterBase<out ChatItem<*, *>?, *>
    private var messagesFetcher: ChatMessagesAccess? = null
    private val loadThreshold = 150
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment.
     */
    private val handler = Handler()

    private val hideWritingRunnable = Runnable {
        binding.layoutWriting.visibility = View.GONE
    }

    /**
     * messagesDisposables holds the subject subscription; disposables holds the one-off requests.
     * Both are disposed in onDestroyView.
     */
    private val messagesDisposables: CompositeDisposable = CompositeDisposable()
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * itemCount is read when the posted runnable runs, so items set just before the call are
     * included.
     */
    private fun scrollToBottom() {

        binding.listView.post {
            run {
                binding.listView.i(adapter.itemCount - 1)
            }
        }
    }

    private fun updateHeader() {

        if (chatType == "squad") {
            chat?.squad?.let { squad ->
                binding.textName.text = squad.name
                binding.imageId = squad.imageId
            }

            binding.chatName = challengeProfile.getImageShape(true)
        } else {

            // Show the other user's name and avatar
            chat?.users?.let { chatUserList ->
                val numUsers = chatUserList.size
                // Takes the first member whose id matches toUserId; with no match the header keeps
                // its previous name and image.
                for (i in 0 until numUsers) {
                    val chatUser = chatUserList[i]
                    if (chatUser.user_id == toUserId) {

                        val profile = ChatUserProfile.getCurrentProfile(loggedUserProvider.currentProfile, chatUser.profiles)
                        if (profile != null) {
                            binding.textName.text = profile.firstName
                            binding.imageId = profile.image?.imageId
                        }

                        binding.chatName = challengeProfile.getImageShape(false)

                        break
                    }
                }
            }
        }
    }

    private fun observeMessages() {

        // One long-lived subscription to the fetcher's subject, kept apart in messagesDisposables.
        // Both the error path and the value path stop the pull-to-refresh spinner.
        messagesFetcher?.messagesSubject
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribeBy({
                    a_2.a(it, "setMessagesObserver")
                    binding.refreshLayout.stopRefreshing()
                }) { container ->
                    container?.items?.let { items ->

                        if (container.isRefresh) {

                            // Only add the missing items at the top
                            val missingItems = mutableListOf<Message>()
                            // On a refresh the fetched list is taken to hold the older messages at
                            // its start. With 30 items fetched and 20 already shown, items 0 to 9
                            // are inserted at the top; a count that did not grow adds nothing.
                            val remaining = items.size - adapter.messageCount()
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

                    binding.refreshLayout.stopRefreshing()
                }
                ?.addTo(messagesDisposables)
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun leaveSocketRooms() {
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {

            val socket = mainActivity.socket
            if (socket != null) {

                val chatId = chat?.chatId
                val currentUserId = loggedUserProvider.user?.user_id
                val squadId = loggedUserProvider.currentProfile?.squad?.id

                // Listeners are removed before leaving the rooms, so no socket callback touches
                // this fragment's views after onPause. onResume registers them again through
                // subscribeSocket.
                socket.off("messageReceived")
                socket.off("isWriting")
                socket.off("messageRead")

                // Each room is left only when its id is non-empty, matching the conditions used to
                // join it.
                if (!chatId.isNullOrEmpty()) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("chat_id", chatId)
                    } catch (e: Exception) {
                        a_2.a(e, "sleepSocket")
                    }

                    socket.emit("leaveChatRoom", jsonObject)
                }

                if (!currentUserId.isNullOrEmpty()) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("user_id", currentUserId)
                    } catch (e: Exception) {
                        a_2.a(e, "sleepSocket2")
                    }

                    socket.emit("leaveUserRoom", jsonObject)
                }

                if (!squadId.isNullOrEmpty()) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("squad_id", squadId)
                    } catch (e: JSONException) {
                        a_2.a(e, "sleepSocket3")
                    }

                    socket.emit("leaveSquadRoom", jsonObject)
                }
            }
        }
    }

    private fun subscribeSocket() {

        val mainActivity = activity as? MainActivity

        UiHelper.ifBothNotNull(activity, mainActivity?.socket) { activitySafe, socketSafe ->

            val chatId = chat?.chatId
            val currentUserId = loggedUserProvider.user?.user_id
            val squadId = loggedUserProvider.currentProfile?.squad?.id

            socketSafe.on("messageRead") { args ->
                activitySafe.runOnUiThread {
                    // Got some messages to update
                    val data = (args[0] as JSONObject)
                    val messages = data.optJSONArray("messages")

                    try {
                        val idList = LoganSquare.parseList(messages.toString(), String::class.java)

                        // Update ui
                        adapter.onFiltersChanged(idList)

                        // messages_id carries the list's string form, e.g. ids a and b give "[a,
                        // b]". chat_id is added only when a chat id was known at subscription
                        // time.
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
                        a_2.a(e, "wakeSocket2")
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
                            // Messages for other chats arrive on the same socket and are dropped
                            // here.
                            if (currentChat != null && msg.chat_id == currentChat.chatId) {
                                messagesFetcher?.receiveMessage(msg)
                            }
                        }
                    } catch (e: IOException) {
                        a_2.a(e, "wakeSocket3")
                    }

                    // chatId is the value captured when subscribeSocket ran, while the check above
                    // reads chat at event time. Receipts are sent only when the captured id is
                    // present and the message belongs to it.
                    if (!chatId.isNullOrEmpty() && msg != null && msg.chat_id == chatId) {
                        // set message status to read
                        // call REST API to notify
                        val inputData = hashMapOf(
                                "chat_id" to chatId,
                                "from_user_id" to fromUserId,
                                "to_user_id" to toUserId)

                        // Sent as a list's string form, e.g. a single id m1 becomes "[m1]".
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

            if (!chatId.isNullOrEmpty()) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("chat_id", chatId)
                } catch (noNum: JSONException) {
                    a_2.a(noNum, "wakeSocket5")
                }

                socketSafe.emit("joinChatRoom", jsonObject)
            }

            if (!currentUserId.isNullOrEmpty()) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("user_id", currentUserId)
                } catch (e: JSONException) {
                    a_2.a(e, "wakeSocket6")
                }

                socketSafe.emit("joinUserRoom", jsonObject)
            }

            if (!squadId.isNullOrEmpty()) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("squad_id", squadId)
                } catch (e: JSONException) {
                    a_2.a(e, "wakeSocket7")
                }

                socketSafe.emit("joinSquadRoom", jsonObject)
            }
        } ?: a_2.a(Exception("NullPointerException"), "wakeSocket")
    }

    override fun onDestroyView() {
        messagesDisposables.dispose()
        disposables.dispose()

        // The listener sits on the activity's decor view, which outlives this view, so it is
        // removed here.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)

        val mainActivity = activity as? MainActivity

        mainActivity?.setFlag(0)
        super.onDestroyView()
    }

    override fun onPause() {
        leaveSocketRooms()

        // Drops a pending hide so it cannot run against the views after pause.
        handler.removeCallbacks(hideWritingRunnable)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val mainActivity = activity as? MainActivity

        mainActivity?.setFlag(8)

        if (chatType == "private_chat") {
            analyticsManager.trackScreen(activity, "IChat Privé")
        } else if (chatType == "squad") {
            analyticsManager.trackScreen(activity, "IChat Squad")
        }

        binding.refreshLayout.stopRefreshing()
        showProgress()

        val disp = chat?.chatId?.let { chatId ->

            updateHeader()

            // WARNING unregistered when leaveRoom
            subscribeSocket()

            // A new fetcher is made on each resume for the current chat id.
            messagesFetcher = ChatMessagesAccess(loggedUserProvider, srRouter, navigationManager, chatId, fromUserId, toUserId, chatType, challengeProfile, resourceManager)

            // The subject is observed only after the first fetch succeeds.
            messagesFetcher
                    ?.fetchMessages()
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribeBy({ t -> hideProgress(); a_2.a(t, "onResume") }, { hideProgress() })
                    { observeMessages(); hideProgress() }
                    ?.addTo(disposables)
        }

        // A non-null result means a chat id was already known and its messages are being fetched,
        // so the lookup of the chat by the two users below is skipped.
        if (disp != null) {
            return
        }

        // The chat lookup needs the challenge's company id; without one no request is made.
        val companyId = loggedUserProvider.currentProfile?.challenge?.company_id
        if (!companyId.isNullOrEmpty()) {
            val inputData = hashMapOf(
                    "from_runner" to fromUserId,
                    "to_runner" to toUserId,
                    "type" to chatType,
                    "company_id" to companyId)

            srRouter.getChat(inputData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy({ t ->
                        a_2.a(t, "onResume3")
                        hideProgress()
                        // The error may arrive after detachment; isAdded guards the toast.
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
                                    ?.subscribeBy({ t -> a_2.a(t, "onResume2"); hideProgress() }, { hideProgress() })
                                    { observeMessages(); hideProgress() }
                                    ?.addTo(disposables)
                        }
                    }
                    .addTo(disposables)
        }
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun quitSquad() {

        val squad = loggedUserProvider.currentProfile?.squad

        if (squad != null) {
            val squadId = squad.squad_id

            val companyId = loggedUserProvider.currentProfile?.challenge?.company_id

            // The last member deletes the squad instead of leaving it.
            val action = if (squad.members_count == 1) {
                TeamManagementPresenter.Action.DELETE
            } else {
                TeamManagementPresenter.Action.LEAVE
            }

            // The dialog needs both ids; if either is missing, an error is logged and shown
            // instead.
            if (!squadId.isNullOrEmpty() && !companyId.isNullOrEmpty()) {
                val deleteDialog = TeamManagementDialog.newInstance(
                        action,
                        squadId, companyId)

                navigationManager.showDialog(deleteDialog, "", null, 0)

            } else {
                a_2.a(Exception("NullPointerException"), "quitSquad")
                if (isAdded)
                    Toast.makeText(context, resourceManager.getString2(R.string.error_occurred), Toast.LENGTH_SHORT).show()
            }

        } else {
            a_2.a(Exception("NullPointerException"), "quitSquad2")
            if (isAdded)
                Toast.makeText(context, resourceManager.getString2(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    private fun hasBlockedMe(chat: Chat?, currentUser: User?): Boolean {
        return if (chat != null) {
            // True when the chat is blocked by someone other than the current user. With no
            // current user, any non-null blocker counts as the other side.
            chat.blocked == true && chat.blockedBy != currentUser?.id
        } else {
            false
        }
    }

    private fun isBlockedByMe(chat: Chat?, mainUser: User?): Boolean {
        // mainUser must be non-null whenever the chat is blocked with a blocker set, since the !!
        // throws otherwise.
        return chat != null && chat.blocked != null && chat.blocked!! &&
                chat.blockedBy != null && chat.blockedBy!!.contentEquals(mainUser!!.user_id)
    }

    private fun blockUser() {
        val chatId = chat?.chatId
        if (!chatId.isNullOrEmpty()) {

            val inputData = hashMapOf(
                    "chat_id" to chatId,
                    "blocked_by" to fromUserId)

            // When the other side blocked the chat, no request is sent and only a message is
            // shown.
            if (hasBlockedMe(chat, loggedUserProvider.user)) {
                Toast.makeText(context, resourceManager.getString2(R.string.moderation_user_hasblockedme), Toast.LENGTH_SHORT).show()
            } else {
                // Toggles the block: a block set by me is lifted, otherwise one is set. The flag
                // is sent as the string "true" or "false".
                if (isBlockedByMe(chat, loggedUserProvider.user)) {
                    inputData["blocked"] = false.toString()
                } else {
                    inputData["blocked"] = true.toString()
                }

                srRouter.blockUser(inputData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy({ t -> a_2.a(t, "blockUser onError"); if (isAdded) Toast.makeText(context, resourceManager.getString2(R.string.error_occurred), Toast.LENGTH_SHORT).show() }) { chatBlocked ->
                            chat = chatBlocked
                            // The server's chat replaces the local one, so later block checks and
                            // sends use its blocked state.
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

    private fun computeScreenHeight(): Int {

        var displayHeight = 0

        // Returns 0 when the fragment is detached or no WindowManager is available.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // Missing keys fall back to empty strings. Instances must carry arguments, as
            // newInstance sets them; otherwise these lateinit fields stay unset and reading
            // chatType below throws.
            fromUserId = getString("from id", "")
            toUserId = getString("to id", "")
            chatType = getString("type", "")

            if (containsKey("chat")) {
                chat = this.getSerializable("chat") as Chat
            }
        }

        // Only "private_chat" gets ChatMessageAdapter; "squad" and any other type get
        // MessageListAdapter.
        adapter = if (chatType == "private_chat") {
            ChatMessageAdapter(mutableListOf())
        } else {
            MessageListAdapter(mutableListOf())
        }
    }

    /**
     * Refetches through the current fetcher; nothing happens before one exists.
     */
    override fun onRefresh() {

        messagesFetcher?.fetchMessages()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy({ t -> a_2.a(t, "refreshing"); binding.refreshLayout.stopRefreshing() }) { binding.refreshLayout.stopRefreshing() }
                ?.addTo(disposables)
    }

    override fun onRefreshFinished() {
    }

    private fun sendMessage(textToSend: String) {
        // While sending is true, further calls are ignored; the error path below resets it.
        if (!sending) {

            if (chatType == "private_chat") {
                analyticsManager.trackEvent("IChat", "Envoyer", "IChat perso", 1L)
            } else if (chatType == "squad") {
                analyticsManager.trackEvent("IChat", "Envoyer", "IChat Squad", 1L)
            }

            // The own-block check comes first, so a chat blocked both ways shows the "blocked"
            // message.
            if (isBlockedByMe(chat, loggedUserProvider.user)) {
                Toast.makeText(context, resourceManager.getString2(R.string.moderation_user_blocked), Toast.LENGTH_SHORT).show()

            } else if (hasBlockedMe(chat, loggedUserProvider.user)) {
                Toast.makeText(context, resourceManager.getString2(R.string.moderation_user_hasblockedme), Toast.LENGTH_SHORT).show()

            } else {

                // Without a fetcher the chat is not loaded yet, so nothing is sent.
                messagesFetcher?.let { fetcher ->

                    sending = true

                    showProgress()

                    fetcher
                            .sendMessage(textToSend)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy({ t -> a_2.a(t, "sendMessage"); if (isAdded) Toast.makeText(context, resourceManager.getString2(R.string.error_occurred), Toast.LENGTH_SHORT).show(); sending = false; hideProgress() },
                                    { hideProgress() },
                                    ChatMessageCallback(fetcher, this, textToSend))
                            .addTo(disposables)

                } ?: Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChatConversationBinding.inflate(inflater, container, false)
        return binding.root
    }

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
            layoutManager.a(true)
            binding.listView.setLayoutManager(layoutManager)

            binding.listView.a(BottomSpacingDecoration(10))

            binding.listView.setAdapter(this@ChatConversationFragment.adapter)
        }

        adapter.C()

        binding.messageInput.setOnClickListener {
            scrollToBottom()
        }

        // Notify another user that I am writing
        binding.messageInput.addTextChangedListener(object : TextWatcher {

            // Emitted before every text change, so each keystroke sends one isWriting event;
            // chat_id is included only once chat is known.
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

                val mainActivity = activity as? MainActivity

                val socket = mainActivity?.socket

                if (socket != null) {

                    try {

                        val jsonObject = JSONObject()
                        jsonObject.put("from_user_id", fromUserId)
                        jsonObject.put("to_user_id", toUserId)
                        chat?.let {
                            jsonObject.put("chat_id", it.chatId)
                        }
                        socket.emit("isWriting", jsonObject)
                    } catch (e: Exception) {
                        a_2.a(e, "beforeTextChanged")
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
                // The profile screen is opened only when a network is available.
                if (NetworkChecker.Connectivity.isNetworkAvailable(context)) {

                    navigationManager.showFragment(UserProfileFragment.newInstance(toUserId), 0, true)
                } else {
                    Toast.makeText(context, resourceManager.getString2(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                }
            } else {
                // A squad chat without a loaded squad id logs instead of navigating.
                chat?.squad?.squad_id?.let {
                    navigationManager.showFragment(TeamFragment.newInstance(it, false), 0, true)
                } ?: a_2.a(Exception("NullPointerException"), "onViewCreated")
            }
        }

        binding.textName.setOnClickListener(openChallengeListener)
        binding.attachImage.setOnClickListener(openChallengeListener)
        binding.nameText.setOnClickListener(SendClickListener(binding, this))

        binding.refreshLayout.setOnRefreshListener(this)

        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.isOnline = challengeProfile.isChallengeALM()
        binding.avatarImage.setOnClickListener(ModerationMenuListener(binding, this))
        binding.inputContainer.setBackgroundResource(R.color.light_header)

        addLayoutListener(binding.root)

        TypefaceHelper.typeface(binding.root)
    }

    private fun addLayoutListener(view: View) {

        activity?.window?.decorView?.let { decorViewSafe ->

            globalLayoutListener = KeyboardLayoutListener(decorViewSafe, this, view)
            decorViewSafe.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    private fun handleWritingEvent(state: JSONObject) {

        val chatId = state.optString("chat_id")

        // Typing events for other chats share the socket and are ignored.
        if (chatId == chat?.chatId) {

            chat?.users?.let { chatUserList ->

                val userId = state.optString("from_user_id")

                val numUsers = chatUserList.size
                var currentIndex = 0
                while (currentIndex < numUsers) {
                    val chatUser = chatUserList[currentIndex]

                    // isAdded keeps a late socket event from touching the views once the fragment
                    // is detached.
                    if (isAdded && chatUser.user_id == userId) {
                        val profile = ChatUserProfile.getCurrentProfile(loggedUserProvider.currentProfile, chatUser.profiles)

                        binding.layoutWriting.visibility = View.VISIBLE

                        if (profile != null) {
                            binding.textIsWriting.text = String.format(
                                    resourceManager.getString2(R.string.chat_iswriting),
                                    profile.firstName)

                            binding.writingImageId = profile.image?.imageId
                        }

                        // Cancelling before posting restarts the 2000 ms timer, so the indicator
                        // hides 2 s after the last isWriting event from that user.
                        handler.removeCallbacks(hideWritingRunnable)
                        handler.postDelayed(hideWritingRunnable, 2000)
                    }
                    currentIndex++
                }
            }
        }
    }

    companion object {

        /**
         * Without a chat, onResume looks the chat up by both user ids, the type and the company
         * id.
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
         * The chat goes in as Serializable and is read back under the same "chat" key in onCreate.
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
