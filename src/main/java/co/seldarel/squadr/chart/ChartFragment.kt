/*
 * Hands every view lifecycle step to the injected ChartPresenter, which builds the layout, binds
 * it and owns the screen's network requests.
 */
package co.seldarel.squadr.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.LoginActivity
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class ChartFragment : DaggerFragment() {

    @Inject
    lateinit var presenter: ChartPresenter

    /**
     * Pending network requests are cleared before super so their callbacks stop reaching the view
     * it is tearing down.
     */
    override fun onDestroyView() {
        presenter.clearNetworkRequests()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The status bar height is passed only when the host is a LoginActivity; any other host
        // gives null.
        return presenter.createView(container, (activity as? LoginActivity)?.getStatusBarHeight())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.initView()
    }
}
