/*
 * Holds a sponsored flag, name, logo id, url and translated descriptions as mutable, serializable
 * properties whose JSON keys come from the JsonField annotations.
 */
package co.seldarel.squadr.data.models.company

import co.seldarel.squadr.data.models.Translation

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable

/**
 * Every property may be null, and desc starts as an empty list.
 */
@JsonObject
data class Sponsor (

        @JsonField(name = ["is_sponsored"])
        var sponsored: Boolean ? = null,

        @JsonField (name = ["sponsor_name"])
        var name: String ? = null,

        @JsonField (name = ["sponsor_logo_id"])
        var logoId: String ? = null,

        @JsonField (name = ["sponsor_url"])
        var url: String ? = null,

        @JsonField (name = ["sponsor_desc"])
        var desc: List<Translation> ? = emptyList()

): Serializable
