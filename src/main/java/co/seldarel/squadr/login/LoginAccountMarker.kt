package co.seldarel.squadr.login

/**
 * Marker interface with no members, so it requires nothing of its implementers.
 */
interface LoginAccountMarker
