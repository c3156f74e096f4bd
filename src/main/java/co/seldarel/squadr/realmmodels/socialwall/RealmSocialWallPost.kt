/*
 * Stores a social wall post in Realm and converts it back again. createFromSocialWallPost copies
 * each field of a SocialWallPost into a new RealmSocialWallPost, tags it with a queryId built from
 * the challenge and squad ids, and writes it with insertOrUpdate. transformToSocialWallPost copies
 * the stored fields back into a fresh SocialWallPost and leaves queryId behind.
 */
package co.seldarel.squadr.realmmodels.socialwall

import co.seldarel.squadr.models.socialwall.SocialWallPost
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Realm entity keyed by id, which holds the post's own id. Storing a post whose id is already
 * present replaces that row rather than adding a second one.
 */
open class RealmSocialWallPost(
        open var queryId: String? = null,
        @PrimaryKey
        open var id: String? = null,
        open var source: Int? = null,
        open var userFullName: String? = null,
        open var userImage: String? = null,
        open var text: String? = null,
        open var image: String? = null,
        open var hasVideo: Boolean = false,
        open var video: String? = null,
        open var url: String? = null,
        open var userUrl: String? = null,
        open var postDate: Date? = null): RealmObject() {
    companion object {
        fun createFromSocialWallPost(realm: Realm, socialWallPost: SocialWallPost, challengeId: String, squadId: String): RealmSocialWallPost {
            val realmSocialWallPost = RealmSocialWallPost()
            // The two ids are joined with no separator: challengeId "c1" and squadId "s2" give
            // "c1s2".
            realmSocialWallPost.queryId = challengeId + squadId
            realmSocialWallPost.id = socialWallPost.postId
            realmSocialWallPost.source = socialWallPost.source
            realmSocialWallPost.userFullName = socialWallPost.userFullName
            realmSocialWallPost.userImage = socialWallPost.userImage
            realmSocialWallPost.text = socialWallPost.text
            realmSocialWallPost.image = socialWallPost.image
            realmSocialWallPost.hasVideo = socialWallPost.hasVideo
            realmSocialWallPost.video = socialWallPost.video
            realmSocialWallPost.url = socialWallPost.url
            realmSocialWallPost.userUrl = socialWallPost.userUrl
            realmSocialWallPost.postDate = socialWallPost.postDate

            // insertOrUpdate needs an open write transaction on realm. It stores a copy and leaves
            // this instance unmanaged, so the returned object is not live.
            realm.insertOrUpdate(realmSocialWallPost)
            return realmSocialWallPost
        }

        fun transformToSocialWallPost(realmSocialWallPost: RealmSocialWallPost): SocialWallPost {
            val socialWallPost = SocialWallPost()
            // queryId is not copied back, so the returned post carries no record of which
            // challenge and squad it was stored under.
            socialWallPost.postId = realmSocialWallPost.id
            socialWallPost.source = realmSocialWallPost.source
            socialWallPost.userFullName = realmSocialWallPost.userFullName
            socialWallPost.userImage = realmSocialWallPost.userImage
            socialWallPost.text = realmSocialWallPost.text
            socialWallPost.image = realmSocialWallPost.image
            socialWallPost.hasVideo = realmSocialWallPost.hasVideo
            socialWallPost.video = realmSocialWallPost.video
            socialWallPost.url = realmSocialWallPost.url
            socialWallPost.userUrl = realmSocialWallPost.userUrl
            socialWallPost.postDate = realmSocialWallPost.postDate
            return socialWallPost
        }
    }
}
