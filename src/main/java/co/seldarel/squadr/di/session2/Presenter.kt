/*
 * Marker interface with no members, implemented by SignUpTeamPresenter.
 */
package co.seldarel.squadr.di.session2

interface Presenter
