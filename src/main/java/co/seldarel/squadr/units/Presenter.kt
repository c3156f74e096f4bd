/*
 * Empty marker interface that SettingsPresenter implements; it requires no members.
 */
package co.seldarel.squadr.units

interface Presenter {
}
