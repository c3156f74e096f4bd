package co.seldarel.squadr.views.activity

import co.seldarel.squadr.presenters.ActivityCallback

/**
 * Adds nothing beyond ActivityCallback. It serves only as the view-side name for that callback.
 */
interface ActivityViewContract: ActivityCallback {
}
