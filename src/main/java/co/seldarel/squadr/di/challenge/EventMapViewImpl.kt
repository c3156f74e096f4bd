/*
 * Builds the events-map screen from one inflated binding: a month spinner, a horizontal list of
 * event cards, a map and a toolbar. createView must run first, since it sets the lateinit binding
 * and adapter that the other methods read. showMonths fills presenter.dates so that
 * getSelectedMonth can turn a spinner position back into a date, and each selection asks the
 * presenter to reload events. Toolbar clicks, the map callback and card actions all go back to the
 * presenter.
 */
package co.seldarel.squadr.di.challenge

import co.seldarel.squadr.events.map.EventMapPresenter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.LeftEdgeSpacingDecoration
import co.seldarel.squadr.data.models.event.Event
import co.seldarel.squadr.data.models.event.EventsNumberResponse
import co.seldarel.squadr.databinding.FragmentMapEventsBinding
import co.seldarel.squadr.models.runner.UserProfile
import com.google.android.gms.maps.MapsInitializer
import logging.errors.ErrorLogger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class EventMapViewImpl(private val presenter: EventMapPresenter) :
    EventMapView {

    private lateinit var binding: FragmentMapEventsBinding
    private lateinit var eventAdapter: EventAdapter
    /**
     * Kept so that showSelectedEvent can scroll the list to the chosen card.
     */
    private var layoutManager: LinearLayoutManager? = null

    fun showMonths(items: List<EventsNumberResponse>) {
        // Holds one slot more than there are items, because slot 0 holds the all-months entry.
        val array = arrayOfNulls<String>(items.size + 1)
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("MMMM", Locale.getDefault())
        array[0] = presenter.getResourceString(R.string.event_map_all)
        items.forEachIndexed { i, event ->
            if (event.date != null) {
                // Item i goes to dates[i] and to label slot i + 1, so spinner position 3 maps back
                // to dates[2].
                presenter.dates[i] = event.date!!
                cal.time = event.date
                array[i + 1] = sdf.format(cal.time)
            }
        }
        val adapter = ArrayAdapter(presenter.appContext, R.layout.spinner_item, R.id.choice_value, array)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        binding.sortSpinner.adapter = adapter
        binding.sortSpinner.setSelection(0)
        binding.sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Any selection, including a return to the all entry, asks the presenter to
                // reload.
                presenter.reloadEvents()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }
    fun createView(
        inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FragmentMapEventsBinding.inflate(inflater, container, false)

        eventAdapter = EventAdapter(presenter)
        val recyclerView = binding.root
        with(recyclerView) {
            // Horizontal and not reversed, so cards run from left to right.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.eventsList.setLayoutManager(layoutManager)
            binding.eventsList.adapter = eventAdapter
        }
        val decoration = LeftEdgeSpacingDecoration(12)
        binding.eventsList.addItemDecoration(decoration)
        TypefaceHelper.typeface(binding.root)
        return binding.root
    }

    fun setupMap(showAll: Boolean) {
        val mapView = binding.mapView
        // A MapView needs its lifecycle calls forwarded before it can deliver a map; null means
        // there is no saved state.
        mapView.onCreate(null)
        mapView.onResume()
        try {
            MapsInitializer.initialize(presenter.appContext)
        } catch (e: Exception) {
            // An initializer failure is only logged, so getMapAsync still runs.
            ErrorLogger.log(e, "onCreate")
        }
        // The presenter receives the map as the callback.
        mapView.getMapAsync(presenter)
    }

    fun getSelectedMonth(): Date? {
        // Position 0 is the all entry and yields null rather than a date.
        return if (binding.sortSpinner.selectedItemPosition == 0) {
            null
        } else {
            presenter.dates[binding.sortSpinner.selectedItemPosition - 1]
        }
    }

    fun showEvents(items: List<Event>) {
        eventAdapter.setEvents(items)
    }

    fun showProfile(profile: UserProfile?, saved: Boolean, showAll: Boolean) {
        val toolbar = binding.toolbar

        toolbar.setLiked(saved)
        // The like icon and the share icon both call hideActionBar.
        toolbar.likeIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.hideActionBar()
            }

        })
        toolbar.logoView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.navigateToLogin()
            }

        })
        // A null profile clears the squad, challenge and title bindings.
        binding.squad = profile?.squad
        binding.challenge = profile?.challenge
        binding.title = profile?.squad?.name?.capitalize()

        toolbar.shareIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.hideActionBar()
            }

        })
        toolbar.iconView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onDetach()
            }

        })
        if (showAll) {
            toolbar.colorImage.visibility = View.VISIBLE
        } else {
            toolbar.colorImage.visibility = View.GONE
        }
    }

    /**
     * Redraws all cards, which clears the previous highlight, then scrolls the chosen card into
     * view.
     */
    fun showSelectedEvent(position: Int) {
        eventAdapter.setSelectedPosition(position)
        layoutManager?.scrollToPosition(position)
    }

}
