/*
 * Hands the squad selection screen to the injected presenter: the presenter builds and sets up the
 * view, its onStart and onStop run on resume and pause, and its dispose runs as the view is
 * destroyed.
 */
package co.seldarel.squadr.di.customlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.LoginActivity
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class TeamSelectionFragment : DaggerFragment() {

    @Inject
    lateinit var presenter: TeamSelectionPresenter

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.onStart()
    }

    override fun onPause() {
        presenter.onStop()
        super.onPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The status bar height is null when the host activity is not a LoginActivity.
        return presenter.createView(container, (activity as? LoginActivity)?.getStatusBarHeight())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.setupView()
    }
}
