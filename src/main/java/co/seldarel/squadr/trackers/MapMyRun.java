package co.seldarel.squadr.trackers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.trackers.MapMyRunUrls;
import co.seldarel.squadr.accessmodels.trackers.SyncCallback;
import co.seldarel.squadr.accessmodels.trackers.TrackerServices;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

import com.google.gson.JsonObject;

import dagger.android.support.DaggerAppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import timber.log.Timber;

/** MapMyRun: connecting opens MapMyRunAuth, which stores the "mapmyrun" token. It imports no runs here. */
public class MapMyRun extends TrackerBase {
    public static final MapMyRun instance = new MapMyRun();

    @Override
    public void initialize(LoggedUserProvider userProvider, Retrofit retrofit, PreferencesHelper preferencesHelper, Context presenter, RunAccessModel runModel, RunTrackerState runSink, ResourceResolver resourceResolver) {
        if (!hasToken(preferencesHelper, getTrackerName()) && presenter instanceof Activity)
            ((Activity) presenter).startActivityForResult(new Intent(presenter, MapMyRunAuth.class), 0);
    }

    @Override
    public boolean supportsImport() {
        return false;
    }

    @Override
    public void importRuns(User user, Context mainActivity) {
    }

    @Override
    public void importRunsWithCallback(User user, Context mainActivity, SyncCallback syncCallback, ImageView refreshImageView) {
        syncCallback.onComplete();
    }

    @Override
    public void disconnect() {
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
     * "mapmyrun" token.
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
