package co.seldarel.squadr.joinchallenge

import co.seldarel.squadr.presenters.ActivityCallback

/**
 * Screen callbacks for joining a challenge. It adds nothing to ActivityCallback.
 */
interface JoinChallengeContract : ActivityCallback
