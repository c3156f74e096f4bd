/*
 * Hosts the login, onboarding, team and join-challenge screens in one container and picks the
 * first one in onCreate from intent extras, session state and challenge settings. showFragment
 * swaps the container's fragment and hides the splash branding. onActivityResult forwards results
 * to three fragment types, and onBackPressed special-cases onboarding and join-challenge. A
 * "known_user" preference makes onboarding appear once, until resetLogin clears preferences.
 */
package co.seldarel.squadr

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.login.LoginAccountFragment
import co.seldarel.squadr.onboarding.LoginScreenFragment
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.onboarding3.OnboardingFragment
import co.seldarel.squadr.joinchallenge.JoinChallengeFragment
import co.seldarel.squadr.di.session2.SignUpTeamFragment
import co.seldarel.squadr.di.customlogin.TeamSelectionFragment
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import co.seldarel.squadr.auth.SessionInitializer
import javax.inject.Inject
import org.jetbrains.anko.imageResource
import timber.log.Timber

class LoginActivity : BaseActivity() {

  @Inject
  lateinit var preferences: PreferencesHelper

  @Inject
  lateinit var challengeProfile: ChallengeProfile

  @Inject
  lateinit var authInitializer: SessionInitializer

  private var statusBarHeight = 0


  /**
   * Only the exact string "true" counts as known; any other value, a missing one, or an exception
   * (logged) gives false, which lets onboarding show.
   */
  private fun isKnownUser(): Boolean {
    return try {
      "true" == preferences.getString("known_user")
    } catch (e: Exception) {
      Timber.e(e, "isKnownUser")
      false
    }
  }

  /**
   * The splash logo and branding are hidden before any fragment is shown.
   */
  fun showFragment(f: Fragment) {
    findViewById<ImageView>(R.id.logo_splashscreen).visibility = View.GONE
    findViewById<TextView>(R.id.text_by).visibility = View.GONE
    findViewById<ImageView>(R.id.logo_mmh).visibility = View.GONE
    // When the container already holds a fragment, the swap goes on the back stack so back returns
    // to it; the first fragment is placed without an entry, so back from it leaves the activity.
    if (supportFragmentManager
            .findFragmentById(R.id.login_container) != null) {
      supportFragmentManager
              .beginTransaction()
              .replace(R.id.login_container, f)
              .addToBackStack(null)
              .commit()
    } else {
      supportFragmentManager
              .beginTransaction()
              .replace(R.id.login_container, f)
              .commit()
    }
  }


  /**
   * Caches the system status bar height; 0 means not yet found, so on a device with no such dimen
   * resource (id 0) the lookup runs again on each call and 0 is returned.
   */
  fun getStatusBarHeight(): Int {
    var result = statusBarHeight
    if (result == 0) {
      result = 0
      val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
      if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
      }
      statusBarHeight = result
    }
    return result
  }

  /**
   * Clearing all preferences also drops "known_user", so onboarding can show again on the next
   * start if the challenge has it.
   */
  fun resetLogin() {
    preferences.clear()
    authInitializer.disconnect()
    showFragment(LoginScreenFragment())
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val frag = supportFragmentManager.findFragmentById(R.id.login_container)
    // Only these three fragment types receive results here; any other fragment in the container
    // gets none through this path.
    if (frag != null && (frag is LoginScreenFragment || frag is LoginAccountFragment || frag is OnboardingFragment)) {
      frag.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onBackPressed() {
    val fragment = supportFragmentManager.findFragmentById(R.id.login_container)
    if (fragment != null) {
      // When handleBackPress returns true, the default back handling runs; when false, the
      // fragment has kept the press.
      if (fragment is OnboardingFragment) {
        if (fragment.handleBackPress()) super.onBackPressed()
      } else if (fragment is JoinChallengeFragment) {
        val intent = intent
        if (intent != null) {
          // Opened with the join_challenge extra, back leads to MainActivity: CLEAR_TOP with
          // SINGLE_TOP reuses a running instance and drops the activities above it instead of
          // stacking a new one.
          if (intent.extras != null && intent.extras!!.containsKey("join_challenge")) {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
          } else {
            super.onBackPressed()
          }
        } else {
          super.onBackPressed()
        }
      } else {
        super.onBackPressed()
      }
    } else {
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is set before super.onCreate so it applies to the window and the inflated views.
    setTheme(R.style.LightTheme)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_login)
    UiHelper.setStatusBarStyle(this)

    val logo = findViewById<ProgressBar>(R.id.progress_bar)
    // Resets the cache so getStatusBarHeight looks the height up again for this instance.
    statusBarHeight = 0
    // Branches are checked in order: squad_creation (true gives SignUpTeamFragment, false
    // TeamSelectionFragment), then join_challenge, then a ready session, then onboarding, then the
    // login screen.
    if (intent?.extras != null && intent.extras!!.containsKey("squad_creation")) {
      showFragment(if (intent.extras?.getBoolean("squad_creation") == true) SignUpTeamFragment()
      else TeamSelectionFragment())
    } else if (intent?.extras != null && intent.extras!!.containsKey("join_challenge")) {
      showFragment(JoinChallengeFragment())
    } else if (authInitializer.connectIfReady()) {
      if (challengeProfile.isChallengeALM) {
        // Window.statusBarColor exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          val window = window
          window.statusBarColor = ContextCompat.getColor(this, R.color.quiz_end)
        }
        findViewById<ImageView>(R.id.logo_splashscreen).imageResource = R.drawable.sr_logo_title_alm
        findViewById<FrameLayout>(R.id.login_container).setBackgroundColor(ContextCompat.getColor(this, R.color.quiz_end))
      } else if (challengeProfile.isChallengeMMH) {
        findViewById<TextView>(R.id.text_by).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.logo_mmh).visibility = View.VISIBLE
      }
    } else if (challengeProfile.onboarding && !isKnownUser()) {
      // The flag is saved before onboarding is shown, so it appears only on the first start.
      preferences.putString("known_user", "true")
      showFragment(OnboardingFragment())
    } else {
      showFragment(LoginScreenFragment())
    }
    // Applies the typeface collection set up in GlobalApplication to this activity's views.
    com.norbsoft.typefacehelper.TypefaceHelper.typeface(this@LoginActivity)
  }
}
