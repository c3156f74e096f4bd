package co.seldarel.squadr.presenter.factory.binding

import co.seldarel.squadr.presenters.ActivityCallback

/**
 * Adds nothing beyond ActivityCallback; implementers satisfy only that contract.
 */
interface TeamSettingsContract : ActivityCallback
