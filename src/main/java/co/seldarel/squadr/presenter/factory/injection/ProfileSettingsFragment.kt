/*
 * Hosts profile settings in a Dagger-injected fragment whose view comes from the injected
 * presenter. The presenter creates the view in onCreateView and fills it in onViewCreated.
 * Disposal is split: subscriptions end on every pause, network subscriptions only when the view is
 * destroyed. Each resume reports the screen to analytics, and newInstance stores the profile as a
 * LoganSquare JSON string under "profile".
 */
package co.seldarel.squadr.presenter.factory.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.util2.AnalyticsHelper
import com.bluelinelabs.logansquare.LoganSquare
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class ProfileSettingsFragment : DaggerFragment() {
    @Inject lateinit var presenter : ChallengeProfilePresenter
    @Inject lateinit var analyticsManager : AnalyticsHelper

    override fun onDestroyView() {
        presenter.disposeNetworkSubscriptions()
        super.onDestroyView()
    }

    override fun onPause() {
        // A pause does not recreate the view, so the next resume does not call populateView again.
        presenter.disposeSubscriptions()
        super.onPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return presenter.createView(container)
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreen(activity, "SettingsProfile")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.populateView()
    }

    companion object {
        fun newInstance(profile: UserProfile): ProfileSettingsFragment {
            val fragment = ProfileSettingsFragment()
            val args = Bundle()
            args.putString("profile", LoganSquare.serialize(profile))
            fragment.arguments = args
            return fragment
        }
    }
}
