/*
 * Pairs a company with its list of squads; both are nullable, and the pair is JSON-mapped and
 * Serializable.
 */
package co.seldarel.squadr.models.company

import co.seldarel.squadr.models.runner.Squad

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.io.Serializable

@JsonObject
data class CompanySquads(
    @JsonField var company: Company? = null,
    @JsonField var squads: List<Squad>? = null
) : Serializable
