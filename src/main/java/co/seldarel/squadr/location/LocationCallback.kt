/*
 * Declares start, stop and pause hooks plus pause, resume and stop for a run, and an overlay call.
 */
package co.seldarel.squadr.location

interface LocationCallback {
    fun onStart()
    fun onStop()
    fun onPause()
    fun pauseRun()
    fun resumeRun()
    fun stopRun()
    fun showOverlay()
}
