package co.seldarel.squadr.di.challenge

import co.seldarel.squadr.events.map.EventMapPresenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.base.ChatBaseFragment

class EventsFragment : ChatBaseFragment() {
    lateinit var presenter: EventMapPresenter

    override fun onPause() {
        // The map is kept across a pause; onDestroyView releases it with the view.
        super.onPause()
    }

    override fun onDestroyView() {
        // Releases the map and drops the subscriptions the presenter made when it built the view.
        presenter.onDestroyView()
        presenter.onPause()
        super.onDestroyView()
    }

    /**
     * presenter must be assigned before this runs, or the lateinit read throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return presenter.onCreateView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data loads only after the view exists for the results to fill.
        presenter.refreshData()
    }
}
