/*
 * Empty marker interface for popup presenters, with no members to implement.
 */
package co.seldarel.squadr.popups2

interface PopupPresenter
