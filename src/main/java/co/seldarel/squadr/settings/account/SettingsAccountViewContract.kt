package co.seldarel.squadr.settings.account

/**
 * Declares no members, so implementing it adds no required methods.
 */
interface SettingsAccountViewContract
