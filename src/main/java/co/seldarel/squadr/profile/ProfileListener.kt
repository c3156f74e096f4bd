package co.seldarel.squadr.profile

import co.seldarel.squadr.presenters.ActivityCallback

/**
 * Declares no members; all of its callbacks come from ActivityCallback.
 */
interface ProfileListener : ActivityCallback
