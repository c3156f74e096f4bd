/*
 * Connects the challenges settings screen to navigation. It lazily builds the Anko view and the
 * list adapter, and exposes the logged user and challenge profile that rows read. Row taps become
 * fragment transitions through ViewPagerNavigator.
 */
package co.seldarel.squadr.presenter.factory

import android.view.View
import android.view.ViewGroup

import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.presenter.factory.binding.TeamSettingsFragment
import co.seldarel.squadr.presenter.factory.injection.ProfileSettingsFragment

import logging.errors.ErrorLogger

class ChallengesPresenter (
        private val fragment: SettingsChallengesFragment,
        val loggedUserProvider: LoggedUserProvider,
        private val navigationManager: ViewPagerNavigator,
        val challengeProfile: ChallengeProfile
) : ChallengesPresenterContract {

    /**
     * Both are lazy, so each is created on first use; the view reads listAdapter while building
     * its RecyclerView.
     */
    val view by lazy { SettingsChallengesView(this) }
    val listAdapter by lazy { SettingsChallengesAdapter(this) }

    fun refresh() = view.onLoad()

    fun createView(container: ViewGroup?): View? = view.createInto(container)

    fun openProfile(profile: UserProfile) {
        // Navigation is skipped when the fragment is not attached, so a tap arriving after removal
        // does nothing.
        if (fragment.isAdded) {
            navigationManager.showFragment(ProfileSettingsFragment.newInstance(profile))
        }
    }

    fun openChallengeTeam(profile: UserProfile) {
        // A detached fragment or a missing squad falls to the else branch, which logs an error
        // instead of navigating.
        if (fragment.isAdded && profile.squad != null) {
            navigationManager.showFragment(TeamSettingsFragment.newInstance(profile))
        } else {
            ErrorLogger.log(
                    Exception("NullPointerException"),
                    "goToChallengeTeamView"
            )
        }
    }
}
