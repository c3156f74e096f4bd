/*
 * Declares the calls the login form makes on its presenter: building its view with a top padding,
 * binding login options, email and Facebook login, password reset, forwarding activity results and
 * disposing pending requests.
 */
package co.seldarel.squadr.login

import android.view.ViewGroup
import android.view.View
import android.content.Intent
import co.seldarel.squadr.presenters.ActivityCallback

/**
 * What the login form (LoginFormView) asks of LoginAccountPresenter.
 */
interface LoginAccountContract : ActivityCallback {
    fun getString(resId: Int): String
    fun disposeRequests()
    fun showLoginOptions()
    fun createView(container: ViewGroup?, topPadding: Int?): View?
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun loginWithEmail(email: String, password: String)
    fun startAuthentication()
    fun forgotPassword(email: String)
}
