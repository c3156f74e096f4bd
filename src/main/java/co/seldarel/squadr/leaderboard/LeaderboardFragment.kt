/*
 * Shows a leaderboard screen with three filter tabs over three lists: a paged league list
 * (listTop), a rank list (listMain) and an expandable medal list (listBottom). The fragment
 * implements LeaderboardView, so the presenter pushes data back through the show* and set*
 * callbacks, which write into the view binding or the matching adapter. The presenter must be
 * assigned before onViewCreated runs, because it is read there at once. The binding, the scroll
 * listener and the expandable manager with its adapters are created during view setup and released
 * in onDestroyView. After that, every binding-guarded callback does nothing.
 */
package co.seldarel.squadr.leaderboard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.adapters.EntityRankingAdapter
import co.seldarel.squadr.adapters.MedalLeaderboardAdapter
import co.seldarel.squadr.adapters.RankingAdapter
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.customs.search.EndlessScrollListener
import co.seldarel.squadr.data.models.company.SponsorRankings
import co.seldarel.squadr.data.models.league.EntityResult
import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.databinding.LeagueFragmentBinding
import co.seldarel.squadr.models.league.BattleResult
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.presenters.LeaderboardPresenterImpl
import co.seldarel.squadr.util2.UiHelper
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import java.lang.ref.WeakReference
import java.util.Locale
import org.joda.time.DateTime

class LeaderboardFragment : ChatBaseFragment(), LeaderboardView {

    /**
     * Non-null only between onCreateView and onDestroyView. Every access goes through `binding?.`,
     * so presenter callbacks that arrive after the view is gone change nothing.
     */
    private var binding: LeagueFragmentBinding? = null

    /**
     * Never assigned in this class. It must be set from outside before onViewCreated, or the first
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: LeaderboardPresenterImpl;

    /**
     * Kept so onDestroyView can detach the same instance that setupRecyclerViews added.
     */
    private var scrollListener: EndlessScrollListener? = null

    companion object Factory {
        /**
         * Puts battleId and endBattleDate in the arguments bundle, which onViewCreated hands
         * unchanged to presenter.onViewCreated.
         */
        fun newInstance(battleId: String, endBattleDate: Long): LeaderboardFragment {
            val fragment = LeaderboardFragment()
            val args = Bundle()
            args.putString("battleId", battleId)
            args.putLong("endBattleDate", endBattleDate)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = LeagueFragmentBinding.inflate(inflater, container, false)
        return binding?.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Passes the challenge profile's all-caps flag into the layout's member variable
            // before any text is shown.
            setMember(presenter.challengeProfile.isTextAllCaps())
            headerLayout.visibility = View.GONE

            // Posted rather than run directly, so the clear-then-check happens on a later
            // UI-thread pass, after this method has returned and the listeners below are
            // installed.
            filterGroup.post(object: Runnable {
                override fun run() {
                    filterGroup.clearCheck()
                    filterGroup.check(filterFriends.id)
                }
            })

            // Requests the profile before the lists exist. The result arrives later through
            // showProfile, which guards on binding.
            presenter.updateProfile()

            // Adapters must be on all three lists before a tab is clicked. Otherwise
            // `adapter?.apply` skips the block, and the empty-list reload never fires.
            setupRecyclerViews()

            // Each tab shows exactly one of the three containers and sets the sorting key that
            // showRankings matches on. Paging is reset and rankings reloaded only when the tab's
            // adapter itemCount returns 0. Otherwise the rows already loaded are kept.
            filterFriends.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    emptyLayout.visibility = View.VISIBLE
                    listTop.visibility = View.GONE
                    footerLayout.visibility = View.GONE
                    presenter.setSorting("rank_league")
                    listBottom.adapter?.apply {
                        if (itemCount == 0) {
                            presenter.resetPaging()
                            presenter.loadRankings()
                        }
                    }
                }
            })
            filterTeam.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    emptyLayout.visibility = View.GONE
                    listTop.visibility = View.VISIBLE
                    footerLayout.visibility = View.GONE
                    presenter.setSorting("rank")
                    listTop.adapter?.apply {
                        if (itemCount == 0) {
                            presenter.resetPaging()
                            presenter.loadRankings()
                        }
                    }
                }
            })
            filterAll.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    emptyLayout.visibility = View.GONE
                    listTop.visibility = View.GONE
                    footerLayout.visibility = View.VISIBLE
                    presenter.setSorting("entities")
                    listMain.adapter?.apply {
                        if (itemCount == 0) {
                            presenter.resetPaging()
                            presenter.loadRankings()
                        }
                    }
                }
            })
            // Applies the typeface helper to the whole inflated tree, so views inflated later are
            // not covered.
            TypefaceHelper.typeface(binding!!.root)
        }
        // Called last, after the lists and listeners are in place. Any data the presenter sends
        // back therefore finds adapters to fill. arguments may be null if newInstance was not
        // used.
        presenter.onViewCreated(arguments)
    }

    /**
     * Loading is handed to the presenter's lifecycle methods: true calls its onResume and false
     * calls its onDestroyView. Nothing in the view changes here.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            presenter.onResume()
        } else {
            presenter.onDestroyView()
        }
    }

    /**
     * Hides only the sponsor images and bottom container. collapsingToolbar, which showSponsor
     * makes visible, is left as it is.
     */
    override fun hideSponsorViews() {
        binding?.apply {
            rightImage.visibility = View.GONE
            leftImage.visibility = View.GONE
            bottomContainer.visibility = View.GONE
        }
    }

    override fun updateToolbar(isActiveAndCurrent: Boolean) {

        // The back listener is replaced on every call, so repeated calls leave exactly one
        // listener that calls the activity's onBackPressed.
        binding?.toolbarBinding?.buttonLeft?.setOnClickListener ( object: View.OnClickListener {
            override fun onClick(view: View?) {
                activity?.onBackPressed();
            }

        });

        // Only an active and current battle gets the white subtitle, the clickable help logo, the
        // brown background and the chat icon. Otherwise these views keep their layout defaults.
        if (isActiveAndCurrent) {
            binding?.toolbarBinding?.subtitleView?.setTextColor(Color.WHITE)
            binding?.toolbarBinding?.splitLogo?.visibility = View.VISIBLE;
            binding?.toolbarBinding?.splitLogo?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.onHelpClicked()
                }

            })
            context?.apply {
                binding?.toolbarBinding?.root?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.brown_alm
                    )
                )
                binding?.toolbarBinding?.setRightIcon(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.sr_menu_chat
                    )
                )
            }
            // Casts the host to MainActivity, so in this branch the fragment must be hosted by
            // MainActivity or the cast throws. The badge shows only when the value is exactly
            // true. A null at any step hides it.
            if ((activity as MainActivity).getMainDelegate()?.notificationMessages?.value?.value == true)
                binding?.toolbarBinding?.imageViewBg?.visibility = View.VISIBLE
            else
                binding?.toolbarBinding?.imageViewBg?.visibility = View.GONE
        }

        // Runs after the block above, so for an RFV challenge the accent colour replaces the white
        // subtitle even when the battle is active and current.
        if (presenter.challengeProfile.isChallengeRFV()) {
            context?.apply {
                binding?.toolbarBinding?.subtitleView?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.secondaryColorAccent
                    )
                )
            }
        }
    }

    private fun setupRecyclerViews() {
        binding?.apply {
            // The same manager instance is handed to the EndlessScrollListener below.
            val recyclerViewLayoutManager = LinearLayoutManager(listTop.context)

            listTop.adapter = presenter.leagueAdapter
            listTop.layoutManager = recyclerViewLayoutManager
            listTop.setHasFixedSize(false)
            listTop.setNestedScrollingEnabled(true)
            // Only listTop pages on scroll. The listener is kept in a field so
            // onDestroyView can remove it.
            scrollListener = object : EndlessScrollListener(recyclerViewLayoutManager) {
                override fun onLoadMore(page: Int,
                                        totalItemsCount: Int, view: RecyclerView) {
                    presenter.onLoadMore()
                }
            }
            scrollListener?.let { listTop.addOnScrollListener(it) }

            val recyclerViewLayoutManager2 = LinearLayoutManager(listMain.context)

            listMain.adapter = presenter.rankAdapter
            listMain.layoutManager = recyclerViewLayoutManager2
            listMain.setNestedScrollingEnabled(true)

            // Built with no saved state, so group expansion is not restored when the view is
            // recreated.
            mRecyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(null);
            mRecyclerViewExpandableItemManager?.apply {
                // The medal adapter receives the manager itself, which lets it query and change
                // group expansion. The ranking flag is read once here, and later changes to it are
                // not seen.
                expandableAdapter = MedalLeaderboardAdapter(
                        WeakReference(context),
                        presenter,
                        this,
                        presenter.isRankingEnabled()
                )
            }

            // Wrap the medal adapter so its groups can be expanded and collapsed
            expandableAdapter?.let {
                // mWrappedAdapter is what listBottom actually displays. expandableAdapter is kept
                // separately so the show* callbacks can push data into it.
                mWrappedAdapter = mRecyclerViewExpandableItemManager?.createWrappedAdapter(it)
            }

            val animator = RefactoredDefaultItemAnimator()

            // Turning change animations off makes item updates, such as medal data replaced in
            // showMedals, rebind in place without the default cross-fade.
            animator.supportsChangeAnimations = false

            listBottom.setLayoutManager(LinearLayoutManager(listBottom.context))
            listBottom.setAdapter(mWrappedAdapter)
            listBottom.setItemAnimator(animator)
            listBottom.setNestedScrollingEnabled(true)
            listBottom.setHasFixedSize(false)

            // Attached after the wrapped adapter and animator are in place on
            // listBottom.
            mRecyclerViewExpandableItemManager?.attachRecyclerView(listBottom)
        }

    }

    /**
     * Teardown runs in reverse of setup, while binding is still set, so listTop can still be
     * reached to remove the scroll listener. The manager, the wrapped adapter and the medal
     * adapter are released and nulled before binding is cleared, and super runs last.
     */
    override fun onDestroyView() {
        presenter.onStop()
        scrollListener?.apply {
            binding?.listTop?.removeOnScrollListener(this)
        }
        scrollListener = null

        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager!!.release()
            mRecyclerViewExpandableItemManager = null
        }
        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter)
            mWrappedAdapter = null
        }
        if (expandableAdapter != null) {
            expandableAdapter?.reset()
            expandableAdapter = null
        }
        binding = null
        super.onDestroyView()
    }

    /**
     * Paired with onResume: the presenter's timer runs only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        presenter.stopTimer()
    }

    override fun onResume() {
        super.onResume()
        presenter.startTimer()
    }

    /**
     * The text goes into emptyText inside emptyLayout, which only the friends tab makes visible.
     */
    override fun setTime(time: String) {
        binding?.emptyText?.setText(time)
    }

    /**
     * Uses a safe cast: if listMain's adapter is not an EntityRankingAdapter, the results are
     * dropped. The list is copied into a new mutable list before it is handed over.
     */
    override fun showEntities(results: List<EntityResult>) {
        (binding?.listMain?.adapter as? EntityRankingAdapter)?.setEntities(results.toMutableList())
    }

    override fun showRankings(result: List<BattleResult>, sortingMethod: String) {
        // Only the "rank" key updates a list here, filling listTop. Results for "rank_league" or
        // "entities" are ignored by this callback.
        if (sortingMethod == "rank") {
            (binding?.listTop?.adapter as? RankingAdapter)?.setItems(result)
        }
    }

    /**
     * League name goes to the rank card. The footer shows the "first" text when rankProgression is
     * null or empty. Otherwise rank and progression are formatted in, e.g. myRank 3 and "+2"
     * become the arguments "3" and "+2".
     */
    override fun showRankProgression(myLeague: String?, myRank: Int, rankProgression: String?) {
        binding?.apply {
            rankList.setLeagueName(myLeague)
            if (rankProgression.isNullOrEmpty()) {
                footerText.setText(presenter.resourceManager.getString(R.string.leaderboard_mysquad_first))
            }
            else {
                footerText.setText(String.format(presenter.resourceManager.getString(R.string.leaderboard_mysquad_progression), myRank.toString(), rankProgression))
            }
        }
    }

    override fun showSponsor(sponso: SponsorRankings, languageCode: String) {
        val dt = DateTime()
        // Month name of the current date, spelled in the language given by languageCode.
        val month = dt.toString("MMMM", Locale(languageCode))

        // Sentence: the formatted presentation (month, sponsor name), then one space, then the
        // sponsor's text translated for languageCode.
        val text = StringBuilder().append(String.format(presenter.resourceManager.getString(
                R.string.leaderboard_sponso_presentation), month, sponso.name)).append(" ")
                .append(UiHelper.findTranslation(sponso.howText, languageCode)).toString()

        binding?.apply {
            collapsingToolbar.visibility = View.VISIBLE
            setImageId(sponso.primaryLogoId)
            summaryText.setText(text)
            contentContainer.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.onSponsorClicked(sponso)
                }

            })
        }
    }

    override fun showMedals(sections: List<Medal>, hasIncrement: Boolean) {
        // The adapter is nullable, so after onDestroyView both the data update and the expansion
        // are skipped.
        expandableAdapter?.setMedals(sections)
        // expandAll() is called only when hasIncrement is true. Otherwise only the medal data is replaced.
        if (hasIncrement)
            mRecyclerViewExpandableItemManager?.expandAll()
    }

    /**
     * Battle results feed the same medal adapter that listBottom shows through the wrapper.
     */
    override fun showBattleResults(battleResults: List<BattleResult>) {
        expandableAdapter?.setBattleResults(battleResults)
    }

    override fun showProfile(profile: UserProfile) {
        // The block runs only when both the squad and the context are non-null. Otherwise the
        // profile leaves the views unchanged.
        UiHelper.ifBothNotNull(profile.squad, context, {squadSafe, contextSafe ->
            val primaryColor = ContextCompat.getColor(contextSafe, R.color.colorAccent)
            binding?.run {
                /** rank card **/
                rankList.rankText.apply {
                    text = squadSafe.getSquadName()
                    setTextColor(primaryColor)
                }
                rankList.rankDetailText.apply {
                    text = squadSafe.getRankLeague()
                    setTextColor(primaryColor)
                }
                squadSafe.statistics?.apply {
                    // Displayed as points_league divided by 100. For an integer value 12345, this
                    // shows "123".
                    rankList.pointsText.text = (points_league / 100).toString()
                }
                rankList.setRankName(squadSafe.image?.imageId)
                // A currentRank of 0 hides the rank card and sets the "not ranked" footer. A later
                // showRankProgression call writes the footer again.
                if (squadSafe.currentRank == 0) {
                    rankList.root.visibility = View.GONE
                    footerText.setText(presenter.resourceManager.getString(R.string.leaderboard_mysquad_not_ranked))
                }
                else {
                    rankList.root.visibility = View.VISIBLE
                }
                /** rank header **/
                rankHeader.root.setOnClickListener { presenter.onMedalsClicked() }

                rankHeader.totalText.apply {
                    text = squadSafe.getRank()
                    setTextColor(primaryColor)
                }
                rankHeader.rankText.apply {
                    text = squadSafe.getSquadName()
                    setTextColor(primaryColor)
                }
                rankHeader.setName(squadSafe.image?.imageId)
                if (!squadSafe.medals.isNullOrEmpty()) {
                    // Sorts the squad's own medal list in place, using Medal's ordering. The first
                    // three entries after sorting become gold, silver and bronze.
                    squadSafe.medals!!.sort()
                    rankHeader.silverContainer.visibility = View.GONE
                    rankHeader.bronzeContainer.visibility = View.GONE

                    rankHeader.setGold(squadSafe.medals!![0])
                    rankHeader.goldCount.setText(squadSafe.medals!![0].nbMedals.toString())
                    // With two medals, gold and silver are filled and bronze stays hidden by the
                    // line above. With three or more, all three show, and extra medals are not
                    // displayed.
                    if (squadSafe.medals!!.size >= 2) {
                        rankHeader.setSilver(squadSafe.medals!![1])
                        rankHeader.silverContainer.visibility = View.VISIBLE
                        rankHeader.silverCount.setText(squadSafe.medals!![1].nbMedals.toString())
                    }
                    if (squadSafe.medals!!.size >= 3) {
                        rankHeader.setBronze(squadSafe.medals!![2])
                        rankHeader.bronzeContainer.visibility = View.VISIBLE
                        rankHeader.bronzeCount.setText(squadSafe.medals!![2].nbMedals.toString())
                    }
                } else {
                    // With no medals, all three containers are hidden.
                    rankHeader.goldContainer.visibility = View.GONE
                    rankHeader.silverContainer.visibility = View.GONE
                    rankHeader.bronzeContainer.visibility = View.GONE
                }
            }
            Unit
        })
    }

    override fun showCurrentMedal(current: Medal) {
        // Stored on the medal adapter only. Nothing here rebinds listBottom.
        expandableAdapter?.selectedMedal = current
    }

    /**
     * Installs a header click that scrolls listBottom to the user's group. The target is counted
     * from nb_teams_current rows placed ahead of the groups.
     */
    override fun setupGroupClick(isCurrent: Boolean, nb_teams_current: Int, parentPosition: Int, mCurrentTierUserPos: Int, mCurrentTierUserEndPos: Int) {
        binding?.headerLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mRecyclerViewExpandableItemManager?.apply {
                    // When isGroupExpanded(parentPosition) is false, the rank page is loaded and the adapter is
                    // told the expanded position, so adapter and manager agree before scrolling.
                    if (!isCurrent) {
                        // Load and expand the user's group before scrolling to it
                        if (!isGroupExpanded(parentPosition)) {
                            presenter.loadRankPage(mCurrentTierUserPos, mCurrentTierUserEndPos)
                            // Collapsing everything first leaves the user's group as the only
                            // expanded one.
                            collapseAll()
                            expandGroup(parentPosition)
                            expandableAdapter?.expandedPosition = parentPosition
                        }
                        // Not current: offset by one extra row and shifted back by the tier start.
                        // For example, nb_teams_current 10, parentPosition 4 and
                        // mCurrentTierUserPos 2 give 10 + 1 + 4 - 2 = 13.
                        binding?.listBottom?.scrollToPosition(nb_teams_current + 1 + parentPosition - mCurrentTierUserPos)
                    } else {
                        // Current: no extra row or tier shift. For example, 10 + 4 = 14.
                        binding?.listBottom?.scrollToPosition(nb_teams_current + parentPosition)
                    }
                }
            }

        })
    }

    /**
     * Hidden tabs use GONE, so they take no space in the filter group. Their click listeners
     * remain installed.
     */
    override fun setTabVisibility(filterFriends: Boolean, filterTeam: Boolean, filterAll: Boolean) {
        binding?.filterFriends?.visibility = if (filterFriends) View.VISIBLE else View.GONE
        binding?.filterTeam?.visibility = if (filterTeam) View.VISIBLE else View.GONE
        binding?.filterAll?.visibility = if (filterAll) View.VISIBLE else View.GONE
    }

    /**
     * Created in setupRecyclerViews and released and nulled in onDestroyView, so it is null
     * outside the view's lifetime.
     */
    private var mRecyclerViewExpandableItemManager: RecyclerViewExpandableItemManager? = null
    /**
     * The unwrapped medal adapter, which receives medals, battle results, the selected medal and
     * the expanded position from the callbacks above.
     */
    private var expandableAdapter: MedalLeaderboardAdapter? = null
    /**
     * The wrapped adapter set on listBottom. It is released with WrapperAdapterUtils.releaseAll in
     * onDestroyView.
     */
    private var mWrappedAdapter: RecyclerView.Adapter<*>? = null
}
