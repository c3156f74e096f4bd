package co.seldarel.squadr.data.models.event

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.io.Serializable

/**
 * Where an event takes place. addressLine is the street and city on one line, for the cards.
 */
@JsonObject
data class Address(
    @JsonField var name: String? = null,
    @JsonField var street: String? = null,
    @JsonField var city: String? = null
) : Serializable {
    val addressLine: String
        get() = listOfNotNull(street, city).joinToString(", ")
}
