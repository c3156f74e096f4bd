package co.seldarel.squadr.challenge

import android.view.View
import android.view.ViewGroup
import co.seldarel.squadr.models.ChallengeProfile

/**
 * The "who we are" page's UI (ChallengeScreen) as WhoPresenter uses it.
 */
interface WhoMarker {
	fun inflateInto(parent: ViewGroup?): View?
	fun bindProfile(challengeProfile: ChallengeProfile)
}
