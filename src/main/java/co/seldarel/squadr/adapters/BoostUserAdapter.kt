/*
 * Shows a RecyclerView list of chat users with each one's boost percentage, full name and the time
 * left until their boost regenerates. setUsers drops users whose boost has already regenerated,
 * keeps the list it was given and redraws every row. onCreateViewHolder inflates a data-bound row,
 * and onBindViewHolder gets that binding back from the row view to fill it. Filtering and binding
 * both pick each user's profile with ChatUserProfile.getCurrentProfile against
 * loggedUserProvider.currentProfile, so both follow the same logged-in profile.
 */
package co.seldarel.squadr.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.ChatUserItemBinding
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.chat.ChatUser
import co.seldarel.squadr.models.chat.ChatUserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.TextFormatter
import org.joda.time.DateTime

/**
 * imageShape is passed unchanged to every row's binding through setText.
 */
class BoostUserAdapter(private val loggedUserProvider: LoggedUserProvider,
                       private val resourceManager: ResourceResolver,
                       private val imageShape: String) : RecyclerView.Adapter<BoostUserAdapter.BoostUserViewHolder>() {
    /**
     * Empty until setUsers runs, so the list shows no rows before the first call.
     */
    private var users = emptyList<ChatUser>()

    inner class BoostUserViewHolder(itemview: View): RecyclerView.ViewHolder(itemview)


    override fun getItemCount(): Int {
        return users.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BoostUserViewHolder, position: Int) {
        // The binding exists because onCreateViewHolder inflated the row through DataBindingUtil;
        // a view without one is left as it is.
        DataBindingUtil.getBinding<ChatUserItemBinding>(holder.itemView)?.let {
            val user = users[position]
            // For example, a boostValue of 15 gives "+15%".
            val remaining = "+${user.boostValue}%"
            it.setChatUser(user)
            it.setText(imageShape)
            // The pending label binding runs first, so it does not cover the value written next.
            it.executePendingBindings()
            // The name view shows the percentage, while the user's full name goes into lastMessage
            // below.
            it.name.text = remaining
            // When no current profile is found, lastMessage and unread keep the text from the
            // row's previous bind.
            ChatUserProfile.getCurrentProfile(loggedUserProvider.currentProfile, user.profiles)?.let { profile ->
                "${profile.firstName?.trim()?.capitalize()} ${profile.lastName?.trim()?.capitalize()}".let { n ->
                    it.lastMessage.text = n
                }
                // With remaining = [3, 20], unread reads "3" plus the lowercased mission_hours
                // text, a space, then "20" plus the lowercased mission_min text.
                profile.boostRegenerated?.let { date ->
                    // Time left until the boost regenerates: hours, then minutes
                    TextFormatter.getRemainingHoursAndMinutes(date).let { remaining ->
                        "${remaining[0]}${resourceManager.getString(R.string.mission_hours).lowercase()} ${remaining[1]}${resourceManager.getString(R.string.mission_min).lowercase()}".let { r ->
                            it.unread.text = r
                        }
                    }
                }
            }
        }
    }

    /**
     * Filters the caller's list in place through its iterator, so removed users also disappear
     * from the list the caller holds.
     */
    fun setUsers(newItems: MutableList<ChatUser>) {
        // Users whose boost has already regenerated are dropped
        DateTime().let { now ->
            newItems.listIterator().let { iter: MutableIterator<ChatUser> ->
                while (iter.hasNext()) {
                    val value = iter.next()
                    // Users with no current profile or no boostRegenerated date are always kept.
                    ChatUserProfile.getCurrentProfile(loggedUserProvider.currentProfile, value.profiles)?.let { profile ->
                        profile.boostRegenerated?.let { ts ->
                            if (ts.before(now.toDate())) {
                                // Removes only users whose regeneration time is strictly earlier
                                // than the single now taken before the loop.
                                iter.remove()
                            }
                        }
                    }
                }
            }
        }
        // The filtered list is kept without copying, so later changes the caller makes to it reach
        // the adapter without a notify.
        users = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoostUserViewHolder {
        // The context's inflater service is cast to LayoutInflater; the cast fails if that service
        // is not available.
        val inflater: LayoutInflater = parent.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: ChatUserItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_user_boost, parent, false)
        TypefaceHelper.typeface(binding.root)
        return BoostUserViewHolder(binding.root)
    }

    /**
     * Ids come from ChatUser.hashCode, so users with equal hash codes get the same id.
     */
    override fun getItemId(position: Int): Long {
        return users[position].hashCode().toLong()
    }
}
