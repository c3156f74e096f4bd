package co.seldarel.squadr.chat

import co.seldarel.squadr.presenters.ActivityCallback

/**
 * Adds no members of its own beyond ActivityCallback.
 */
interface ChatContract : ActivityCallback {

}
