package co.seldarel.squadr.di.facebooklogin

/**
 * Has no members, so it works only as a type and adds no behaviour.
 */
interface TeamCreationMarker {
}
