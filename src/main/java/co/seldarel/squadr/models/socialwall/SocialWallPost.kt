package co.seldarel.squadr.models.socialwall

import co.seldarel.squadr.customs.search.IndexResult
import co.seldarel.squadr.util.NullSafe
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable
import java.util.Date

@JsonObject
data class SocialWallPost(
    @JsonField(name = ["id"]) var postId: String? = null,
    @JsonField(name = ["network_id"]) var source: Int? = null,
    @JsonField(name = ["user_full_name"]) var userFullName: String? = null,
    @JsonField(name = ["user_image"]) var userImage: String? = null,
    @JsonField var text: String? = null,
    @JsonField var image: String? = null,
    @JsonField(name = ["has_video"]) var hasVideo: Boolean = false,
    @JsonField var video: String? = null,
    @JsonField var url: String? = null,
    @JsonField(name = ["user_url"]) var userUrl: String? = null,
    @JsonField(name = ["source_created_at"]) var postDate: Date? = null,
) : Serializable, Comparable<SocialWallPost> {

    // Newest posts first
    override fun compareTo(other: SocialWallPost): Int {
        // Comparing other's date to this one reverses natural Date order. Posts without a date
        // sort after dated ones and count as equal to each other.
        return NullSafe.safeLet(this.postDate, other.postDate) { dateSafe, otherDateSafe ->
            otherDateSafe.compareTo(dateSafe)
        } ?: when {
            this.postDate != null -> -1
            other.postDate != null -> 1
            else -> 0
        }
    }

    companion object {
        // Finds the post with the same id; when absent, the index is the list size
        fun indexOf(array: List<SocialWallPost>, result: SocialWallPost): IndexResult {
            // This is a linear scan where the first matching id wins. Posts with a null postId
            // never match.
            array.forEachIndexed { index, post ->
                if (null != post.postId && post.postId.contentEquals(result.postId.toString())) {
                    return IndexResult(true, index)
                }
            }
            return IndexResult(false, array.size)
        }
    }

}
