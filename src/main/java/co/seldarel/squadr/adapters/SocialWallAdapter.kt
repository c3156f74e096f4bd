/*
 * Shows a sorted copy of the social wall posts in a RecyclerView, with each row drawn by a
 * SocialWallPostView built with Anko in the parent's context. setPosts replaces the whole copy,
 * sorts it by the posts' own ordering and refreshes every row. Binding then hands the post at each
 * position to that row's view, and the presenter is passed to every row view.
 */
package co.seldarel.squadr.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.squadr.runners.medals.SocialWallPostView
import co.seldarel.squadr.models.socialwall.SocialWallPost
import co.seldarel.squadr.presenters.SocialWallPresenter
import org.jetbrains.anko.AnkoContext

class SocialWallAdapter(private val presenter: SocialWallPresenter) : RecyclerView.Adapter<SocialWallAdapter.SocialWallViewHolder>() {

    /**
     * The adapter owns this copy, so later changes to the caller's list do not reach it until
     * setPosts is called again.
     */
    private val posts = ArrayList<SocialWallPost>()

    override fun onBindViewHolder(holder: SocialWallViewHolder, position: Int) {
        // Positions past the end are skipped, and the row keeps whatever it showed before.
        if (!posts.isEmpty() && posts.size > position) {
            val post = posts[position]
            holder.ui.bind(post)
        }
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    /**
     * A null list clears the wall. Example: [b, a], where a sorts before b, is stored as [a, b].
     */
    fun setPosts(posts: List<SocialWallPost>?) {
        this.posts.clear()
        if (posts != null) {
            this.posts.addAll(posts)
        }
        if (!this.posts.isEmpty()) {
            // The sort is stable, so posts that compare equal keep their incoming order.
            this.posts.sortWith(PostComparator)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialWallViewHolder {
        return SocialWallViewHolder(SocialWallPostView(presenter), parent)
    }

    internal enum class SocialPlatform private constructor(val id: Int) {
        TWITTER(1),
        INSTAGRAM(2),
        FACEBOOK(3)
    }

    inner class SocialWallViewHolder(val ui: SocialWallPostView, parent: ViewGroup) :
            RecyclerView.ViewHolder(ui.createView(AnkoContext.create(parent.context, parent))) {
        init {

            TypefaceHelper.typeface(itemView);
        }
    }

    private object PostComparator : Comparator<SocialWallPost> {
        /**
         * Ordering is whatever SocialWallPost.compareTo defines.
         */
        override fun compare(p0: SocialWallPost, p1: SocialWallPost): Int {
            return p0.compareTo(p1)
        }

    }
}
