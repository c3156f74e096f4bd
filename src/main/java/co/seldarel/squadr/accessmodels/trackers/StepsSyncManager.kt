package co.seldarel.squadr.accessmodels.trackers

import android.content.Context
import android.provider.Settings
import android.text.format.DateUtils
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.data.models.stepcache.UserCount
import co.seldarel.squadr.data.models.stepcache.UserCountStore
import co.seldarel.squadr.models.localsteps.ServerDateSteps
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.models.trackers.GoogleFitStepsData
import co.seldarel.squadr.realmmodels.localsteps.RealmLocalDailySteps
import co.seldarel.squadr.realmmodels.localsteps.RealmLocalSteps
import co.seldarel.squadr.trackers.GoogleFitTracker
import co.seldarel.squadr.util2.NetworkChecker.Connectivity
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.RealmSessionManager
import co.seldarel.squadr.util2.UiHelper
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date

/**
 * Manages step synchronization between different data sources (local device, Google Fit)
 * and server backend.
 */
class StepsSyncManager(private val context: Context,
                       private val srRouter: SRRouter,
                       private val loggedUserProvider: LoggedUserProvider,
                       private val realmConnection: RealmSessionManager,
                       private val preferences: PreferencesHelper,
                       private val googleFit: GoogleFitTracker) {

    companion object {
        private const val OLD_STEPS = "old_steps"
        private const val CURRENT_DATE = "current_date"
        private const val LAST_SYNC = "last_sync"
    }

    /**
     * Callback interface for step synchronization operations
     */
    interface StepsListener {
        fun onDone()
        fun onNoData(message: String)
        fun onError(error: Throwable)
    }

    // Reactive subject for daily steps updates (first = value came from the server, second = step count)
    val dailyStepsBehaviorSubject = BehaviorSubject.create<Pair<Boolean, Int>>()
    
    // Cached local steps data
    private var localSteps: UserCountStore? = null
    private var disposables = CompositeDisposable()
    
    // Start of current day (midnight) in milliseconds
    private var startOfDayMillis: Long = 0
    
    // Current stored step count baseline, written back on release
    private var oldSteps = 0

    // Prevents concurrent sync operations
    @Volatile private var syncing = false

    // Set once Google Fit confirms the step recording subscription
    var recordingSubscribed = false

    init {
        // Initialize date tracking if not exists
        if (preferences.containsKey(CURRENT_DATE) == false) {
            // On first run, today becomes the tracked date with a zero baseline.
            preferences.putLong(CURRENT_DATE, DateTime().millis)
            preferences.putInt(OLD_STEPS, 0)
        }

        // Reset old steps if date has changed
        preferences.getLong(CURRENT_DATE)?.let { savedDate ->
            if (!DateUtils.isToday(savedDate)) {
                // On a new day the baseline drops to zero, so the first 100 steps of the day
                // trigger a send.
                preferences.putLong(CURRENT_DATE, DateTime().millis)
                preferences.putInt(OLD_STEPS, 0)
            }
        } ?: run {
            // Without a stored date, only the date is seeded and the baseline is left unchanged.
            preferences.putLong(CURRENT_DATE, DateTime().millis)
        }

        // Load previous step count
        oldSteps = preferences.getInt(OLD_STEPS) ?: 0

        // Monitor step count updates and automatically sync significant increases
        dailyStepsBehaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(
                        onError = { throwable ->
                            Timber.e(throwable, "init3")
                        },
                        onNext = { (isFinal, steps) ->
                            // Step count at the last sync
                            var s = preferences.getInt(OLD_STEPS) ?: 0

                            // Load or initialize local steps cache
                            if (localSteps == null) {
                                // Loaded lazily on the first emission, so the store may still be
                                // null before that.
                                loadLocalSteps()
                            }

                            // Store today's count locally
                            loggedUserProvider.user?.id?.let { userId ->
                                updateStartOfDay()
                                // The entry is changed in memory, then the whole store is written,
                                // because saveLocalSteps replaces every saved RealmLocalSteps row.
                                localSteps?.let { stepsStore ->
                                    val entry = stepsStore.findEntry(startOfDayMillis, userId)

                                    if (entry != null) {
                                        entry.count = steps
                                    } else {
                                        stepsStore.updateCount(steps, startOfDayMillis, userId)
                                    }

                                    saveLocalSteps(stepsStore)
                                } ?: run {
                                    val init = UserCountStore()
                                    init.updateCount(steps, startOfDayMillis, userId)
                                    saveLocalSteps(init)
                                    // Only this branch assigns the field. Later emissions update
                                    // this same object.
                                    localSteps = init
                                }
                            }

                            // Sync local counts once they grew by more than 100 steps since the last sync
                            if (!isFinal && steps > s + 100) {
                                // Send data to the server
                                if(Connectivity.isConnected(context)) {
                                    // The baseline moves before the request is sent and stays
                                    // moved if it fails, so a failed send is not retried until the
                                    // count grows by another 100. With a stored baseline of 1000,
                                    // 1101 steps triggers a send and 1100 does not.
                                    s = steps
                                    preferences.putInt(OLD_STEPS, s)
                                    oldSteps = s

                                    sendPendingSteps( object :StepsListener{
                                        override fun onDone() {
                                        }

                                        override fun onNoData(message: String) {
                                            Timber.e(Exception("onNoDataFound"), "init")
                                        }

                                        override fun onError(throwable: Throwable) {
                                            Timber.e(throwable, "init2")
                                        }
                                    })
                                }
                            }

                        }).addTo(disposables)
    }

    /**
     * Loads previously saved step data from Realm database
     */
    private fun loadLocalSteps() {
        // use closes the Realm after the transaction, including when none is found.
        realmConnection.getDefaultRealm()?.use { realm ->
            realm.executeTransaction { transactionRealm ->
                val realmSteps = transactionRealm.where(RealmLocalSteps::class.java)?.findFirst()

                realmSteps?.let {
                    localSteps = RealmLocalSteps.tranformToLocalSteps(it)
                }
            }
        }
    }

    /**
     * Updates the timestamp for the start of the current day (00:00:00)
     */
    private fun updateStartOfDay() {
        Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Days are keyed by local-time midnight. The Google Fit merge builds its keys the same
            // way, so entries for the same day match.
            startOfDayMillis = timeInMillis
        }
    }

    /**
     * Clears all local step data and resets tracking preferences
     */
    fun clearLocalSteps() {
        realmConnection.getDefaultRealm()?.let { realm ->
            realm.executeTransactionAsync({
                it.delete(RealmLocalSteps::class.java)
                it.delete(RealmLocalDailySteps::class.java)
            }, {
                // On success, close the realm
                realm.close()
            }, { error ->
                // On error, close the realm
                Timber.e(error, "removeLocalSteps")

                realm.close()
            })
        }

        // The store object is kept but emptied, so the next update adds a fresh entry to it.
        localSteps?.entries?.clear()

        // With both keys gone, the next construction seeds the date and a zero baseline again.
        preferences.remove(CURRENT_DATE)
        preferences.remove(OLD_STEPS)
    }

    /**
     * Synchronizes step data from local storage or Google Fit
     *
     * @param fromService When true, steps are requested from Google Fit
     *                    instead of being read from local storage
     */
    fun syncSteps(fromService: Boolean) {
        if (fromService) {
            // Request latest steps from Google Fit
            googleFit.fetchDailySteps(this)
        } else {
            // A call made while a local read is running is dropped, not queued.
            synchronized(this) {
                if(syncing) return
                syncing = true
            }

            Thread { try {
                // Update start of day and load local steps
                updateStartOfDay()
                // Reloaded from Realm on every call, so entries saved by the subscriber are seen.
                loadLocalSteps()

                // Get user ID and find/create today's entry
                loggedUserProvider.user?.id?.let { userId ->
                    if (!userId.isNullOrEmpty()) {
                        localSteps?.let { stepsStore ->
                            val entry = stepsStore.findEntry(startOfDayMillis, userId)
                            if (entry != null) {
                                // Publish existing step count
                                dailyStepsBehaviorSubject.onNext(Pair(false, entry.count))
                            } else {
                                // Create new entry for today
                                stepsStore.updateCount(0, startOfDayMillis, userId)
                                saveLocalSteps(stepsStore)

                                // A zero count never crosses the threshold, so it only writes
                                // today's entry.
                                dailyStepsBehaviorSubject.onNext(Pair(false, 0))

                            }
                        } ?: run {
                            // The field stays unset here. The subscriber reloads the saved store
                            // from Realm when it handles the published zero.
                            val init = UserCountStore()
                            init.updateCount(0, startOfDayMillis, userId)
                            saveLocalSteps(init)
                            dailyStepsBehaviorSubject.onNext(Pair(false, 0))

                        }
                    }
                }
            } finally { syncing = false }
            }.start()
        }

    }

    /**
     * Sends pending step data to the server, optionally merging with Google Fit data
     *
     * @param onStepsSend Callback for sync operation result
     */
    fun sendPendingSteps(onStepsSend: StepsListener) {
        val result = UiHelper.ifBothNotNull(localSteps, loggedUserProvider.user?.id) { steps, userId ->
            if (userId.isNotEmpty()) {
                // If Google Fit is enabled, merge data from both sources
                if (googleFit.isGoogleFitEnabled() && googleFit.isConnected()) {
                    syncWithGoogleFit(steps, userId, onStepsSend)
                } else {
                    // Just send local steps
                    sendStepsToServer(userId, steps.entries, onStepsSend)
                }
            }
        }

        if (result == null) {
            onStepsSend.onNoData("Tirez pour synchroniser")
        }
    }

    /**
     * Writes back the stored step count and drops the subscriptions
     */
    fun release() {
        // Writes the current baseline, read at construction after the day check and moved by
        // each sync.
        preferences.putInt(OLD_STEPS, this.oldSteps)
        disposables.clear()
    }

    /**
     * Merges step data from local storage and Google Fit
     * Uses the higher step count when both sources have data for the same day
     *
     * @param localSteps Current local step data
     * @param userId Current user ID
     * @param stepsListener Callback for sync operation result
     */
    private fun syncWithGoogleFit(localSteps: UserCountStore, userId: String, stepsListener: StepsListener) {
        googleFit.getSteps(object : GoogleFitTracker.StepsCallback {
            override fun onStepsLoaded(stepsData: List<GoogleFitStepsData>?) {
                if (stepsData != null && stepsData.isNotEmpty()) {
                    // One calendar is shared with isEndOfDayBoundary, which overwrites its time,
                    // so the time must be set again after that check.
                    val calendar = Calendar.getInstance()

                    // Merge Google Fit data with local data, using higher step counts
                    for (googleFitData in stepsData) {
                        // Entries ending exactly at midnight belong to their start day
                        if (isEndOfDayBoundary(calendar, googleFitData)) {
                            // An entry from 23:00 to 00:00 is counted for the day it started. One
                            // from 23:59:59 to 00:00:00 falls through to its end date and is
                            // counted for the next day.
                            calendar.time = googleFitData.startDate
                        } else {
                            calendar.time = googleFitData.endDate
                        }

                        // Set to start of day
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)

                        // Update or add entry, keeping the higher step count
                        val existingEntry = localSteps.findEntry(calendar.timeInMillis, userId)
                        if (existingEntry != null) {
                            // Keeps the higher count, so a smaller Google Fit figure never lowers
                            // a local count.
                            if (googleFitData.steps > existingEntry.count) {
                                existingEntry.count = googleFitData.steps
                            }
                        } else {
                            // Merged counts change only the in-memory store. They reach Realm the
                            // next time the subscriber saves the whole store.
                            localSteps.updateCount(googleFitData.steps, calendar.timeInMillis, userId)
                        }
                    }

                    // Send merged data to server
                    sendStepsToServer(userId, localSteps.entries, stepsListener)
                } else {
                    // No Google Fit data, send local data only
                    sendStepsToServer(userId, localSteps.entries, stepsListener)
                }
            }

            // A Google Fit failure still ends in a server send, so the listener always gets a
            // result.
            override fun onError2(error: Throwable) {
                // Fall back to local data on Google Fit error
                sendStepsToServer(userId, localSteps.entries, stepsListener)
            }
        })
    }

    /**
     * Sends step data to the server API
     *
     * @param userId User ID for association
     * @param stepsEntries List of step entries to send
     * @param stepsListener Callback for sync operation result
     */
    private fun sendStepsToServer(userId: String, stepsEntries: java.util.ArrayList<UserCount?>?, stepsListener: StepsListener) {
        // A null or empty list makes no request and reports onNoData instead.
        if (stepsEntries != null && stepsEntries.isNotEmpty()) {
            val params = Params()

            var entries = stepsEntries
            params.device_id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            params.user_id = userId
            params.days = ArrayList()
            
            // Keep this user's non-zero entries and format data for server
            for(entry in entries.filterNotNull())
                // Entries of other users and zero counts are left out. If every entry is left out,
                // the request is still sent with an empty list.
                if(entry.userId != null && entry.userId == userId && (entry.count ?: 0) != 0)
                    // groupId is the day's start in milliseconds. Entries without it are not sent.
                    entry.groupId?.let { groupId -> params.days.add(ServerDateSteps(Date(groupId), entry.count)) }

            // Make API request to update server
            srRouter.insertDaysSteps(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<Run> {
                        // Rx calls onSubscribe before onSuccess or onError, so this is set before
                        // either reads it.
                        lateinit var disposable: Disposable

                        override fun onSuccess(run: Run) {
                            // Update local sync timestamp and steps total
                            preferences.putLong(LAST_SYNC, Date().time)

                            // Publishing with true makes the subscriber store the server total as
                            // today's local count without starting another send, so a successful
                            // sync cannot loop back into a new one.
                            dailyStepsBehaviorSubject.onNext(Pair(true, run.steps))
                            
                            stepsListener.onDone()
                            UiHelper.disposeQuietly(disposable)
                        }

                        override fun onSubscribe(disposable: Disposable) {
                            this.disposable = disposable
                        }

                        override fun onError(e: Throwable) {
                            Timber.e(e, "sendDailyStepsRequest")

                            stepsListener.onError(e)
                            UiHelper.disposeQuietly(disposable)
                        }

                    })
        } else {
            stepsListener.onNoData("Error")
        }
    }

    /**
     * Saves step data to local Realm database
     *
     * @param localSteps Step data to save
     */
    private fun saveLocalSteps(localSteps: UserCountStore) {
        // The old rows are deleted and the new ones written in one transaction, so a failure
        // leaves the previous copy in place.
        realmConnection.getDefaultRealm()?.use { realm ->
            realm.executeTransaction {
                // Delete existing local steps
                it.delete(RealmLocalSteps::class.java)

                // Create new realm entry from local steps
                RealmLocalSteps.createFromLocalSteps(it, localSteps)
            }
        }
    }

    /**
     * Detects if a Google Fit step entry ends exactly at midnight
     *
     * @param calendar Calendar instance for date manipulation
     * @param stepsData Step data entry to check
     * @return True if the entry ends at 00:00:00 and does not start at 23:59:59
     */
    private fun isEndOfDayBoundary(calendar: Calendar, stepsData: GoogleFitStepsData): Boolean {
        // The calendar's time is replaced here and left at the end date on return.
        calendar.time = stepsData.startDate

        // Check if start time is 23:59:59 (end of day)
        if (calendar[Calendar.HOUR_OF_DAY] == 23 &&
                calendar[Calendar.MINUTE] == 59 &&
                calendar[Calendar.SECOND] == 59) return false

        calendar.time = stepsData.endDate

        // Check if end time is 00:00:00 (start of day)
        return calendar[Calendar.HOUR_OF_DAY] == 0 &&
                calendar[Calendar.MINUTE] == 0 &&
                calendar[Calendar.SECOND] == 0
    }
}
