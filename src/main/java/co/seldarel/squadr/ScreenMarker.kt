/*
 * Declares the calls an activity forwards to a delegate: lifecycle events (onCreate with the
 * drawer binding, onPause, onResume, cleanUp), activity and permission results, and navigation or
 * sync requests. canGoBack, redirectToRunActivity, checkLocationPermission and
 * onRequestPermissionsResult return Booleans that the caller acts on.
 */
package co.seldarel.squadr

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import co.seldarel.squadr.databinding.MainDrawerBinding

/**
 * What MainActivity hands on to its delegate (MainPresenter).
 */
interface ScreenMarker {
    fun setCallbacks(handler: Handler, runnable: Runnable)
    fun setPage(position: Int)
    fun redirectToRunActivity(): Boolean
    fun logOut()
    fun canGoBack(): Boolean
    fun cleanUp()
    fun onPause()
    fun onResume()
    fun syncTrackers()
    fun refreshReferentials()
    fun onCreate(savedInstanceState: Bundle?, binding: MainDrawerBinding)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean
    fun checkLocationPermission(requestCode: Int): Boolean
}
