/*
 * Binds a ranking of battle results to RecyclerView rows; setItems drops results with rank 0,
 * sorts the rest by BattleResult's own ordering and rebinds everything. Each bind sets the row's
 * name, image, rank string and subtitle. It highlights the current profile's squad in the accent
 * colour with a bold name, and in a league ranking it shows up to three medal counts. Rows fade in
 * once as the list is bound further down, which lastAnimatedPosition tracks.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding
import co.seldarel.squadr.models.league.BattleResult
import co.seldarel.squadr.models.league.BattleResultType
import co.seldarel.squadr.presenters.LeaderboardPresenterImpl
import java.util.Comparator

class RankingAdapter(private val presenter: LeaderboardPresenterImpl) : RecyclerView.Adapter<RankingAdapter.ResultViewHolder>() {

    private val items: MutableList<BattleResult> = mutableListOf()
    /**
     * Highest position that has faded in; -1 means none yet, so the first bind of position 0
     * animates.
     */
    private var lastAnimatedPosition = -1

    override fun getItemCount(): Int = items.size

    /**
     * Uses the result's rank as the id for positions inside the list; any other position falls
     * back to the base adapter's default.
     */
    override fun getItemId(position: Int): Long {
        return if (items.size > 0 && items.size > position)
            items[position].rank.toLong()
        else
            super.getItemId(position)
    }

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        if (position < 0) {
            return
        }

        var binding = DataBindingUtil.getBinding<ItemChildLeaderboardRankBinding>(holder.rootView)
        val result = items[position]

        binding?.subtitle = presenter.challengeProfile.getImageShape(true)

        // The listener is replaced on every bind, so it captures this row's current result; rows
        // of other result types do nothing when tapped.
        holder.rootView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if (result.result_type == BattleResultType.Squad) {
                    presenter.onEntityClicked(result.result_id)
                }
            }
        })

        binding?.totalText?.setTextColor(Color.BLACK)

        var colorApplied = false
        val currentSquadId = presenter.userProvider.getCurrentProfile()?.squad?.id
        if (currentSquadId != null) {
            // Highlights only when the squad id is non-empty and has the same characters as
            // result.id; an empty id matches no row.
            if (currentSquadId.isNotEmpty() && currentSquadId.contentEquals(result.id)) {
                binding?.rankText?.setTextColor(ContextCompat.getColor(binding?.root!!.context, R.color.colorAccent))
                binding?.rankText?.setTypeface(null, Typeface.BOLD)
                binding?.totalText?.setTextColor(ContextCompat.getColor(binding?.root!!.context, R.color.colorAccent))
                TypefaceHelper.typeface(binding?.rankText)
                colorApplied = true
            } else {
                // Resets styling that a recycled row may keep from having shown the current squad.
                binding?.rankText?.setTextColor(Color.BLACK)
                val nameText = binding?.rankText
                if (nameText != null) {
                    nameText.setTypeface(null, Typeface.NORMAL)
                    colorApplied = true
                }
            }
        }

        // Without a known squad id, reset all texts to the default look
        if (!colorApplied) {
            binding?.rankText?.setTextColor(Color.BLACK)
            binding?.goldCount?.setTextColor(Color.BLACK)
            binding?.silverCount?.setTextColor(Color.BLACK)
            binding?.bronzeCount?.setTextColor(Color.BLACK)
            binding?.rankText?.setTypeface(null, Typeface.NORMAL)
        }

        binding?.rankText?.text = result.name
        binding?.setName(result.image_id)

        // The last row hides its divider; other rows show it again because the view may be
        // recycled from the last position.
        if (position == (items.size - 1)) {
            binding?.divider?.visibility = android.view.View.GONE
        } else {
            binding?.divider?.visibility = android.view.View.VISIBLE
        }

        // Only a league ranking fills the medals; elsewhere the first slot would show an empty medal.
        binding?.goldContainer?.visibility = if (presenter.isLeagueRanking) android.view.View.VISIBLE else android.view.View.GONE

        if (presenter.isLeagueRanking) {
            // INVISIBLE keeps each icon's space in the layout; only the icons for medals that are
            // present are shown again below.
            binding?.goldIcon?.visibility = android.view.View.INVISIBLE
            binding?.silverIcon?.visibility = android.view.View.INVISIBLE
            binding?.bronzeIcon?.visibility = android.view.View.INVISIBLE

            if (!result.medals.isNullOrEmpty()) {
                // Sorts the result's own medal list in place, so the first element fills gold, the
                // second silver and the third bronze, and any beyond the third are not shown. For
                // example, two medals show gold and silver, and the bronze container stays GONE.
                result.medals.sort()

                binding?.goldIcon?.visibility = android.view.View.VISIBLE
                binding?.silverContainer?.visibility = android.view.View.GONE
                binding?.bronzeContainer?.visibility = android.view.View.GONE

                binding?.setGold(result.medals.get(0))
                binding?.goldCount?.text = result.medals.get(0).nbMedals.toString()
                if (result.medals.size >= 2) {
                    binding?.setSilver(result.medals.get(1))
                    binding?.silverIcon?.visibility = android.view.View.VISIBLE
                    binding?.silverContainer?.visibility = android.view.View.VISIBLE
                    binding?.silverCount?.text = result.medals.get(1).nbMedals.toString()
                }

                if (result.medals.size >= 3) {
                    binding?.setBronze(result.medals.get(2))
                    binding?.bronzeIcon?.visibility = android.view.View.VISIBLE
                    binding?.bronzeContainer?.visibility = android.view.View.VISIBLE
                    binding?.bronzeCount?.text = result.medals.get(2).nbMedals.toString()
                }
            }
        }

        // Keeps bold only on the current squad's name: for any other row, or with a null or empty
        // squad id, rankText goes back to normal, while the counts and the total are always
        // normal.
        if (currentSquadId.isNullOrEmpty() || !currentSquadId.contentEquals(result.id))
            binding?.rankText?.setTypeface(null, Typeface.NORMAL)
        binding?.totalText?.setTypeface(null, Typeface.NORMAL)
        binding?.goldCount?.setTypeface(null, Typeface.NORMAL)
        binding?.silverCount?.setTypeface(null, Typeface.NORMAL)
        binding?.bronzeCount?.setTypeface(null, Typeface.NORMAL)
        binding?.totalText?.text = result.getRankString()

        TypefaceHelper.typeface(binding?.root)

        fadeInView(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val inflater: LayoutInflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding =
            ItemChildLeaderboardRankBinding.inflate(inflater, parent, false)
        TypefaceHelper.typeface(binding.root)
        return ResultViewHolder(binding.root)
    }

    /**
     * Replaces the list with the results whose rank is non-zero, sorted, and announces the change
     * of the whole list, so rows already shown are bound again with their new results.
     */
    fun setItems(newItems: List<BattleResult>) {
        // Works on a copy, so the caller's list is not changed; rank-0 results are collected first
        // and removed in a second pass, because removing from the list while iterating it would
        // throw.
        val newRanking = newItems.toMutableList()
        val extraElements: MutableList<BattleResult> = mutableListOf()
        for (r in newRanking) {
            if (r.rank == 0)
                extraElements.add(r)
        }
        for (r in extraElements) {
            newRanking.remove(r)
        }
        items.clear()
        // ResultComparator only delegates to BattleResult.compareTo, so the order is whatever that
        // method defines.
        newRanking.sortWith(ResultComparator.COMPARATOR)
        items.addAll(newRanking)
        notifyDataSetChanged()
        // Resetting lets the rows of the new list fade in again from the top.
        lastAnimatedPosition = -1
    }

    override fun onViewRecycled(holder: ResultViewHolder) {
        // Stops an unfinished fade so that it does not carry over when the view is bound to
        // another position.
        holder.rootView.clearAnimation()
    }

    private fun fadeInView(view: View?, position: Int) {
        // Only positions past the furthest one already animated fade in, so scrolling back up
        // shows rows without a fade.
        if (position > lastAnimatedPosition) {
            val animation = AnimationUtils.loadAnimation(view?.context, android.R.anim.fade_in)
            view?.startAnimation(animation)
            lastAnimatedPosition = position
        }
    }

    inner class ResultViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

        val rootView: View = itemview
    }

    /**
     * Private constructor with one shared instance, COMPARATOR, since the comparator holds no
     * state.
     */
    class ResultComparator private constructor() : Comparator<BattleResult> {

        override fun compare(result: BattleResult, result1: BattleResult): Int {
            return result.compareTo(result1)
        }

        companion object {
            val COMPARATOR = ResultComparator()
        }
    }
}
