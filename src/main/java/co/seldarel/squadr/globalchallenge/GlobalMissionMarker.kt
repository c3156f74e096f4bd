package co.seldarel.squadr.globalchallenge

/**
 * Marker type with no members.
 */
interface GlobalMissionMarker {
}
