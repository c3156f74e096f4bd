/*
 * Marker interface with no members, implemented by SettingsAccountPresenter.
 */
package co.seldarel.squadr.settings.account

interface SettingsAccountContract
