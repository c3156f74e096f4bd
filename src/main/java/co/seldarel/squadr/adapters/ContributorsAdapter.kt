/*
 * Shows mission contributors as a list of white-tinted avatar images, one row per
 * MissionProgressMember. Rows keep only their root view and get the data binding back from it on
 * each bind. setMembers replaces the whole list and redraws every row. A single listener receives
 * taps from any row without being told which one.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.ImageColorBinding
import co.seldarel.squadr.models.chat.ChatUserProfile
import co.seldarel.squadr.models.missions.MissionProgressMember
import co.seldarel.squadr.models.session.LoggedUserProvider

class ContributorsAdapter(
    private val userProvider: LoggedUserProvider
) : RecyclerView.Adapter<ContributorsAdapter.ViewHolder?>() {

    /**
     * Replaced wholesale by setMembers; it starts empty, so getItemCount is 0 until then.
     */
    private var members = emptyList<MissionProgressMember>()
    private var listener : ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: ImageColorBinding = DataBindingUtil.inflate(inflater, R.layout.item_members_contributors, parent, false)
        // Runs pending bindings now rather than waiting for the next frame.
        binding.executePendingBindings()
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<ImageColorBinding>(holder.view)

        // Guards the index, so a position past the end of the list binds no data but still gets
        // the click handler and the tint.
        if (members.isNotEmpty() && members.size > position) {
            val item = members[position]

            item.user?.let {
                val currentProfile = ChatUserProfile.getCurrentProfile(
                    userProvider.currentProfile,
                    it.profiles
                )

                if (binding != null) {
                    binding.imageId = currentProfile?.image?.imageId
                }
            }
        }

        // The listener is read at tap time, so setListener or clearListener also affect rows
        // already on screen.
        holder.itemView.setOnClickListener {
            listener?.onItemClick()
        }

        // Paints white over the image's drawn pixels; SRC_ATOP keeps the image's own transparency.
        // This is applied on every bind.
        binding?.image?.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP))
    }

    override fun getItemCount(): Int {
        return members.size
    }

    fun setMembers(newItems: List<MissionProgressMember>) {
        members = newItems
        notifyDataSetChanged()
    }

    fun setListener(listener : ItemClickListener) {
        this.listener = listener
    }

    fun clearListener() {
        this.listener = null
    }

    interface ItemClickListener {
        fun onItemClick()
    }

    inner class ViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val view = itemview
    }
}
