/*
 * Declares the success and failure callbacks for a boost request.
 */
package co.seldarel.squadr.boost.view

import co.seldarel.squadr.models.runner.User

interface BoostCallback {
    fun onBoostSuccess(user: User)

    fun onBoostError(throwable: Throwable)
}
