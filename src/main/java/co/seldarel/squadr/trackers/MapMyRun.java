package co.seldarel.squadr.trackers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.trackers.MapMyRunService;
import co.seldarel.squadr.accessmodels.trackers.MapMyRunUrls;
import co.seldarel.squadr.accessmodels.trackers.SyncCallback;
import co.seldarel.squadr.accessmodels.trackers.TrackerServices;
import co.seldarel.squadr.data.models.company.CompanyActivities;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import timber.log.Timber;

/**
 * MapMyRun: connecting opens MapMyRunAuth, which stores the "mapmyrun" token and the MapMyRun user
 * it belongs to. An import reads that user's workouts since the join date (at the earliest the
 * start of the month) of the activity types the challenge counts, fetches each one's time series
 * and sends it as an "MMR" tracker run, which the server keeps once by its workout id.
 */
public class MapMyRun extends TrackerBase {
    public static final MapMyRun instance = new MapMyRun();
    private static final String API_KEY = "YOUR_MAPMYRUN_CLIENT_ID";
    private static MapMyRunService.MapMyRunHTTP mapMyRunHttp = TrackerServices.getInstance().mapMyRunHttp;
    private LoggedUserProvider userProvider;
    private Retrofit retrofit;
    private PreferencesHelper preferences;
    private RunAccessModel runModel;

    @Override
    public void initialize(LoggedUserProvider userProvider, Retrofit retrofit, PreferencesHelper preferencesHelper, Context presenter, RunAccessModel runModel, RunTrackerState runSink, ResourceResolver resourceResolver) {
        this.userProvider = userProvider;
        this.retrofit = retrofit;
        this.preferences = preferencesHelper;
        this.runModel = runModel;
        if (!hasToken(preferencesHelper, getTrackerName()) && presenter instanceof Activity)
            ((Activity) presenter).startActivityForResult(new Intent(presenter, MapMyRunAuth.class), 0);
    }

    @Override
    public boolean supportsImport() {
        return true;
    }

    @Override
    public void importRuns(User user, Context mainActivity) {
        importRunsWithCallback(user, mainActivity, () -> {
        }, null);
    }

    /**
     * Runs on its own thread; the callback completes once every workout was sent, or the import
     * failed.
     */
    @Override
    public void importRunsWithCallback(User user, Context mainActivity, SyncCallback syncCallback, ImageView refreshImageView) {
        new Thread(() -> {
            try {
                importWorkouts(user);
            } catch (Exception e) {
                Timber.e(e, "importWorkouts");
            }
            syncCallback.onComplete();
        }).start();
    }

    private void importWorkouts(User user) throws java.io.IOException {
        String token = "Bearer " + loadToken(preferences, getTrackerName());
        // MapMyRun's activity types that the challenge counts: Run as running, Bike Ride as cycling
        CompanyActivities activities = userProvider.getCurrentProfile().getChallenge().getActivities();
        Map<String, String> types = new HashMap<>();
        JsonObject typePage = mapMyRunHttp.getActivityTypes(API_KEY, token).execute().body();
        for (JsonElement type : typePage.getAsJsonObject("_embedded").getAsJsonArray("activity_types")) {
            String name = type.getAsJsonObject().get("name").getAsString();
            if (Boolean.TRUE.equals(activities.getRunning()) && name.equals("Run"))
                types.put(linkId(type, "self"), "running");
            else if (Boolean.TRUE.equals(activities.getCycling()) && name.equals("Bike Ride"))
                types.put(linkId(type, "self"), "cycling");
        }
        // With no type asked, MapMyRun would answer every workout.
        if (types.isEmpty())
            return;
        DateTime from = new DateTime(user.getDateJoinedDate());
        DateTime now = new DateTime();
        if (from.getMonthOfYear() != now.getMonthOfYear() || from.getYear() != now.getYear())
            from = now.withDayOfMonth(1).withTimeAtStartOfDay();
        Response<JsonObject> response = mapMyRunHttp.getActivities(API_KEY, token, from.toString(),
                preferences.getString("mapmyrun_user"), null, types.keySet().toArray(new String[0])).execute();
        if (response.code() == 401) {
            clearToken(preferences, getTrackerName());
            return;
        }
        for (JsonElement workout : response.body().getAsJsonObject("_embedded").getAsJsonArray("workouts")) {
            String id = linkId(workout, "self");
            JsonObject detail = mapMyRunHttp.getRun(API_KEY, token, id, "time_series").execute().body();
            try {
                retrofit.create(SRRouter.class).insertRunTracker(toRun(user, id, types.get(linkId(workout, "activity_type")), detail)).blockingGet();
            } catch (Exception e) {
                // a workout the server already holds is refused
                Timber.e(e, "importRun");
            }
        }
        runModel.fetchLastRunTracker(user.getId(), "MMR");
    }

    /** The id of a MapMyRun object's first link of this relation ("self", "activity_type"). */
    private static String linkId(JsonElement object, String relation) {
        return object.getAsJsonObject().getAsJsonObject("_links").getAsJsonArray(relation).get(0).getAsJsonObject().get("id").getAsString();
    }

    /**
     * The workout as a tracker run. Its time series hold [seconds from the start, value] samples;
     * each path point keeps its step in time and distance from the one before.
     */
    private static Run toRun(User user, String workoutId, String activityType, JsonObject workout) {
        Run run = new Run();
        DateTime start = DateTime.parse(workout.get("start_datetime").getAsString());
        JsonObject totals = workout.getAsJsonObject("aggregates");
        run.user_id = user.getId();
        run.external_id = workoutId;
        run.type = "MMR";
        run.activity_type = activityType;
        run.start_time = start.toDate();
        run.start_time_timestamp = start.toDate();
        run.duration = totals.get("active_time_total").getAsInt();
        run.end_time = start.plusSeconds(run.duration).toDate();
        run.distance = totals.get("distance_total").getAsDouble();
        run.path = new ArrayList<>();
        JsonArray positions = workout.getAsJsonObject("time_series").getAsJsonArray("position");
        JsonArray distances = workout.getAsJsonObject("time_series").getAsJsonArray("distance");
        for (int k = 0; k < positions.size(); k++) {
            JsonObject position = positions.get(k).getAsJsonArray().get(1).getAsJsonObject();
            RunLocation location = new RunLocation();
            location.latitude = position.get("lat").getAsDouble();
            location.longitude = position.get("lng").getAsDouble();
            location.altitude = position.get("elevation").getAsDouble();
            location.duration = sample(positions, k, 0) - (k == 0 ? 0 : sample(positions, k - 1, 0));
            location.distance = sample(distances, k, 1) - (k == 0 ? 0 : sample(distances, k - 1, 1));
            run.path.add(location);
        }
        return run;
    }

    private static double sample(JsonArray series, int k, int field) {
        return series.get(k).getAsJsonArray().get(field).getAsDouble();
    }

    /** Revokes the token at MapMyRun in the background, then removes the stored copy. */
    @Override
    public void disconnect() {
        if (preferences != null) {
            mapMyRunHttp.invalidateToken("Bearer " + loadToken(preferences, getTrackerName())).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Timber.i("Token has been invalidated");
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Timber.e(t, "invalidateToken");
                }
            });
            clearToken(preferences, getTrackerName());
        }
    }

    @Override
    public String getTrackerName() {
        return "mapmyrun";
    }

    @Override
    public void reset() {
    }

    /**
     * MapMyRun's authorisation page (MapMyRunUrls) opens in a WebView; the code its redirect to
     * the callback URL brings is traded through MapMyRunHTTP.loadAccessToken for the stored
     * "mapmyrun" token and the MapMyRun user it belongs to.
     */
    public static class MapMyRunAuth extends DaggerAppCompatActivity {
        PreferencesHelper trackerCallback;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            MapMyRunUrls urls = TrackerServices.getInstance().mapMyRunUrls;
            openAuthorization(this, urls.getAuthorizationUrl(), urls.getCallbackUrl(), code -> TrackerServices.getInstance().mapMyRunHttp
                    .loadAccessToken("authorization_code", code, "YOUR_MAPMYRUN_CLIENT_ID", "YOUR_MAPMYRUN_CLIENT_SECRET")
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null && response.body().has("access_token")) {
                                saveToken(trackerCallback, "mapmyrun", response.body().get("access_token").getAsString());
                                if (response.body().has("user_id"))
                                    trackerCallback.putString("mapmyrun_user", response.body().get("user_id").getAsString());
                                setResult(RESULT_OK);
                            }
                            finish();
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Timber.e(t, "loadAccessToken");
                            finish();
                        }
                    }));
        }
    }
}
