/*
 * Declares an empty contract type that SettingsChallengesView implements.
 */
package co.seldarel.squadr.presenter.factory

interface ChallengesUiContract {

}
