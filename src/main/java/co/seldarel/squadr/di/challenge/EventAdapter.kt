/*
 * Shows a list of events as cards built by EventCardUi, with at most one card marked selected. New
 * data arrives through setEvents and the selection through setSelectedPosition. Both calls redraw
 * every card, and onBindViewHolder compares each position with the stored selection to pick the
 * flag passed to bindEvent.
 */
package co.seldarel.squadr.di.challenge

import co.seldarel.squadr.events.map.EventMapPresenter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.squadr.data.models.event.Event
import org.jetbrains.anko.AnkoContext

class EventAdapter(private val presenter: EventMapPresenter) : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {
    private var events = mutableListOf<Event>()
    /**
     * Null means no card is selected; with a value of 2, only the card at position 2 is bound with
     * true and every other card with false.
     */
    private var selectedPosition: Int? = null


    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // A position past the end of the list leaves the holder as it was rather than throwing.
        if (events.isNotEmpty() && events.size > position) {
            val event = events[position]
            if (selectedPosition == null || position != selectedPosition) {
                holder.ui.bindEvent(event, false)
            } else {
                holder.ui.bindEvent(event, true)
            }
        }
    }

    override fun getItemCount(): Int {
        return events.size
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Passing null leaves the list empty.
     */
    fun setEvents(items: List<Event>?) {
        events.clear()
        if (items != null) {
            events.addAll(items)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val ui = EventCardUi(presenter)
        return EventViewHolder(ui, parent)
    }

    inner class EventViewHolder(val ui: EventCardUi, parent: ViewGroup) :
        RecyclerView.ViewHolder(ui.createView(AnkoContext.create(parent.context, parent, false))) {

        init {
            TypefaceHelper.typeface(itemView)
        }
    }
}
