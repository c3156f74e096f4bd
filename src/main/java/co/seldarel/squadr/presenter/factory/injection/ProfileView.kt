/*
 * The profile presenter shows or hides the optional field containers, fills the category, entity,
 * country and photo values, builds the view, and enables the confirm button.
 */
package co.seldarel.squadr.presenter.factory.injection

import android.view.View
import android.view.ViewGroup

/**
 * What ChallengeProfilePresenter asks of its view, the members ProfileEditView overrides.
 */
interface ProfileView {
    fun showBikeTypeContainer()
    fun showCategoryContainer()
    fun showCountryContainer()
    fun showHeightContainer()
    fun showWeightContainer()
    fun setCategory(category: String?)
    fun setEntity(entity: String?)
    fun setCountry(country: String?)
    fun setPhoto(photo: String?)
    fun createView(parent: ViewGroup?): View?
    fun showEntity(entity: String? = null)
    fun setRightButtonEnabled(enabled: Boolean)
}
