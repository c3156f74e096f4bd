package co.seldarel.squadr.tools.runningSession

import android.os.Binder

/**
 * Custom Binder class with a getService method that returns LocationService
 */
class LocationBinder(val service: LocationService? = null) : Binder()
