/*
 * Holds nullable booleans, two integer modes, one string and four string lists. Each is read from
 * and written to JSON under its @JsonField name, or under the property name when none is given.
 */
package co.seldarel.squadr.data.models.company

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

/**
 * Every parameter has a default, so CompanyOptions() builds the empty instance the mapper fills
 * in. Booleans, numbers and the string start null, and the lists start empty. As a data class, its
 * equals and hashCode compare all twenty properties.
 */
@JsonObject
data class CompanyOptions(
        @JsonField var missions: Boolean? = null,
        @JsonField(name = ["global_challenge"]) var globalMission: Boolean? = null,
        @JsonField var newsfeed: Boolean? = null,
        @JsonField var trackers: Boolean? = null,
        @JsonField var boost: Boolean? = null,
        @JsonField var share: Boolean? = null,
        @JsonField var quizz: Boolean? = null,
        @JsonField(name = ["squadcreation"]) var squadCreation: Boolean? = null,
        @JsonField(name = ["squadinvitation"]) var squadInvitation: Boolean? = null,
        @JsonField(name = ["sponsoredranking"]) var sponsoredRanking: Boolean? = null,
        @JsonField(name = ["boost_mode"]) var boostMode: Int? = null,
        @JsonField(name = ["medals_mode"]) var medalsMode: Int? = null,
        @JsonField(name = ["medal_referential"]) var medalReferential: String? = null,
        @JsonField(name = ["social_wall"]) var socialWall: Boolean? = null,
        @JsonField(name = ["one_time_challenge"]) var oneMonthChallenge: Boolean? = null,
        @JsonField(name = ["extra_fields"]) var extraFields: List<String?>? = emptyList(),
        @JsonField(name = ["otherrankings"]) var otherRankings: List<String?>? = emptyList(),
        @JsonField(name = ["mail_checklist"]) var mailChecklist: List<String?>? = emptyList(),
        @JsonField var languages: List<String?>? = emptyList(),
        @JsonField(name = ["smallranking"]) var smallRanking: Boolean? = null
) : Serializable
