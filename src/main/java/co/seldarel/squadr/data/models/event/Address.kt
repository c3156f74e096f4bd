package co.seldarel.squadr.data.models.event

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

/**
 * Where an event takes place: a place name, the street line shown on the cards and the city.
 */
@JsonObject
data class Address(
    @JsonField var name: String? = null,
    @JsonField var street: String? = null,
    @JsonField(name = ["address_line"]) var addressLine: String? = null,
    @JsonField var city: String? = null
) : Serializable
