/*
 * Shows a social wall with two post lists, a general feed and a team list, each in its own
 * RecyclerView and pull-to-refresh layout, and only one pair is visible at a time according to
 * feedSelected. The adapters come from the presenter in onCreate and are attached again in each
 * onViewCreated, so they outlive the view, while the scroll listeners, layout managers and binding
 * are rebuilt with every view. When a list's endless-scroll listener calls onLoadMore, the
 * fragment asks the presenter for more: updatePostCount for the feed, and loadPostsBefore with the
 * team adapter's last post date for the team list. Public methods push posts, profile data and
 * loading state into the view, and onDestroyView detaches everything before nulling the binding.
 */
package co.seldarel.squadr.socialwall

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.adapters.SocialWallAdapter
import co.seldarel.squadr.adapters.SocialWallTeamPostAdapter
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.customs.search.EndlessScrollListener
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout
import co.seldarel.squadr.databinding.SocialWallBinding
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.socialwall.SocialWallPost
import co.seldarel.squadr.models.socialwall.SocialWallTeamPost
import co.seldarel.squadr.presenters.SocialWallPresenter

class SocialWallFragment : ChatBaseFragment(), SocialWallViewMarker,
    MySwipeRefreshLayout.OnRefreshListener {
    /**
     * Built anew in each onViewCreated and removed from its list in onDestroyView.
     */
    private var feedScrollListener: EndlessScrollListener? = null
    private var teamScrollListener: EndlessScrollListener? = null
    lateinit var presenter: SocialWallPresenter
    /**
     * Non-null only between onCreateView and onDestroyView, so all uses go through safe calls or a
     * local copy.
     */
    private var binding: SocialWallBinding? = null
    private var feedAdapter: SocialWallAdapter? = null
    private var teamAdapter: SocialWallTeamPostAdapter? = null
    /**
     * Records which list is shown and is kept in the fragment, so a recreated view opens on the
     * list last chosen while this instance lives.
     */
    private var feedSelected = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SocialWallBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The adapters are created once per fragment, before any view exists, so their data survives
     * view recreation; presenter must already be set when this runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedAdapter = presenter.createPostsSource()
        teamAdapter = presenter.createTeamPostsSource()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val feedLayoutManager = LinearLayoutManager(getContext())
        feedScrollListener =
            object : EndlessScrollListener(feedLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    presenter.updatePostCount()
                }
            }
        val teamLayoutManager = LinearLayoutManager(getContext())
        teamScrollListener =
            object : EndlessScrollListener(teamLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    // Pages the team list by date: the presenter gets the date of the last loaded
                    // post, or null when the adapter is missing.
                    presenter.loadPostsBefore(teamAdapter?.lastPostDate)
                }
            }
        // Each list gets its adapter, its endless-scroll listener, its own layout manager and
        // nested scrolling turned off.
        binding?.feedList?.setAdapter(feedAdapter)
        feedScrollListener?.let { binding?.feedList?.addOnScrollListener(it) }
        binding?.feedList?.setLayoutManager(feedLayoutManager)
        binding?.feedList?.setNestedScrollingEnabled(false)
        (binding?.feedList?.getItemAnimator() as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        binding?.commentsList?.setAdapter(teamAdapter)
        teamScrollListener?.let { binding?.commentsList?.addOnScrollListener(it) }
        binding?.commentsList?.setLayoutManager(teamLayoutManager)
        binding?.commentsList?.setNestedScrollingEnabled(false)
        (binding?.commentsList?.getItemAnimator() as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        // The checks follow feedSelected, which below also decides which list is shown.
        binding?.allFilterButton?.setChecked(feedSelected)
        binding?.allFilterButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showFeedLayout()
            }
        })
        binding?.mineFilterButton?.setChecked(!feedSelected)
        binding?.mineFilterButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showTeamLayout()
            }
        })
        // Applies the remembered selection to visibility; the two buttons call the same methods on
        // click.
        if (feedSelected) {
            showFeedLayout()
        } else {
            showTeamLayout()
        }
        // Both refresh layouts share this fragment as their listener, so a pull on either one runs
        // onRefresh.
        binding?.feedRefreshLayout?.setOnRefreshListener(this)
        binding?.commentsRefreshLayout?.setOnRefreshListener(this)
        TypefaceHelper.typeface(binding?.root)
        // Starts the profile load at the end of view setup, once both lists are attached.
        presenter.refreshProfile()
    }

    /**
     * Does nothing without a binding. It sets the toolbar's liked flag from the ALM challenge
     * check and tints the arrow for RFV; tapping the name or the arrow shows the loading
     * indicator, the icon opens post creation and the logo opens search.
     */
    fun showProfile(profile: UserProfile?, profileHasChallenge: Boolean) {
        val binding = this.binding
        if (binding != null) {
            val toolbar = binding.includedToolbar
            toolbar.setLiked(presenter.challengeProfile.isChallengeALM())
            if (presenter.challengeProfile.isChallengeRFV()) {
                toolbar.arrowIcon.setColorFilter(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.secondaryColorAccent
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }
            toolbar.nameText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.showLoadingIndicator()
                }
            })
            toolbar.iconView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.openCreatePost()
                }
            })
            binding.setSquad(profile?.squad)
            binding.setChallenge(profile?.challenge)
            // Title-cases only the first character of the squad name, so "north squad" becomes
            // "North squad"; a null profile, squad or name yields null.
            val firstName: String? = profile?.squad?.name?.let { it.replaceFirstChar { c -> c.titlecase() } }
            binding.setFilter(firstName)
            toolbar.arrowIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.showLoadingIndicator()
                }
            })
            toolbar.logoView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.goToSearchView()
                }
            })
            // The color image takes no space when the profile has no challenge.
            if (profileHasChallenge) {
                toolbar.colorImage.visibility = View.VISIBLE
            } else {
                toolbar.colorImage.visibility = View.GONE
            }
        }
    }

    fun showLoading() {
        binding?.loadingBar?.visibility = View.VISIBLE
    }

    /**
     * Also ends any pull-to-refresh animation in both layouts, whichever one is visible.
     */
    fun hideLoading() {
        binding?.loadingBar?.visibility = View.GONE
        binding?.feedRefreshLayout?.completeRefresh()
        binding?.commentsRefreshLayout?.completeRefresh()
    }

    /**
     * Does nothing if the adapter has not been created yet.
     */
    fun setFeedPosts(posts: List<SocialWallPost>?) {
        feedAdapter?.setPosts(posts)
    }

    fun setTeamPosts(posts: List<SocialWallTeamPost>?) {
        teamAdapter?.setPosts(posts)
    }

    /**
     * A pull on either list calls resetAndLoad with animated set to true, and the presenter
     * decides what is reloaded.
     */
    override fun onRefresh() {
        presenter.resetAndLoad(true)
    }

    override fun onRefreshFinished() {}
    /**
     * Unsubscribing waits for the fragment's destruction, while the view-level cleanup happens in
     * onDestroyView.
     */
    override fun onDestroy() {
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Listeners and adapters are removed before the binding is dropped, because the lists can
        // only be reached through it; clearing the adapters lets the long-lived adapters release
        // the old RecyclerViews.
        binding?.feedList?.removeOnScrollListener(feedScrollListener as RecyclerView.OnScrollListener)
        binding?.commentsList?.removeOnScrollListener(teamScrollListener as RecyclerView.OnScrollListener)
        binding?.feedList?.setAdapter(null)
        binding?.commentsList?.setAdapter(null)
        binding = null
        // The presenter is reset only after the view references are gone.
        presenter.reset()
        super.onDestroyView()
    }

    /**
     * Shows the feed list and its refresh layout, hides the team pair and remembers the choice in
     * feedSelected.
     */
    private fun showFeedLayout() {
        feedSelected = true
        binding?.feedList?.visibility = View.VISIBLE
        binding?.commentsList?.visibility = View.GONE
        binding?.feedRefreshLayout?.visibility = View.VISIBLE
        binding?.commentsRefreshLayout?.visibility = View.GONE
    }

    /**
     * Mirrors showFeedLayout for the team list and its refresh layout.
     */
    private fun showTeamLayout() {
        feedSelected = false
        binding?.feedList?.visibility = View.GONE
        binding?.commentsList?.visibility = View.VISIBLE
        binding?.feedRefreshLayout?.visibility = View.GONE
        binding?.commentsRefreshLayout?.visibility = View.VISIBLE
    }
}
