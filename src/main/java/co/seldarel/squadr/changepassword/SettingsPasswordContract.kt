/*
 * Marker contract for the password settings presenter; it adds nothing to ActivityCallback.
 */
package co.seldarel.squadr.changepassword

import co.seldarel.squadr.presenters.ActivityCallback

interface SettingsPasswordContract: ActivityCallback {

}
