/*
 * Shows event subscriptions as cards built by EventCardUi, one per subscription. setSubscriptions
 * replaces the whole list and clear empties it, and each call redraws everything. Binding passes
 * the subscription's event, together with the total count, to the card.
 */
package co.seldarel.squadr.eventlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.squadr.data.models.event.EventSubscription
import co.seldarel.squadr.presenters.DashboardPresenterImpl
import org.jetbrains.anko.AnkoContext

class EventSubscriptionAdapter(private val actions: DashboardPresenterImpl?) :
    RecyclerView.Adapter<EventSubscriptionAdapter.SubscriptionViewHolder>() {
    private var subscriptions = mutableListOf<EventSubscription>()

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        if (subscriptions.isNotEmpty() && subscriptions.size > position) {
            val eventSubscription = subscriptions[position]
            // A subscription without an event leaves its holder unbound.
            eventSubscription.event?.let {
                holder.itemUi.bind(it, itemCount)
            }
        }
    }

    override fun getItemCount(): Int {
        return subscriptions.size
    }

    fun clear() {
        subscriptions.clear()
        notifyDataSetChanged()
    }

    /**
     * Passing null leaves the adapter empty, the same as calling clear.
     */
    fun setSubscriptions(subs: List<EventSubscription>?) {
        subscriptions.clear()
        if (subs != null) {
            subscriptions.addAll(subs)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val ui = EventCardUi(actions)
        return SubscriptionViewHolder(ui, parent)
    }

    /**
     * The card view is inflated without being attached to the parent, because RecyclerView
     * attaches holders itself. The typeface is then applied to the whole item tree.
     */
    inner class SubscriptionViewHolder(ui: EventCardUi, parent: ViewGroup) :
        RecyclerView.ViewHolder(ui.createView(AnkoContext.create(parent.context, parent, false))) {
        val itemUi = ui

        init {
            TypefaceHelper.typeface(itemView)
        }

    }
}
