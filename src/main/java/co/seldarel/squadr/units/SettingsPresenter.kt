/*
 * Drives the settings screen: it owns a lazily built SettingsView, reads user and challenge state,
 * and swaps the account or challenges child fragment into the view's container. One flag records
 * the active tab, and both tab clicks and onResume consult it. createView must run before
 * bindViewData or showSettingsPage, because those touch view fields and the container that
 * createView builds.
 */
package co.seldarel.squadr.units

import android.content.Context
import android.view.View
import android.view.ViewGroup
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.settings.account.SettingsAccountFragment
import co.seldarel.squadr.presenter.factory.SettingsChallengesFragment

/**
 *
 * Presenter of the settings screen
 */

class SettingsPresenter(val fragment: SettingsFragment,
                        val appContext: Context,
                        val resourceManager: ResourceResolver,
                        private val loggedUserProvider: LoggedUserProvider,
                        private val challengeProfile: ChallengeProfile): Presenter {

    //view
    val view: SettingsView by lazy { SettingsView(this) }
    /**
     * Lives as long as this presenter, so each resume reopens the last chosen tab.
     */
    private var accountTabSelected: Boolean = true

    fun resetBottomBarVisibility() {
        (fragment.activity as? MainActivity)?.getMainDelegate()?.homeController?.setBottomMenuVisibility(View.VISIBLE)
    }

    /**
     * Recreates the child fragment for the current tab on every call, then syncs the radio buttons
     * to the flag.
     */
    fun showSettingsPage() {
        //fragment's methods
        if (accountTabSelected) {
            replaceFragment(SettingsAccountFragment())
        } else {
            replaceFragment(SettingsChallengesFragment())
        }

        //view's method
        view.setAccountSelected(accountTabSelected)
    }

    /**
     * Does nothing when the account tab is already active, so repeated clicks cause no redundant
     * fragment replacement.
     */
    fun showAccountTab() {
        if(!accountTabSelected) {
            accountTabSelected = true
            replaceFragment(SettingsAccountFragment())
        }
    }

    fun showChallengesTab() {
        if(accountTabSelected) {
            accountTabSelected = false
            replaceFragment(SettingsChallengesFragment())
        }
    }

    /**
     * ********************************************************************************************
     * Binders & Loaders & Setup
     * ********************************************************************************************
     */
    fun bindViewData() {
        view.setTopBarActive(challengeProfile.isChallengeALM())

        // A null user or null profile list counts as zero profiles, which keeps the default label
        // on the second tab.
        view.setupTabs(loggedUserProvider.getUser()?.profiles?.size ?: 0)
    }


    /**
     * ********************************************************************************************
     * Builders
     * ********************************************************************************************
     */

    fun createView(container: ViewGroup?): View? {
        // Missing arguments give null and skip the call; a bundle without the key yields 0, which
        // equals View.VISIBLE.
        var visibility: Int? = fragment.arguments?.getInt("bottom_bar_visibility", 0)
        visibility?.let { (fragment.activity as? MainActivity)?.getMainDelegate()?.homeController?.setBottomMenuVisibility(it) }

        return view.createView(container)
    }

    /**
     * Replace the container fragment
     *
     * @param newFragment new fragment to replace
     */
    private fun replaceFragment(newFragment: ChatBaseFragment?) {
        // A null fragment is ignored; otherwise the container's current child is replaced, and the
        // commit runs asynchronously.
        newFragment?.let {
            fragment.childFragmentManager.beginTransaction().apply {
                replace(R.id.fragmentContainer, it)
                commit()
            }
        }
    }
}
