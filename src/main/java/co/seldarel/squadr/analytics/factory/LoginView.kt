/*
 * Contract, extending ActivityCallback, for loading options, building the view, setting gender,
 * choosing an image, submitting the profile and opening login.
 */
package co.seldarel.squadr.analytics.factory

import android.view.ViewGroup
import android.view.View
import co.seldarel.squadr.presenters.ActivityCallback

/**
 * What the profile completion form asks of its presenter (ProfilePresenter).
 */
interface LoginView : ActivityCallback {
    fun loadReferentialOptions()
    fun openLoginScreen()
    fun clearDisposables()
    fun showImageChooser()
    fun getString(resId: Int): String
    /**
     * LoginFragment passes the status bar height here.
     */
    fun createView(container: ViewGroup?, resourceId: Int?): View?
    fun setGender(gender: String)
    fun submitProfile(firstName: String, lastName: String, sHeight: String?, sWeight: String?, sBikeType: String?)
}
