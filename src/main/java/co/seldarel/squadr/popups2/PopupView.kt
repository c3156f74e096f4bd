/*
 * Popup view contract that adds nothing beyond the imported ActivityCallback base.
 */
package co.seldarel.squadr.popups2

import co.seldarel.squadr.presenters.ActivityCallback as BaseView

interface PopupView : BaseView
