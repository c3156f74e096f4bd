/*
 * Holds six optional strings, read from and written to JSON under keys equal to the property
 * names. The null defaults give the no-argument constructor that the mapper calls.
 */
package co.seldarel.squadr.data.models.company

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

@JsonObject
data class Sharing(
        @JsonField var hashtag: String? = null,
        @JsonField var twitter: String? = null,
        @JsonField var instagram: String? = null,
        @JsonField var facebook: String? = null,
        @JsonField var linkedin: String? = null,
        @JsonField var youtube: String? = null
) : Serializable
