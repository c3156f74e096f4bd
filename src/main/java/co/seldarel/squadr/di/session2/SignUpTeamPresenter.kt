/*
 * Drives the create-or-join team choice: it builds one TeamSelectionLayout, sets its top bar from
 * the challenge profile, and opens the creation or selection fragment through whichever host
 * activity holds the fragment.
 */
package co.seldarel.squadr.di.session2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.di.customlogin.TeamSelectionFragment
import co.seldarel.squadr.di.facebooklogin.TeamCreationFragment
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile

class SignUpTeamPresenter(val appContext: Context,
                          val fragment: SignUpTeamFragment,
                          private val challengeProfile: ChallengeProfile,
                          val resourceManager: ResourceResolver,
                          private val navigationManager: ViewPagerNavigator) : Presenter {

    /**
     * Built on first use and then reused, so createView and updateView work on the same layout
     * instance.
     */
    val view by lazy { TeamSelectionLayout(this)}
    /**
     * Resolved from appContext on first read and cached after that.
     */
    val colorAccent4 by lazy { ContextCompat.getColor(appContext, R.color.colorAccent)}

    fun navigateToStepOne() {
        // Returns without navigating when the fragment is not added or its host is neither
        // LoginActivity nor MainActivity.
        if (fragment.isAdded) {

            val parentActivity = fragment.activity

            if (parentActivity != null) {
                if (parentActivity is LoginActivity) {
                    parentActivity.showFragment(TeamCreationFragment())
                }
                else if (parentActivity is MainActivity) {
                    // Under MainActivity the switch goes through the injected ViewPagerNavigator
                    // instead of the activity.
                    navigationManager.showFragment(TeamCreationFragment())
                }
            }
        }
    }

    /**
     * Same guards as navigateToStepOne, but opens TeamSelectionFragment.
     */
    fun navigateToStepTwo() {

        if (fragment.isAdded) {

            val parentActivity = fragment.activity

            if (parentActivity != null) {
                if (parentActivity is LoginActivity) {
                    parentActivity.showFragment(TeamSelectionFragment())
                }
                else if (parentActivity is MainActivity) {
                    navigationManager.showFragment(TeamSelectionFragment())
                }
            }
        }
    }

    /**
     * The ALM flag is passed as both the highlight state and hasToClose, so the two always match.
     */
    fun updateView() {
        view.setTopBarHighlighted(challengeProfile.isChallengeALM)
        view.setupTopBar(challengeProfile.isChallengeALM)
    }

    /**
     * The first call here creates the lazy layout.
     */
    fun createView(container: ViewGroup?, leftInset: Int?): View? = view.createView(container, leftInset)
}
