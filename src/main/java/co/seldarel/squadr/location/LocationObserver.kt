/*
 * Declares the view side of a run display. It takes ready-made text for distance, speed and
 * elapsed time, with separate unit strings. It also takes visibility ints for the stop button and
 * the controls, switches for progress and stopped or paused controls, GPS-signal and air-quality
 * levels, and a weather icon name.
 */
package co.seldarel.squadr.location

interface LocationObserver {
    fun showToast(messageID: Int, duration: Int)
    fun setDistance(distance: String)
    fun setDistanceUnit(unit: String)
    fun setSpeed(speed: String)
    fun setSpeedUnit(unit: String)
    fun setStopVisibility(visibility: Int)
    fun hideProgress()
    fun showStoppedControls()
    fun showPausedControls()
    fun showProgress()
    fun hideControls()
    fun setGpsSignal(gpsSignal: Int)
    fun setAirQuality(airQuality: Int)
    fun setControlsVisibility(visibility: Int)
    fun setWeatherIcon(icon: String)
    fun setElapsedTime(text: String)
    fun bindControls(useSummaryFragment: Boolean)
}
