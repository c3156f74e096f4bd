/*
 * Fragment screen showing the daily step count, a running tile and a cycling tile, with data,
 * strings and navigation delegated to the presenter field. onCreateView inflates the binding,
 * onViewCreated styles and wires it and then calls subscribeDailySteps; public methods such as
 * showStepCount, bindProfile, onPreferencesLoaded and the visibility setters update the layout
 * afterwards. Lifecycle callbacks forward to presenter methods, and pull-to-refresh starts a
 * Garmin step sync whose spinner is closed by completeRefresh in onPreferencesLoaded or
 * LastSyncUpdater. Each view access checks binding first because it is cleared when the view
 * lifecycle is destroyed.
 */
package co.seldarel.squadr.views.activity

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout
import co.seldarel.squadr.databinding.ActivityFragmentBinding
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.presenters.ActivityPresenterImpl
import co.seldarel.squadr.util2.PreferencesHelper
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import java.text.DecimalFormat
import org.joda.time.DateTime

class ActivityView : ChatBaseFragment(), ActivityScreenListener, MySwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned from outside; every call goes through ?. so each presenter interaction is skipped
     * while it is null.
     */
    var presenter: ActivityPresenterImpl? = null
    /**
     * Non-null from onCreateView until the view-lifecycle ON_DESTROY observer registered in
     * onViewCreated sets it back to null.
     */
    private var binding: ActivityFragmentBinding? = null

    override fun onPause() {
        presenter?.onStart()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        presenter?.onViewResumed()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, before onResume, so the sync state is refreshed each time the
        // screen becomes visible.
        presenter?.updateSyncState()
    }

    override fun onStop() {
        super.onStop()
        presenter?.stopLocalSteps()
    }

    /**
     * Takes a View visibility constant and applies it to the emptyState root, which onViewCreated
     * sets up as the cycling tile.
     */
    fun setContainerCyclingVisibility(visibility: Int) {
        if (binding != null && binding!!.emptyState != null) {
            val view = binding!!.emptyState.root
            view?.visibility = visibility
        }
    }

    /**
     * Applies the visibility constant to the topBar root, which onViewCreated sets up as the
     * running tile.
     */
    fun setContainerRunVisibility(visibility: Int) {
        if (binding != null && binding!!.topBar != null) {
            val view = binding!!.topBar.root
            view?.visibility = visibility
        }
    }

    /**
     * Applies the visibility constant to the container, whose click handler shows the disconnected
     * toast.
     */
    fun setGroupVisibility(visibility: Int) {
        if (binding != null) {
            val viewGroup = binding!!.container
            viewGroup?.visibility = visibility
        }
    }

    /**
     * The state is a View visibility constant. Only VISIBLE calls playAnimation(); any other value, including
     * INVISIBLE, calls cancelAnimation(). The same value then becomes the view's visibility.
     */
    fun setAnimationState(state: Int) {
        if (binding != null) {
            val view = binding!!.loadingAnimation
            if (view != null) {
                when (state) {
                    View.VISIBLE -> view.playAnimation()
                    else -> view.cancelAnimation()
                }
                view.visibility = state
            }
        }
    }

    /**
     * Does not touch the swipe view itself: true calls presenter.onViewResumed and false calls
     * presenter.onStop.
     */
    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            presenter?.onViewResumed()
        } else {
            presenter?.onStop()
        }
    }

    /**
     * Left empty; the spinner is closed by the completeRefresh calls in onPreferencesLoaded and
     * LastSyncUpdater.
     */
    override fun onRefreshFinished() {
    }

    override fun onRefresh() {
        // The swipe spinner stays visible until completeRefresh is called.
        presenter?.syncGarminSteps()
    }

    fun onEmptyStateShown() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework attaches the returned root to
        // container itself.
        binding = ActivityFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once started, releases the binding when the view lifecycle is destroyed
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onViewCreated() {
                // Removing itself means the nested view-lifecycle observer is registered once per
                // onViewCreated, not on every later start.
                lifecycle.removeObserver(this)
                viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroyView() {
                        viewLifecycleOwner.lifecycle.removeObserver(this)
                        // After this, every setter's binding check fails and the call does
                        // nothing.
                        binding = null
                    }
                })
            }
        })

        if (binding != null) {
            binding!!.topBar.logo.setImageResource(R.drawable.sr_run_2)
            binding!!.topBar.caption.text = presenter?.getString(R.string.settings_help_run_title)

            binding!!.emptyState.logo.setImageResource(R.drawable.sr_bike_2)
            binding!!.emptyState.caption.text = presenter?.getString(R.string.activity_cycling)

            // For a BPI challenge the logos and avatar lose their tint and the divider is hidden;
            // otherwise all three are tinted with secondaryColorAccent.
            if (presenter?.challengeProfile?.isChallengeBPI == true) {
                binding!!.topBar.logo.colorFilter = null
                binding!!.emptyState.logo.colorFilter = null
                binding!!.avatar.colorFilter = null
                binding!!.divider.visibility = View.INVISIBLE
            } else {
                binding!!.topBar.logo.setColorFilter(
                        ContextCompat.getColor(binding!!.root.context,
                                R.color.secondaryColorAccent))
                binding!!.emptyState.logo.setColorFilter(
                        ContextCompat.getColor(binding!!.root.context,
                                R.color.secondaryColorAccent))
                binding!!.avatar.setColorFilter(
                        ContextCompat.getColor(binding!!.root.context,
                                R.color.secondaryColorAccent))

            }
            // Set in both branches; the divider stays visible only when the challenge is neither
            // BPI nor RFV.
            binding!!.divider.setBackgroundColor(ContextCompat.getColor(binding!!.root.context, R.color.secondaryColorAccent))

            if (presenter?.challengeProfile?.isChallengeRFV == true) {
                binding!!.divider.visibility = View.INVISIBLE
            }

            // Binds the profile at once when the provider already has one; otherwise the header
            // waits for a later bindProfile call.
            presenter?.loggedUserProvider?.currentProfile?.let {
                bindProfile(it)
            }

            binding!!.titleText.setTextColor(ContextCompat.getColor(binding!!.root.context,
                    R.color.colorAccent))

            // A value of -1 skips the update, so the title keeps its layout text; otherwise 12345
            // is shown as "12,345", with a locale-dependent grouping separator.
            if (presenter?.getSteps() != -1) {
                binding!!.titleText.text = DecimalFormat("###,###").format(presenter?.getSteps())
            }

            context?.let {
                val color = ContextCompat.getColor(it, R.color.colorAccent)
                // KeyPath "**" matches every layer of the Lottie animation, so the whole loading
                // animation is drawn in colorAccent.
                binding!!.loadingAnimation.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, ColorFilterCallback<ColorFilter>(color))
            }

            binding?.let {
                // Pull-to-refresh is enabled only when the presenter reports the steps activity
                // enabled; a null presenter leaves it disabled.
                it.swipeRefresh.isEnabled = (presenter?.isStepsActivityEnabled() == true)
                it.swipeRefresh.setOnRefreshListener(this)
                it.container.setOnClickListener {
                    presenter?.showDisconnectedToast()
                }
                it.emptyState.root.setOnClickListener {
                    // The tile click does nothing until the presenter reports location ready.
                    if (presenter?.isLocationReady() == true) {
                        presenter?.navigateTo("cycling")
                    }
                }
                it.topBar.root.setOnClickListener {
                    if (presenter?.isLocationReady() == true) {
                        presenter?.navigateTo("running")
                    }
                }
            }
            // Applied after all texts are set so the whole view tree gets the typeface.
            TypefaceHelper.typeface(binding!!.root)
        }

        // Called even when binding is null, so the subscription does not depend on the view being
        // built.
        presenter?.subscribeDailySteps()
    }

    /**
     * Fills the data-binding variables and header handlers: the squad name has its first letter
     * upper-cased ("tigers" becomes "Tigers"), the icon opens the main menu and the tinted colour
     * image opens steps.
     */
    fun bindProfile(profile: UserProfile) {
        if (binding != null) {
            binding!!.setSquad(profile.squad)
            binding!!.setChallenge(profile.challenge)
            binding!!.setName(profile.squad?.name?.let { it.capitalize() })
            binding!!.includedLayout.iconView.setOnClickListener { presenter?.enableMainMenu() }
            binding!!.includedLayout.colorImage.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(binding!!.includedLayout.root.context,
                    R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
            binding!!.includedLayout.colorImage.setOnClickListener { presenter?.openSteps() }

            // Only an RFV challenge tints the menu icon with secondaryColorAccent.
            if (presenter?.challengeProfile?.isChallengeRFV == true) {
                binding!!.includedLayout.iconView.setColorFilter(ContextCompat.getColor(binding!!.root.context,
                        R.color.secondaryColorAccent), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    fun showStepCount(preferences: PreferencesHelper, i: Int) {
        if (binding?.titleText != null) {
            // Uses the same pattern as onViewCreated, so 1234567 shows as "1,234,567".
            binding!!.titleText.text = DecimalFormat("###,###").format(i)
        }
    }

    /**
     * Updates only when "last_sync" exists and is non-zero; the label change is handed to
     * runOnUiThread, and nothing happens while the fragment has no activity.
     */
    private fun updateLastSync(preferences: PreferencesHelper) {
        if (preferences.containsKey("last_sync") == true) {
            val time = preferences.getLong("last_sync")
            if (time != null && time != 0L) {
                activity?.runOnUiThread(LastSyncUpdater(DateTime(time), this))
            }
        }
    }

    fun onPreferencesLoaded(preferences: PreferencesHelper) {
        updateLastSync(preferences)

        // Also closes the spinner when no last-sync time is stored, since LastSyncUpdater is not
        // queued in that case.
        binding?.swipeRefresh?.completeRefresh()
    }

    /**
     * Runnable holding the view and the sync time, run on the UI thread.
     */
    private class LastSyncUpdater(private val time: DateTime, private val mView: ActivityView) : Runnable {

        override fun run() {
            // The label is updated only when mView.isAdded is true.
            if (mView.isAdded) {
                val presenter = mView.presenter
                val nameStr = presenter?.getString(R.string.activity_last_sync)
                if (nameStr != null) {
                    // The format string receives day of month, month, hour and minute in that
                    // order, so its placeholders must accept four integers in that sequence.
                    val name = String.format(nameStr, time.dayOfMonth,
                            time.monthOfYear,
                            time.hourOfDay,
                            time.minuteOfHour)
                    mView.binding?.nameText?.text = name
                }
                mView.binding?.swipeRefresh?.completeRefresh()
            }
        }
    }

    private class ColorFilterCallback<T>(private val color: Int) : SimpleLottieValueCallback<ColorFilter> {

        /**
         * Returns a new SRC_ATOP filter in the stored colour on each call, whatever the frame.
         */
        override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>): PorterDuffColorFilter {
            return PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
