package co.seldarel.squadr.accessmodels

/**
 * Marker type with no members; it declares nothing to implement.
 */
interface SquadMembersAccessModel
