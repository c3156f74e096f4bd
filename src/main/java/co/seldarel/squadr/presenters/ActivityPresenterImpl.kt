/*
 * Presents the activity screen: it shows daily step counts, shows or hides the walking, cycling
 * and running sections from the user's challenge, and syncs steps from Garmin or from local
 * storage. onViewResumed subscribes the view to the shared daily-steps subject and then calls
 * updateSyncState. The Garmin sync and the local upload both end by calling onPreferencesLoaded.
 * While Google Fit is connected, a handler loop re-syncs local steps; onPause and onStart stop it
 * through stopRefreshLoop. The steps subscription and the Garmin network call use separate
 * disposable sets, so onStop can cancel network work alone.
 */
package co.seldarel.squadr.presenters

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager
import co.seldarel.squadr.connect.ConnectAppListFragment
import co.seldarel.squadr.databinding.PopUpBasicBinding
import co.seldarel.squadr.location.RunFragment
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.trackers.GoogleFitTracker
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.views.activity.ActivityView
import co.seldarel.squadr.views.activity.ActivityViewContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.errors.ErrorLogger
import java.util.Date
import java.util.concurrent.TimeUnit

class ActivityPresenterImpl(
		val loggedUserProvider: LoggedUserProvider,
		val challengeProfile: ChallengeProfile,
		private val view: ActivityView,
		private val srRouter: SRRouter,
		private val preferences: PreferencesHelper,
		private val navigationManager: ViewPagerNavigator,
		private val googleFit: GoogleFitTracker,
		private val localStepsFetcher: StepsSyncManager,
		private val resourceManager: ResourceResolver
): ActivityViewContract {

	/**
	 * Holds only the steps subscription, which subscribeDailySteps clears first so repeated
	 * resumes never stack subscribers.
	 */
	private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
	/**
	 * Holds only the Garmin sync call, so cancelling network work leaves the step display running.
	 */
	private val networkCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
	/**
	 * The no-argument Handler binds to the looper of the thread that first reads this property.
	 */
	private val handler: Handler by lazy { Handler() }
	// Syncs local steps every 4 seconds while Google Fit stays connected
	private val refreshRunnable = object : Runnable {
		override fun run() {
			// The loop ends itself once Google Fit disconnects, because nothing reschedules it.
			if (googleFit.isConnected()) {
				localStepsFetcher.syncSteps(true)
				handler.postDelayed(this, 4000L)
			}
		}
	}

	override fun onStart() {
		// Resets loop and subscriptions; onViewResumed starts them again.
		stopRefreshLoop()
		compositeDisposable.clear()
		networkCompositeDisposable.clear()
	}

	override fun onStop() {
		networkCompositeDisposable.clear() // for garmin
	}

	override fun onViewResumed() {
		subscribeDailySteps()
		updateSyncState()
	}

	override fun onPause() {
		stopRefreshLoop()
	}

	override fun updateSyncState() {
		// Nothing syncs or animates unless walking is enabled in the challenge.
		if (isStepsActivityEnabled()) {
			syncGarminSteps()
			if (preferences.hasToken("garmin") || googleFit.isGoogleFitEnabled()) {
				// Hides the animation when either provider, a Garmin token or Google Fit, is set
				// up, and shows it otherwise.
				view.setAnimationState(View.GONE)
			} else {
				view.setAnimationState(View.VISIBLE)
			}

			if (googleFit.isGoogleFitEnabled() && googleFit.isConnected()) {
				// Runs the first sync at once; refreshRunnable then repeats it every 4000 ms.
				handler.post(refreshRunnable)
			}
		}
	}

	override fun stopLocalSteps() {
		localStepsFetcher.syncSteps(false)
	}

	override fun subscribeDailySteps() {
		compositeDisposable.clear()
		// sample passes on at most the latest pair per second; second is the step count.
		localStepsFetcher.dailyStepsBehaviorSubject
				.sample(1000L, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy(
						onError = { ErrorLogger.log(it, "updateSteps") },
						onNext = {
							view.showStepCount(preferences, it.second)
						})
				.addTo(compositeDisposable)
		// Set the view visibility based on challenge activities
		loggedUserProvider.currentProfile?.challenge?.activities?.let {
			// Counts the three sections; only an explicit false hides one, so null keeps it
			// visible.
			var visibleGroupsCount = 3
			if (it.walking == false) {
				visibleGroupsCount--
				view.setGroupVisibility(View.GONE)
			} else {
				view.setGroupVisibility(View.VISIBLE)
			}

			if (it.cycling == false) {
				visibleGroupsCount--
				view.setContainerCyclingVisibility(View.GONE)
			} else {
				view.setContainerCyclingVisibility(View.VISIBLE)
			}

			if (it.running == false) {
				visibleGroupsCount--
				view.setContainerRunVisibility(View.GONE)
			} else {
				view.setContainerRunVisibility(View.VISIBLE)
			}

			// Example: walking true, cycling false, running false gives a count of 1, so only
			// steps remain and the empty state is shown.
			if (visibleGroupsCount == 1 && it.walking == true) {
				// Only steps enabled
				view.onEmptyStateShown()
			}
		}
	}

	override fun enableMainMenu() {
		// as? yields null for any other activity type, and then nothing happens.
		val activity = (view.activity as? MainActivity)
		activity?.getMainDelegate()?.homeController?.toggleDrawer(true)
	}

	override fun syncGarminSteps() {
		if (preferences.hasToken("garmin")) {
			// This means we are connected to Garmin.
			val userId = loggedUserProvider.user?.id
			// With no user id, no request is made and onPreferencesLoaded is not called.
			if (!userId.isNullOrEmpty()) {
				val params = hashMapOf("user_id" to userId)
				// Drops any earlier Garmin call so only one is in flight.
				networkCompositeDisposable.clear()
				// These side effects run on the io scheduler: the sync time is stored in epoch
				// milliseconds, and the steps are pushed into the subject that the display
				// subscription reads.
				srRouter.synchronizeStepsGarmin(params).map {
					preferences.putLong("last_sync", Date().time)
					localStepsFetcher.dailyStepsBehaviorSubject.onNext(true to it.steps)
				}.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribeBy(
								onError = {
									ErrorLogger.log(it, "refreshData")
									view.onPreferencesLoaded(preferences)
								},
								onComplete = {
									view.onPreferencesLoaded(preferences)
								},
								onSuccess = {
									view.onPreferencesLoaded(preferences)
								})
						.addTo(networkCompositeDisposable)
			}

		} else {
			fetchLocalSteps()
		}
	}

	override fun stopRefreshLoop() {
		// The loop is removed only when walking is enabled and there is no Garmin token; otherwise
		// posted callbacks stay queued.
		if (isStepsActivityEnabled() && !preferences.hasToken("garmin")) {
			handler.removeCallbacks(refreshRunnable)
		}
	}

	override fun getString(id: Int): String =
			resourceManager.getString(id)

	override fun showDisconnectedToast() {
		// Warns only when neither Garmin nor Google Fit is set up and the fragment is attached.
		if (!preferences.hasToken("garmin") &&
				!googleFit.isGoogleFitEnabled() && view.isAdded) {
			Toast.makeText(
					view.context, getString(R.string.activity_steps_provider_disconnected),
					Toast.LENGTH_LONG)
					.show()
		}
	}

	override fun getSteps(): Int =
			if (isStepsActivityEnabled()) {
				// Returns -1 when walking is disabled and 0 before the subject holds a value.
				localStepsFetcher.dailyStepsBehaviorSubject.value?.second ?: 0
			} else {
				-1
			}

	override fun openSteps() {
		if (view.isAdded) {
			navigationManager.showFragment(ConnectAppListFragment(), 1)
		}
	}

	private fun fetchLocalSteps() {
		if (loggedUserProvider.currentProfile?.challenge?.activities?.walking == true) {
			// Every listener outcome, and the non-walking branch, ends in onPreferencesLoaded, so
			// the view is always told to refresh.
			localStepsFetcher.sendPendingSteps(object : StepsSyncManager.StepsListener {
				override fun onNoData(message: String) {
					view.onPreferencesLoaded(preferences)
				}

				override fun onError(error: Throwable) {
					view.onPreferencesLoaded(preferences)
				}

				override fun onDone() {
					view.onPreferencesLoaded(preferences)
				}
			})
		} else {
			view.onPreferencesLoaded(preferences)
		}
	}

	override fun navigateTo(type: String) {
		val activity = view.activity as MainActivity?
		activity?.setProgressVisibility(View.VISIBLE)
		// Uses a fresh Handler, so stopRefreshLoop does not cancel this 200 ms delayed navigation.
		Handler().postDelayed({
			navigationManager.showFragment(RunFragment.newInstance(type))
		}, 200)
	}

	private fun showGpsDialog() {
		val context = view.context
		if (context != null && view.isAdded) {
			val dialog = Dialog(context)
			val binding = PopUpBasicBinding.inflate(view.layoutInflater, null, false)
			// Sets the dialog as dismissible only when the THEME string resource equals "dark".
			binding.setDismissible(getString(R.string.THEME) == "dark")
			dialog.setContentView(binding.root)
			binding.actionText.setText(getString(R.string.progress_nogpsalert_title1))
			// Tapping the title cancels the dialog; tapping the message opens the system location
			// settings and then dismisses it.
			binding.titleText.setOnClickListener { dialog.cancel() }
			binding.messageText.setOnClickListener {
				val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
				view.startActivity(intent)
				dialog.dismiss()
			}
			dialog.show()
		}
	}

	override fun isLocationReady(): Boolean {
		val activity = view.activity as MainActivity?
		if (activity?.isFlagSet(0) == true) {
			val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
			return if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				showGpsDialog()
				false
			} else {
				true
			}
		}
		return false
	}

	/**
	 * A null anywhere in the chain counts as disabled.
	 */
	override fun isStepsActivityEnabled() =
			loggedUserProvider.currentProfile?.challenge?.activities?.walking == true
}
