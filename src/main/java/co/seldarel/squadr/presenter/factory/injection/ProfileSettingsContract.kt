/*
 * Lists what the profile settings presenter must provide: two disposal calls, view creation and
 * population, photo, picker and delete actions, an unsaved-changes check and profile saving.
 */
package co.seldarel.squadr.presenter.factory.injection

import android.view.View
import android.view.ViewGroup

/**
 * What ProfileSettingsFragment and ProfileEditView ask of ChallengeProfilePresenter, the members it overrides.
 */
interface ProfileSettingsContract {
    fun disposeNetworkSubscriptions()
    fun disposeSubscriptions()
    fun changePhoto()
    fun createView(container: ViewGroup?): View?
    fun populateView()
    fun showDeleteDialog()
    fun openPicker(field: String)
    fun hasUnsavedChanges(): Boolean
    /**
     * Only height, weight and bikeType may be null; the other fields are always strings.
     */
    fun saveProfile(firstname: String, lastname: String, information: String, gender: String, height: String?, weight: String?, bikeType: String?)
}
