/*
 * Lists the current profile's boost users whose boost has not yet regenerated. Each row shows the
 * boost percentage, plus the name and image from that user's profile matching the current one. The
 * list is filtered only in init, so later changes to the profile's boost list do not show.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.squadr.databinding.ItemRunEndBoostBinding
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.chat.ChatUser
import co.seldarel.squadr.models.chat.ChatUserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import org.joda.time.DateTime

class RunEndBoostAdapter(
    private val loggedUserProvider: LoggedUserProvider,
    private val challengeProfile: ChallengeProfile
) : RecyclerView.Adapter<RunEndBoostAdapter.RunEndBoostViewHolder>() {

    /**
     * Stays empty when there is no current profile or boostList.
     */
    private var boostUsers: List<ChatUser> = listOf()

    init {
        loggedUserProvider.currentProfile?.boostList?.let {
            val items = it.toMutableList()
            val iterator = items.listIterator()
            val now = DateTime()
            // Drop users whose boost has already regenerated
            while (iterator.hasNext()) {
                val item = iterator.next()
                ChatUserProfile.getCurrentProfile(loggedUserProvider.currentProfile, item.profiles)?.let {
                    // Users with no matching profile, or with a null boostRegenerated, are kept.
                    if (it.boostRegenerated != null && it.boostRegenerated!!.before(now.toDate())) {
                        iterator.remove()
                    }
                }
            }
            boostUsers = items
        }
    }

    override fun onBindViewHolder(holder: RunEndBoostViewHolder, position: Int) {
        val binding: ItemRunEndBoostBinding? = DataBindingUtil.getBinding(holder.itemView)
        binding?.let {
            val user: ChatUser = boostUsers[position]

            val boostValue = "+${user.boostValue}%"
            // The title comes from the challenge profile, so it is the same on every row.
            binding.setTitle(challengeProfile.getImageShape(false))
            binding.valueText.text = boostValue

            ChatUserProfile.getCurrentProfile(loggedUserProvider.currentProfile, user.profiles)?.let {
                val firstName = it.firstName?.trim()?.capitalize()
                val lastName = it.lastName?.trim()?.capitalize()
                // Joins the trimmed, capitalised first and last names with a space.
                val name = firstName + " " + lastName
                binding.setImageId(it.image?.imageId)
                binding.captionText.text = name
            }

            // The divider is hidden on the last row only.
            if (position == (boostUsers.size - 1)) {
                binding.dividerView.visibility = View.GONE
            } else {
                binding.dividerView.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int = boostUsers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RunEndBoostViewHolder {
        val binding: ItemRunEndBoostBinding = ItemRunEndBoostBinding
            .inflate(parent.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false)
        // Typefaces are applied once, when the row view is created, not on each bind.
        TypefaceHelper.typeface(binding.root)
        return RunEndBoostViewHolder(binding.root)
    }

    inner class RunEndBoostViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview)
}
