package co.seldarel.squadr.di.customlogin

/**
 * Has no members, so implementing it adds no obligations.
 */
interface TeamSelectionMarker {

}
