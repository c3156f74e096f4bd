/*
 * Feeds a RecyclerView with runner and squad search results, tinting each row by theme and sending
 * taps to a screen chosen by the search mode. updateResults replaces the whole list. Each bound
 * row reads its result from that list, sets its shape label and friend indicators, and installs a
 * click listener. The listener picks a destination from searchType and result_type. All navigation
 * goes through the shared ViewPagerNavigator, and opening a profile also requires the search
 * fragment to be attached and the device to be online.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.base.ChatConversationFragment
import co.seldarel.squadr.databinding.SearchResultItemBinding
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.search.SearchResult
import co.seldarel.squadr.profile.UserProfileFragment
import co.seldarel.squadr.search.SearchFragment
import co.seldarel.squadr.team.TeamFragment
import co.seldarel.squadr.util2.NetworkChecker

class SearchResultsAdapter(
    private val searchView: SearchFragment,
    private val user: User?,
    private val navigationManager: ViewPagerNavigator,
    private val challengeProfile: ChallengeProfile,
    private val searchType: SearchFragment.TypeSearch,
) : RecyclerView.Adapter<SearchResultsAdapter.ItemViewHolder>() {
    /**
     * Backing list that getItemCount, getItemId and getResult read; updateResults rebuilds it
     * wholesale.
     */
    private val results = mutableListOf<SearchResult>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * The ID is result_id's 32-bit hash widened to Long, so results with equal result_id get equal
     * item IDs.
     */
    override fun getItemId(position: Int): Long {
        return results[position].result_id.hashCode().toLong()
    }

    fun clear() {
        disposables.clear()
    }

    /**
     * A null or empty list leaves the adapter empty; results that are not runners are added
     * without filtering.
     */
    fun updateResults(list: List<SearchResult>?) {
        results.clear()
        if (list?.isNotEmpty() == true) {
            for (sr in list) {
                if (sr.result_type == "runner") {
                    // Runners are only listed when a current user is known, and never the user themself
                    if (user?.isSameUser(sr.result_id) == false) {
                        results.add(sr)
                    }
                } else {
                    results.add(sr)
                }
            }
        }
        // Refreshes every row, since the list is replaced rather than diffed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // For an out-of-range position this is null, the apply block is skipped and the row keeps
        // whatever it showed before.
        val result = getResult(position)
        result?.apply {
            // Returns the binding created in onCreateViewHolder; it is null for a view not
            // inflated through data binding, hence the ?. calls below.
            val binding = DataBindingUtil.getBinding<SearchResultItemBinding>(holder.view)
            binding?.root?.context?.let { context ->
                context.getString(R.string.THEME).let { theme ->
                    when (theme) {
                        "dark" -> {
                            // MULTIPLY multiplies the background by the header colour. The THEME
                            // string "dark" selects dark_header, and any other value selects
                            // light_header.
                            binding.root.background.setColorFilter(
                                PorterDuffColorFilter(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.dark_header
                                    ), PorterDuff.Mode.MULTIPLY
                                )
                            )
                        }
                        else -> {
                            binding.root.background.setColorFilter(
                                PorterDuffColorFilter(
                                    ContextCompat.getColor(
                                        holder.itemView.context,
                                        R.color.light_header
                                    ), PorterDuff.Mode.MULTIPLY
                                )
                            )
                        }
                    }
                }
            }

            // Both indicators are reset before the type branch so a recycled row never keeps them
            // from an earlier result. Result types other than runner and squad stay hidden.
            binding?.title?.visibility = View.GONE
            binding?.image?.visibility = View.GONE

            when (result_type) {
                "runner" -> {
                    // The shape argument is false for runners and true for squads.
                    binding?.label = challengeProfile.getImageShape(false)
                    if (isFbFriend) {
                        binding?.image?.visibility = View.VISIBLE
                    } else {
                        binding?.image?.visibility = View.GONE
                    }
                }
                "squad" -> {
                    binding?.label = challengeProfile.getImageShape(true)
                    // With nbFbFriends = 3 the title shows "3" next to the image; with 0 both stay
                    // hidden.
                    if (nbFbFriends > 0) {
                        binding?.title?.text = "$nbFbFriends"
                        binding?.title?.visibility = View.VISIBLE
                        binding?.image?.visibility = View.VISIBLE
                    } else {
                        binding?.title?.visibility = View.GONE
                        binding?.image?.visibility = View.GONE
                    }
                }
            }

            // A new listener is set on every bind and captures the result bound at that moment, so
            // a recycled row opens its current result.
            holder.view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    when (searchType) {
                        SearchFragment.TypeSearch.ALL -> {
                            when (result_type) {
                                "squad" -> {
                                    navigationManager.showFragment(
                                        TeamFragment.newInstance(
                                            result_id,
                                            false
                                        )
                                    )
                                }
                                "runner" -> {
                                    // Selecting oneself just leaves the search screen
                                    if (user?.isSameUser(result_id) == true) {
                                        searchView.activity?.onBackPressed()
                                    } else {
                                        openResult(result_id)
                                    }
                                }
                            }
                        }
                        SearchFragment.TypeSearch.FROM_CHAT -> {
                            // The chat pairs the current user's id with the tapped result_id
                            // whatever the result type. Without a user id only an error is logged
                            // and nothing opens.
                            val id = user?.id
                            if (id != null) {
                                navigationManager.showFragment(
                                    ChatConversationFragment.newInstance(
                                        id,
                                        result_id,
                                        "private_chat",
                                    )
                                )
                            } else {
                                timber.log.Timber.e(Exception("NullPointerException"), "onBindViewHolder")
                            }
                        }
                        SearchFragment.TypeSearch.FOR_INVITATION -> {
                            // Invitation mode opens the profile screen for any result type, with
                            // no self check.
                            openResult(result_id)
                        }
                    }
                }
            })

            // Hands the result to the layout's binding expressions after the manual view changes
            // above.
            binding?.result = this

            // Reapplies the helper's typeface to the whole row tree on each bind.
            com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return DataBindingUtil
            .inflate<SearchResultItemBinding>(
                parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                R.layout.item_search, parent, false
            ).root.let { ItemViewHolder(it) }
    }

    override fun getItemCount(): Int {
        return results.size
    }

    private fun getResult(position: Int): SearchResult? {
        // Only the upper bound is checked; positions come from RecyclerView and stay within
        // getItemCount.
        return if (results.size > position) results[position] else null
    }

    private fun openResult(resultId: String) {
        // requireContext throws when the fragment is detached, so the isAdded check must come
        // first and a tap on a detached screen does nothing.
        if (searchView.isAdded) {
            if (NetworkChecker.isConnected(searchView.requireContext())) {
                navigationManager.showFragment(UserProfileFragment.newInstance(resultId))
            } else {
                // When offline, a short toast replaces navigation.
                Toast.makeText(
                    searchView.requireContext(),
                    searchView.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    class ItemViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        /**
         * Alias of itemView that onBindViewHolder uses for getBinding and the click listener.
         */
        val view = itemview
    }
}
