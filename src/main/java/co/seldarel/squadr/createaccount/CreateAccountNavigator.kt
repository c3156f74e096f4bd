package co.seldarel.squadr.createaccount

import co.seldarel.squadr.presenters.ActivityCallback

/**
 * Adds nothing to ActivityCallback. It names the navigation role for this screen.
 */
interface CreateAccountNavigator : ActivityCallback
