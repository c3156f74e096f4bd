/*
 * Tracks which access model is currently active and can reset it to NONE before re-running the
 * access check for a given activity.
 */
package co.seldarel.squadr.accessmodels

import androidx.fragment.app.FragmentActivity
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.PreferencesHelper
import java.util.Stack

class AccessController(
    loggedUserProvider: LoggedUserProvider,
    preferences: PreferencesHelper
) {
    private var mOverlayStack = Stack<AccessModel>()
    private var previousAccessModel = AccessModel.NONE

    private var activeAccessModel = AccessModel.NONE

    fun checkAccess(activity: FragmentActivity){
    }

    fun resetAccess(activity: FragmentActivity){
        // The active model is cleared before the check runs, so the check starts from NONE rather
        // than from the last model.
        activeAccessModel = AccessModel.NONE
        checkAccess(activity)
    }
    /**
     * Each model carries an integer code, from 0 for NONE up to 4 for SQUAD_MANAGEMENT.
     */
    enum class AccessModel(val access: Int){
        NONE(0),
        GOOGLE_FIT(1),
        QUIZ(2),
        MISSION(3),
        SQUAD_MANAGEMENT(4),
    }
}
