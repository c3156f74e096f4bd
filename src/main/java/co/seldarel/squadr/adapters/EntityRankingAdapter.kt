/*
 * Shows entity results in a RecyclerView, one data-bound row per result, and colours the rank and
 * points of rows whose entity matches the current profile's entity with the accent colour.
 * onCreateViewHolder inflates each row with its binding attached, and onBindViewHolder fetches
 * that binding back from the row's root. Each holder keeps the layout's text colours so that
 * recycled rows can be restored.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.data.models.league.EntityResult
import co.seldarel.squadr.databinding.ItemRankingEntityBinding
import co.seldarel.squadr.presenters.LeaderboardPresenterImpl

class EntityRankingAdapter(presenter: LeaderboardPresenterImpl) : RecyclerView.Adapter<EntityRankingAdapter.EntityViewHolder>() {

    private var entities: MutableList<EntityResult> = mutableListOf()
    /**
     * Read once when the adapter is built, so a later profile change does not alter which rows are
     * highlighted.
     */
    private var currentEntity: String? = presenter.userProvider.getCurrentProfile()?.entity

    override fun onBindViewHolder(holder: EntityViewHolder, position: Int) {
        if (position < 0) {
            return
        }

        // Finds the binding that ItemRankingEntityBinding.inflate attached to the root in
        // onCreateViewHolder; the null checks below skip styling if none is found.
        val binding = DataBindingUtil.getBinding<ItemRankingEntityBinding>(holder.rootView)
        val entity = entities.get(position)
        binding?.setEntity(entity)

        // Only rows whose entity equals the current one are recoloured. Other rows get their
        // original colours back.
        if (currentEntity != null && currentEntity == entity.entity && binding != null) {
            val context = binding.root?.context
            if (context != null) {
                val color = ContextCompat.getColor(context, R.color.colorAccent)
                binding.rankText.setTextColor(color)
                binding.pointsText.setTextColor(color)
            }
        } else if (binding != null) {
            // A recycled row may still carry the accent colour from a previous bind, so the saved
            // colours are put back here.
            holder.rankColors?.let { binding.rankText.setTextColor(it) }
            holder.pointsColors?.let { binding.pointsText.setTextColor(it) }
        }
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach it; every row is then rebound.
     */
    fun setEntities(newEntities: MutableList<EntityResult>) {
        entities.clear()
        entities.addAll(newEntities)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntityViewHolder {
        val inflater: LayoutInflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding =
            ItemRankingEntityBinding.inflate(inflater, parent, false)
        TypefaceHelper.typeface(binding.root)
        return EntityViewHolder(binding.root)
    }

    inner class EntityViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val rootView: View = itemview
        /**
         * Read right after inflation, before any bind, so these hold the layout's default colour
         * lists; null if the view has no binding.
         */
        val rankColors = DataBindingUtil.getBinding<ItemRankingEntityBinding>(itemview)?.rankText?.textColors
        val pointsColors = DataBindingUtil.getBinding<ItemRankingEntityBinding>(itemview)?.pointsText?.textColors
    }
}
