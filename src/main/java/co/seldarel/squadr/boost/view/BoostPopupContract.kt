/*
 * Declares no members; BoostPopupView implements it only as a type.
 */
package co.seldarel.squadr.boost.view

interface BoostPopupContract {
}
