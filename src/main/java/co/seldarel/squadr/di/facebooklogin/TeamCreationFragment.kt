/*
 * Hosts the squad creation screen and hands its view lifecycle to TeamCreationPresenter: it builds
 * the layout, binds the profile once the view exists, and disposes subscriptions when the view is
 * destroyed.
 */
package co.seldarel.squadr.di.facebooklogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.LoginActivity
import dagger.android.support.DaggerFragment

class TeamCreationFragment : DaggerFragment() {
    /**
     * Must be set before onCreateView runs, because reading an unset lateinit property throws.
     */
    lateinit var presenter: TeamCreationPresenter

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Padding is null when the host is not a LoginActivity.
        val loginActivity = activity as? LoginActivity
        return presenter.createView(container, loginActivity?.getStatusBarHeight())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindProfile()
    }
}
