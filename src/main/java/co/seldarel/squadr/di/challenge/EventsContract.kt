package co.seldarel.squadr.di.challenge

import co.seldarel.squadr.presenters.ActivityCallback

/**
 * Declares no members of its own; the contract is ActivityCallback alone.
 */
interface EventsContract : ActivityCallback {

}
