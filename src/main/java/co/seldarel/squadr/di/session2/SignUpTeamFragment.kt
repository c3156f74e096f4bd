/*
 * Fragment that hands view building to its injected presenter. onCreateView asks the presenter for
 * the layout, then onViewCreated has it apply the challenge profile's state to that same view.
 */
package co.seldarel.squadr.di.session2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.LoginActivity
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SignUpTeamFragment : DaggerFragment() {
    @Inject
    lateinit var presenter: SignUpTeamPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The as? cast yields null outside LoginActivity, so the status bar height passed on is
        // then null.
        val loginActivity = activity as? LoginActivity

        return presenter.createView(container, loginActivity?.getStatusBarHeight())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.updateView()
    }
}
