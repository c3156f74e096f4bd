/*
 * Supplies fixed MapMyRun URLs: the site base, the backend callback, and an authorization page
 * built from both.
 */
package co.seldarel.squadr.accessmodels.trackers;

import co.seldarel.squadr.di.module.NetworkModule;

public class MapMyRunUrls {

    public String getBaseUrl() {
        return "https://www.mapmyfitness.com";
    }

    public String getCallbackUrl() {
        return "https://backend.example/api/v1/mapmyrunCallback";
    }

    public String getAuthorizationUrl() {
        // The result of NetworkModule.baseUrl is joined to "v7.1/..." with no separator added. The
        // callback literal repeats getCallbackUrl's value, so the two must change together.
        String url = String.format(NetworkModule.baseUrl("https://www.mapmyfitness.com/") + "v7.1/oauth2/authorize/?response_type=code&client_id=%s&redirect_uri=%s", "YOUR_MAPMYRUN_CLIENT_ID", "https://backend.example/api/v1/mapmyrunCallback");
        return url;
    }
}
