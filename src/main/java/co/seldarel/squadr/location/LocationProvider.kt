package co.seldarel.squadr.location

/**
 * No members declared; it acts only as a type marker.
 */
interface LocationProvider
