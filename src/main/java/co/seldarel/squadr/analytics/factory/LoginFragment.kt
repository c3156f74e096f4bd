/*
 * Fragment that leaves its whole view to the injected ProfilePresenter. createView builds it, with
 * the status bar height when LoginActivity hosts it and null otherwise. onViewCreated then loads
 * referential options, and onDestroyView clears the presenter's disposables.
 */
package co.seldarel.squadr.analytics.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.LoginActivity
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class LoginFragment : DaggerFragment() {

    @Inject
    lateinit var presenter: ProfilePresenter


    override fun onDestroyView() {
        presenter.clearDisposables()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = activity as? LoginActivity
        return presenter.createView(container, activity?.getStatusBarHeight())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadReferentialOptions()
    }
}
