/*
 * Declares screen actions: opening connected apps or weather, lifecycle hooks, a location-services
 * check that returns a Boolean, and starting a run by type.
 */
package co.seldarel.squadr.location

interface LocationFilter {
    fun openConnectedApps()
    fun openWeather()
    fun dispose()
    fun onDestroyView()
    fun onPause()
    fun onResume()
    fun checkLocationServices(showDialog: Boolean, requestGpsStatus: Boolean): Boolean
    fun startRun(type: String)
}
