package co.seldarel.squadr.leaderboard

/**
 * Declares no members, so it is used only as a type.
 */
interface SponsorDetailsListener
