package co.seldarel.squadr.login

import co.seldarel.squadr.presenters.ActivityCallback

/**
 * Login screen contract; declares nothing beyond ActivityCallback.
 */
interface LoginAccountContract : ActivityCallback
