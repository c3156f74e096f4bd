/*
 * Shows a user's profile screen: a header with points and boost level, squad details, and a paged
 * list of the user's runs, all filled in by the presenter through the ProfileObserver callbacks
 * this fragment implements. onCreateView inflates the binding. onViewCreated then wires the
 * header, the list adapter, endless scrolling, swipe handling and the animation highlight, and
 * finally asks the presenter to load the user whose id newInstance stored in the arguments. The
 * presenter must be assigned from outside before the view is created. onDestroyView removes the
 * scroll listener and resets the presenter, while the presenter subscription is only ended in
 * onDestroy.
 */
package co.seldarel.squadr.profile

import androidx.appcompat.content.res.AppCompatResources
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.adapters.RunsAdapter
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.customs.AppBarLayoutOnEmptyScrollBehavior
import co.seldarel.squadr.customs.AutoClearedValue
import co.seldarel.squadr.customs.search.EndlessScrollListener
import co.seldarel.squadr.customs.tint.DrawableTint
import co.seldarel.squadr.databinding.ProfileFragmentBinding
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.presenters.runs.SquadProfilePresenter
import co.seldarel.squadr.util2.TextFormatter
import co.seldarel.squadr.util2.UiHelper

class UserProfileFragment : ChatBaseFragment(), ProfileObserver {
    /**
     * Never assigned in this class; it must be set before onViewCreated, any observer callback or
     * onDestroy runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SquadProfilePresenter
    /**
     * Set only in onCreateView; every view access goes through a safe call, so a callback arriving
     * while there is no binding does nothing.
     */
    var binding: ProfileFragmentBinding? = null
        private set

    /**
     * Kept as a field so onDestroyView can remove the exact instance that onViewCreated added.
     */
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Assigned in onViewCreated before anything reads it; the value is held through
     * AutoClearedValue rather than a plain field.
     */
    var adapter: RunsAdapter by AutoClearedValue()

    // While rows are animating, fills the area between the rows moving up and those moving down
    class HighlightDecoration : RecyclerView.ItemDecoration() {
        private val highlight = ColorDrawable(Color.RED)

        // An ItemDecoration's onDraw paints beneath the rows, so the red fill shows only in the
        // gap the animating rows leave; outside animations nothing is drawn.
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.itemAnimator?.isRunning == true) {
                val right = parent.width
                var top = 0
                var bottom = 0
                val numChildren = parent.layoutManager?.childCount

                var previous: View? = null
                var bounds: View? = null

                // Across the loop, previous ends as the last child shifted upward (each later one
                // overwrites it) and bounds as the first child shifted downward; children with
                // translationY of 0 are ignored.
                if (numChildren != null && numChildren >= 0) {
                    (0..numChildren!!).forEach { i ->
                        val child = parent.layoutManager?.getChildAt(i)

                        if (child != null) {
                            if (child.translationY < 0) {
                                previous = child
                            } else if (child.translationY > 0) {
                                if (bounds == null) bounds = child
                            }
                        }
                    }
                }

                // Example with both found: previous.bottom 300 with translationY -100 gives top
                // 200, and bounds.top 400 with translationY 50 gives bottom 450, so the band
                // 200..450 across the full width is filled.
                var notNull = previous != null && bounds != null
                when {
                    notNull -> {
                        UiHelper.Instance.ifBothNotNull(previous!!.bottom, previous!!.translationY) { bottom, translation -> top = bottom + translation.toInt() }
                        UiHelper.Instance.ifBothNotNull(bounds!!.top, bounds!!.translationY) { v, translation -> bottom = v + translation.toInt() }
                    }
                    // Only upward movement: the band runs from the moved bottom to the resting
                    // bottom, e.g. bottom 300 and translationY -100 give 200..300.
                    previous != null -> {
                        UiHelper.Instance.ifBothNotNull(previous!!.bottom, previous!!.translationY) { v, translation -> top = v + translation.toInt() }
                        bottom = previous!!.bottom
                    }
                    // Only downward movement: the band runs from the resting top to the moved top
                    // of the first shifted row.
                    bounds != null -> {
                        top = bounds!!.top
                        UiHelper.Instance.ifBothNotNull(bounds!!.top, bounds!!.translationY) { v, translation -> bottom = v + translation.toInt() }
                    }
                }
                // When neither kind of row was found, top and bottom stay 0 and the drawable gets
                // an empty rectangle.
                highlight.setBounds(0, top, right, bottom)
                highlight.draw(c)
            }
            super.onDraw(c, parent, state)
        }
    }

    private fun attachSwipeHelper() {
        // Drag directions 0 and swipe direction LEFT: rows can only be swiped leftward, never
        // dragged.
        val callback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            private var background: Drawable? = null
            private var closeIcon: Drawable? = null
            private val iconMargin: Int

            // With no context, background and icon stay null and onChildDraw skips them through
            // safe calls; iconMargin is in pixels.
            init {
                context?.let {
                    background = ColorDrawable(ContextCompat.getColor(it, R.color.colorAccent))
                    closeIcon = AppCompatResources.getDrawable(it, R.drawable.sr_close)
                }
                closeIcon?.let { DrawableTint.applyTint(it, Color.WHITE) }
                iconMargin = 2
            }

            // Never reached for reordering, since the callback was built with no drag directions.
            override fun onMove(recyclerView: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            // This callback does not touch the adapter; any change to the list after the swipe
            // comes from the presenter. In selection mode a swipe marks the row; otherwise the run
            // at that position is deleted.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition

                if (presenter.isSelectionMode()) {
                    presenter.selectRow(position)
                } else {
                    presenter.deleteRun2(position)
                }
            }

            // Swiping is allowed only on the user's own profile with no runs selected, or for a
            // row in selection mode that is not yet selected while nothing else is selected; an
            // already-selected row or any selection elsewhere yields 0, meaning no swipe.
            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val position = viewHolder.adapterPosition

                if (presenter.isSelectionMode() && presenter.isRunSelected(position)) {
                    return 0
                } else if (presenter.getSelectedRuns().isEmpty() && presenter.isOwnProfile()) {
                    return super.getSwipeDirs(recyclerView, viewHolder)
                } else {
                    return 0
                }

            }

            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

                val itemView = viewHolder.itemView
                val position = viewHolder.adapterPosition
                // For position -1 nothing is drawn, and super.onChildDraw is not reached either.
                if (position == -1) return

                // dX is negative when swiping left, so the background grows from the right edge:
                // right 1080 and dX -200 fill 880..1080.
                background?.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                background?.draw(c)

                val itemHeight = itemView.bottom - itemView.top
                var width = 0
                var height = 0

                // Without an icon, width and height stay 0 and the icon bounds collapse to a line
                // at the right margin.
                UiHelper.Instance.ifBothNotNull(closeIcon?.intrinsicWidth, closeIcon?.intrinsicHeight) { intrinsicWidth, intrinsicHeight ->
                    width = intrinsicWidth
                    height = intrinsicHeight
                }
                // The icon is right-aligned and vertically centred: a 120 px row and a 48 px icon
                // give a top offset of 36; with right 1080 and margin 2 it spans 1030..1078.
                val left = itemView.right - iconMargin - width
                val right = itemView.right - iconMargin
                val top = itemView.top + (itemHeight - height) / 2
                val bottom = top + height
                closeIcon?.setBounds(left, top, right, bottom)
                closeIcon?.draw(c)

                // The default implementation shifts the row by dX, uncovering the background and
                // icon painted at the fixed right edge.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        // Called from onViewCreated after the adapter is attached, so the binding exists here.
        itemTouchHelper.attachToRecyclerView(binding?.runsList)
    }

    private fun addHighlightDecoration() {
        binding?.runsList?.addItemDecoration(HighlightDecoration())
    }

    override fun onDestroy() {
        // Runs after onDestroyView, so a fragment whose view is recreated keeps its subscription
        // until the fragment itself is destroyed.
        this.presenter.unsubscribe()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // reset() runs on every view teardown, unlike unsubscribe, which waits for onDestroy.
        this.binding?.runsList?.removeOnScrollListener(scrollListener as RecyclerView.OnScrollListener)
        this.presenter.reset()
        super.onDestroyView()
    }

    // region Life Cycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        this.binding = ProfileFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun setPointsLabel(points: String?) {
        // The label turns grey for ALM challenge profiles and uses the secondary accent otherwise;
        // the text is the points followed by the localized label.
        context?.let {
            if (presenter.getChallengeProfile().isChallengeALM())
                binding?.followersText?.setTextColor(ContextCompat.getColor(it, R.color.main_grey))
            else
                binding?.followersText?.setTextColor(ContextCompat.getColor(it, R.color.secondaryColorAccent))
        }

        val text = "$points ${getString(R.string.home_points_label)}"

        binding?.followersText?.text = text
    }

    /**
     * value is a View visibility constant passed straight through.
     */
    override fun setLoadingVisibility(value: Int) {
        this.binding?.loadingBar?.visibility = value
    }

    override fun hideContent() {
        this.binding?.followButton?.visibility = View.INVISIBLE
    }

    override fun showContent() {
        this.binding?.followButton?.visibility = View.VISIBLE
    }

    override fun setInviteButton() {
        // Outside ALM challenges this replaces the right icon and the splitLogo click set by
        // updateHeaderButtons; whichever of this and setKickoutButton runs last decides what the
        // button does.
        if (!presenter.getChallengeProfile().isChallengeALM()) {
            context?.let { it ->
                val image = ContextCompat.getDrawable(it, R.drawable.sr_invit_user)
                binding?.tabsLayout?.setRightIcon(image)
                binding?.tabsLayout?.splitLogo?.setColorFilter(ContextCompat.getColor(it, R.color.colorAccent))
                binding?.tabsLayout?.splitLogo?.setOnClickListener { presenter.inviteMember() }
            }
        }
    }

    override fun setKickoutButton() {
        // Same replacement as setInviteButton, but the click opens member removal.
        if (!presenter.getChallengeProfile().isChallengeALM()) {
            context?.let { it ->
                val image = ContextCompat.getDrawable(it, R.drawable.sr_kickout_user_squad)
                binding?.tabsLayout?.setRightIcon(image)
                binding?.tabsLayout?.splitLogo?.setColorFilter(ContextCompat.getColor(it, R.color.colorAccent))
                binding?.tabsLayout?.splitLogo?.setOnClickListener { presenter.openRemoveMember() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Header defaults are applied before the binding is configured; stats start hidden here.
        updateHeaderButtons(presenter.getChallengeProfile().isChallengeALM(), false)
        binding?.let {
            // Receives the value of isTextAllCaps from the challenge profile.
            it.setOwnProfile(presenter.getChallengeProfile().isTextAllCaps())

            it.shareButton.setOnClickListener { presenter.openPrivateChat() }
            it.detailsContainer.setOnClickListener { presenter.openSquadList() }

            val loading = it.headerInfo.loadingAnimation
            loading.imageAssetsFolder = "raw/"
            it.headerInfo.loadingAnimation.playAnimation()

            // Loading is flagged before the list exists, so the loading state is set first.
            presenter.setLoading(true)

            val layoutManager = LinearLayoutManager(context)
            // page and totalItemsCount are ignored; the presenter tracks which page to fetch next.
            scrollListener = object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    presenter.loadNextPage()
                }
            }
            scrollListener?.let { scrollListener ->
                adapter = RunsAdapter(presenter)
                it.runsList.let { recyclerView ->
                    recyclerView.layoutManager = layoutManager
                    val adapter: RecyclerView.Adapter<*> = this.adapter
                    // RecyclerView throws if stable ids are changed once the adapter has
                    // observers, so this must come before the adapter is attached on the next
                    // lines.
                    if (!adapter.hasStableIds()) {
                        adapter.setHasStableIds(true)
                    }
                    recyclerView.adapter = adapter
                    recyclerView.addOnScrollListener(scrollListener)
                }
                (it.appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.let { params ->
                    params.behavior = AppBarLayoutOnEmptyScrollBehavior(it.root.context, this.adapter)
                }

                // The swipe helper and decoration need the list configured, so they follow the
                // adapter and scroll listener; the typeface is then applied to the whole view
                // tree.
                attachSwipeHelper()
                addHighlightDecoration()
                TypefaceHelper.typeface(it.root)
            }
        }

        arguments?.let {
            // Reads the key written by newInstance, defaulting to an empty string; without
            // arguments loadUser is not called at all.
            presenter.loadUser(it.getString("user id", ""))
        }
    }

    override fun updateHeaderButtons(isChallenge: Boolean, showStats: Boolean) {
        // Defaults come first: back navigation, a splitLogo click that opens the challenge list,
        // and a search icon; the challenge branch then overrides the click, colours and icon.
        this.binding?.tabsLayout?.buttonLeft?.setOnClickListener {
            activity?.onBackPressed()
        }
        binding?.tabsLayout?.splitLogo?.setOnClickListener {
            presenter.openChallengeList()
        }

        binding?.tabsLayout?.splitLogo?.visibility = View.VISIBLE
        context?.let { binding?.tabsLayout?.setRightIcon(ContextCompat.getDrawable(it, R.drawable.sr_search_2)) }

        if (isChallenge) {
            binding?.tabsLayout?.subtitleView?.setTextColor(Color.WHITE)

            binding?.tabsLayout?.splitLogo?.setOnClickListener {
                presenter.openSquadList()
            }
            context?.let { context ->
                binding?.tabsLayout?.root?.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_alm))
                binding?.tabsLayout?.setRightIcon(ContextCompat.getDrawable(context, R.drawable.sr_menu_chat))
            }

             // The background image's visibility is changed only for challenge profiles; otherwise
             // it keeps whatever state it had.
             if (showStats)
                binding?.tabsLayout?.imageViewBg?.visibility = View.VISIBLE
            else
                binding?.tabsLayout?.imageViewBg?.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Results are forwarded to the presenter without calling the superclass method.
        presenter.onActivityResult(requestCode, resultCode, intent)
    }
    // endregion

    override fun showUserInfo(username: String?, userImageShape: String, name: String?, biography: String?, owned: Boolean) {
        // Every field is rewritten on each call, so repeated calls for different users leave no
        // stale values behind.
        binding?.let { binding ->
            binding.setWebsite(username)
            binding.setAvatarUrl(userImageShape)
            binding.titleText.text = name
            // A null or empty biography hides the text view instead of showing a blank line.
            if (!biography.isNullOrEmpty()) {
                binding.countText.text = biography
                binding.countText.visibility = View.VISIBLE
            } else {
                binding.countText.visibility = View.GONE
            }

            binding.followButton.setChallengeName(presenter.getChallengeProfile().name)

            binding.followButton.setText(presenter.getResourceString(R.string.boost_word))

            context?.let { binding.followButton.setBackgroundColor(ContextCompat.getColor(it, R.color.boost)) }

            binding.followButton.resetPadding()
            binding.followButton.setTextSize(12f)

            binding.shareButton.setChallengeName(presenter.getChallengeProfile().name)
            binding.shareButton.resetPadding()
            binding.shareButton.setTextSize(12f)
            binding.shareButton.setVisibilityIconRight(View.GONE)

            // For other users the click listeners are cleared, so listeners from an earlier
            // owned-profile call do not survive.
            if (owned) {
                binding.shareButton.setText(presenter.getResourceString(R.string.modify_word))
                binding.avatarImage.visibility = View.VISIBLE
                binding.followersText.setOnClickListener { presenter.openStatsTabs() }
                binding.avatarImage.setOnClickListener { presenter.openStatsTabs() }
            } else {
                binding.shareButton.setText(presenter.getResourceString(R.string.settings_contact))
                binding.avatarImage.visibility = View.INVISIBLE
                binding.followersText.setOnClickListener(null)
                binding.avatarImage.setOnClickListener(null)
            }
        }
    }

    override fun showSquadInfo(team: Squad?, teamImageShape: String, user: User?) {
        binding?.let {
            // The medal found for the team supplies both the translated medal name and the image
            // id used further down.
            val medal = presenter.findMedal(team)

            it.setBiography(team?.image?.imageId)

            it.setLocation(teamImageShape)
            it.nameText.text = team?.name

            context?.let { context ->
                if (presenter.getChallengeProfile().isChallengeALM()) {
                    it.levelColor.setTextColor(ContextCompat.getColor(context, R.color.main_grey))
                }
            }

            // The rank text is set only for a non-null team whose rank_league is not 0; otherwise
            // levelColor keeps its previous text. A null rank_league makes formattedText null and
            // clears it.
            if (team != null && team.rank_league != 0) {
                val formattedText = team.rank_league?.let { TextFormatter.getRankHtml(presenter.getResourceManager(), it) }
                it.levelColor.text = formattedText
            }

            // A null team counts as not open, so distanceText becomes visible.
            it.distanceText.visibility = if (team != null && team.isOpen()) View.INVISIBLE else View.VISIBLE
            it.speedText.text = UiHelper.Instance.findMedalTranslation(medal?.name, user?.language)
            it.setUsername(medal?.imageId)
            it.actionsLayout.setOnClickListener { presenter.openSquadList() }
        }
    }

    override fun showBoostLevel(integer: Int?) {
        // For 15 the text is "+15%".
        val value = "+$integer%"
        if (presenter.getChallengeProfile().isChallengeALM()) {
            binding?.headerInfo?.contentContainer?.visibility = View.GONE
            // In ALM challenges a boost of 0 hides the whole container; any other value shows it
            // with the percentage.
            if (integer == 0) {
                binding?.headerInfo?.container?.visibility = View.GONE
            } else {
                binding?.headerInfo?.container?.visibility = View.VISIBLE
                binding?.headerInfo?.messageText?.text = value
            }
        } else {
            binding?.headerInfo?.contentContainer?.visibility = View.VISIBLE
            binding?.headerInfo?.container?.visibility = View.GONE
            binding?.headerInfo?.titleText?.text = value

            // Buckets of ten choose the animation: 15 plays boost_10, 25 plays boost_20; null,
            // negative values and anything from 30 up fall through to boost_30.
            if (integer != null && integer in 0..9)
                binding?.headerInfo?.loadingAnimation?.setAnimation(R.raw.boost_0)
            else if (integer != null && integer in 10..19)
                binding?.headerInfo?.loadingAnimation?.setAnimation(R.raw.boost_10)
            else if (integer != null && integer in 20..29)
                binding?.headerInfo?.loadingAnimation?.setAnimation(R.raw.boost_20)
            else
                binding?.headerInfo?.loadingAnimation?.setAnimation(R.raw.boost_30)
        }
    }

    override fun showPrivacy(username: String?, privacy: Boolean) {
        binding?.let {
            // A private profile hides the run list and shows the badges container with the
            // username substituted into the privacy label.
            if (privacy) {
                it.runsList.visibility = View.GONE
                it.badgesContainer.visibility = View.VISIBLE

                val format = getString(R.string.profile_privacy_label)
                val value = String.format(format, username)
                it.followingText.text = value
            } else {
                it.runsList.visibility = View.VISIBLE
                it.badgesContainer.visibility = View.GONE
            }
        }
    }

    override fun showNoRuns(visible: Boolean, actionVisible: Boolean, stickerVisibility: Int) {
        binding?.let { sb ->
            if (!actionVisible) {
                if (visible) {
                    sb.heightText.text = presenter.getResourceString(R.string.statistics_runs_none)
                }

                sb.socialLayout.visibility = stickerVisibility
            }
        }
    }

    override fun onStatisticsCleared() {

    }

    companion object Factory {
        /**
         * Stores the id under the same "user id" key that onViewCreated reads before calling
         * loadUser.
         */
        fun newInstance(userId: String): UserProfileFragment {
            val args = Bundle()
            val fragment = UserProfileFragment()
            args.putString("user id", userId)
            fragment.arguments = args
            return fragment
        }
    }
}
