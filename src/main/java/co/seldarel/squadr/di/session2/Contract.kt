package co.seldarel.squadr.di.session2

import android.view.ViewGroup
import android.view.View

/**
 * What SignUpTeamPresenter asks of the create-or-join choice (TeamSelectionLayout).
 */
interface Contract {
    fun setTopBarHighlighted(isHighlighted: Boolean)
    fun createView(container: ViewGroup?, topPadding: Int?): View?
    fun setupTopBar(hasToClose: Boolean)
}
