/*
 * Holds one participant's profile within a challenge: captain flag, squad, company, boost data,
 * identity fields and point totals, both overall and per activity. The JsonField annotations give
 * the JSON keys that the mapper above reads and writes. Instance members compare profiles on a
 * subset of fields, rank them by league points and name, and derive boost state and display
 * strings from the stored values. Companion helpers take a profile that may be null and read its
 * challenge options, falling back to 0 or false when any link in the chain is missing.
 */
package co.seldarel.squadr.models.runner

import androidx.databinding.BaseObservable
import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.models.chat.ChatUser
import co.seldarel.squadr.models.chat.ChatUserProfile
import co.seldarel.squadr.models.company.Company
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.util.Date

/**
 * Because this is a data class, equals and hashCode cover every constructor property.
 * areContentsTheSame compares a smaller set of fields.
 */
@JsonObject
data class UserProfile(

    @JsonField(name = ["is_captain"])
    var captain: Boolean? = null,
    @JsonField
    var squad: Squad? = null,
    @JsonField
    var challenge: Company? = null,

    // boost
    @JsonField(name = ["boost_regenerated"])
    var boostRegenerated: Date? = null,
    @JsonField(name = ["boost_list"])
    var boostList: MutableList<ChatUser>? = mutableListOf(),
    @JsonField(name = ["boost_value"])
    var boostValue: Int? = null,

    // scoring
    @JsonField(name = ["total_points_league"])
    var totalPointsLeague: Int? = null,
    @JsonField(name = ["total_points"])
    var totalPoints: Int? = null,

    // user-specific data
    @JsonField(name = ["first_name"])
    var firstName: String? = null,
    @JsonField(name = ["last_name"])
    var lastName: String? = null,
    @JsonField
    var image: ImageInfo? = null,
    // -- race
    @JsonField
    var information: String? = null,
    @JsonField
    var country: String? = null,
    @JsonField
    var category: String? = null,
    @JsonField
    var entity: String? = null,
    @JsonField
    var gender: String? = null,
    @JsonField
    var height: String? = null,
    @JsonField
    var weight: String? = null,
    @JsonField(name = ["bike_type"])
    var bikeType: String? = null,

    // scoring per category
    // -- missions
    @JsonField(name = ["total_points_mission_league"])
    var totalPointsMissionLeague: Int? = null,
    @JsonField(name = ["total_points_mission"])
    var totalPointsMission: Int? = null,
    // -- quiz
    @JsonField(name = ["total_points_quiz_league"])
    var totalPointsQuizLeague: Int? = null,
    @JsonField(name = ["total_points_quiz"])
    var totalPointsQuiz: Int? = null,
    // -- cycling
    @JsonField(name = ["total_points_cycling_league"])
    var totalPointsCyclingLeague: Int? = null,
    @JsonField(name = ["total_points_cycling"])
    var totalPointsCycling: Int? = null,
    // -- running
    @JsonField(name = ["total_points_running_league"])
    var totalPointsRunningLeague: Int? = null,
    @JsonField(name = ["total_points_running"])
    var totalPointsRunning: Int? = null,
    // -- walking
    @JsonField(name = ["total_points_walking_league"])
    var totalPointsWalkingLeague: Int? = null,
    @JsonField(name = ["total_points_walking"])
    var totalPointsWalking: Int? = null

) : BaseObservable(), Comparable<UserProfile> {

    // Returns false for a null argument. Squad, company and image are matched only by their
    // identifiers, and the date by its epoch milliseconds, while fields such as country, boostList
    // and the per-category totals are ignored.
    fun areContentsTheSame(profile: UserProfile?): Boolean {
        return profile?.let {
            it.captain == captain
                    && it.squad?.id == squad?.id
                    && it.challenge?.company_id == challenge?.company_id
                    && it.boostRegenerated?.time == boostRegenerated?.time
                    && it.totalPointsLeague == totalPointsLeague
                    && it.totalPoints == totalPoints
                    && it.firstName == firstName
                    && it.lastName == lastName
                    && it.image?.imageId == image?.imageId
        } ?: false
    }

    // Sorts by totalPointsLeague, highest first, with null counted as 0. For example, if this
    // profile has 500 and the other has 300, the result is 300 - 500 = -200, so this profile comes
    // first.
    override fun compareTo(other: UserProfile): Int {
        var diff = (other.totalPointsLeague?:0) - (totalPointsLeague?:0)
        if (diff != 0) return diff

        // Ties are broken by first name and then last name, with null treated as an empty string.
        // String.compareTo is case-sensitive, so "Zoe" sorts before "adam".
        diff = (firstName ?: "").compareTo(other.firstName ?: "")
        if (diff != 0) return diff

        return (lastName ?: "").compareTo(other.lastName ?: "")
    }

    // Adds up boostValue for each boost entry whose current profile, found through
    // ChatUserProfile.getCurrentProfile with this profile, has a boostRegenerated date later than
    // now. For example, entries with values 2 and 3 where only the second has a future date give
    // 3, and a null list gives 0.
    val nbBoosts: Int
        get() {
            val today = Date()
            return boostList?.fold(0, { acc: Int, chatUser: ChatUser ->
                val profile = ChatUserProfile.getCurrentProfile(this, chatUser.profiles)
                if (profile?.boostRegenerated != null && profile.boostRegenerated?.after(today) == true) {
                    acc + chatUser.boostValue
                } else acc
            }) ?: 0
        }

    // True as soon as one entry passes the same future-date test that nbBoosts uses; boostValue
    // plays no part here. A null or empty list gives false.
    val isBoost: Boolean
        get() {
            boostList?.let {
                if (it.isNotEmpty()) {
                    val today = Date()
                    val first = it.firstOrNull { item ->
                        ChatUserProfile.getCurrentProfile(this, item.profiles)?.boostRegenerated?.after(today) == true
                    }
                    return first != null
                }
            }
            return false
        }

    val isCaptain: Boolean
        get() = captain ?: false

    // Integer division by 100 truncates toward zero, so 1299 shows as "12", -150 as "-1" and null
    // as "0". The same holds for each Formatted property below.
    val totalPointsCyclingLeagueFormatted: String
        get() = "${totalPointsCyclingLeague?.div(100) ?: 0}"

    val totalPointsLeagueFormatted: String
        get() = "${totalPointsLeague?.div(100) ?: 0}"

    val totalPointsMissionLeagueFormatted: String
        get() = "${totalPointsMissionLeague?.div(100) ?: 0}"

    val totalPointsQuizLeagueFormatted: String
        get() = "${totalPointsQuizLeague?.div(100) ?: 0}"

    val totalPointsRunningLeagueFormatted: String
        get() = "${totalPointsRunningLeague?.div(100) ?: 0}"

    val totalPointsWalkingLeagueFormatted: String
        get() = "${totalPointsWalkingLeague?.div(100) ?: 0}"

    companion object {

        /**
         * Returns the first profile in the list whose challenge company_id equals that of current.
         * The result is null when current, its challenge or its company_id is null, when the id is
         * empty, or when no profile matches.
         */
        fun getCurrentProfile(current: UserProfile?, profiles: List<UserProfile>?): UserProfile? {
            current?.challenge?.let {
                val companyId = it.company_id
                if (companyId?.isNotEmpty() == true) {
                    return profiles?.firstOrNull { item -> item.challenge?.company_id == companyId }
                }
            }
            return null
        }

        /**
         * Returns 0 when the profile, its challenge or its options is null, or when boostMode
         * itself is null.
         */
        fun getBoostMode(current: UserProfile?): Int {
            return current?.challenge?.options?.boostMode ?: 0
        }

        fun getMedalsMode(current: UserProfile?): Int {
            return current?.challenge?.options?.medalsMode ?: 0
        }

        /**
         * Comparing with true turns a null anywhere in the chain into false; the option checks
         * below work the same way.
         */
        fun isSquadCreationOptionEnabled(current: UserProfile?): Boolean {
            return current?.challenge?.options?.squadCreation == true
        }

        fun isSquadInvitationOptionEnabled(current: UserProfile?): Boolean {
            return current?.challenge?.options?.squadInvitation == true
        }

        fun isBoostOptionEnabled(current: UserProfile?): Boolean {
            return current?.challenge?.options?.boost == true
        }

        fun isQuizOptionEnabled(current: UserProfile?): Boolean {
            return current?.challenge?.options?.quizz == true
        }

        fun isMissionOptionEnabled(current: UserProfile?): Boolean {
            return current?.challenge?.options?.missions == true
        }

        /**
         * Two null profiles, or two profiles that both lack a squad or a squad_id, count as the
         * same squad because null equals null.
         */
        fun isSameSquad(current: UserProfile?, other: UserProfile?): Boolean {
            return current?.squad?.squad_id == other?.squad?.squad_id
        }
    }
}
