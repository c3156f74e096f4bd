package co.seldarel.squadr.chart

import android.view.ViewGroup
import android.view.View
import co.seldarel.squadr.presenters.ActivityCallback

/**
 * What the charter page (ChartPageView) asks of its presenter (ChartPresenter).
 */
interface ChartView: ActivityCallback {
    fun showAlternateFragment()
    fun clearNetworkRequests()
    fun initView()
    fun getString(stringResId : Int) : String
    fun createView(container: ViewGroup?, statusbarHeight: Int?) : View?
    fun submitCharterValidation(isAccepted : Boolean)
}
