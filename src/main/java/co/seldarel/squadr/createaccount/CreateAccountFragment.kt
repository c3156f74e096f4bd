/*
 * Thin fragment that hands view creation, setup and cleanup to its presenter; presenter must be
 * assigned before onCreateView, since the lateinit property is read there.
 */
package co.seldarel.squadr.createaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.LoginActivity
import dagger.android.support.DaggerFragment

class CreateAccountFragment : DaggerFragment() {
    lateinit var presenter: CreateAccountPresenter

    override fun onDestroyView() {
        presenter.clearDisposables()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val loginActivity = activity as? LoginActivity
        // The status bar height is null when the host is not a LoginActivity, and the presenter
        // receives that null as is.
        return presenter.createView(inflater, container, loginActivity?.getStatusBarHeight())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.setupView()
    }
}
