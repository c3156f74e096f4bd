package co.seldarel.squadr.constraints

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface EmptyConstraintMarker
