package co.seldarel.squadr.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.base.ChatBaseFragment

/**
 * MMH "who we are" page, opened from the drawer; its presenter is set by ServiceInjector.
 */
class WhoFragment : ChatBaseFragment() {
	lateinit var presenter: WhoPresenter

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
			presenter.createView(container)
}
