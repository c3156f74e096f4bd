package co.seldarel.squadr.trackers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.trackers.SyncCallback;
import co.seldarel.squadr.di.module.NetworkModule;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

import dagger.android.support.DaggerAppCompatActivity;

import retrofit2.Retrofit;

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

    public static class MapMyRunAuth extends DaggerAppCompatActivity {
        PreferencesHelper trackerCallback;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            exchangeCode(this, trackerCallback, "mapmyrun", NetworkModule.baseUrl("https://api.ua.com/"));
        }
    }
}
