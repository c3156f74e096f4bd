package co.seldarel.squadr.di.customlogin

import co.seldarel.squadr.presenters.ActivityCallback

/**
 * Declares no members, so every override in TeamSelectionPresenter comes from ActivityCallback.
 */
interface TeamSelectionContract: ActivityCallback {

}
