/*
 * Declares a display that receives ready-to-show run values: nullable distance text, a unit, the
 * weather, an air-quality index, progress and a GPS status icon.
 */
package co.seldarel.squadr.location

interface LocationProvider {
    fun setDistance(distance: String?)
    fun setUnit(unit: String)
    fun showWeather(weatherType: String)
    fun showAirQuality(aqi: Int)
    fun showProgress(progress: Int)
    fun showGpsStatus(icon: Int)
}
