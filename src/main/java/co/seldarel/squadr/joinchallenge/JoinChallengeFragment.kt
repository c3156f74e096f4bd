/*
 * Hands its view lifecycle to JoinChallengePresenter: the presenter builds the view with the
 * activity's status bar height, then binds listeners, and drops pending requests on teardown.
 */
package co.seldarel.squadr.joinchallenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.LoginActivity
import dagger.android.support.DaggerFragment

class JoinChallengeFragment : DaggerFragment() {
    /**
     * Must be assigned before onCreateView, or reading it throws.
     */
    lateinit var presenter: JoinChallengePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return presenter.createView(container, (activity as? LoginActivity)?.getStatusBarHeight())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.initView()
    }

    override fun onDestroyView() {
        // Stops pending network callbacks once the view is gone.
        presenter.clearDisposables()

        super.onDestroyView()
    }
}
