/*
 * Hosts the event detail screen. Dagger injects the presenter, and the presenter's lazily built
 * view supplies the layout in onCreateView. Once the view exists, onStart subscribes and fetches.
 * onDestroyView clears those subscriptions so that a recreated view starts fresh. The presenter
 * reads the id passed to newInstance from the arguments.
 */
package co.seldarel.squadr.constraints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The event detail screen, opened from the events map and the dashboard cards; EventDetailUi is its view.
 */
class EventFragment : DaggerFragment() {
    companion object {
        fun newInstance(eventId: String): EventFragment = EventFragment().apply {
            arguments = Bundle().apply { putString("event_id", eventId) }
        }
    }

    @Inject
    lateinit var presenter: EventPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        presenter.view.createViewIn(container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onStart()
    }

    override fun onDestroyView() {
        presenter.clearDisposables()
        super.onDestroyView()
    }
}
