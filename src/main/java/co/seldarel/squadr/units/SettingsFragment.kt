/*
 * Hosts the settings screen and hands each lifecycle step to its presenter: onCreateView builds
 * the layout, onViewCreated binds data, onResume shows the selected tab, and onDestroyView sets
 * the bottom bar back to visible. The factory stores the requested bottom-bar visibility in the
 * arguments, where the presenter reads it.
 */
package co.seldarel.squadr.units

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.base.ChatBaseFragment

/**
 *
 * Settings screen with the account and challenges tabs
 */

class SettingsFragment: ChatBaseFragment() {

    /**
     * Must be assigned before onCreateView runs, or the lateinit access throws.
     */
    lateinit var presenter: SettingsPresenter

    override fun onDestroyView() {
        presenter.resetBottomBarVisibility()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return presenter.createView(container)
    }

    override fun onResume() {
        super.onResume()
        presenter.showSettingsPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindViewData()
    }

    companion object Factory {

        fun newInstance(bottomBarVisibility: Int): SettingsFragment {
            val fragment = SettingsFragment()
            Bundle().apply {
                putInt("bottom_bar_visibility", bottomBarVisibility)
                fragment.arguments = this
            }
            return fragment
        }
    }
}
