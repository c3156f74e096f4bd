/*
 * Lists the tracker services the app knows, each with a display name, an icon resource and the
 * TrackerBase instance behind it, or null for Google Fit and None. Availability.isConnected
 * decides per entry: Google Fit must be enabled and connected through the given GoogleFitTracker,
 * None is never connected, and every other entry needs a tracker that supports import and has a
 * stored token.
 */
package co.seldarel.squadr.trackers

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.trackers.garmin.GarminTracker
import co.seldarel.squadr.util2.PreferencesHelper
import java.io.Serializable

enum class TrackerType(
    val displayName: String,
    val iconRes: Int?,
    val tracker: TrackerBase?,
) : Serializable {
    GoogleFit(
        "Google Fit",
        R.drawable.sr_googlefit,
        null
    ),
    Garmin(
        "Garmin",
        R.drawable.sr_garmin,
        GarminTracker.instance
    ),
    RunKeeper(
        "RunKeeper",
        R.drawable.sr_runkeeper,
        Runkeeper.getInstance()
    ),
    Strava(
        "Strava",
        R.drawable.strava,
        StravaTracker.getInstance()
    ),
    MapMyRun(
        "MapMyRun",
        R.drawable.sr_mapmyrun,
        co.seldarel.squadr.trackers.MapMyRun.instance
    ),
    Endomondo(
        "Endomondo",
        R.drawable.sr_endomondo,
        EndomondoRuntasticTracker.getEndomondo()
    ),
    Runtastic(
        "Runtastic",
        R.drawable.sr_runtastic,
        EndomondoRuntasticTracker.getRuntastic()
    ),
    None(
        "?",
        R.drawable.sr_circle_mask,
        null
    );

    companion object Availability {
        fun isConnected(googleFit: GoogleFitTracker, preferences: PreferencesHelper?, item: TrackerType): Boolean = when (item) {
            GoogleFit -> googleFit.run {
                if (isGoogleFitEnabled() && isConnected()) true
                else false
            }
            None -> false
            else -> item.tracker?.run {
                if (supportsImport() && TrackerBase.hasToken(preferences, item.tracker.trackerName)) true
                else false
            } ?: false

        }
    }
}
