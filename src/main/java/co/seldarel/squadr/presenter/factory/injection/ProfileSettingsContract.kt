package co.seldarel.squadr.presenter.factory.injection

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface ProfileSettingsContract {
}
