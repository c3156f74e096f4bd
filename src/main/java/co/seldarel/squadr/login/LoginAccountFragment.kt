/*
 * Hosts the login screen and hands each lifecycle step to an injected LoginAccountPresenter.
 * onCreateView asks the presenter for the view, onViewCreated has it bind the login options,
 * activity results are forwarded to it, and onDestroyView clears its pending network requests
 * before the view goes away.
 */
package co.seldarel.squadr.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.LoginActivity
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class LoginAccountFragment : DaggerFragment() {

    @Inject
    lateinit var presenter: LoginAccountPresenter

    override fun onDestroyView() {
        presenter.disposeRequests()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The top padding is the status bar height when the host is a LoginActivity, and null for
        // any other host.
        return presenter.createView(
            container,
            (activity as? LoginActivity)?.getStatusBarHeight()
        )
    }

    fun showLoginForm() {
        // Passes View.INVISIBLE to the form's setLoading, the same call the presenter's login
        // flows make with View.VISIBLE when they start.
        presenter.view.setLoading(View.INVISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.showLoginOptions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }


}
