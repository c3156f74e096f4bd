package co.seldarel.squadr.di.challenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.presenters.ActivityCallback

/**
 * The events map presenter's contract, as EventsFragment, EventMapViewImpl and the cards call it.
 */
interface EventsContract : ActivityCallback {
    val view: EventMapViewImpl
    fun openScreen(screen: String?)
    fun getResourceString(id: Int): String
    fun navigateToLogin()
    fun onDestroyView()
    fun onPause()
    fun refreshData()
    fun hideActionBar()
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View?
    fun onDetach()
    fun reloadEvents()
}
