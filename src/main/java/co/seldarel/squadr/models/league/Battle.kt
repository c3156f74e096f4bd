/*
 * Battle record whose id travels under the JSON key "_id" and whose start and end dates pass
 * through the Date type converter.
 */
package co.seldarel.squadr.models.league

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable
import java.util.Date

@JsonObject
data class Battle(
    @JsonField(name = arrayOf("_id")) var battleId: String? = null,
    @JsonField var startDate: Date? = null,
    @JsonField var endDate: Date? = null,
    @JsonField var title: String? = null
) : Serializable
