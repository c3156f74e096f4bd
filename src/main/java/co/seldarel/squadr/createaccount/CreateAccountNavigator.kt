/*
 * Declares what the sign-up form calls on its presenter: navigation, strings, view creation and
 * submitting the credentials.
 */
package co.seldarel.squadr.createaccount

import android.view.ViewGroup
import android.view.View
import android.view.LayoutInflater
import co.seldarel.squadr.presenters.ActivityCallback

/**
 * What the sign-up form (CreateAccountFragment2) asks of its presenter (CreateAccountPresenter).
 */
interface CreateAccountNavigator : ActivityCallback {
    fun openChallengeScreen()
    fun openPrivacyPolicy()
    fun openTermsOfUse()
    fun clearDisposables()
    fun setupView()
    fun getString(resId: Int): String
    fun createView(inflater: LayoutInflater, viewGroup: ViewGroup?, statusBarHeight: Int?): View
    /**
     * The form calls this only after checking that none of the three texts is empty.
     */
    fun validateAndSubmit(email: String, password: String, confirmPassword: String)
}
