/*
 * Holds the single status flag of an activation mail reply, which stays null when the key is
 * absent.
 */
package co.seldarel.squadr.data.models.combined

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ActivationMailResponse(
    @JsonField
    var status: Boolean? = null)
