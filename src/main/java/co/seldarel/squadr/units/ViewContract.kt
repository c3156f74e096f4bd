/*
 * Empty interface that SettingsView implements; it declares no members.
 */
package co.seldarel.squadr.units

interface ViewContract {
}
