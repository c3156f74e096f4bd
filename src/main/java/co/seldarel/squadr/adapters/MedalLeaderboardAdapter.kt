/*
 * Shows medals as expandable leaderboard sections, with league battle results as the rows beneath
 * them. The host fills the two lists through setMedals and setBattleResults, and each call
 * replaces its list and redraws everything. In medal view, every group reads its own slice of one
 * shared list ordered by rank, located by the medal's minRank. Otherwise, tapping a section
 * collapses the others, expands that one and asks the presenter's fetcher for its rank range, so
 * the shared list then holds only that section's rows. expandedPosition records the last section
 * opened, and reset clears it together with both lists.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.databinding.LeaderboardRankItemBinding
import co.seldarel.squadr.databinding.SectionLeaderboardBinding
import co.seldarel.squadr.models.league.BattleResult
import co.seldarel.squadr.models.league.BattleResultType
import co.seldarel.squadr.presenters.LeaderboardPresenterImpl
import co.seldarel.squadr.util2.UiHelper
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import java.lang.ref.WeakReference

/**
 * isMedalView is fixed for the adapter's lifetime and picks one of the two modes for counting,
 * binding and clicks. The expandable item manager is queried for each group's state while binding
 * and is driven by RankClickListener.
 */
class MedalLeaderboardAdapter(
    weakReference: WeakReference<Context>,
    private val presenter: LeaderboardPresenterImpl,
    private val expandableItemAdapter: RecyclerViewExpandableItemManager,
    private val isMedalView: Boolean
) : AbstractExpandableItemAdapter<MedalLeaderboardAdapter.SectionViewHolder, MedalLeaderboardAdapter.BattleResultViewHolder>() {

    /**
     * The three colours stay black unless init can still reach the context.
     */
    private var darkGreyColor = Color.BLACK
    private var accentColor = Color.BLACK
    private var greyColor = Color.BLACK
    private val medals: MutableList<Medal> = mutableListOf()
    private val battleResults: MutableList<BattleResult> = mutableListOf()
    /**
     * Holds NO_POSITION until a section is tapped. In section view, getChildCount checks it to
     * stop using the medal's full rank span.
     */
    var expandedPosition = RecyclerView.NO_POSITION

    /**
     * Compared with each medal by code during group binding. While this is null, binding only
     * clears the section background.
     */
    var selectedMedal: Medal? = null

    init {
        // If the context has already been collected, every colour keeps its black default.
        weakReference.get()?.let { ctx ->
            darkGreyColor = ContextCompat.getColor(ctx, R.color.main_two_grey)
            accentColor = ContextCompat.getColor(ctx, R.color.colorAccent)
            greyColor = ContextCompat.getColor(ctx, R.color.main_grey)
        }
        // Stable ids make the library rely on getGroupId and getChildId for row identity.
        setHasStableIds(true)
    }

    /**
     * Both lists are cleared in the same step as expandedPosition, so the counts fall back to the
     * before-results path.
     */
    fun reset() {
        expandedPosition = RecyclerView.NO_POSITION
        medals.clear()
        battleResults.clear()
        notifyDataSetChanged()
    }

    /**
     * In medal view, take a medal with ranks 4 to 10 whose last loaded result has rank_league 7.
     * The limit becomes 7, so 7 - 4 + 1 = 4 rows.
     */
    override fun getChildCount(groupPosition: Int): Int {
        if (isMedalView) {
            val medal = medals[groupPosition]
            val min = medal.minRank
            val max = medal.maxRank

            if (min != null && max != null) {
                // Children cover the medal's rank range, capped at the last known rank
                var rankLimit = max
                if (battleResults.isNotEmpty()) {
                    val lastBattleResult = battleResults[battleResults.size - 1]
                    if (lastBattleResult.rank_league < max) {
                        rankLimit = lastBattleResult.rank_league
                    }
                }
                // If the last loaded rank is below min, for example 2 against min 4, the result
                // would be -1, so it is clamped to 0.
                return maxOf(0, rankLimit - min + 1)
            }

            // A medal missing either bound gets no rows.
            return 0
        } else {
            // Before results arrive, each group reports its whole rank span. Ranks 1 to 3 give 3
            // rows. Once a group is opened, its section's answer is shown, even an empty one.
            if (battleResults.isNotEmpty() || expandedPosition != RecyclerView.NO_POSITION) {
                // This is the same count for every group, because the list holds only the section
                // most recently fetched.
                return battleResults.size
            } else {
                val medal = medals[groupPosition]
                val min = medal.minRank
                val max = medal.maxRank

                if (min != null && max != null) {
                    // For example, ranks 4 to 10 give 7 placeholder rows.
                    return max - min + 1
                }
            }
        }

        return 0
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): SectionViewHolder {
        val binding = SectionLeaderboardBinding.inflate(
            parent?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            parent,
            false
        )
        return SectionViewHolder(binding.root)
    }

    override fun getGroupCount(): Int = medals.size

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Adds both positions to 10. For example, group 2 with child 3 gives id 15.
        return 10 + groupPosition + childPosition.toLong()
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): BattleResultViewHolder {
        val binding = LeaderboardRankItemBinding.inflate(
            parent?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            parent, false
        )
        return BattleResultViewHolder(binding.root)
    }

    /**
     * Returning false keeps the library from toggling groups on tap. In section view,
     * RankClickListener expands and collapses them instead.
     */
    override fun onCheckCanExpandOrCollapseGroup(holder: SectionViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean =
        false

    override fun onBindGroupViewHolder(holder: SectionViewHolder, groupPosition: Int, viewType: Int) {
        val sectionBinding: SectionLeaderboardBinding? = DataBindingUtil.getBinding(holder.itemView)
        sectionBinding?.let { binding ->
            val medal = medals[groupPosition]
            binding.setMedal(medal)
            binding.setHighlighted(isMedalView)
            val min = medal.minRank ?: 0
            val max = medal.maxRank ?: 0
            // A missing bound becomes 0, so a medal with neither bound also counts as a single
            // rank and hides both the rank and the top divider.
            if (min == max) {
                binding.topDivider.visibility = View.GONE
                binding.rank.visibility = View.GONE
            } else {
                binding.topDivider.visibility = View.VISIBLE
                binding.rank.visibility = View.VISIBLE
            }

            val translations = medal.name

            // The entry in the user's language wins and ends the loop. An "en" entry is kept only
            // until such a match appears. If neither is present, the score text is not set here.
            if (translations != null && translations.isNotEmpty()) {
                val user = presenter.userProvider.user
                for (translation in translations) {
                    if (translation.language == user?.language) {
                        binding.score.text = translation.name
                        break
                    } else if (translation.language == "en") {
                        binding.score.text = translation.name
                    }
                }
            }

            // The selected medal is shown in white on the accent colour, and every other medal in
            // grey.
            selectedMedal?.let {
                if (it.code == medal.code) {
                    binding.container.setBackgroundColor(accentColor)
                    binding.score.setTextColor(Color.WHITE)
                    binding.name.setTextColor(Color.WHITE)
                    binding.rank.setTextColor(Color.WHITE)
                    binding.topDivider.setBackgroundColor(Color.WHITE)
                    binding.avatar.setColorFilter(Color.WHITE)
                } else {
                    binding.container.setBackgroundColor(Color.TRANSPARENT)
                    binding.score.setTextColor(greyColor)
                    binding.name.setTextColor(greyColor)
                    binding.rank.setTextColor(greyColor)
                    binding.topDivider.setBackgroundColor(greyColor)
                    binding.avatar.setColorFilter(greyColor)
                }
            } ?: {
                binding.container.setBackgroundColor(Color.TRANSPARENT)
            }()

            // The set is cloned from the container's current constraints. Expanded sections centre
            // the score across the container with 5 dp above and below, while collapsed sections
            // place it just after scoreContainer.
            val set = ConstraintSet()
            if (expandableItemAdapter.isGroupExpanded(groupPosition)) {
                binding.avatar.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.sr_arrow_up
                    )
                )
                binding.icon.visibility = View.GONE
                binding.scoreContainer.visibility = View.GONE
                binding.bottomDivider.visibility = View.GONE
                set.clone(binding.container)
                binding.score.let {
                    val px = UiHelper.dpToPx(binding.root.context, 5.0f).toInt()
                    set.connect(it.id, ConstraintSet.TOP, binding.container.id, ConstraintSet.TOP, px)
                    set.connect(it.id, ConstraintSet.BOTTOM, binding.container.id, ConstraintSet.BOTTOM, px)
                    set.connect(it.id, ConstraintSet.START, binding.container.id, ConstraintSet.START, 0)
                    set.connect(it.id, ConstraintSet.END, binding.container.id, ConstraintSet.END, 0)
                }
                set.applyTo(binding.container)
            } else {
                binding.avatar.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.sr_arrow_down
                    )
                )
                binding.icon.visibility = View.VISIBLE
                binding.scoreContainer.visibility = View.VISIBLE
                binding.bottomDivider.visibility = View.VISIBLE
                set.clone(binding.container)
                binding.score.let {
                    set.connect(it.id, ConstraintSet.TOP, binding.scoreContainer.id, ConstraintSet.TOP, 0)
                    set.connect(it.id, ConstraintSet.BOTTOM, binding.scoreContainer.id, ConstraintSet.BOTTOM, 0)
                    set.connect(it.id, ConstraintSet.START, binding.scoreContainer.id, ConstraintSet.END, 0)
                    set.clear(it.id, ConstraintSet.END)
                }
                set.applyTo(binding.container)
            }

            // Only section view makes headers clickable, passing the header's own rank bounds for
            // fetching.
            if (!isMedalView) {
                holder.itemView.setOnClickListener(RankClickListener(min, max, this, groupPosition))
            }
        }
    }

    /**
     * Replaces the groups and redraws everything, without touching battleResults or
     * expandedPosition.
     */
    fun setMedals(items: List<Medal>) {
        medals.clear()
        if (items.isNotEmpty()) {
            medals.addAll(items)
        }
        notifyDataSetChanged()
    }

    override fun onBindChildViewHolder(holder: BattleResultViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        // Before any result has loaded, rows are left unbound.
        if (battleResults.isNotEmpty() && childPosition < battleResults.size) {
            val battleResult: BattleResult? = if (isMedalView) {
                // The shared list is read as rank-ordered from rank 1. For example, minRank 4 and
                // child 2 read battleResults[5]. A null minRank gives -1, so the row gets no
                // result.
                val index = medals[groupPosition].minRank?.minus(1) ?: -1
                if (index >= 0 && index + childPosition < battleResults.size) {
                    battleResults[index + childPosition]
                } else {
                    null
                }
            } else {
                battleResults[childPosition]
            }

            val binding: LeaderboardRankItemBinding? = DataBindingUtil.getBinding(holder.itemView)
            if (binding != null) {
                binding.rankDetailText.text = String.format("%s", battleResult?.rank_league)
                binding.pointsText.text = battleResult?.pointsMonth
                binding.rankText.text = battleResult?.name?.trim()
                binding.setVariable(35, battleResult?.image_id)
                binding.setVariable(49, medals[groupPosition].imageId)

                // Rows for the user's own squad are highlighted in the accent colour. A null or
                // empty squad id never matches.
                val squadId = presenter.userProvider.currentProfile?.squad?.id
                if (!squadId.isNullOrEmpty() && squadId == battleResult?.id) {
                    binding.rankDetailText.setTextColor(accentColor)
                    binding.rankText.setTextColor(accentColor)
                    binding.pointsText.setTextColor(accentColor)
                    binding.nameText.setTextColor(accentColor)
                } else {
                    binding.rankText.setTextColor(darkGreyColor)
                    binding.rankDetailText.setTextColor(darkGreyColor)
                    binding.pointsText.setTextColor(darkGreyColor)
                    binding.nameText.setTextColor(darkGreyColor)
                }

                // The last row in a group shows the bottom divider instead of the top one.
                if (childPosition == (getChildCount(groupPosition) - 1)) {
                    binding.dividerTop.visibility = View.GONE
                    binding.dividerBottom.visibility = View.VISIBLE
                } else {
                    binding.dividerTop.visibility = View.VISIBLE
                    binding.dividerBottom.visibility = View.GONE
                }


                // Only squad results open their entity when tapped. Other result types ignore the
                // click.
                holder.itemView.setOnClickListener {
                    battleResult?.let {
                        if (it.result_type == BattleResultType.Squad) {
                            presenter.onEntityClicked(it.result_id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the results and redraws all groups. The child counts of both modes depend on this
     * list.
     */
    fun setBattleResults(items: List<BattleResult>) {
        battleResults.clear()
        if (items.isNotEmpty()) {
            battleResults.addAll(items)
        }
        notifyDataSetChanged()
    }

    class BattleResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Handles taps on section headers in section view, with the section's rank range and group
     * position.
     */
    private class RankClickListener(
        private val minRank: Int,
        private val maxRank: Int,
        private val adapter: MedalLeaderboardAdapter,
        private val position: Int
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // A new section collapses all others and expands itself before the fetch, so its rows
            // count the current list until new results arrive. Without both a user id and a
            // company id, nothing is fetched.
            if (adapter.expandedPosition != position) {
                adapter.expandableItemAdapter.collapseAll()
                adapter.expandableItemAdapter.expandGroup(position)
                adapter.expandedPosition = position

                val userId = adapter.presenter.userProvider.user?.id
                val companyId = adapter.presenter.userProvider.currentProfile?.challenge?.company_id
                if (!userId.isNullOrEmpty() && !companyId.isNullOrEmpty()) {
                    val body = hashMapOf<String, String>(
                        "user_id" to userId,
                        "company_id" to companyId
                    )
                    adapter.presenter.fetcher.fetchLeagueResults(body, minRank, maxRank)
                }
            } else {
                // Tapping the open section again toggles it without refetching.
                if (adapter.expandableItemAdapter.isGroupExpanded(adapter.expandedPosition)) {
                    adapter.expandableItemAdapter.collapseAll()
                } else {
                    adapter.expandableItemAdapter.expandGroup(position)
                }
            }
        }
    }
}
