/*
 * Hosts the change-password settings screen and hands its view work to an injected
 * SettingsPasswordPresenter. The presenter builds the view in onCreateView, fills it in
 * onViewCreated and cancels its network work in onDestroyView, so the lifecycle runs these
 * presenter calls in that order. Each resume reports the screen to analytics.
 */
package co.seldarel.squadr.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import co.seldarel.squadr.util2.AnalyticsHelper
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SettingsPasswordFragment : DaggerFragment() {

	@Inject
	lateinit var presenter: SettingsPasswordPresenter

	@Inject
	lateinit var analyticsManager: AnalyticsHelper

	override fun onDestroyView() {
		// Pending requests are cleared before the view is torn down, so their callbacks stop
		// reaching a view that is going away.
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

	override fun onCreate(savedInstanceState: Bundle?) {
		// This is set before super.onCreate so that views inflated for this screen can load vector
		// drawables through the compat path.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
		super.onCreate(savedInstanceState)
	}

	override fun onResume() {
		super.onResume()
		analyticsManager.trackScreen(requireActivity(), "SettingsPassword")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		presenter.initView()
	}
}
