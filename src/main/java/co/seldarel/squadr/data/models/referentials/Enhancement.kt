/*
 * Describes an enhancement entry parsed by LoganSquare from JSON, with its id read from the _id
 * key and every other field from its same-named key; missing keys stay null.
 */
package co.seldarel.squadr.data.models.referentials

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Enhancement(
        @JsonField(name = ["_id"])
        var enhancementId: String? = null,
        @JsonField
        var code: String? = null,
        @JsonField
        var cost: Int? = null,
        @JsonField
        var quantity: Int? = null,
        @JsonField
        var maxQuantity: Int? = null,
        @JsonField
        var duration: Double? = null
) {
    /**
     * Lists all six constructor properties in declaration order.
     */
    override fun toString(): String {
        return "Enhancement(enhancementId=$enhancementId, code=$code, cost=$cost, quantity=$quantity, maxQuantity=$maxQuantity, duration=$duration)"
    }

    companion object
}
