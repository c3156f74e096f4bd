package co.seldarel.squadr.adapters

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.runners.medals.MedalListItem
import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.data.models.team.MedalAmount
import co.seldarel.squadr.models.runner.User
import org.jetbrains.anko.AnkoContext
import java.lang.ref.WeakReference

/**
 * @class MedalListAdapter
 * @brief Adapter to display list of @see MedalListItem
 * @property WeakReference<Context> weakContext A reference to the view context
 * @property User currentUser The user profile of the signed in user
 * @property List<MedalAmount> medalAmounts A list of @see MedalAmount associated with the user
 */
class MedalListAdapter(weakContext: WeakReference<Context>, private val currentUser: User?, private val medalAmounts: List<MedalAmount>) : RecyclerView.Adapter<MedalListAdapter.MedalViewHolder>() {

    private var medals : MutableList<Medal> = mutableListOf()

    /**
     * Black is kept when the context is already gone at construction. Colours are read only once,
     * here.
     */
    private var mainGreyColor = Color.BLACK
    private var secondaryGreyColor = Color.BLACK

    init {
        val context = weakContext.get()
        if (context != null) {
            mainGreyColor = ContextCompat.getColor(context, R.color.main_grey)
            secondaryGreyColor = ContextCompat.getColor(context, R.color.main_two_grey)
        }
    }
    
    /**
     * @func updateMedals updates the list items with new medals
     */
    fun updateMedals(newItems: List<Medal>) {
        this.medals.clear()
        // An empty list just leaves the adapter cleared.
        if (newItems.isNotEmpty()) this.medals.addAll(newItems)
        notifyDataSetChanged()
    }
    
    /**
     * @func onCreateViewHolder creates a MedalViewHolder and injects with view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalViewHolder {
        // Each holder gets its own MedalListItem, because the item keeps the views it builds.
        return MedalViewHolder(MedalListItem(), parent)
    }
    
    /**
     * @func getItemCount returns the amount of medals in the collection
     */
    override fun getItemCount(): Int {
        return medals.size
    }
    
    /**
     * @func onBindViewHolder binds medal data to the MedalListItem's view
     */
    override fun onBindViewHolder(holder: MedalViewHolder, position: Int) {
        // An out-of-range position is skipped, so the holder keeps whatever it showed before.
        if (medals.isNotEmpty() && medals.size > position) {
            val medal = medals[position]
            // The language is null when there is no signed-in user.
            holder.medalView.bind(medal, currentUser?.language, medalAmounts, mainGreyColor, secondaryGreyColor)
        }
    }
    
    /**
     * @class MedalViewHolder
     */
    inner class MedalViewHolder(val medalView: MedalListItem, parent: ViewGroup): RecyclerView.ViewHolder(medalView.createView(AnkoContext.create(parent.context, parent, false))) {
        init {
            // The typeface is applied once per holder, not on every bind.
            TypefaceHelper.typeface(itemView)
        }
    }
}
