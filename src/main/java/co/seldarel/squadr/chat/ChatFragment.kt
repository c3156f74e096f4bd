/*
 * Shows a challenge's squad header and a pull-to-refresh list of notifications, and hands every
 * user action to an optional ChallengeProfilePresenter. Lifecycle callbacks and the refresh
 * gesture are forwarded to the presenter. bindProfile, showNotifications, showLoading and
 * hideLoading are the public entry points that push data and loading state into the view. The list
 * adapter is created in onViewCreated, so showNotifications depends on the view already existing.
 * Every presenter call is null-safe, so with no presenter set, taps and refreshes do nothing.
 */
package co.seldarel.squadr.chat

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.adapters.NotificationAdapter
import co.seldarel.squadr.customs.AutoClearedValue
import co.seldarel.squadr.customs.BindingFragment
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout
import co.seldarel.squadr.databinding.SquadChallengeBinding
import co.seldarel.squadr.models.notification.Notification
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.presenters.ChallengeProfilePresenter

class ChatFragment : BindingFragment<SquadChallengeBinding>(R.layout.fragment_chat), ChatCallbacks,
        MySwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned in onViewCreated and read by showNotifications, so it must be set before any items
     * arrive.
     */
    var adapter: NotificationAdapter by AutoClearedValue()
    /**
     * Set from outside; each use goes through ?., so a null presenter turns clicks, refreshes and
     * lifecycle forwarding into no-ops.
     */
    var presenter: ChallengeProfilePresenter? = null

    override fun onDestroyView() {
        presenter?.onRetry()
        super.onDestroyView()
    }

    override fun onPause() {
        presenter?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    /**
     * A pull-to-refresh asks the presenter to reload; the spinner is stopped later by hideLoading.
     */
    override fun onRefresh() {
        presenter?.loadNotifications()
    }

    override fun onRefreshFinished() {

    }

    fun showLoading() {
        val progressBar = binding?.progressBar
        progressBar?.visibility = View.VISIBLE
    }


    /**
     * Besides hiding the progress bar, this also ends any running swipe refresh, so one call
     * closes both kinds of loading indicator.
     */
    fun hideLoading() {
        val progressBar = binding?.progressBar
        progressBar?.visibility = View.GONE
        binding?.swipeRefreshLayout?.completeRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives the presenter reference held at this moment; assigning the field
        // again later does not reach the adapter.
        adapter = NotificationAdapter(presenter)
        presenter?.showProfile()
        binding?.let {
            val layoutManager = LinearLayoutManager(context)
            with(it.recyclerView) {
                // The qualified this is needed because, inside with(recyclerView), a bare adapter
                // would mean the RecyclerView's own property.
                adapter = this@ChatFragment.adapter
                this.layoutManager = layoutManager
            }
            it.swipeRefreshLayout.setOnRefreshListener(this@ChatFragment)
            TypefaceHelper.typeface(it.root)
        }
    }

    fun bindProfile(profile: UserProfile?) {
        // A null profile leaves the header as it is.
        profile ?: return

        binding?.let {
            // The ALM layout swaps in its own top bar with back and new-message buttons; the
            // return below leaves bindProfile itself because let is inline, so the title, squad
            // and challenge are not bound in this case.
            if (presenter?.challengeProfile?.isChallengeALM == true) { //Layout for ALM Challenge
                it.topBar.root.visibility = View.GONE
                it.topBarAlmLayout.visibility = View.VISIBLE

                it.backButton.setOnClickListener {
                    activity?.onBackPressed()
                }
                it.newMessageButton.setOnClickListener {
                    presenter?.onChatClick()
                }
                return
            }

            // For RFV, only the like icon is tinted with the secondary accent; the rest of the
            // standard header below still applies.
            if (presenter?.challengeProfile?.isChallengeRFV == true) {
                it.topBar.likeIcon.setColorFilter(
                        ContextCompat.getColor(it.root.context, R.color.secondaryColorAccent),
                        PorterDuff.Mode.SRC_ATOP)
            }
            it.topBar.root.visibility = View.VISIBLE
            it.topBarAlmLayout.visibility = View.GONE

            it.topBar.likeIcon.setOnClickListener {
                presenter?.openDrawer()
            }
            it.topBar.iconView.setOnClickListener {
                presenter?.onChatClick()
            }

            // Only the first character is title-cased, e.g. "night owls" becomes "Night owls"; a
            // missing squad or name passes null.
            it.setChallengeName(profile.squad?.name?.let { name -> name.replaceFirstChar { c -> c.titlecase() } })
            it.setSquad(profile.squad)
            it.setChallenge(profile.challenge)
        }
    }

    /**
     * Replaces the list contents through the adapter; onViewCreated must have run first.
     */
    fun showNotifications(result: List<Notification>) {
        adapter.updateItems(result)
    }
}
