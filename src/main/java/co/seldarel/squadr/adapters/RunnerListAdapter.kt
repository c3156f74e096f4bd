/*
 * Feeds a RecyclerView with a paged list of User rows, each drawn by its own FriendItemUi built
 * from the presenter and the logged-in user and profile. setUsers fills the shared items list,
 * onCreateViewHolder makes one UI per holder, and onBindViewHolder hands that UI the user at the
 * position.
 */
package co.seldarel.squadr.adapters

import android.view.ViewGroup
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.squadr.runners.medals.FriendItemUi
import co.seldarel.squadr.injection.services.SquadMembersPresenter
import co.seldarel.squadr.models.runner.User
import org.jetbrains.anko.AnkoContext

class RunnerListAdapter(private val presenter: SquadMembersPresenter) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Read once when the adapter is built; every row UI created later gets these same objects.
     */
    private val user = presenter.loggedUserProvider.getUser()
    private val profile = presenter.loggedUserProvider.getCurrentProfile()
    private val items = mutableListOf<User>()

    fun setUsers(users: List<User>?, page: Int) {
        // A null or empty list changes nothing, so an empty first page keeps the old rows. Other
        // pages append, e.g. 20 rows plus 10 notify a range from 20 of size 10.
        if (users != null && !users.isEmpty()) {
            if (page == 1) {
                items.clear()
                items.addAll(users)
                notifyDataSetChanged()
            } else {
                items.addAll(users)
                notifyItemRangeInserted(items.size - users.size, users.size)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return RunnerViewHolder(FriendItemUi(presenter, user, profile), parent)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is RunnerViewHolder) {
            holder.ui.bind(items[position])
        }
    }

    inner class RunnerViewHolder(val ui: FriendItemUi,
                                 parent: ViewGroup)
        : androidx.recyclerview.widget.RecyclerView.ViewHolder(ui.createView(AnkoContext.Companion.create(parent.context, parent))) {

        init {
            TypefaceHelper.typeface(itemView)
        }
    }
}
