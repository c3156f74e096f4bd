/*
 * Lists users who can be sent a boost, leaving out the logged-in user, with a button on each row
 * that calls the presenter's sendBoost for that user. setUsers rebuilds the adapter's own list and
 * redraws all rows. Each view holder binds the user's current profile and, once that profile has
 * 30 or more boosts, swaps the button for a notice. Resources, the logged-in user, the image shape
 * and the send action all come from the shared BoostPresenter.
 */
package co.seldarel.squadr.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.BoostWhoItemBinding
import co.seldarel.squadr.boost.BoostPresenter
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile
import java.util.ArrayList

class BoostWhoAdapter(private val presenter: BoostPresenter) :
    RecyclerView.Adapter<BoostWhoAdapter.BoostWhoViewHolder>() {
    /**
     * Owned by the adapter and refilled by setUsers, so the caller's list is never changed.
     */
    private val users: MutableList<User> = ArrayList()

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: BoostWhoViewHolder, position: Int) {
        holder.bind(users[position])
    }

    /**
     * For example, ids [a, me, b] with the logged-in id me leave [a, b]; an empty input just
     * clears the list.
     */
    fun setUsers(newItems: List<User>) {
        users.clear()
        if (newItems.isNotEmpty()) {
            // The logged-in user is left out of the list
            val self = presenter.loggedUserProvider.user?.id
            for (i in newItems) {
                if (i.id != self) {
                    users.add(i)
                }
            }
        }
        notifyDataSetChanged()
    }

    inner class BoostWhoViewHolder(private val binding: BoostWhoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: User) {
            // Picks the profile that matches the logged-in user's current profile; the result may
            // be null.
            val profile = UserProfile.getCurrentProfile(
                presenter.loggedUserProvider.currentProfile, item.profiles
            )
            // A missing profile or boost count counts as 0, so such rows show the boost button.
            val score = profile?.nbBoosts?:0
            binding.user = profile
            // Passes the presenter's image shape, with false as its argument, into the row
            // binding.
            binding.name = presenter.challengeProfile.getImageShape(false)
            // From 30 boosts on, the boost button is replaced by a notice
            if (score >= 30) {
                binding.nameText.visibility = View.VISIBLE
                val replace =
                    presenter.resourceManager.getString(R.string.already_boosted)
                // The notice is the already_boosted resource formatted with the literal 3.
                binding.nameText.text =
                    String.format(replace, 3)
                binding.followButton.visibility = View.GONE
            } else {
                binding.nameText.visibility = View.GONE
                binding.followButton.visibility = View.VISIBLE
                // Each bind sets a new listener that captures this row's user id, so recycled rows
                // never send a boost for an earlier user.
                binding.followButton.setOnClickListener { l: View? ->
                    presenter.sendBoost(item.id)
                }
            }
            // Button styling runs on every bind, in both branches, and overrides what the layout
            // sets.
            binding.followButton.setText(
                presenter.resourceManager.getString(R.string.boost_word))
            binding.followButton.setTextSize(11f)
            binding.followButton.resetPadding()
            binding.followButton.setTextColor(Color.WHITE)
            binding.followButton.setTypeface(Typeface.BOLD)
            binding.followButton.setBackgroundColor(
                ContextCompat.getColor(
                    binding.followButton.context, R.color.boost
                )
            )
            // Fonts are reapplied on every bind, after the views above have been changed.
            TypefaceHelper.typeface(binding.root)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoostWhoViewHolder {
        val inflater: LayoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = BoostWhoItemBinding.inflate(
            inflater, parent, false
        )
        return BoostWhoViewHolder(binding)
    }
}
