/*
 * Empty interface with no members for the email settings screen.
 */
package co.seldarel.squadr.settings.email

interface SettingsEmailSubcomponent {

}
