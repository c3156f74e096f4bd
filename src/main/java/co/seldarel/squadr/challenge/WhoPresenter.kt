package co.seldarel.squadr.challenge

import android.content.Context
import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile

/**
 * Builds the MMH "who we are" page (ChallengeScreen) for WhoFragment and binds the challenge to it.
 */
class WhoPresenter(val context: Context, val fragment: WhoFragment,
				   private val resourceManager: ResourceResolver, private val challengeProfile: ChallengeProfile) {
	private val view: WhoMarker by lazy { ChallengeScreen(this) }

	fun getString(resId: Int): String = resourceManager.getString(resId)

	fun createView(parent: ViewGroup?): View? = view.inflateInto(parent)?.also { view.bindProfile(challengeProfile) }
}
