/*
 * Hosts team settings in a Dagger-injected fragment that hands its whole view to the injected
 * presenter. The presenter builds the view in onCreateView, refreshes it in onViewCreated and is
 * disposed in onDestroyView. Each resume reports the screen to analytics. newInstance stores the
 * profile in the arguments as a LoganSquare JSON string under "profile".
 */
package co.seldarel.squadr.presenter.factory.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.util2.AnalyticsHelper
import com.bluelinelabs.logansquare.LoganSquare
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class TeamSettingsFragment : DaggerFragment() {
    @Inject lateinit var presenter : SettingsChallengeTeamPresenter
    @Inject lateinit var analyticsManager : AnalyticsHelper

    override fun onDestroyView() {
        // Disposing before super.onDestroyView lets the presenter release its work while the
        // fragment's view still exists.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return presenter.createView(container)
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreen(activity, "SettingsTeam")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.updateView()
    }

    companion object {
        fun newInstance(profile: UserProfile): TeamSettingsFragment {
            val fragment = TeamSettingsFragment()
            val args = Bundle()
            args.putString("profile", LoganSquare.serialize(profile))
            fragment.arguments = args
            return fragment
        }
    }
}
