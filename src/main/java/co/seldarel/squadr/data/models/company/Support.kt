/*
 * Holds a support name and email, both nullable and mutable, serialized under their own property
 * names.
 */
package co.seldarel.squadr.data.models.company

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable

@JsonObject
data class Support (

        @JsonField
        var name: String ? = null,

        @JsonField
        var email: String ? = null

): Serializable
