package co.seldarel.squadr.constraints

import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.data.models.event.Event

/**
 * The event detail view as EventPresenter and EventFragment call it; EventDetailUi implements it.
 */
interface EmptyConstraintMarker {
    fun styleTopBar(styleForEventList: Boolean)
    fun createViewIn(container: ViewGroup?): View?
    fun bindEvent(event: Event, styleForEventList: Boolean)
    fun setSubscribed(subscribed: Boolean)
}
