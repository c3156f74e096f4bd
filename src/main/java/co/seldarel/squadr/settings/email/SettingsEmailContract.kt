/*
 * Empty contract implemented by SettingsEmailPresenter; it declares no members.
 */
package co.seldarel.squadr.settings.email

interface SettingsEmailContract {

}
