package co.seldarel.squadr.trackers.garmin;

import android.os.Bundle;

import co.seldarel.squadr.di.module.NetworkModule;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.trackers.TrackerBase;

import dagger.android.support.DaggerAppCompatActivity;

/** Garmin's OAuth return: the redirect's code becomes the stored "garmin" token. */
public class GarminAuth extends DaggerAppCompatActivity {
    public PreferencesHelper preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackerBase.exchangeCode(this, preferences, "garmin", NetworkModule.baseUrl("https://connectapi.garmin.com/"));
    }
}
