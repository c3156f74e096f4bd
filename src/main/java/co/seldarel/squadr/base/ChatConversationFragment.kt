package co.seldarel.squadr.base

import android.app.Dialog
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupMenu
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.ChatMessagesAccess
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.databinding.ChatConversationPrivateBinding
import co.seldarel.squadr.databinding.EditFieldBinding
import co.seldarel.squadr.databinding.FragmentPopUpBasicBinding
import co.seldarel.squadr.models.chat.Chat
import co.seldarel.squadr.models.chat.Message
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.util2.UiHelper
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Shows one chat's messages. The Chat comes from the arguments under chat_key, and the sender id
 * comes from the logged user, both read before the UI is built.
 */
class ChatConversationFragment : ChatBaseFragment() {

    private var chat:Chat?=null
    private var chatType:String?=null
    private var fromUserId:String?=null

    /**
     * Smallest change in visible height, in pixels, that counts as the keyboard opening or
     * closing. It is 50dp, e.g. 150 on a density-3 screen.
     */
    private var loadThreshold:Int = 0
    /**
     * Display height in pixels, filled by manageScreenSize and read by KeyboardLayoutListener.
     */
    private var screenHeight:Int = 0

    /**
     * Report and delete requests from the moderation menu are added here.
     */
    private val disposables = CompositeDisposable()
    @Inject internal lateinit var resourceManager: ResourceManager
    @Inject internal lateinit var srRouter: SRRouter
    @Inject internal lateinit var loggedUserProvider: LoggedUserProvider

    private lateinit var binding: ChatConversationPrivateBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_chat_conversation_private,container,false)
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupUI and the listeners, since it fills chat, fromUserId and
        // loadThreshold, which they read.
        onFirstEnter()

        binding.apply {
            sendButton.setOnClickListener(SendClickListener(this,this@ChatConversationFragment))
            statusImage.setOnClickListener(ModerationMenuListener(this,this@ChatConversationFragment))
        }
        setHasOptionsMenu(true)
        setupUI(chat)
        // Read by the moderation menu, which compares it with "squad". A null chat leaves it null,
        // so the non-squad branch is taken.
        chatType = chat?.type
    }

    private fun onFirstEnter() {
        /** Resize layout when keyboard is open so it's possible to scroll message list */
        val decorViewSafe = activity!!.window.decorView.findViewById<View>(android.R.id.content)
        val contentView = decorViewSafe.findViewById<View>(android.R.id.content)
        // 50dp in pixels, e.g. density 2.0 gives 100.
        loadThreshold = (resources.displayMetrics.density * 50).toInt()
        // Registered on the activity's content view, not on this fragment's view, so it sees the
        // whole window resize.
        decorViewSafe.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(decorViewSafe,this,contentView))
        // Fails when the fragment has no arguments. A missing entry leaves chat null, and setupUI
        // then skips the message list.
        chat = arguments!!.getParcelable(getString(R.string.chat_key))
        val user = loggedUserProvider.user
        // Fails when no user is logged in.
        fromUserId = user!!.user_id
    }

    private fun setupUI(chat: Chat?) {
        manageToolbar(chat)
        manageScreenSize()
        if(chat!=null) {
            manageRecycler(chat)
        }
    }

    private fun manageToolbar(chat: Chat?) {
        // The toolbar is set only when hosted by a BasicActivity. chat!! is reached only when
        // wall_name is non-empty, which requires a non-null chat.
        if(activity!=null&&activity is BasicActivity) {
            (activity as BasicActivity).setToolbarTitle(if( chat?.wall_name.isNullOrEmpty() )resourceManager.getString(R.string.groups_private) else chat!!.name)
            (activity as BasicActivity).setBackNavigation(true)
            (activity as BasicActivity).showHelp(false)
        }
    }

    private fun manageScreenSize() {
        val displaymetrics = DisplayMetrics()
        // Uses the full display height, which includes the area a keyboard may cover.
        activity!!.windowManager.defaultDisplay.getMetrics(displaymetrics)
        screenHeight = displaymetrics.heightPixels
    }

    private fun manageRecycler(chat: Chat?) {
        binding.container.requestFocus()
        // Net vertical scroll since setup, captured by the listener below.
        var scrollDy = 0
        binding.listMessages.setHasFixedSize(true)
        binding.listMessages.setNestedScrollingEnabled(false)
        // The adapter starts empty; messages are added later.
        binding.listMessages.adapter = Adapter(binding.listMessages, MessageViewHolder.ItemBuilder(loggedUserProvider,chat!!),ArrayList<Message>())
        val linearLayout = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
        val snapHelper = PagerSnapHelper()

        binding.listMessages.layoutManager = linearLayout
        // Makes each fling settle on a single item.
        snapHelper.attachToRecyclerView(binding.listMessages)

        binding.listMessages.addOnScrollListener(object:RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // While scrollDy is 0, container2 keeps its current visibility. This holds before
                // the first scroll and again after scrolling back to the start offset.
                if(scrollDy!=0){
                    if( linearLayout.findLastCompletelyVisibleItemPosition() == linearLayout.itemCount - 1.dec() ){
                        binding.container2.visibility = View.INVISIBLE
                    }
                    else{
                        binding.container2.visibility = View.VISIBLE
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Up scrolls add negative dy, so down 300 then up 300 returns to 0.
                scrollDy += dy
            }
        })
    }

    private fun sendMessageStatic(msg:String) {
    }

    private fun quitSquad() {
    }

    private fun blockUser() {
    }

    private fun setSending(b: Boolean) {
        binding.apply {
            // A GONE view takes no clicks, so the button cannot be pressed again while sending.
            sendButton.visibility = if(b) View.GONE else View.VISIBLE
        }
    }

    private fun isBlockedByMe(chat: Chat?, loggedUser: User?): Boolean
    {
        // False if the chat, the user or the blocked list is null.
        return chat != null &&
                loggedUser != null &&
                chat.blockedUserIds != null &&
                chat.blockedUserIds!!.contains(loggedUser.user_id)
    }

    private fun hideProgress(){
        binding.progressContainer.visibility = View.GONE
    }

    private class ChatMessageCallback(private val messages: ChatMessagesAccess, private val fragment: ChatConversationFragment, s: String) : (Message) -> Unit
    {
        override fun invoke(message: Message)
        {
            messages.receiveMessage(message)
            val text = fragment.binding.editTextChat
            text.text?.clear()
            fragment.setSending(false)
            fragment.hideProgress()
        }
    }

    /**
     * Keeps its subscription handle so that either outcome releases it; it takes only one result.
     */
    class WakeSocketObserver : e.a.y<List<String>>
    {
        private var disposable: e.a.c0.b_2? = null

        override fun c(strings: List<String>)
        {
            UiHelper.Instance.dispose(disposable)
        }

        override fun onError(error: Throwable)
        {
            j.a.a_2.a(error, "wakeSocket")
            UiHelper.Instance.dispose(disposable)
        }

        override fun onSubscribe(disposable: e.a.c0.b_2)
        {
            this.disposable = disposable
        }
    }

    /**
     * Same as WakeSocketObserver, but passes a different tag on error.
     */
    class WakeSocketRetryObserver : e.a.y<List<String>>
    {
        private var disposable: e.a.c0.b_2? = null

        override fun c(strings: List<String>)
        {
            UiHelper.Instance.dispose(disposable)
        }

        override fun onError(error: Throwable)
        {
            j.a.a_2.a(error, "wakeSocket4")
            UiHelper.Instance.dispose(disposable)
        }

        override fun onSubscribe(disposable: e.a.c0.b_2)
        {
            this.disposable = disposable
        }
    }

    /** Shifts the content up by the keyboard height while the soft keyboard is open */
    class KeyboardLayoutListener(val decorViewSafe:View,val fragment: ChatConversationFragment,val contentView:View):ViewTreeObserver.OnGlobalLayoutListener{

        private val visibleFrame = Rect()
        private var previousHeight = 0

        override fun onGlobalLayout() {
            // The visible frame excludes the area covered by the soft keyboard.
            decorViewSafe.getWindowVisibleDisplayFrame(visibleFrame)
            val height: Int
            val heightDifference: Int

            height = visibleFrame.height()

            // The first layout only records the height, since there is nothing to compare it with
            // yet.
            if (previousHeight != 0) {
                // The keyboard counts as opened when height drops by more than loadThreshold. E.g.
                // 2000 to 1200 with threshold 150 gives 2000 > 1350.
                if (previousHeight > height+fragment.loadThreshold) {
                    heightDifference = run { if(Build.VERSION.SDK_INT >= 5.0)
                                    fragment.screenHeight else
                                    decorViewSafe.rootView.height
                            } - visibleFrame.bottom
                    contentView.y = -heightDifference.toFloat()
                } else if (previousHeight + fragment.loadThreshold < height) {
                    contentView.animate().y(0f)
                }
            }
            // Updated even for small changes, so a series of steps each below the threshold never
            // moves the content.
            previousHeight = height
        }
    }

    private class SendClickListener(private val binding:ChatConversationPrivateBinding,
                                    private val fragment: ChatConversationFragment) : View.OnClickListener{
        override fun onClick(view: View?) {
            // Trims spaces and control characters. Nothing is sent if the text is empty after
            // trimming.
            val s = binding.editTextChat.text.toString().trim { it <= ' ' }
            if (s.isNotEmpty())
                fragment.sendMessageStatic(s)
        }
    }

    private class ModerationMenuListener(private val binding:ChatConversationPrivateBinding,
                                         private val fragment: ChatConversationFragment)
        : View.OnClickListener{
        override fun onClick(view: View) {
            val popup = PopupMenu(fragment.activity,binding.statusImage)
            val inflater = popup.getMenuInflater()
            inflater.inflate(R.menu.menu_moderation, popup.menu)

            // Squad chats turn item_one into "leave squad" and hide item_three. Other chats turn
            // item_one into block or unblock, by the current block state.
            if (fragment.chatType == "squad")
            {
                val item = popup.menu.findItem(R.id.item_one)
                item.title = fragment.resourceManager.getString(R.string.settings_squad_leave_squad)

                val item3 = popup.menu.findItem(R.id.item_three)
                item3.isVisible = false
            }
            else
            {
                val item = popup.menu.findItem(R.id.item_one)

                if (fragment.isBlockedByMe(fragment.chat, fragment.loggedUserProvider.user))
                    item.title = fragment.resourceManager.getString(R.string.moderation_unblock)
                else
                    item.title = fragment.resourceManager.getString(R.string.moderation_block)
            }

            // Returns true for every item, so each click counts as handled.
            popup.setOnMenuItemClickListener  { item ->
                when (item.itemId)
                {
                    R.id.item_one ->
                    {
                        if(fragment.chatType=="squad") {
                            fragment.quitSquad()
                        }else{
                            fragment.blockUser()
                        }
                    }
                    R.id.item_two ->
                    {
                        val dialogLayoutInf = LayoutInflater.from(view.context)
                        val dialog = Dialog(view.context)
                        // A null parent is used because the dialog supplies its own window.
                        val binding = DataBindingUtil.inflate<EditFieldBinding>(dialogLayoutInf, R.layout.fragment_pop_up_edit_text_settings, null, false)
                        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.container)

                        dialog.setCancelable(true)
                        dialog.setContentView(binding.root)

                        binding.popupTitle.text = fragment.resourceManager.getString(R.string.moderation_report_message)
                        binding.editText.hint = fragment.resourceManager.getString(R.string.signin_free_trial_addmessage)
                        binding.label.setOnClickListener(ReportCancelListener(dialog))

                        binding.hint.setText(R.string.chat_send)
                        binding.hint.setOnClickListener {
                            val currentProfile = fragment.loggedUserProvider.currentProfile
                            val company = currentProfile?.challenge
                            val company_id = company?.company_id
                            val chat_id = fragment.chat?.chatId

                            // Both ids are required. Otherwise no request is made and the dialog
                            // stays open.
                            if(!company_id.isNullOrEmpty() && !chat_id.isNullOrEmpty())
                            {
                                // from_user may be null, since fromUserId is a nullable String.
                                val params = hashMapOf(
                                        "from_user" to fragment.fromUserId,
                                        "chat" to chat_id,
                                        "company" to company_id
                                )
                                // An empty field sends an empty comment rather than null.
                                params["comment"] = binding.editText.text?.toString() ?: ""

                                // Every outcome dismisses the dialog. Toasts appear only while the
                                // fragment is attached, since its context is null once detached.
                                e.a.i0.a_2.a(
                                        e.a.i0.b_2.a(
                                                fragment.srRouter.reportChat(params).b(e.a.j0.b_2.b()).a(e.a.b0.b.a_2.a()),
                                                {
                                                    j.a.a_2.a(it, "reportChat onError")
                                                    if(fragment.isAdded)
                                                        Toast.makeText(fragment.context, fragment.resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                                                    dialog.dismiss()
                                                },
                                                {
                                                    dialog.dismiss()
                                                },
                                                {
                                                    if(fragment.isAdded)
                                                        Toast.makeText(fragment.context, fragment.resourceManager.getString(R.string.moderation_report_success), Toast.LENGTH_LONG).show()
                                                    dialog.dismiss()
                                                }
                                        ),
                                        fragment.disposables
                                )
                            }
                            else
                            {
                                j.a.a_2.a(Exception("NullPointerException"), "onViewCreated2")
                            }
                        }

                        dialog.show()
                    }
                    R.id.item_three ->
                    {
                        val dialogLayoutInf = LayoutInflater.from(view.context)
                        val dialog = Dialog(view.context)
                        val binding = FragmentPopUpBasicBinding.inflate(dialogLayoutInf, null, false)
                        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.container)

                        dialog.setCancelable(true)
                        dialog.setContentView(binding.root)

                        binding.text.text = fragment.resourceManager.getString(R.string.moderation_delete)

                        binding.btnCancel.visibility = View.VISIBLE
                        binding.btnCancel.setOnClickListener(DeleteCancelListener(dialog))

                        binding.btnValidate.visibility = View.VISIBLE
                        binding.btnValidate.setOnClickListener {
                            val user = fragment.loggedUserProvider.user
                            val userId = user?.user_id
                            val chatId = fragment.chat?.chatId

                            // Both ids are required. Otherwise nothing is deleted and the dialog
                            // stays open.
                            if(!userId.isNullOrEmpty() && !chatId.isNullOrEmpty())
                            {
                                val params = hashMapOf(
                                        "user_id" to userId,
                                        "chat_id" to chatId
                                )

                                e.a.i0.a_2.a(
                                        e.a.i0.b_2.a(
                                                fragment.srRouter.deleteChat(params).b(e.a.j0.b_2.b()).a(e.a.b0.b.a_2.a()),
                                                {
                                                    j.a.a_2.a(it, "deleteChat onError")
                                                    if(fragment.isAdded)
                                                        Toast.makeText(fragment.context, fragment.resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                                                    dialog.dismiss()
                                                },
                                                {
                                                    dialog.dismiss()
                                                },
                                                {
                                                    if(fragment.isAdded)
                                                        Toast.makeText(fragment.context, fragment.resourceManager.getString(R.string.moderation_delete_success), Toast.LENGTH_SHORT).show()
                                                    // After a delete the chat is gone, so the screen is
                                                    // left. The toast is shown first, while the fragment
                                                    // is still attached.
                                                    fragment.activity?.onBackPressed()
                                                    dialog.dismiss()
                                                }
                                        ),
                                        fragment.disposables
                                )
                            }
                            else
                            {
                                j.a.a_2.a(Exception("NullPointerException"), "onViewCreated3")
                            }
                        }
                        dialog.show()
                    }
                }

                true
            }

            popup.show()
        }

        private class ReportCancelListener(private val dialog: Dialog) : View.OnClickListener{

            override fun onClick(p0: View?) {
                dialog.dismiss()
            }
        }

        private class DeleteCancelListener(private val dialog: Dialog) : View.OnClickListener{
            override fun onClick(p0: View?) {
                dialog.dismiss()
            }
        }
    }
}
