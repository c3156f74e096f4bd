/*
 * Runs the main drawer screen for MainActivity: onCreate copies user settings into
 * PreferencesHelper, opens a Socket.IO connection and builds the DrawerNavigator. Each onResume
 * checks for a logged user and Play services, asks the socket for a message count and turns each
 * reply into a true/false emission on notificationMessages. It then starts tracker imports and
 * hands any matching intent data to SessionManager. onPause undoes the message subscription and
 * disconnects, and cleanUp releases the collaborators and removes the callback stored by
 * setCallbacks. Activity and permission results are routed by request code to the hosted fragment
 * or to the Google Fit tracker.
 */
package co.seldarel.squadr.presenters

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.DrawerNavigator
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.RunActivity
import co.seldarel.squadr.ScreenMarker
import co.seldarel.squadr.di.module.NetworkModule
import co.seldarel.squadr.accessmodels.RunAccessModel
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager
import co.seldarel.squadr.databinding.MainDrawerBinding
import co.seldarel.squadr.databinding.PopUpBasicBinding
import co.seldarel.squadr.managers.ImageManager
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.SessionManager
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.photo.PhotoFragment
import co.seldarel.squadr.todo.TodoFragment
import co.seldarel.squadr.trackers.GoogleFitTracker
import co.seldarel.squadr.trackers.RunTrackerState
import co.seldarel.squadr.trackers.TrackerBase
import co.seldarel.squadr.trackers.TrackerImporter
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.NetworkChecker
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.RealmSessionManager
import co.seldarel.squadr.util2.UiHelper
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.socket.client.IO
import io.socket.client.Socket
import java.io.IOException
import java.net.URISyntaxException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Every collaborator is injected through the constructor, and the activity is held for the whole
 * life of the presenter.
 */
class MainPresenter(private val loggedUserProvider: LoggedUserProvider, private val activity: MainActivity,
                           private val appContext: Context, private val srRouter: SRRouter,
                           private val realmConnection: RealmSessionManager,
                           private val preferences: PreferencesHelper,
                           private val navigationManager: ViewPagerNavigator,
                           private val challengeProfile: ChallengeProfile,
                           private val referentials: ReferentialsAccessModel,
                           private val googleFit: GoogleFitTracker,
                           private val localStepsFetcher: StepsSyncManager,
                           private val runsFetcher: RunAccessModel,
                           private val trackersImporter: TrackerImporter,
                           private val trackerManager: RunTrackerState,
                           private val imageManager: ImageManager,
                           private val resourceManager: ResourceResolver,
                           stravaManager: SessionManager
) : ScreenMarker {

    /**
     * Stays null until onCreate runs, so every use is null-safe and does nothing before then.
     */
    var homeController: DrawerNavigator? = null
        private set
    /**
     * Assigned in onCreate and left null if the socket URL fails to parse; every later connect,
     * emit and listen call is then skipped.
     */
    var socket: Socket? = null
        private set

    /**
     * This handler and runnable pair comes from setCallbacks; it is posted after activity results,
     * removed in cleanUp and passed on for intent data matching strava_host.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a late subscriber
     * still sees the last unread state; it is created on first access.
     */
    val notificationMessages: BehaviorSubject<Optional<Boolean>> by lazy { BehaviorSubject.create<Optional<Boolean>>() }

    /** Read by the home dashboard (DashboardPresenterImpl.reloadData); nothing in the app emits on it. */
    val challengeAddedSubject: BehaviorSubject<Optional<Boolean>> by lazy { BehaviorSubject.create<Optional<Boolean>>() }
    /**
     * clear() disposes the current subscriptions but leaves the composite usable for later
     * additions.
     */
    private val disposables = CompositeDisposable()

    override fun setCallbacks(handler: Handler, runnable: Runnable) {
        this.handler = handler
        this.runnable = runnable
    }

    override fun setPage(position: Int) {
        homeController?.setBottomMenuVisibility(position)
    }

    /**
     * Only the presence of the "activity_type" key counts, not its value. CLEAR_TOP with
     * SINGLE_TOP reuses an existing RunActivity, and finish() takes this screen off the back
     * stack; true tells the caller the redirect happened.
     */
    override fun redirectToRunActivity(): Boolean {
        if (preferences.containsKey("activity_type") == true) {
            val runIntent = Intent(activity, RunActivity::class.java)
            runIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(runIntent)
            activity.finish()
            return true
        }
        return false
    }

    /**
     * The user id is read for the Realm logout before loggedUserProvider.logout() clears the user.
     * Deleting the Firebase instance id blocks, so it runs in a coroutine; logOut returns before
     * that finishes, and an IOException is only logged.
     */
    override fun logOut() {
        googleFit.disconnect()
        trackersImporter.stopTrackers()
        realmConnection.logOut(loggedUserProvider.user?.id)
        loggedUserProvider.logout()
        GlobalScope.launch {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId()
            } catch (e: IOException) {
                Timber.e(e, "logOut")
            }
        }
        localStepsFetcher.clearLocalSteps()
        preferences.remove("strava_last_sync_date")
    }

    override fun canGoBack(): Boolean {
        // True means the pager navigator handled the back press itself.
        return navigationManager.handleBackPress()
    }

    override fun cleanUp() {
        runsFetcher.clear()
        homeController?.dispose()
        navigationManager.unbindPager()
        trackersImporter.startTrackers()
        localStepsFetcher.release()
        imageManager.clearDisposables()
        localStepsFetcher.release()
        trackerManager.clearCurrentRun()
        googleFit.clearDisposables()
        // Removing the posted runnable stops it from firing once the screen is torn down.
        UiHelper.ifBothNotNull(handler, runnable) { handlerSafe, runnableSafe -> handlerSafe.removeCallbacks(runnableSafe) }
        disposables.clear()
    }

    override fun onPause() {
        // This pairs with onResume: the message count subscription and the socket connection are
        // both restored there.
        homeController?.unsubscribeMessagesCount()
        socket?.disconnect()
    }

    override fun onResume() {
        // With no user or no user_id, a dialog that cannot be dismissed is shown and the early
        // return skips all socket, tracker and intent handling.
        if (loggedUserProvider.user == null || loggedUserProvider.user?.user_id == null) {
            Timber.e(Exception("NullPointerException"), "onResume loggedUserProvider")
            val dialog = Dialog(activity)
            val dialogBinding = DataBindingUtil.inflate<PopUpBasicBinding>(LayoutInflater.from(activity), R.layout.fragment_pop_up_basic, null, false)
            dialog.setCancelable(false)
            dialog.setContentView(dialogBinding.root)
            dialogBinding.actionText.text = "Not logged in. Please re-open the app normally."
            dialogBinding.titleText.visibility = View.GONE
            dialogBinding.messageText.visibility = View.GONE
            dialog.show()
            return
        }

        // 1, 2 and 3: Play services missing, out of date or disabled
        val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext)
        if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
            // The toast shows the library's own error text, and the return skips the rest of the
            // resume work.
            Toast.makeText(activity, GoogleApiAvailability.getInstance().getErrorString(resultCode), Toast.LENGTH_LONG).show()
            return
        }

        homeController?.subscribeMessagesCount()

        // The count request is sent only when the activity is not finishing and the id is
        // non-empty.
        if (!activity.isFinishing) {
            val id = loggedUserProvider.user?.getId()
            if (id != null && id.length > 0) {
                val `object` = JSONObject()
                try {
                    `object`.put("user_id", id)
                    socket?.emit("messagesCount", `object`)
                } catch (e: JSONException) {
                    Timber.e(e, "onResume")
                }
            }
        }
        
        // Socket listeners run off the main thread, so the handler switches to the UI thread
        // before emitting.
        socket?.let { safeSocket ->
            if (!safeSocket.connected()) {
                safeSocket.connect()
            }
            safeSocket.on("messagesCount") { args -> activity.runOnUiThread {
                val jsonObject: JSONObject
                try {
                    // Any payload that is not a JSONObject is logged and the reply is dropped with
                    // no emission. A ClassCastException logs it as a String.
                    jsonObject = args[0] as JSONObject
                } catch (e: Exception) {
                    if (e is ClassCastException) {
                        Timber.e(e, "onResume : socket value = %s", args[0] as String)
                    } else {
                        Timber.e(e, "onResume2")
                    }
                    return@runOnUiThread
                }

                // Missing keys read as 0 through optInt. For example, nbMessages 0 and nbInvites 2
                // give 2 > 0, so true is emitted; both absent give false.
                if (jsonObject.optInt("nbMessages") + jsonObject.optInt("nbInvites") > 0) {
                    notificationMessages.onNext(Optional(true))
                } else {
                    notificationMessages.onNext(Optional(false))
                }
            }
            }
        }

        // Runs only when the challenge options enable trackers and the device is online;
        // return@let leaves only this block.
        loggedUserProvider.currentProfile?.challenge?.options?.let {
            if (it.trackers != true ||
            !NetworkChecker.Connectivity.isConnected(activity)) {
                return@let
            }

            // The Google Fit dialog appears only when the stored preference is exactly the string
            // "true".
            if ("true" == preferences.getString("google_fit_enabled")) {
                googleFit.showConnectDialog(activity, null)
            }
            trackersImporter.importRuns(loggedUserProvider.user, activity)
        }

        // Only intent data containing the strava_host string is handed on, together with the
        // handler and runnable pair.
        activity.intent?.dataString?.takeIf { dataString -> dataString.contains(activity.getString(R.string.strava_host))}?.let { dataString ->
            SessionManager.onStravaIntent(preferences, dataString, handler, runnable)
        }
    }

    override fun syncTrackers() {
        // With walking enabled and no "garmin" token, Google Fit connects if eligible. With that
        // token present, it only reconnects when Google Fit is already enabled. Tracker init needs
        // the trackers option and network access.
        loggedUserProvider.currentProfile?.challenge?.let { challenge ->
            challenge.activities?.let { activities ->
                if (activities.walking == true) {
                    if (!TrackerBase.hasToken(preferences, "garmin")) {
                        googleFit.connectIfEligible(activity, localStepsFetcher)
                    } else if (googleFit.isGoogleFitEnabled()) {
                        googleFit.ensureConnected(activity, localStepsFetcher)
                    }
                }
            }

            challenge.options?.let { options ->
                if (options.trackers == true && NetworkChecker.Connectivity.isConnected(appContext)) {
                    trackersImporter.initTrackers(activity)
                }
            }
        }
    }

    override fun refreshReferentials() {
        // Only clears the cached referentials; onCreate is what fetches enhancements and medals.
        referentials.clear()
    }


    override fun onCreate(savedInstanceState: Bundle?, binding: MainDrawerBinding) {
        try {
            // User settings are copied into static PreferencesHelper fields. A unit system equal
            // to METERS.value gives "meters" and anything else gives "miles"; speech 1 gives "on"
            // and any other value gives "off".
            loggedUserProvider.user?.let {
                val lang: String? = it.language
                PreferencesHelper.distanceUnit = if (it.getUnitSystem() == DistanceUnit.METERS.value) "meters" else "miles"
                PreferencesHelper.speechOn = if (it.getSpeechOn() == 1) "on" else "off"
                PreferencesHelper.speedUnit = it.getSpeedStyle()
                PreferencesHelper.optionIndex = it.stats_privacy
            }
        } catch (e: IOException) {
            Timber.e(e, "onCreate")
        }

        try {
            // The socket is created and connected here, before the drawer exists; on a
            // URISyntaxException it stays null.
            socket = IO.socket(NetworkModule.socketUrl())
            socket?.connect()
        } catch (e: URISyntaxException) {
            Timber.e(e, "onCreate")
        }

        // The drawer must exist before onResume, because setPage and the message count
        // subscription go through it.
        homeController = DrawerNavigator(activity, binding, loggedUserProvider, navigationManager, challengeProfile, resourceManager, srRouter)

        referentials.fetchEnhancements()
        referentials.fetchMedals()
        loggedUserProvider.currentProfile?.challenge?.checkChallengeEnd(activity, resourceManager)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 3 refreshes the to-do fragment's location data whatever the result code is.
        if (requestCode == 3) {
            (navigationManager.currentHostedFragment() as? TodoFragment)?.presenter?.refreshLocationData()
        } else {
            // Other codes are treated as Google Fit sign-in results, handled only on RESULT_OK;
            // the runnable is posted either way.
            if (resultCode == Activity.RESULT_OK) {
                googleFit.handleSignInResult(localStepsFetcher, requestCode, data)
            }
            UiHelper.ifBothNotNull(handler, runnable) { handlerSafe, runnableSafe -> handlerSafe.post(runnableSafe) }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean {
        // Codes 2 and 3 count as handled even when the hosted fragment has another type, because
        // the safe cast then yields null and nothing is forwarded. Other codes return false so the
        // caller handles them.
        when (requestCode) {
            2 -> {
                (navigationManager.currentHostedFragment() as? PhotoFragment)?.onRequestPermissionsResult(requestCode, permissions, grantResults)
                return true
            }
            3 -> {
                (navigationManager.currentHostedFragment() as? TodoFragment)?.onRequestPermissionsResult(requestCode, permissions, grantResults)
                return true
            }
            else -> return false
        }
    }

    override fun checkLocationPermission(requestCode: Int): Boolean {
        // Both coarse and fine location must be granted. If either is missing, both are requested
        // with the caller's code and false is returned; the answer later reaches
        // onRequestPermissionsResult, where code 3 goes to the to-do fragment.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || ContextCompat
                .checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), requestCode)
            return false
        }
        return true
    }

    companion object


}
