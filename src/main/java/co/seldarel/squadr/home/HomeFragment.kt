/*
 * Builds the well-being tab's page in code rather than from a layout: one centered TextView whose
 * text is the well-being menu label. newInstance stores the host's view id under "view_id".
 */
package co.seldarel.squadr.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator

/**
 * The ALM "well-being" tab (HostFragment view id 5): its title page. ManagerMembersInjector sets
 * the two fields.
 */
class HomeFragment : ChatBaseFragment() {
    lateinit var navigationManager: ViewPagerNavigator
    lateinit var resourceManager: ResourceResolver

    /**
     * resourceManager must be set before the view is created, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            text = resourceManager.getString(R.string.bottomMenu_well_being)
        }

    companion object {
        fun newInstance(viewId: Int): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = Bundle().apply { putInt("view_id", viewId) }
            return fragment
        }
    }
}
