package co.seldarel.squadr.presenter.factory.binding

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface TeamSettingsScreen {
}
