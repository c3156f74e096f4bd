/*
 * Pager adapter for the bottom menu. The constructor picks a set of HostFragment factory codes
 * from extended and altTabs, stores one fragment per position, and publishes the page count in a
 * shared companion field. instantiateItem and destroyItem keep that map in line with the fragments
 * the pager actually shows, and getRegisteredFragment reads from it.
 */
package co.seldarel.squadr.customs

import android.content.res.Resources
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.base.HostFragment

class BottomMenuPagerAdapter(
    extended: Boolean,
    private val altTabs: Boolean,
    private val resources: Resources,
    fm: FragmentManager)
    : FragmentStatePagerAdapter(fm) {

    companion object {
        /**
         * Shared by every adapter instance and readable before one exists; it starts at 4, and
         * each constructor overwrites it.
         */
        var pageCount = 4
            private set
    }

    /**
     * Keyed by page position, holding the fragment currently tied to each one.
     */
    private val registeredFragments = SparseArray<HostFragment>()

    init {
        // extended wins over altTabs. extended yields codes 3, 5, 0, 7, 1, altTabs yields 0 to 4,
        // and the default yields 0, 1, 2, 4, so pageCount becomes 5, 5 or 4.
        if (extended) {
            registeredFragments.put(0, HostFragment.factory.create(3))
            registeredFragments.put(1, HostFragment.factory.create(5))
            registeredFragments.put(2, HostFragment.factory.create(0))
            registeredFragments.put(3, HostFragment.factory.create(7))
            registeredFragments.put(4, HostFragment.factory.create(1))
        } else {
            if (altTabs) {
                registeredFragments.put(0, HostFragment.factory.create(0))
                registeredFragments.put(1, HostFragment.factory.create(1))
                registeredFragments.put(2, HostFragment.factory.create(2))
                registeredFragments.put(3, HostFragment.factory.create(3))
                registeredFragments.put(4, HostFragment.factory.create(4))
            } else {
                registeredFragments.put(0, HostFragment.factory.create(0))
                registeredFragments.put(1, HostFragment.factory.create(1))
                registeredFragments.put(2, HostFragment.factory.create(2))
                registeredFragments.put(3, HostFragment.factory.create(4))
            }
        }
        pageCount = registeredFragments.size()
    }

    override fun getCount() = pageCount

    override fun getItem(position: Int): Fragment = registeredFragments[position]

    fun getRegisteredFragment(position: Int): HostFragment {
        return registeredFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles depend on altTabs alone, and a position with no title gives null.
        return if (altTabs) when (position) {
            0 -> resources.getString(R.string.bottomMenu_home)
            1 -> resources.getString(R.string.settings_help_team_title)
            2 -> resources.getString(R.string.bottom_menu_move)
            3 -> resources.getString(R.string.bottomMenu_socialwall)
            4 -> resources.getString(R.string.bottomMenu_message)
            else -> null
        } else when (position) {
            0 -> resources.getString(R.string.bottomMenu_home)
            1 -> resources.getString(R.string.settings_help_team_title)
            2 -> resources.getString(R.string.bottom_menu_move)
            3 -> resources.getString(R.string.bottomMenu_message)
            else -> null
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The FragmentManager may hand back a restored fragment rather than the one made in init,
        // so the map is updated to the instance actually on screen.
        val fragment = super.instantiateItem(container, position) as HostFragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Until the pager instantiates this position again, the map has no entry for it.
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }
}
