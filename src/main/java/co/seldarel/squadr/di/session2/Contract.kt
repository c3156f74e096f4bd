package co.seldarel.squadr.di.session2

/**
 * Declares no members; it acts only as a shared type for implementers.
 */
interface Contract
