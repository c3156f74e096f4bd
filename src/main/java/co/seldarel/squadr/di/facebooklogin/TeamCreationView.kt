/*
 * Adds nothing to ActivityCallback; implementers take on only its members.
 */
package co.seldarel.squadr.di.facebooklogin

import co.seldarel.squadr.presenters.ActivityCallback

interface TeamCreationView : ActivityCallback {
}
