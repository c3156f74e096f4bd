package co.seldarel.squadr.di.session

/**
 * Empty interface that declares no callbacks for popup events.
 */
interface PopupEventListener {
}
