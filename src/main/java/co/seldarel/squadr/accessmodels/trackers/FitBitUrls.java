/*
 * Builds the Fitbit authorization page URL, with the fixed client id in the query, the user's
 * user_id as state and the caller's redirect URL.
 */
package co.seldarel.squadr.accessmodels.trackers;

import co.seldarel.squadr.models.runner.User;

public class FitBitUrls {
    public String getAuthorizationUrl(String redirect_url, User user) {
        // String.format inserts user_id and redirect_url exactly as given, with no URL encoding.
        String url = String.format("https://www.fitbit.com/oauth2/authorize?scope=activity location&prompt=login consent&client_id=%s&response_type=code&expires_in=120&state=%s&redirect_uri=%s", "YOUR_FITBIT_CLIENT_ID", user.user_id, redirect_url);
        return url;
    }

    public String getBaseUrl() {
        return "https://www.fitbit.com";
    }
}
