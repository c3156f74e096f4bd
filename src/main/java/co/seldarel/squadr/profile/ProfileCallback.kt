package co.seldarel.squadr.profile

/**
 * Marker interface with no members; implementing it adds no obligations.
 */
interface ProfileCallback
