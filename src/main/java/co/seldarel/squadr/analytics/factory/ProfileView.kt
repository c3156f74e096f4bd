/*
 * Contract between the profile completion form and the code that drives it: each show method
 * reveals one form section, set methods write a chosen text or value into a section, showProgress
 * and hideProgress bracket waiting, and the three selected values read the user's current choices
 * back from the form.
 */
package co.seldarel.squadr.analytics.factory

import android.view.ViewGroup
import android.view.View
import android.net.Uri
import co.seldarel.squadr.data.models.referentials.Option

/**
 * What ProfilePresenter asks of the profile completion form (ProfileViewImpl).
 */
interface ProfileView {
    fun createContainerView(ui: ViewGroup?, topPadding: Int?): View?
    fun setProfileImage(imageUri: Uri?)
    fun showEntityInterim(entityType: String?)
    fun showBikeTypeSection()
    fun showCategorySection()
    fun showCountrySection()
    fun setCategoryText(category: String?)
    fun setCountryText(country: String?)
    fun setEntityText(text: String?)
    fun showGenderSection()
    fun setGenderSelection(gender: String?)
    fun showHeightSection()
    fun showWeightSection()
    fun setTopBarHighlight(highlight: Boolean)
    fun setBikeTypeOptions(list: List<Option>, lang: String)
    fun showProgress()
    fun hideProgress()
    val selectedHeight: String?
    val selectedWeight: String?
    val selectedBikeType: String?
}
