package co.seldarel.squadr.joinchallenge

import co.seldarel.squadr.presenters.ActivityCallback

/**
 * What the passcode form (PasscodeUi) asks of JoinChallengePresenter.
 */
interface JoinChallengeContract : ActivityCallback {
    fun showChallengeDialog()
}
