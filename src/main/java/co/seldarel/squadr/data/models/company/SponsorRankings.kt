/*
 * Holds a sponsor name, start and end dates, three logo ids, a url and four Translation lists as
 * mutable, serializable properties.
 */
package co.seldarel.squadr.data.models.company

import co.seldarel.squadr.data.models.Translation

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable
import java.util.Date

/**
 * Properties with no name in JsonField (title, explanation, url) use their own names as keys,
 * while descText and howText map to desc and how. Scalars default to null and lists to empty
 * lists.
 */
@JsonObject
data class SponsorRankings(

        @JsonField (name = ["sponsor_name"])
        var name: String ? = null,

        @JsonField (name = ["start_date"])
        var startDate: Date ? = null,

        @JsonField (name = ["end_date"])
        var endDate: Date ? = null,

        @JsonField (name = ["sponsor_logo_id"])
        var logoId: String ? = null,

        @JsonField (name = ["primary_logo_id"])
        var primaryLogoId: String ? = null,

        @JsonField (name = ["secondary_logo_id"])
        var secondaryLogoId: String ? = null,

        @JsonField
        var title: List<Translation> ? = emptyList(),

        @JsonField (name = ["desc"])
        var descText: List<Translation> ? = emptyList(),

        @JsonField (name = ["how"])
        var howText: List<Translation> ? = emptyList(),

        @JsonField
        var explanation: List<Translation> ? = emptyList(),

        @JsonField
        var url: String ? = null

): Serializable
