/*
 * FitBit's OAuth return activity: on creation it hands itself, its preferences and FitBit's API
 * base URL to TrackerBase.exchangeCode under the tracker name "fitbit".
 */
package co.seldarel.squadr.trackers;

import android.os.Bundle;

import co.seldarel.squadr.di.module.NetworkModule;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

import dagger.android.support.DaggerAppCompatActivity;

/** FitBit's OAuth return (FitBitAuth), which stores the "fitbit" token. */
public class FitBit {

    public static class FitBitAuth extends DaggerAppCompatActivity {
        LoggedUserProvider userProvider;
        PreferencesHelper trackerCallback;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TrackerBase.exchangeCode(this, trackerCallback, "fitbit", NetworkModule.baseUrl("https://api.fitbit.com/"));
        }
    }
}
