/*
 * Builds the list of run trackers named in the challenge profile and, on demand, imports runs from
 * them on a background thread. initTrackers must run first: it reads the import delay from
 * resources and initializes each listed tracker that supports import and has a stored token,
 * except Endomondo and Runtastic, and it does its work only once per instance. importRuns is
 * throttled twice: a synchronized flag allows one import thread at a time, and a stored timestamp
 * lets trackers import only after the delay in minutes has passed. stopTrackers and startTrackers
 * disconnect or reset every tracker in the list.
 */
package co.seldarel.squadr.trackers

import android.content.Context
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.RunAccessModel
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.trackers.garmin.GarminTracker
import co.seldarel.squadr.util2.PreferencesHelper
import org.joda.time.Duration
import org.joda.time.LocalDateTime
import retrofit2.Retrofit

class TrackerImporter(
    private val loggedUserProvider: LoggedUserProvider,
    private val retrofit: Retrofit,
    private val preferences: PreferencesHelper,
    private val runsFetcher: RunAccessModel,
    private val trackerManager: RunTrackerState,
    private val challengeProfile: ChallengeProfile,
    private val resourceManager: ResourceResolver
) {

    private var trackers: MutableList<TrackerBase>? = mutableListOf()
    /**
     * Set before the profile is checked, so a profile with no trackers still counts as started and
     * later calls do nothing.
     */
    private var started: Boolean = false
    @Volatile
    private var importing: Boolean = false
    /**
     * Null until initTrackers runs; while it is null, importRuns only records the first import
     * date and never calls any tracker.
     */
    private var importDelay: Int? = null

    fun stopTrackers() {
        if ((trackers?.size ?: 0) > 0) {
            // Disconnects every listed tracker, whether or not initTrackers initialized it.
            trackers?.forEach { x -> x.disconnect() }
        }
    }

    private fun addTracker(x: TrackerBase) {
        trackers?.add(x)
    }



    fun initTrackers(context: Context) {
        if (!started) {
            started = true
            importDelay =
                context.resources.getInteger(R.integer.delay_importation_trackers)
            with(challengeProfile.trackers) {
                // This return leaves initTrackers itself, so a null or empty tracker list
                // initializes nothing.
                if (isNullOrEmpty()) return
                // Unknown names map to null and are dropped, and a name listed twice is added
                // twice.
                map { name ->
                    when (name) {
                        TrackerBase.garminName -> GarminTracker.instance
                        TrackerBase.runKeeperName -> Runkeeper.getInstance()
                        TrackerBase.stravaName -> StravaTracker.getInstance()
                        TrackerBase.mapMyRunName -> MapMyRun.instance
                        TrackerBase.runtasticName -> EndomondoRuntasticTracker.getRuntastic()
                        TrackerBase.endomondoName -> EndomondoRuntasticTracker.getEndomondo()
                        else -> null
                    }
                }.forEach { trackerBase ->
                    trackerBase?.also(::addTracker)
                }
            }

            // Endomondo and Runtastic stay in the list but are never initialized here.
            trackers?.listIterator()?.forEach { x ->
                if (
                    x.trackerName != TrackerType.Endomondo.displayName
                    && x.trackerName != TrackerType.Runtastic.displayName
                ) {
                    if (x.supportsImport() && TrackerBase.hasToken(preferences, x.trackerName)) {
                        x.initialize(
                            loggedUserProvider,
                            retrofit,
                            preferences,
                            context,
                            runsFetcher,
                            trackerManager,
                            resourceManager
                        )
                    }
                }
            }
        }
    }

    fun importRuns(user: User?, context: Context) {
        // also returns the old value after setting the flag, so under the lock the first caller
        // sees false, sets true and starts the thread, while callers arriving while it is true
        // return at once.
        if (synchronized(this) { !importing.also { importing = true } }) {
            Thread {
                val now = LocalDateTime()
                // On first use the import date is set to now, so the gap is 0 minutes and the
                // first call imports nothing for any delay of zero or more.
                if (preferences.getString("tracker_import_date") == "") {
                    preferences.putString(
                        "tracker_import_date",
                        now.toString()
                    )
                }
                val dateImport = LocalDateTime.parse(preferences.getString("tracker_import_date"))

                // standardMinutes truncates: with a delay of 60, a gap of 60 minutes 59 seconds
                // gives 60, which is not above 60, so importing waits until the gap reaches 61
                // minutes.
                val minutes = Duration(dateImport.toDateTime(), now.toDateTime()).standardMinutes
                // Import again only once the configured delay has passed since the last import
                importDelay?.also { delay ->
                    if (minutes > delay) {
                        // The new date is stored before any tracker runs, so the next import waits
                        // a full delay counted from this moment.
                        preferences.putString(
                            "tracker_import_date",
                            now.toString()
                        )
                        trackers?.listIterator()
                            ?.forEach { x ->
                                if (x.supportsImport() && TrackerBase.hasToken(preferences, x.trackerName)) {
                                    // Each eligible tracker imports in turn on this one background
                                    // thread.
                                    x.importRuns(user, context);
                                }
                            }
                    }
                }
                importing = false
            }.start()
        }
    }

    fun startTrackers() {
        if ((trackers?.size ?: 0) > 0) {
            // Resets every tracker in the list, including those initTrackers skipped.
            trackers?.forEach { x -> x.reset() }
        }
    }
}
