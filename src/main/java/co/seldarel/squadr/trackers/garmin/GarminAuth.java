package co.seldarel.squadr.trackers.garmin;

import android.os.Bundle;

import co.seldarel.squadr.di.module.NetworkModule;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.trackers.TrackerBase;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Garmin's authorisation: its authorise page opens in a WebView, and the code its redirect brings
 * back becomes the stored "garmin" token.
 */
public class GarminAuth extends DaggerAppCompatActivity {
    public PreferencesHelper preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String garmin = NetworkModule.baseUrl("https://connectapi.garmin.com/");
        String callback = getPackageName().toLowerCase() + "://garminiscallingback";
        TrackerBase.openAuthorization(this,
                garmin + "oauth/authorize?response_type=code&client_id=YOUR_GARMIN_CLIENT_ID&redirect_uri=" + callback, callback,
                code -> TrackerBase.exchangeCode(this, preferences, "garmin", garmin, code));
    }
}
