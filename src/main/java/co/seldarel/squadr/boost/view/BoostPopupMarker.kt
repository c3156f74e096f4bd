package co.seldarel.squadr.boost.view

/**
 * Empty interface with no members; implementing it requires nothing.
 */
interface BoostPopupMarker {
}
