/*
 * Lists event subscriptions in a RecyclerView with two row layouts, chosen per position from a
 * list of view types. A selectable adapter starts with one selected row; otherwise it starts with
 * four default rows. select and deselect rewrite that list and redraw every row. Each row is bound
 * to the presenter's subscription at its position, or to null when there is none.
 */
package co.seldarel.squadr.di.session

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import org.jetbrains.anko.AnkoContext

class SubscriptionAdapter(private val presenter: EventPopupPresenter, private val selectable: Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // View type per row: 1 is the selected row, 0 a default row
    private var selections: MutableList<Int> = if (selectable) mutableListOf(1) else mutableListOf(0,0,0,0)

    override fun getItemCount(): Int = selections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Selected rows use AddFriendView and pass selectable along; any unknown type falls
            // back to a default row.
            1 -> SelectedHolder(AddFriendView(presenter, selectable),parent)
            0 -> DefaultHolder(SubscriptionUi(presenter), parent)
            else -> DefaultHolder(SubscriptionUi(presenter), parent)
        }
    }

    override fun getItemViewType(position: Int): Int = selections[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions past the end of eventSubscriptions bind null, e.g. four rows with two
        // subscriptions give null at positions 2 and 3.
        var signup = if (presenter.eventSubscriptions.size > position) presenter.eventSubscriptions[position] else null

        when (holder) {
            is SelectedHolder -> {
                holder.ui.bindSubscription(position, signup)
            }
            is DefaultHolder -> holder.ui.bind(position, signup)
        }
    }

    /**
     * Each holder builds its row view from its ui and applies TypefaceHelper to it.
     */
    inner class DefaultHolder(val ui : SubscriptionUi, parent: ViewGroup): RecyclerView.ViewHolder(ui.createView(AnkoContext.create(parent.context, parent, false))) {
        init {
            TypefaceHelper.typeface(itemView)
        }
    }

    inner class SelectedHolder(val ui : AddFriendView, parent: ViewGroup): RecyclerView.ViewHolder(ui.createView(AnkoContext.create(parent.context, parent, false))) {
        init {
            TypefaceHelper.typeface(itemView)
        }
    }

    fun select(position: Int) {
        // Resets to four default rows before marking one, so at most one row is selected; e.g.
        // select(2) gives 0,0,1,0, and a position above 3 throws.
        selections = arrayOf(0,0,0,0).toMutableList()
        selections[position] = 1

        notifyDataSetChanged()
    }

    fun deselect(position: Int) {
        // Keeps the row count; position must lie within the current list.
        selections[position] = 0

        notifyDataSetChanged()
    }
}
