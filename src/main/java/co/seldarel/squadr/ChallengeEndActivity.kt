/*
 * Shows the end-of-challenge screen, where icons log the user out, open sharing links or open the
 * web site. Each sharing link fills a URL template from string resources with a handle from the
 * logged-in profile's challenge sharing data. ChallengeProfile's name decides whether the sharing
 * row is wired up or hidden.
 */
package co.seldarel.squadr

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.ProfileStatsBinding
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import javax.inject.Inject

class ChallengeEndActivity : BaseActivity() {

  @Inject
  lateinit var loggedUserProvider: LoggedUserProvider

  @Inject
  lateinit var challengeProfile: ChallengeProfile

  @Inject
  lateinit var resourceManager: ResourceResolver

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_challenge_end)
    // DataBindingUtil.setContentView inflates the layout and returns its binding; every view below
    // is reached through safe calls on it, so a null binding leaves the screen with no click
    // handlers.
    val binding: ProfileStatsBinding? =
        DataBindingUtil.setContentView(this, R.layout.activity_challenge_end)
    // Logging out returns to Splashscreen, and finish() removes this screen so back cannot return
    // to it.
    binding?.thirdIcon?.setOnClickListener {
      loggedUserProvider.logout()
      startActivity(Intent(this, Splashscreen::class.java))
      finish()
    }
    // These challenges have no sharing links: hide the sharing icons
    if (challengeProfile.name.contentEquals("Occitane") || challengeProfile.name.contentEquals("Safran")) {
      binding?.statsContainer?.visibility = View.GONE
    } else {
      binding?.firstIcon?.setOnClickListener {
        // If the current profile, its challenge or its sharing data is null, the tap does nothing;
        // otherwise the handle fills the template's format placeholder, and ACTION_VIEW passes the
        // URL to whichever app handles it.
        loggedUserProvider.currentProfile?.challenge?.sharing?.let {
          val facebookUrl = String.format(getString(R.string.sharing_facebook), it.facebook)
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)))
        }
      }
      binding?.secondIcon?.setOnClickListener {
        loggedUserProvider.currentProfile?.challenge?.sharing?.let {
          // Same as the first icon, but the template is read through resourceManager rather than
          // the activity's own getString.
          val facebookUrl = String.format(resourceManager.getString(R.string.sharing_instagram), it.instagram)
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)))
        }
      }
      binding?.fourthIcon?.setOnClickListener {
        loggedUserProvider.currentProfile?.challenge?.sharing?.let {
          val facebookUrl = String.format(resourceManager.getString(R.string.sharing_twitter), it.twitter)
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)))
        }
      }
    }
    // The web-site label is wired for every challenge, outside the if/else above.
    binding?.firstLabel?.setOnClickListener {
      val facebookUrl = resourceManager.getString(R.string.squad_move_web_site)
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)))
    }
  }

}
