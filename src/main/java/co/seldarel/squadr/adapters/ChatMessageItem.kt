/*
 * Shows one chat message as a FlexibleAdapter item within a DateHeaderItem section. getLayoutRes
 * picks one of four bubble layouts from the sender, squadId and message type. createViewHolder
 * inflates that layout through data binding. bindViewHolder repeats the same branching to call one
 * private bind method, which fetches the matching binding with DataBindingUtil.getBinding. Invite
 * bubbles open a TeamFragment through the navigator when tapped, and equality and hashing use
 * message_id alone.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.ChatViewHolder
import co.seldarel.squadr.databinding.CardItemBinding
import co.seldarel.squadr.databinding.ItemMessageBinding
import co.seldarel.squadr.databinding.LabelBinding2
import co.seldarel.squadr.databinding.MessageItemBinding2
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.chat.ChatUserProfile
import co.seldarel.squadr.models.chat.Message
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.team.TeamFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.ISectionable

/**
 * message decides the layout and content. user is compared with the sender to find the user's own
 * messages. A null squadId sends every message from others to the plain gauche layout with no
 * bind. userProfile chooses which of the sender's profiles supplies names, and challengeProfile
 * drives colours and binding flags.
 */
class ChatMessageItem(
    private val navigationManager: ViewPagerNavigator,
    val message: Message?,
    private val user: User?,
    header: DateHeaderItem?,
    private val squadId: String?,
    private val userProfile: UserProfile?,
    private val challengeProfile: ChallengeProfile
) : AbstractFlexibleItem<ChatViewHolder>(),
    ISectionable<ChatViewHolder, DateHeaderItem> {
    /**
     * Mutable so setHeader can replace it, and starts as the constructor's header, which may be
     * null.
     */
    private var header: DateHeaderItem? = header

    override fun getHeader(): DateHeaderItem? {
        return header
    }

    // A null header never replaces the current one
    override fun setHeader(header: DateHeaderItem?) {
        if (header != null) this.header = header
    }

    /**
     * Binds the user's own message on the droite layout (ItemMessageBinding). Null or empty text
     * hides the container with INVISIBLE, so the bubble keeps its space in the row. The liked flag
     * comes from isChallengeALM.
     */
    private fun bindTextMessage(h: ChatViewHolder?, m: Message?) {
        val view = h?.itemView ?: return
        val binding = DataBindingUtil.getBinding<ItemMessageBinding>(view)
        val red = ContextCompat.getColor(view.context, R.color.colorAccent)
        binding?.message = m
        binding?.liked = challengeProfile.isChallengeALM
        if (m?.message.isNullOrEmpty()) {
            binding?.container?.visibility = View.INVISIBLE
        } else {
            binding?.container?.visibility = View.VISIBLE
            binding?.authorText?.text = m?.message
        }
        // timeText is written only when postedDetails is non-null; otherwise it keeps whatever
        // text it already holds.
        m?.postedDetails?.let {
            binding?.timeText?.text = it
        }
        // For RFV challenges the text colour switches to secondaryColorAccent, while the
        // background tint below still uses colorAccent.
        if (challengeProfile.isChallengeRFV) {
            binding?.authorText?.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.secondaryColorAccent
                )
            )
        }
        // SRC_ATOP keeps the drawable's shape and alpha and paints colorAccent over it, which
        // tints both the bubble background and the avatar.
        binding?.authorText?.background?.setColorFilter(red, PorterDuff.Mode.SRC_ATOP)
        binding?.avatarImage?.setColorFilter(red, PorterDuff.Mode.SRC_ATOP)
        // Every bind method ends by running TypefaceHelper on the binding root, which applies its
        // typeface across the whole bound view tree.
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
    }

    /**
     * Binds an invitation posted by another member on the gauche card layout (CardItemBinding).
     * The title holds an invited line with the sender's name, a blank line and then an underlined
     * squad line, and tapping it opens the invited squad.
     */
    private fun bindInviteUser(h: ChatViewHolder?, m: Message?) {
        val view = h?.itemView ?: return
        val r = view.context
        val binding = DataBindingUtil.getBinding<CardItemBinding>(view)
        val colorInt = ContextCompat.getColor(r, R.color.colorAccent)

        // The sender's display name comes from the profile that getCurrentProfile chooses among
        // their profiles for userProfile. When no name results, the title is not rewritten.
        val name = m?.from?.profiles?.let {
            ChatUserProfile.getCurrentProfile(userProfile, it)
        }?.run {
            firstName
        }
        if (m != null && name != null) {
            val text1 =
                binding?.root?.resources?.getString(R.string.chat_invituser_invited)
            val firstRowString = if (binding != null && text1 != null) {
                // Only the first character is title-cased, so a first name "anna" becomes "Anna"
                // and "de luca" becomes "De luca".
                String.format(text1, name.replaceFirstChar { it.titlecase() }, m.message)

            } else {
                null
            }
            val messageString =
                binding?.root?.resources?.getString(R.string.chat_invituser_squad)

            // Both resource strings must resolve before the title is replaced; otherwise the title
            // keeps its earlier text.
            if (messageString != null && firstRowString != null) {
                val squadMessage = String.format(messageString, m.message)
                val s = SpannableString(squadMessage)
                s.setSpan(UnderlineSpan(), 0, s.length - 3, 0) // underline all but the last three characters
                // TextUtils.concat keeps the UnderlineSpan of s in the result, which a plain
                // string join would drop.
                val concat = TextUtils.concat(
                    firstRowString, "\n\n", s
                )
                binding?.title?.text = concat
            }
        }
        binding?.subtitle?.text = m?.postedDetails
        // The listener reads invitedSquadId only on tap, and a null id makes the tap do nothing.
        binding?.title?.setOnClickListener {
            m?.invitedSquadId?.let {
                navigationManager.showFragment(
                    TeamFragment.newInstance(it, false)
                )
            }
        }
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
    }

    /**
     * Binds the user's own invite message on the droite layout (ItemMessageBinding). The author
     * text shows the invite-end header, a blank line and the underlined squad line, and tapping it
     * opens the invited squad.
     */
    private fun bindInviteEnd(h: ChatViewHolder?, m: Message?) {
        val view = h?.itemView ?: return
        val r = view.context

        val binding = DataBindingUtil.getBinding<ItemMessageBinding>(view)

        val colorInt = ContextCompat.getColor(r, R.color.colorAccent)

        binding?.message = m
        val title =
            binding?.root?.resources?.getString(R.string.popup_invit_end_header)

        val messageString =
            binding?.root?.resources?.getString(R.string.chat_invituser_squad)
        if (messageString != null && title != null) {
            val squadMessage = String.format(messageString, m?.message)
            val s = SpannableString(squadMessage)
            s.setSpan(UnderlineSpan(), 0, s.length - 3, 0) // underline all but the last three characters
            val concat = TextUtils.concat(
                title, "\n\n", s
            )
            binding?.authorText?.text = concat
        }
        m?.postedDetails?.let {
            binding?.timeText?.text =
                it
        }
        binding?.avatarImage?.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
        binding?.authorText?.background?.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
        binding?.authorText?.setOnClickListener {
            m?.invitedSquadId?.let {
                navigationManager.showFragment(
                    TeamFragment.newInstance(it, false)
                )
            }
        }
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
    }

    /**
     * Binds a general message from another member on the gauche_photo layout
     * (MessageItemBinding2). The message text goes into the postDate view and the sender's first
     * name into messageText. Empty text hides the card with INVISIBLE.
     */
    private fun bindPhotoMessage(h: ChatViewHolder?, m: Message?) {
        val view = h?.itemView ?: return
        val binding =
            DataBindingUtil.getBinding<MessageItemBinding2>(view)
        binding?.message = m
        binding?.text = challengeProfile.getImageShape(false)
        binding?.rounded = challengeProfile.isChallengeALM
        if (m?.message.isNullOrEmpty()) binding?.card?.visibility = View.INVISIBLE else {
            binding?.card?.visibility = View.VISIBLE
            binding?.postDate?.text = m?.message
        }
        m?.from?.profiles?.let {
            val userName = ChatUserProfile.getCurrentProfile(userProfile, it)
            binding?.messageText?.text = userName?.firstName
        }
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
    }

    /**
     * Binds a kickout, join or quit notice on the team_management layout (LabelBinding2), for the
     * user's own messages and others' alike, as one italic line naming the member.
     */
    private fun bindTeamEvent(h: ChatViewHolder?, m: Message?) {
        val view = h?.itemView ?: return
        val binding =
            DataBindingUtil.getBinding<LabelBinding2>(view)
        val context = view.context
        val userName =
            m?.from?.profiles?.let { ChatUserProfile.getCurrentProfile(userProfile, it) }
        // Maps the type to its template. For example, type "join" with first name "Sam" formats
        // chat_squad_user_joined with "Sam". Any other type, or a missing first name, leaves the
        // label text unchanged.
        val id = when (m?.type) {
            "kickout" -> R.string.chat_squad_user_kicked
            "join" -> R.string.chat_squad_user_joined
            "quit" -> R.string.chat_squad_user_left
            else -> null
        }
        val firstName = userName?.firstName
        if (id != null && firstName != null) binding?.labelText?.text =
            String.format(context.getString(id), firstName)
        binding?.labelText?.let {
            it.setTypeface(it.typeface, Typeface.ITALIC)
        }
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
    }

    /**
     * Binds another member's private_chat message on the gauche card layout (CardItemBinding).
     * enabled follows isChallengeALM, and empty text hides the card with INVISIBLE.
     */
    private fun bindPrivateChat(h: ChatViewHolder?, m: Message?) {
        val view = h?.itemView ?: return
        val binding =
            DataBindingUtil.getBinding<CardItemBinding>(view)
        binding?.enabled = challengeProfile.isChallengeALM
        if (m?.message.isNullOrEmpty()) binding?.card?.visibility =
            View.INVISIBLE else {
            binding?.card?.visibility = View.VISIBLE
            binding?.title?.text = m?.message
        }
        // Reads the item's message property rather than m. bindViewHolder passes that same
        // property as m, so both refer to one Message.
        message?.postedDetails?.let {
            binding?.subtitle?.text =
                it
        }
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
    }

    /**
     * Chooses the layout, and the bind in bindViewHolder(adapter, holder, ...) must take the same branch,
     * because each bind method reads the binding type of that layout. Own messages use the droite
     * or team layouts, and team events use the team layout. Other messages need squadId and type,
     * and everything else falls back to gauche.
     */
    override fun getLayoutRes(): Int {
        val m = message ?: return R.layout.item_chat_bulle_gauche
        val from = m.from ?: return R.layout.item_chat_bulle_gauche
        // The sender is the current user when user_id has the same characters as the string form
        // of user.id; for example, an id printing as 42 matches user_id "42".
        if (from.user_id?.contentEquals(user?.id.toString()) == true) return when (m.type) {
            "kickout", "join", "quit" -> R.layout.item_chat_bulle_team_management
            else -> R.layout.item_chat_bulle_droite
        }
        // private_chat and inviteUser share the card-based gauche layout, and any other type from
        // another member gets the photo layout.
        if (squadId != null && m.type != null) return when (m.type) {
            "kickout", "join", "quit" -> R.layout.item_chat_bulle_team_management
            "private_chat", "inviteUser" -> R.layout.item_chat_bulle_gauche
            else -> R.layout.item_chat_bulle_gauche_photo
        }
        return R.layout.item_chat_bulle_gauche
    }


    /**
     * Equal only when this item's message_id is non-null and matches the other item's message_id
     * as text, so an item with a null message_id is not equal even to itself.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ChatMessageItem && message?.message_id != null) message?.message_id?.contentEquals(
            other.message?.message_id.toString()
        )!!
        else false
    }

    /**
     * Based on message_id only, as equals is.
     */
    override fun hashCode(): Int {
        val result = message?.message_id?.hashCode() ?: 0
        return result
    }

    /**
     * Inflates whichever layout getLayoutRes returns, so the binding type created here is the one
     * each bind method later fetches. An unknown resource falls back to gauche.
     */
    override fun createViewHolder(
        itemView: View?,
        adapter: FlexibleAdapter<IFlexible<*>>?
    ): ChatViewHolder {
        val r = itemView?.context
        val vi = r?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return when (layoutRes) {
            R.layout.item_chat_bulle_droite -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    vi,
                    R.layout.item_chat_bulle_droite,
                    null,
                    false
                ) as ItemMessageBinding?
                ChatViewHolder(binding?.root, adapter)
            }
            R.layout.item_chat_bulle_gauche -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    vi,
                    R.layout.item_chat_bulle_gauche,
                    null,
                    false
                ) as CardItemBinding?
                ChatViewHolder(binding?.root, adapter)
            }
            R.layout.item_chat_bulle_gauche_photo -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    vi,
                    R.layout.item_chat_bulle_gauche_photo,
                    null,
                    false
                ) as MessageItemBinding2?
                ChatViewHolder(binding?.root, adapter)
            }
            R.layout.item_chat_bulle_team_management -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    vi,
                    R.layout.item_chat_bulle_team_management,
                    null,
                    false
                ) as LabelBinding2?
                ChatViewHolder(binding?.root, adapter)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    vi,
                    R.layout.item_chat_bulle_gauche,
                    null,
                    false
                ) as CardItemBinding?
                ChatViewHolder(binding?.root, adapter)
            }
        }
    }

    /**
     * position and payloads are not read, so every call rebinds the whole row from the message.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: ChatViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null message or sender returns here, matching getLayoutRes(), which gives these items the plain
        // gauche layout.
        val m = message ?: return
        val from = m.from ?: return
        // Same branching as getLayoutRes(). When the message is not the user's own and squadId or type is
        // null, no bind runs and the gauche layout stays as inflated.
        if (from.user_id?.contentEquals(user?.id.toString()) == true) when (m.type) {
            "kickout", "join", "quit" -> bindTeamEvent(
                holder,
                m
            )
            "inviteUser" -> bindInviteEnd(holder, m)
            else -> bindTextMessage(holder, m)
        } else if (squadId != null && m.type != null) when (m.type) {
            "private_chat" -> bindPrivateChat(holder, m)
            "inviteUser" -> bindInviteUser(holder, m)
            "kickout", "join", "quit" -> bindTeamEvent(
                holder,
                m
            )
            else -> bindPhotoMessage(holder, m)
        }
    }

}
