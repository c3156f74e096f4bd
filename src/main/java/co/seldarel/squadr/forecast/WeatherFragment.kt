/*
 * Hands all work to an injected WeatherPresenter. The presenter builds the root view, starts
 * loading once that view exists, and is stopped in onDestroy. DaggerFragment injects it in
 * onAttach, so it is set before onCreateView.
 */
package co.seldarel.squadr.forecast

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

class WeatherFragment : dagger.android.support.DaggerFragment() {

    @Inject
    lateinit var presenter: WeatherPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return presenter.createView(container)
    }

    /**
     * The presenter checks both location permissions itself before asking for a location.
     */
    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.start()
    }

    override fun onDestroy() {
        presenter.stop()

        super.onDestroy()
    }
}
