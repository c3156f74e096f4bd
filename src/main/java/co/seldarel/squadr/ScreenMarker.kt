package co.seldarel.squadr

/**
 * This marker interface declares no members.
 */
interface ScreenMarker
