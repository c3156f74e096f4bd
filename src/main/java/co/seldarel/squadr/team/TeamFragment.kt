/*
 * Shows one squad's detail screen: its title, ranking and medal, member count, join button, top
 * bar and a paged list of members. onCreate hands the "squad_id" and "from_team_tab" arguments to
 * the presenter. onViewCreated builds the adapter, installs a scroll listener that requests the
 * next page at the bottom, and starts loading members. The presenter answers through the TeamView
 * callbacks (bindTeam, bindTopBar, addMembers and the progress toggles). bindTeam also subscribes
 * to the activity's notification stream and stores that subscription in the presenter's
 * compositeDisposable, which onStop clears.
 */
package co.seldarel.squadr.team

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.adapters.RunnerListAdapter
import co.seldarel.squadr.customs.AutoClearedValue
import co.seldarel.squadr.customs.BindingFragment
import co.seldarel.squadr.customs.ext.tintImage
import co.seldarel.squadr.databinding.ChallengeDetailBinding
import co.seldarel.squadr.injection.services.SquadMembersPresenter
import co.seldarel.squadr.injection.services.TeamManagementPresenter
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.search.SearchFragment.TypeSearch
import co.seldarel.squadr.util2.TextFormatter
import co.seldarel.squadr.util2.UiHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class TeamFragment : BindingFragment<ChallengeDetailBinding>(R.layout.fragment_team), TeamView {

    /**
     * A new adapter is built with the presenter in every onViewCreated, and addMembers writes
     * results into it.
     */
    private var adapter: RunnerListAdapter by AutoClearedValue<RunnerListAdapter>()
    @Inject lateinit var presenter: SquadMembersPresenter
    /**
     * Kept so onDestroyView can remove the same listener instance that was added, because removal
     * matches by object.
     */
    private var myScrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onStop() {
        // Ends the notification subscriptions that bindTeam added; onResume calls loadMembers and
        // refresh again when the screen returns.
        presenter.clearDisposables()
        super.onStop()
    }

    override fun onDestroyView() {
        // When the binding is already gone, the safe calls skip the removal.
        myScrollListener?.let { binding?.scroll?.viewTreeObserver?.removeOnScrollChangedListener(it) }
        presenter.cancelFetches()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RunnerListAdapter(presenter)
        binding?.run {
            setIsOpen(presenter.challengeProfile.isChallengeALM)
            setJoined(true)
            setAdmin(presenter.challengeProfile.isTextAllCaps)

            // Loads the next page once the content is scrolled to its bottom
            val scrollListener = ViewTreeObserver.OnScrollChangedListener {
                // diff is the gap between the bottom of the viewport and the bottom of the
                // content. For example, child bottom 2000, height 800 and scrollY 1200 give 0 and
                // load the next page; scrollY 1199 gives 1 and loads nothing, since only an exact
                // 0 counts.
                val childView = scroll.getChildAt(scroll.childCount - 1)
                val diff = childView.bottom - (scroll.height +
                        scroll.scrollY)
                if (diff == 0) {
                    presenter.loadNextPage()
                }
            }
            scroll.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
            myScrollListener = scrollListener

            recyclerView.adapter = adapter
            // The list then scrolls with the outer scroll view, whose position the listener above
            // reads for paging.
            recyclerView.isNestedScrollingEnabled = false

            card.setOnClickListener {
                presenter.openBattle()
            }
            TypefaceHelper.typeface(root)
        }
        // On the first display members are requested here and again in onResume.
        presenter.loadMembers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The squad id is set only when the argument is present. A missing "from_team_tab"
            // reads as false, because getBoolean defaults to false.
            it.getString("squad_id")?.let(presenter::setSquadId)
            presenter.setRefreshing(it.getBoolean("from_team_tab"))
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.loadMembers()
        presenter.refresh()
    }

    /**
     * Becoming visible asks the presenter for more data; becoming hidden cancels its fetches.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            presenter.onLoadMore()
        } else {
            presenter.cancelFetchesOnStop()
        }
    }

    /**
     * Both progress toggles do nothing once the binding is null.
     */
    override fun hideProgress() {
        binding?.progress?.visibility = View.GONE
    }

    override fun showProgress() {
        binding?.progress?.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads the squad after a return from the JOIN request when the result carries data.
        // resultCode is not read.
        if (data != null && requestCode == TeamManagementPresenter.Action.JOIN.code) {
            presenter.loadSquad()
        }
    }

    /**
     * Chooses one of three layouts. joined shows the toolbar with rankings and navigation and
     * hides the footer. Not joined but opened from the team tab shows the toolbar with navigation
     * and member search. Any other case shows the footer with back and search. Nothing is bound
     * when arguments are null.
     */
    override fun bindTopBar(profile: UserProfile?, squad: Squad?, joined: Boolean, handCrafted: Boolean) {
        arguments?.getBoolean("from_team_tab")?.let { fromTeamTab ->
            binding?.run {
                if (joined) {
                    shareIcon.visibility = View.GONE
                    toolbar.setLiked(joined)
                    toolbar.root.visibility = View.VISIBLE
                    footerLayout.visibility = View.GONE
                    toolbar.iconView.setOnClickListener {
                        presenter.openRankings()
                    }
                    toolbar.arrowIcon.setOnClickListener {
                        presenter.showMainNavigation()
                    }
                    // colorImage is shown only for the joined layout, and only when handCrafted is
                    // true.
                    if (handCrafted) {
                        toolbar.colorImage.visibility = View.VISIBLE
                    } else {
                        toolbar.colorImage.visibility = View.GONE
                    }
                } else if (fromTeamTab) {
                    toolbar.run {
                        // The like icon is tinted only for RFV challenges; otherwise its tint is
                        // left unchanged.
                        if (presenter.challengeProfile.isChallengeRFV) {
                            likeIcon.tintImage(
                                ContextCompat.getColor(root.context, R.color.secondaryColorAccent)
                            )
                        }
                        root.visibility = View.VISIBLE
                        likeIcon.setOnClickListener {
                            presenter.showMainNavigation()
                        }
                        shareIcon.setOnClickListener {
                            presenter.openMembersTab(TypeSearch.ALL)
                        }
                    }
                    footerLayout.visibility = View.GONE
                } else {
                    toolbar.root.visibility = View.GONE
                    footerLayout.visibility = View.VISIBLE
                    avatar.setOnClickListener {
                        activity?.onBackPressed()
                    }
                    shareIcon.setOnClickListener {
                        presenter.openMembersTab(TypeSearch.ALL)
                    }
                }
            }
        }
    }

    override fun bindTeam(
        cUser: User?,
        profile: UserProfile?,
        squad: Squad?,
        joined: Boolean?,
        notUserSquadRank: Boolean,
        handCrafted: Boolean
    ) {
        // Unchecked cast: the host activity must be a MainActivity, otherwise this line throws.
        val main = activity as MainActivity
        // Each notification value rebinds the top bar, with a null value read as false. Every call
        // to bindTeam adds one more subscription to the presenter's composite.
        main.getMainDelegate()?.notificationMessages
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = {
                    Timber.e(it, "initSubscriptions2")
                },
                onNext = {
                    UiHelper.updateHandCrafted(
                        it.value, profile, squad,
                        onStateUpdated = { isHandCrafted, profileSafe, squadSafe ->
                            bindTopBar(profileSafe, squadSafe, handCrafted, isHandCrafted)
                        }
                    )
                }
            )
            ?.let { presenter.compositeDisposable += it }
        binding?.run {
            // From the team tab, the squad and title come from the user's profile and that squad's
            // id replaces the presenter's id. Otherwise the squad passed in is used. Without
            // arguments, neither the squad nor the title is set.
            arguments?.let { args ->
                if (args.getBoolean("from_team_tab")) {
                    presenter.setSquadId(profile?.squad?.squad_id)
                    setSquad(profile?.squad)
                    setTitle(profile?.squad?.name?.capitalize())
                } else {
                    setSquad(squad)
                    setTitle(squad?.name?.capitalize())
                }
            }
            setChallenge(profile?.challenge)
            // handCrafted is passed in bindTopBar's joined position and false in its handCrafted
            // position, so the handCrafted flag alone decides the joined branch here.
            bindTopBar(profile, squad, handCrafted, false)
            // The join button, ranking and member details are bound only when a squad is present.
            squad?.let {
                bindJoinButton(this, profile, squad, joined)
                bindRanking(this, cUser, squad, notUserSquadRank)
                bindMembersDetails(this, squad)
            }
            context?.let { context ->
                if (presenter.challengeProfile.isChallengeALM) {
                    pointsText.setTextColor(ContextCompat.getColor(context, R.color.main_grey))
                }
            }
        }
        // Applies the pending data-binding variables now instead of on the next frame.
        binding?.executePendingBindings()
    }

    private fun bindRanking(
        bindingSafe: ChallengeDetailBinding,
        cUser: User?,
        squad: Squad,
        notUserSquadRank: Boolean
    ) {
        // The medal is looked up before the branch but used only for ranked squads.
        val medal = presenter.findCurrentMedal(squad)
        // A rank of 0 means unranked. The stats, info and action boxes are hidden. If
        // notUserSquadRank is true, only the footer box is shown; otherwise a grey "not ranked"
        // text replaces the rank.
        if (squad.currentRank == 0) {
            bindingSafe.run {
                statsBox.visibility = View.GONE
                infoBox.visibility = View.GONE
                actionBox.visibility = View.GONE
                statusIcon.visibility = View.INVISIBLE
                if (notUserSquadRank) {
                    footerBox.visibility = View.VISIBLE
                } else {
                    footerBox.visibility = View.GONE
                    pointsText.visibility = View.VISIBLE
                    pointsText.text = presenter.resourceManager.getString(R.string.not_ranked)
                    pointsText.context?.let {
                        pointsText.setTextColor(ContextCompat.getColor(it, R.color.secondary_two_grey))
                    }
                    rankText.visibility = View.GONE
                }
            }
        } else {
            bindingSafe.run {
                setDescription(medal?.imageId)
                pointsText.text = UiHelper.findMedalTranslation(medal?.name, cUser?.language)
                // When getRankHtml returns null the plain number is used; for example, rank 3
                // shows "3".
                rankText.text = TextFormatter.getRankHtml(
                    presenter.resourceManager,
                    squad.currentRank
                ) ?: squad.currentRank.toString()
                rankText.visibility = View.VISIBLE
            }
        }
    }

    private fun bindMembersDetails(
        bindingSafe: ChallengeDetailBinding,
        squad: Squad
    ) {
        // For example, 4 members, 6 slots and an open squad produce "4/6 - " followed by the
        // team_open string.
        bindingSafe.dateText.text = "${squad.members_count}/${squad.members_slots} - " + presenter.resourceManager.getString(
            if (squad.isOpen) R.string.team_open else R.string.team_close
        )
    }

    private fun bindJoinButton(
        bindingSafe: ChallengeDetailBinding,
        profile: UserProfile?,
        squad: Squad,
        joined: Boolean?
    ) {
        // The header is hidden when the screen is opened from the team tab.
        arguments?.let {
            bindingSafe.header.visibility =
                if (it.getBoolean("from_team_tab")) View.GONE else View.VISIBLE
        }
        bindingSafe.joinButton.setAllCapsLabel()
        // The label is reset to the join text on every bind, so the closed-squad text from an
        // earlier bind does not stay.
        bindingSafe.joinButton.setText(presenter.resourceManager.getString(
            R.string.join
        ))
        // Only an explicit false enters this branch; null joined falls to the else branch and
        // hides the button.
        if (joined == false) {
            if (squad.isOpen) {
                profile?.challenge?.options?.run {
                    // squadInvitation is checked first, so when both options are true the
                    // invitation path wins. When neither is true the visibility is left as it was;
                    // when the options are null the button is hidden.
                    when {
                        squadInvitation == true -> {
                            // A full squad hides the button even when invitations are on.
                            if (squad.isFull) {
                                bindingSafe.joinButton.visibility = View.INVISIBLE
                            } else {
                                bindingSafe.joinButton.visibility = View.VISIBLE
                                bindingSafe.joinButton.setOnClickListener {
                                    presenter.updateMembership(true)
                                }
                            }
                        }
                        squadCreation == true -> {
                            bindingSafe.joinButton.visibility = View.INVISIBLE
                        }
                        else -> {
                        }
                    }
                } ?: run {
                    bindingSafe.joinButton.visibility = View.INVISIBLE
                }
            } else {
                // A closed squad shows a disabled button with the closed label and no click
                // handler.
                bindingSafe.joinButton.visibility = View.VISIBLE
                bindingSafe.joinButton.setText(presenter.resourceManager.getString(
                    R.string.settings_squad_access_close
                ))
                bindingSafe.joinButton.isEnabled = false
                bindingSafe.joinButton.setOnClickListener(null)
            }
        } else {
            bindingSafe.joinButton.visibility = View.INVISIBLE
        }
    }

    override fun addMembers(result: List<User>, ranks: Int) {
        // The rank count is passed to the adapter together with the users.
        adapter.setUsers(result, ranks)
    }

    companion object {

        /**
         * Stores the two arguments that onCreate, bindTopBar, bindTeam and bindJoinButton read.
         */
        fun newInstance(squadId: String, fromTeamTab: Boolean): TeamFragment {
            return TeamFragment().apply {
                arguments = Bundle().apply {
                    putString("squad_id", squadId)
                    putBoolean("from_team_tab", fromTeamTab)
                }
            }
        }
    }
}

/** Hands the unread-messages flag on with the profile and squad it was read against (an empty value reads as false). */
private fun UiHelper.Instance.updateHandCrafted(value: Boolean?, profile: UserProfile?, squad: Squad?,
                                                onStateUpdated: (Boolean, UserProfile?, Squad?) -> Unit) =
    onStateUpdated(value == true, profile, squad)
