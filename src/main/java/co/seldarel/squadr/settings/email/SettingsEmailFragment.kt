/*
 * Hosts the email settings screen and delegates its view work to an injected
 * SettingsEmailPresenter. The presenter builds the view in onCreateView, shows the logged user's
 * email once the view exists, and drops in-flight requests in onDestroyView before the view goes.
 * Each resume records the screen with analytics.
 */
package co.seldarel.squadr.settings.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.util2.AnalyticsHelper
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SettingsEmailFragment: DaggerFragment() {

	@Inject
	lateinit var presenter: SettingsEmailPresenter

	@Inject
	lateinit var analyticsManager: AnalyticsHelper

	override fun onDestroyView() {
		presenter.dispose()
		super.onDestroyView()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return presenter.createView(container)
	}


	override fun onResume() {
		super.onResume()
		analyticsManager.trackScreen(requireActivity(), "SettingsEmail")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		presenter.showCurrentEmail()
	}
}
