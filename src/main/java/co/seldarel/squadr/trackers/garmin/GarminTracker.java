/*
 * Holds one shared tracker instance whose real work is starting authorisation: initialize opens
 * GarminAuth for a result when no token is stored under the tracker's name. Import is reported as
 * supported, but importRunsWithCallback only signals completion, and importRuns, disconnect and
 * reset do nothing.
 */
package co.seldarel.squadr.trackers.garmin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.trackers.SyncCallback;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.trackers.RunTrackerState;
import co.seldarel.squadr.trackers.TrackerBase;
import co.seldarel.squadr.util2.PreferencesHelper;

import retrofit2.Retrofit;

/**
 * Garmin brings steps only (synchronizeStepsGarmin, asked by the activity screen once a "garmin"
 * token is stored); connecting it opens GarminAuth. It imports no runs.
 */
public class GarminTracker extends TrackerBase {
    public static final GarminTracker instance = new GarminTracker();

    @Override
    public void initialize(LoggedUserProvider userProvider, Retrofit retrofit, PreferencesHelper preferencesHelper, Context presenter, RunAccessModel runModel, RunTrackerState runSink, ResourceResolver resourceResolver) {
        // hasToken is keyed by getTrackerName(), which matches the "garmin" name GarminAuth passes
        // to exchangeCode. A Context that is not an Activity, such as an application context,
        // skips the launch, because startActivityForResult needs an Activity.
        if (!hasToken(preferencesHelper, getTrackerName()) && presenter instanceof Activity)
            ((Activity) presenter).startActivityForResult(new Intent(presenter, GarminAuth.class), 0);
    }

    @Override
    public boolean supportsImport() {
        return true;
    }

    @Override
    public void importRuns(User user, Context mainActivity) {
    }

    @Override
    public void importRunsWithCallback(User user, Context mainActivity, SyncCallback syncCallback, ImageView refreshImageView) {
        // The callback completes at once with no network call, so a sync that includes this
        // tracker ends straight away and refreshImageView is left untouched.
        syncCallback.onComplete();
    }

    @Override
    public void disconnect() {
    }

    @Override
    public String getTrackerName() {
        // This string is the key that initialize checks for a stored token; changing it would no
        // longer find tokens kept under "garmin".
        return "garmin";
    }

    @Override
    public void reset() {
    }
}
