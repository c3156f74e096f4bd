/*
 * Shows one tracker app and, when tapped, starts connecting it, then swaps itself for the sync
 * screen once the connection is confirmed. The selected and currently connected apps come from the
 * arguments that newInstance writes. A tap either opens a ChangeAppFragment dialog when Garmin and
 * Google Fit would clash, or calls connectTracker. connectTracker hands refreshTask and handler to
 * the code doing the connecting: the Google Fit callback, MainActivity, or an Endomondo/Runtastic
 * login callback. refreshTask checks the connection and, if it holds, clears the current run and
 * opens ConnectAppSynchroFragment; pending runs are removed when the view is destroyed.
 */
package co.seldarel.squadr.connect

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.RunAccessModel
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.popups.ChangeAppFragment
import co.seldarel.squadr.databinding.ConnectAppInfoBinding
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.trackers.EndomondoRuntasticTracker
import co.seldarel.squadr.trackers.GoogleFitTracker
import co.seldarel.squadr.trackers.RunTrackerState
import co.seldarel.squadr.trackers.TrackerBase
import co.seldarel.squadr.trackers.TrackerType
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import retrofit2.Retrofit

class ConnectAppInfoFragment : ChatBaseFragment() {
  private lateinit var binding : ConnectAppInfoBinding
  lateinit var loggedUserProvider: LoggedUserProvider
  lateinit var retrofit : Retrofit
  lateinit var preferences: PreferencesHelper
  lateinit var analyticsManager: AnalyticsHelper
  lateinit var runsFetcher : RunAccessModel
  lateinit var googleFit : GoogleFitTracker
  lateinit var localStepsFetcher : StepsSyncManager
  lateinit var trackerManager : RunTrackerState
  lateinit var challengeProfile : ChallengeProfile
  lateinit var resourceManager : ResourceResolver
  lateinit var navigationManager : ViewPagerNavigator
  /**
   * Filled from the "selected app" argument in onViewCreated; bindHeader and connectTracker read
   * it, so it must be set before either runs.
   */
  lateinit var app : TrackerType
  private lateinit var connectedApp : TrackerType
  /**
   * Created with no looper argument, so it runs posted work on the thread that constructed the
   * fragment.
   */
  private val handler = Handler()
  private var refreshTask: Runnable = object : Runnable {
    override fun run() {
      // The callback can fire after the user has left, so isAdded keeps the swap off a detached
      // fragment; if the app is not connected yet, nothing happens and nothing is rescheduled
      // here.
      if (TrackerType.isConnected(googleFit, preferences, app) && isAdded) {
        trackerManager.clearCurrentRun()
        replaceChildFragment(ConnectAppSynchroFragment.newInstance(app, connectedApp))
      }
    }
  }

  override fun onDestroyView() {
    // Removing the callbacks stops a queued refreshTask from swapping fragments after this view is
    // gone.
    UiHelper.ifBothNotNull(handler, refreshTask) { handlerSafe, runnableSafe ->
      handlerSafe.removeCallbacks(runnableSafe)
    }
    super.onDestroyView()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = ConnectAppInfoBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.setBoostEnabled(challengeProfile.isTextAllCaps)
    arguments?.let {
      app = it.getSerializable("selected app") as TrackerType
      connectedApp = it.getSerializable("connected app") as TrackerType
    }
    bindHeader()
    binding.rootLayout.setOnClickListener {
      analyticsManager.logContentSelection("Trackers", "Connecter",
          "Application externe", 1)
      val garminConnected = TrackerBase.hasToken(preferences, "garmin") &&
          app == TrackerType.GoogleFit
      val googleFitConnected = preferences.getString("google_fit_enabled") == "true"
          && app == TrackerType.Garmin
      // only one of Garmin and Google Fit can be connected at a time
      if (garminConnected || googleFitConnected) {
        val dialog = ChangeAppFragment()
        dialog.setAppSelection(this@ConnectAppInfoFragment)
        navigationManager.showDialog(dialog)
      }
      else
        connectTracker()
    }
  }

  private fun bindHeader() {
    binding.versionView.setText(app.displayName)
    app.iconRes?.let {
      binding.logoView.setImageResource(it)
    }
    // The app's name is used as the screen name, so each tracker is tracked as its own screen.
    analyticsManager.trackScreen(activity, app.name)
  }

  fun connectTracker() {
    when(app) {
      TrackerType.GoogleFit -> {
        // Without an activity the call returns quietly and nothing is connected.
        val activity = activity ?: return
        // The callback is registered first so that Google Fit can run refreshTask on handler once
        // it connects.
        googleFit.setCallback(refreshTask, handler)
        // A walking challenge takes the connectIfEligible path; a missing profile, challenge or
        // activities counts as not walking and uses ensureConnected.
        if (loggedUserProvider.getCurrentProfile()?.challenge?.activities?.walking == true)
          googleFit.connectIfEligible(activity, localStepsFetcher)
        else
          googleFit.ensureConnected(activity, localStepsFetcher)
      }
      else -> {
        // Runs only when both the activity and the app's tracker exist, so if either is null the
        // tap does nothing; the activity is then cast to MainActivity, so this branch needs that
        // host.
        UiHelper.ifBothNotNull(activity, app.tracker) {
          activitySafe, trackerSafe ->
          trackerSafe.initialize(loggedUserProvider, retrofit, preferences, activitySafe,
              runsFetcher, trackerManager, resourceManager)
          // handler for post activity loading
          (activitySafe as MainActivity).postToHandler(handler, refreshTask)


          // Endomondo/Runtastic trackers also get refreshTask as a post-login callback, so the
          // connection check runs again after their login.
          if (trackerSafe is EndomondoRuntasticTracker) {
            trackerSafe.setPostLoginCallback(handler, refreshTask)
          }
        }
      }
    }
  }

  private fun replaceChildFragment(fragment: ChatBaseFragment) {
    // A detached fragment has no usable parent manager, so the swap is skipped.
    if (!isAdded) return
    // The parent's manager is used, so the sync screen replaces this fragment in the shared
    // container and takes its back stack entry: back shows the list.
    val transaction = fragmentManager?.beginTransaction()
    if (transaction != null) {
      fragmentManager?.popBackStack()
      transaction.replace(R.id.app_connect_container, fragment).addToBackStack(null)
      transaction?.commit()
    }
  }

  companion object {
    /**
     * Both apps are stored as Serializable arguments under the keys onViewCreated reads back;
     * building the fragment another way leaves app unset for bindHeader.
     */
    fun newInstance(selectedApp: TrackerType, connectedApp: TrackerType) : ConnectAppInfoFragment {
      val fragment = ConnectAppInfoFragment()
      fragment.arguments = Bundle()
      fragment.arguments?.putSerializable("selected app", selectedApp)
      fragment.arguments?.putSerializable("connected app", connectedApp)
      return fragment
    }
  }
}
