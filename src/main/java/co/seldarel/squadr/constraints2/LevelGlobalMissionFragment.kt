/*
 * Hosts the global mission level screen and hands its lifecycle to the presenter: onCreateView
 * inflates through it, onViewCreated starts the fetch, and onDestroyView drops subscriptions
 * before the view is torn down.
 */
package co.seldarel.squadr.constraints2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class LevelGlobalMissionFragment : dagger.android.support.DaggerFragment() {

    /**
     * Must be assigned before onCreateView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: LevelGlobalMissionPresenter


    override fun onDestroyView() {
        presenter.clearDisposables()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return presenter.createView(container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.startLoading()
    }
}
