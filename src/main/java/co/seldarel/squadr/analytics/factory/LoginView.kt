package co.seldarel.squadr.analytics.factory

import co.seldarel.squadr.presenters.ActivityCallback

/**
 * Adds no members beyond those of ActivityCallback.
 */
interface LoginView : ActivityCallback
