/*
 * Carries social wall posts and their count; both default to null so the mapper can start from an
 * empty instance.
 */
package co.seldarel.squadr.models.combined

import co.seldarel.squadr.models.socialwall.SocialWallPost

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class SocialWallResponse(
    @JsonField var posts: MutableList<SocialWallPost>? = null,
    @JsonField var postCount: Int? = null
)
