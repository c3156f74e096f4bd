/*
 * Marker interface with no members, implemented by BoostPresenter.
 */
package co.seldarel.squadr.boost

interface BoostPresenterContract
