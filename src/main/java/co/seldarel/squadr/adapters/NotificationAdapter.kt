/*
 * Displays notifications in a RecyclerView and keeps its own copy of the list. updateItems
 * replaces that copy: it animates changes through DiffUtil when the new list has entries and
 * forces a full refresh when it is empty. Each row is inflated with data binding and given the
 * optional presenter as its listener.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.models.notification.Notification
import co.seldarel.squadr.models.notification.NotificationDiffCallback
import co.seldarel.squadr.databinding.ProfileTextBinding
import co.seldarel.squadr.presenters.ChallengeProfilePresenter
import co.seldarel.squadr.ui.feed.NotificationViewHolder

class NotificationAdapter(private val listener: ChallengeProfilePresenter?) :
    RecyclerView.Adapter<NotificationViewHolder>() {
    /**
     * Only updateItems changes this list; the other methods read it by position.
     */
    private val items = mutableListOf<Notification>()

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // Binding is skipped while the list is empty.
        if (items.isNotEmpty()) {
            holder.bind(items[position])
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        // Item ids come from the hash of the notification id, so notifications with equal ids get
        // the same item id.
        return items[position].id.hashCode().toLong()
    }

    fun updateItems(newItems: List<Notification>) {
        if (newItems.isNotEmpty()) {
            // The diff is calculated before items is cleared, because the callback receives this
            // same list object and must see the old contents.
            val diff = NotificationDiffCallback(items, newItems.toMutableList())
            val diffResult = DiffUtil.calculateDiff(diff)
            items.clear()
            items.addAll(newItems)
            // Dispatched only after the list holds the new contents, so the item count matches the
            // changes reported.
            diffResult.dispatchUpdatesTo(this)
        } else {
            items.clear()
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val context = parent.context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The parent supplies layout params only. attachToRoot is false because RecyclerView adds
        // the view itself.
        val binding = DataBindingUtil.inflate<ProfileTextBinding>(inflater, R.layout.item_chat, parent, false)
        TypefaceHelper.typeface(binding.root)
        return NotificationViewHolder(listener, binding)
    }
}
