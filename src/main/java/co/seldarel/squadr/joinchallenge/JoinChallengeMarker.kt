package co.seldarel.squadr.joinchallenge

/**
 * Empty interface. It declares no members of its own.
 */
interface JoinChallengeMarker
