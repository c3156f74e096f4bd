/*
 * Shows a team's social wall as a RecyclerView list, one row per post. setPosts replaces the
 * backing list with posts that have a user and one of seven known type strings, sorts them with
 * PostComparator and redraws everything. onCreateViewHolder inflates a data-bound row, and
 * onBindViewHolder takes that binding back from the row view. It then fills the title, image,
 * badge and overlay from the post's type. The presenter supplies all shared state: the logged user
 * and current profile, string resources, navigation and the challenge profile.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.ListItemBinding
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.run.RunProfile
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.socialwall.SocialWallTeamPost
import co.seldarel.squadr.presenters.SocialWallPresenter
import co.seldarel.squadr.profile.UserProfileFragment
import co.seldarel.squadr.stats.RunDetailFragment
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.NetworkChecker
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import java.util.Date

/**
 * Holds no data of its own beyond the post list, and reads every user, resource and navigation
 * dependency through the presenter at bind time.
 */
class SocialWallTeamPostAdapter(private val presenter: SocialWallPresenter) : RecyclerView.Adapter<SocialWallTeamPostAdapter.Companion.PostViewHolder>() {
    /**
     * Written only by setPosts and kept in PostComparator order; onBindViewHolder and getItemCount
     * index into it by adapter position.
     */
    private val posts: MutableList<SocialWallTeamPost> = ArrayList()

    /**
     * lastIndex is -1 for an empty list, which gives null. Otherwise this is the date of the last
     * post after sorting, and it can still be null if that post has no date.
     */
    val lastPostDate: Date?
        get() = if (posts.lastIndex != -1) posts[posts.lastIndex].date else null

    /**
     * Delegates to SocialWallTeamPost.compareTo, so the list order depends entirely on that
     * method.
     */
    object PostComparator : Comparator<SocialWallTeamPost> {
        override fun compare(post: SocialWallTeamPost, another: SocialWallTeamPost): Int {
            return post.compareTo(another)
        }
    }

    /**
     * Does nothing if the row view has no data binding attached. Binding works only because
     * onCreateViewHolder built the view through DataBindingUtil.inflate.
     */
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val binding: ListItemBinding? = DataBindingUtil.getBinding<ListItemBinding>(holder.itemView)
        if (binding != null) {
            // Rows are recycled, so visibility is reset to visible before the type branch decides
            // it again.
            binding.root.visibility = View.VISIBLE
            // Set from the presenter's challenge profile on every row, independent of the post.
            binding.dateText = presenter.challengeProfile.getImageShape(false)

            // A position outside the list hides the row instead of throwing.
            if (!posts.isEmpty() && posts.size > position) {
                // Every row except the last gets a 40 px bottom margin. With three posts,
                // positions 0 and 1 get 40 and position 2 gets 0. Both branches assign margins so
                // a recycled view never keeps the other value.
                val layoutParams: RecyclerView.LayoutParams = binding.getRoot().layoutParams as RecyclerView.LayoutParams
                if (position + 1 != posts.size) {
                    layoutParams.setMargins(0, 0, 0, 40)
                }
                else {
                    layoutParams.setMargins(0, 0, 0, 0)
                }

                val post: SocialWallTeamPost = posts[position]

                // False when nobody is logged in or the post has no user id to match.
                val isMe = presenter.loggedUserProvider.getUser()?.isSameUser(post.user?.user_id) ?: false

                // Picks the post author's profile that matches the logged user's current profile,
                // and uses its image id as pointsText only when such a profile exists.
                val userProfile: UserProfile? = UserProfile.getCurrentProfile(presenter.loggedUserProvider.currentProfile, post.user?.profiles)
                userProfile?.let {
                    val imageShape = userProfile.image?.imageId
                    binding.pointsText = imageShape
                }
                // A post with a null type skips all of this and is hidden at the end of the let.
                post.type?.let { type ->
                    var userName = ""
                    // userName stays empty when no profile or first name is found, so the "other
                    // user" titles are formatted with an empty name.
                    userProfile?.let {
                        userProfile.firstName?.let {
                            userName = it
                        }
                    }

                    // Opens the author's profile. Tapping your own post skips the connectivity
                    // check; anyone else's needs a connection or shows a toast. Nothing opens when
                    // the user or its id is null. The run branch may replace this listener.
                    binding.getRoot().setOnClickListener(View.OnClickListener {
                        if (!isMe && !NetworkChecker.Connectivity.isConnected(binding.root.context)) {
                            Toast.makeText(binding.root.context, presenter.resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                            return@OnClickListener

                        }
                        post.user?.let {
                            it.id?.let {
                                presenter.navigationManager.showFragment(UserProfileFragment.newInstance(it))
                            }
                        }
                    })

                    // Hidden by default for each bind; only the quiz, mission and join branches
                    // show it again with their own icon.
                    binding.badge.visibility = View.INVISIBLE

                    // Unknown types and runs without an id leave the item hidden
                    val handled = when (type) {
                        "quizz" -> {
                            // The bonus, or "0" when the quiz or its bonus is missing, is used
                            // both in the title and as the overlay number.
                            val boost = post.quiz?.bonus?.toString() ?: "0"

                            if (isMe) {
                                binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_quiz_me), boost)
                            }
                            else binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_quiz), userName, boost)

                            binding.nameText.text = boost
                            // SRC_ATOP tints only the avatar's drawn pixels with the quiz colour.
                            binding.avatar.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.quiz_start), PorterDuff.Mode.SRC_ATOP)

                            // Shows the image frame only when the quiz has an image id, and hides
                            // it otherwise.
                            post.quiz?.image?.imageId?.let {
                                binding.imageFrame.visibility = View.VISIBLE
                                binding.setImageId(it)
                            } ?: run {
                                binding.imageFrame.visibility = View.GONE
                            }

                            binding.badge.visibility = View.VISIBLE
                            binding.badge.setImageResource(R.drawable.sr_home_quiz)
                            binding.overlayFrame.visibility = View.VISIBLE
                            binding.divider.visibility = View.GONE
                            binding.root.visibility = View.GONE
                            true
                        }
                        "mission" -> {
                            // Same layout as the quiz case, but uses the mission reward and the
                            // mission colour and icon.
                            val boost = post.mission?.reward?.toString() ?: "0"

                            if (isMe) {
                                binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_mission_me), boost)
                            }
                            else binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_mission), userName, boost)

                            binding.nameText.text = boost
                            binding.avatar.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.mission_start), PorterDuff.Mode.SRC_ATOP)

                            post.mission?.image?.imageId?.let {
                                binding.imageFrame.visibility = View.VISIBLE
                                binding.setImageId(it)
                            } ?: run {
                                binding.imageFrame.visibility = View.GONE
                            }

                            binding.badge.visibility = View.VISIBLE
                            binding.badge.setImageResource(R.drawable.sr_home_mission)
                            binding.overlayFrame.visibility = View.VISIBLE
                            binding.divider.visibility = View.GONE
                            binding.root.visibility = View.GONE
                            true

                        }
                        "run" -> {
                            val KM_LBL = "km"
                            val MI_LBL = "mi"
                            // Shows "km" when the stored preference equals the METERS unit value,
                            // and "mi" for any other value. The cast to java.lang.String is made
                            // to call contentEquals.
                            val unit = if ((PreferencesHelper.getDistanceUnit() as java.lang.String).contentEquals(DistanceUnit.METERS.value)) KM_LBL else MI_LBL

                            // Trailing zero decimals are dropped in either decimal style, so
                            // "5.00" becomes "5" and "5,00" becomes "5", while "5.25" is
                            // unchanged. A null distance or null formatted value gives "0".
                            val distance = Run.getDistance(post.distance?.toDouble())?.replace(".00", "")?.replace(",00", "") ?: "0"
                            val distDisplay = distance + " " + unit

                            if (isMe) {
                                binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_run_me), distDisplay)
                            }
                            else binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_run), userName, distDisplay)

                            post.run?.image?.imageId?.let {
                                binding.imageFrame.visibility = View.VISIBLE
                                binding.setImageId(it)
                            } ?: run {
                                binding.imageFrame.visibility = View.GONE
                            }

                            // The overlay and points appear only when the run carries a profile
                            // list. The points text is null when no run profile matches the
                            // current profile.
                            post.run?.profiles?.let {
                                val currentRunProfile = RunProfile.getCurrentRunProfile(presenter.loggedUserProvider.currentProfile, it)
                                binding.overlayFrame.visibility = View.VISIBLE
                                binding.nameText.text = currentRunProfile?.pointsRunFormatted

                                binding.avatar.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
                            }
                            binding.divider.visibility = View.GONE
                            binding.root.visibility = View.GONE

                            // The branch counts as handled only when the run and its id are
                            // non-null. A null run or id yields false and the row is hidden below.
                            // An empty id counts as handled but keeps the profile click listener.
                            post.run?.run_id?.let { runId ->
                                if (runId.isNotEmpty()) {
                                    binding.getRoot().setOnClickListener(View.OnClickListener {
                                        presenter.navigationManager.showFragment(RunDetailFragment.newInstance(runId))
                                    })
                                }
                                true
                            } ?: false
                        }
                        "spell" -> {
                            // dstProfile is true when the logged user is the one the spell came
                            // from (spellBy). srcProfile is true when the logged user is the
                            // post's author.
                            val dstProfile = if (presenter.loggedUserProvider.getUser()?.isSameUser(post.spellBy?.user_id) ?: false) true else false
                            val srcProfile = if (presenter.loggedUserProvider.getUser()?.isSameUser(post.user?.user_id) ?: false) true else false

                            // srcName is the post author's first name; dstName is the spellBy
                            // user's first name, or empty when it is missing.
                            var srcName = userName
                            var dstName = ""
                            val spellByProfile: UserProfile? = UserProfile.getCurrentProfile(presenter.loggedUserProvider.currentProfile, post.spellBy?.profiles)
                            spellByProfile?.let {
                                dstName = it.firstName ?: ""
                            }

                            // Overrides the pointsText set earlier with the spellBy user's image
                            // id, and sets teamName to the author's image id. Each is assigned
                            // only when the matching user and profile exist.
                            post.spellBy?.let {
                                val spellByProfile: UserProfile? = UserProfile.getCurrentProfile(presenter.loggedUserProvider.currentProfile, it.profiles)
                                val spellByName = spellByProfile?.image?.imageId
                                binding.pointsText = spellByName
                            }

                            post.user?.let {
                                val spellByProfile: UserProfile? = UserProfile.getCurrentProfile(presenter.loggedUserProvider.currentProfile, it.profiles)
                                val spellByName = spellByProfile?.image?.imageId
                                binding.teamName = spellByName
                            }

                            // dstProfile is tested first, so a post where the logged user is both
                            // spellBy and author takes this branch. In each of the three branches
                            // a boost value, when present, is shown as an integer; a missing value
                            // shows "10".
                            if (dstProfile) {
                                binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_boost_me), srcName)

                                post.boostValue?.let {
                                    val boost = it.toInt()
                                    binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_boost_description), boost.toString(), srcName)
                                } ?: run {
                                    binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_boost_description), "10", srcName)
                                }
                            }
                            else if (srcProfile) {
                                binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_boost_me2), dstName)

                                post.boostValue?.let {
                                    val boost = it.toInt()
                                    binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_boost_description2), boost.toString())
                                } ?: run {
                                    binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_boost_description2), "10")
                                }
                            }
                            else {
                                binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_boost), dstName, srcName)

                                post.boostValue?.let {
                                    val boost = it.toInt()
                                    binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_boost_description), boost.toString(), srcName)
                                } ?: run {
                                    binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_boost_description), "10", srcName)
                                }
                            }
                            binding.imageFrame.visibility = View.GONE
                            binding.overlayFrame.visibility = View.GONE
                            binding.divider.visibility = View.VISIBLE
                            binding.root.visibility = View.VISIBLE
                            true
                        }
                        "create" -> {
                            // Uses the same wording whoever created the squad; an absent squad
                            // name formats as an empty string.
                            val squadName = post.squad?.squadName ?: ""
                            binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_create), userName, squadName)

                            binding.imageFrame.visibility = View.GONE
                            binding.overlayFrame.visibility = View.GONE
                            binding.divider.visibility = View.GONE
                            binding.root.visibility = View.GONE
                            true
                        }
                        "join" -> {
                            // join and quit use a "_me" string for the logged user's own posts,
                            // and the squad name, or empty, for everyone else's.
                            val squadName = post.squad?.squadName ?: ""
                            if (isMe) {
                                binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_join_me), squadName)
                            }
                            else binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_join), userName, squadName)

                            binding.imageFrame.visibility = View.GONE
                            binding.badge.visibility = View.VISIBLE
                            binding.badge.setImageResource(R.drawable.sr_join_squad)
                            binding.overlayFrame.visibility = View.GONE
                            binding.divider.visibility = View.GONE
                            binding.root.visibility = View.GONE
                            true
                        }
                        "quit" -> {
                            val squadName = post.squad?.squadName ?: ""
                            if (isMe) {
                                binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_quit_me), squadName)
                            }
                            else binding.title.text = String.format(presenter.resourceManager.getString(R.string.socialwall_squad_quit), userName, squadName)
                            binding.imageFrame.visibility = View.GONE
                            binding.overlayFrame.visibility = View.GONE
                            binding.divider.visibility = View.GONE
                            binding.root.visibility = View.GONE
                            true
                        }
                        else -> false
                    }

                    // False only for an unknown type or a run without an id.
                    if (!handled) {
                        binding.root.visibility = View.GONE
                    }
                } ?: run {
                    binding.root.visibility = View.GONE
                }
                // A post without a date leaves the subtitle untouched.
                post.date?.let {
                    binding.subtitle.text = UiHelper.getRelativeTime(it.time)
                }
            }
            else {
                binding.root.visibility = View.GONE
            }
        }
    }

    /**
     * The list is cleared first, so a null or empty argument leaves the adapter empty. Only items
     * that ifBothNotNull reports with one of the listed types are kept. Every bind case
     * except "else" is covered.
     */
    fun setPosts(list: List<SocialWallTeamPost>?) {
        // Cleared before filtering, so the old posts never mix with the new ones.
        posts.clear()

        (list)?.let {
            for (item in it) {
                // This type list mirrors the string cases in onBindViewHolder. A type added there
                // must also be added here, or its posts never reach the list.
                UiHelper.Instance.ifBothNotNull(item.user, item.type) { _, typeSafe ->
                    when(typeSafe) {
                        "run", "quizz", "mission", "create", "join", "quit", "spell" -> {
                            posts.add(item)
                        }
                    }
                }
            }
        }

        // The sort is skipped only for an empty list. The redraw always runs, so clearing the wall
        // also refreshes the view.
        if (posts.isNotEmpty()) {
            posts.sortWith(PostComparator)
        }
        // The whole list may have changed, so no finer-grained notification is possible.
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Keeps only the row view; the binding is looked up from it again on each bind.
         */
        class PostViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview)
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        // Passes attachToRoot as false because RecyclerView adds the row itself. The parent is
        // still given so the layout params become RecyclerView.LayoutParams, which
        // onBindViewHolder casts to.
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DataBindingUtil.inflate<ListItemBinding>(inflater, R.layout.item_social_wall_team_post, parent, false)
        // The typeface is applied once per created row, not on every bind.
        TypefaceHelper.typeface(binding.getRoot())
        return PostViewHolder(binding.getRoot())
    }
}
