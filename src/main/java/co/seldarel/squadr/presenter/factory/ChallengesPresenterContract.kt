/*
 * Declares an empty contract type that ChallengesPresenter implements.
 */
package co.seldarel.squadr.presenter.factory

open interface ChallengesPresenterContract {
}
