package co.seldarel.squadr.location

/**
 * Empty marker type with no declared methods to implement.
 */
interface LocationFilter
