/*
 * Holds one per-company profile of a chat user: its squad, boost state, names, challenge company
 * and image. A companion lookup matches a list of these profiles against a UserProfile's challenge
 * company.
 */
package co.seldarel.squadr.models.chat

import androidx.databinding.BaseObservable
import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.models.company.Company
import co.seldarel.squadr.models.runner.UserProfile
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable
import java.util.Date

@JsonObject
data class ChatUserProfile (
        @JsonField
        var squad: ChatSquad? = null,
        @JsonField(name = ["boost_regenerated"])
        var boostRegenerated: Date? = null,
        @JsonField(name = ["boost_value"])
        var boostValue: Int? = null,
        @JsonField(name = ["first_name"])
        var firstName: String? = null,
        @JsonField(name = ["last_name"])
        var lastName: String? = null,
        @JsonField
        var challenge: Company? = null,
        @JsonField
        var image: ImageInfo? = null): BaseObservable(), Serializable {
    companion object {
        // Picks the profile belonging to the same company as the user's current challenge
        fun getCurrentProfile(profile: UserProfile?, profiles: List<ChatUserProfile>?): ChatUserProfile? {
            // A null profile, challenge or list, or a null or empty company id, returns null
            // without scanning.
            if (profile != null && profile.challenge != null && profile.challenge!!.company_id!=null && profile.challenge!!.company_id?.isNotEmpty() == true && profiles != null) {
                val c_id = profile.challenge!!.company_id
                for (p in profiles) {
                    // The first match in list order wins; profiles without a challenge never match
                    // because the id is known to be non-null here.
                    if (p.challenge?.company_id == c_id) {
                        return p
                    }
                }
            }
            return null
        }
    }
}
