/*
 * Defines the contract that every tracker implements (connect, import, disconnect, reset), plus
 * static helpers the trackers share. Tokens are kept in preferences under "<uid>_token", and an
 * empty string means not connected. The OAuth helpers show a tracker's authorisation page in a
 * WebView and catch the redirect that carries the code. They then trade that code at the tracker's
 * oauth/token for a token, which saveToken stores.
 */
package co.seldarel.squadr.trackers;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.trackers.SyncCallback;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

import retrofit2.Retrofit;

public abstract class TrackerBase {
    public abstract void initialize(LoggedUserProvider userProvider, Retrofit retrofit, PreferencesHelper preferencesHelper, Context presenter, RunAccessModel runModel, RunTrackerState runSink, ResourceResolver resourceResolver);
    public abstract boolean supportsImport();
    public abstract void importRuns(final User user, final Context mainActivity);
    public abstract void importRunsWithCallback(final User user, final Context mainActivity, final SyncCallback syncCallback, final ImageView refreshImageView);
    public abstract void disconnect();
    public abstract String getTrackerName();
    public abstract void reset();

    /**
     * Each is the enum constant's name(), so stravaName is "Strava", which differs in case from
     * the "strava" key StravaTracker uses for its token.
     */
    public static final String googleFitName = TrackerType.GoogleFit.name();
    public static final String garminName = TrackerType.Garmin.name();
    public static final String runKeeperName = TrackerType.RunKeeper.name();
    public static final String stravaName = TrackerType.Strava.name();
    public static final String mapMyRunName = TrackerType.MapMyRun.name();
    public static final String endomondoName = TrackerType.Endomondo.name();
    public static final String runtasticName = TrackerType.Runtastic.name();

    /**
     * Null preferences are ignored here and in clearToken, while loadToken and hasToken
     * dereference them and need a non-null argument.
     */
    public static void saveToken(PreferencesHelper preferences, String uid, String token) {
        if (preferences != null)
            preferences.putString(uid + "_token", token);
    }

    public static String loadToken(PreferencesHelper preferences, String uid) {
        // A missing key reads as "", the same value clearToken writes.
        return preferences.getStringWithDefault(uid + "_token", "");
    }

    public static boolean hasToken(PreferencesHelper preferences, String which) {
        // A null or empty stored value counts as no token.
        return !TextUtils.isEmpty(preferences.getString(which + "_token"));
    }

    public static void clearToken(PreferencesHelper preferences, String uid) {
        if (preferences != null)
            preferences.putString(uid + "_token", "");
    }

    /**
     * The authorisation page of an auth activity (GarminAuth, MapMyRunAuth), as RunkeeperAuth opens
     * its own: activity_runkeeper's WebView loads the tracker's authorise URL; the redirect to
     * callbackUrl is not loaded but hands its code on, and one without a code finishes the activity.
     */
    public static void openAuthorization(android.app.Activity activity, String authorizeUrl, String callbackUrl,
                                         java.util.function.Consumer<String> onCode) {
        // Replaces the activity's whole content with this layout, so this must run on the UI
        // thread.
        activity.setContentView(co.seldarel.SquadR.skema.R.layout.activity_runkeeper);
        android.webkit.WebView webView = activity.findViewById(co.seldarel.SquadR.skema.R.id.activity_runkeeper_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Any other URL falls back to the default handling, which lets the WebView load
                // it.
                if (!url.startsWith(callbackUrl)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                String code = android.net.Uri.parse(url).getQueryParameter("code");
                if (code == null) {
                    activity.finish();
                } else {
                    onCode.accept(code);
                }
                return true;
            }
        });
        webView.loadUrl(authorizeUrl);
    }

    /** FitBitAuth's return: the redirect in the activity's intent brings the code. */
    public static void exchangeCode(android.app.Activity activity, PreferencesHelper preferences, String uid, String baseUrl) {
        android.net.Uri data = activity.getIntent().getData();
        // Missing data or a missing code finishes the activity with its default result, and no
        // request is sent.
        String code = data == null ? null : data.getQueryParameter("code");
        if (code == null) {
            activity.finish();
            return;
        }
        exchangeCode(activity, preferences, uid, baseUrl, code);
    }

    /**
     * The code an authorisation brought back is traded at the tracker's oauth/token for the token
     * stored under "<uid>_token"; the activity then finishes, with RESULT_OK once a token is kept.
     */
    public static void exchangeCode(android.app.Activity activity, PreferencesHelper preferences, String uid, String baseUrl, String code) {
        // HttpUrl.newBuilder resolves "oauth/token" relative to baseUrl: a base ending in "/api/"
        // gives ".../api/oauth/token", while a base without the trailing slash has its last
        // segment replaced.
        okhttp3.HttpUrl url = okhttp3.HttpUrl.get(baseUrl).newBuilder("oauth/token").addQueryParameter("code", code).build();
        // The POST carries an empty body, and the code travels only as a query parameter; enqueue
        // runs the callbacks on an OkHttp thread, so finish goes through runOnUiThread.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url)
                .post(okhttp3.RequestBody.create(null, new byte[0])).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, java.io.IOException e) {
                timber.log.Timber.e(e, "exchangeCode %s", uid);
                activity.runOnUiThread(activity::finish);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws java.io.IOException {
                // The body is read once, before the status check; an unsuccessful response saves
                // nothing and leaves the activity's result unset.
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    // The response is expected to be a JSON object with an "access_token" string.
                    saveToken(preferences, uid, new com.google.gson.JsonParser().parse(body).getAsJsonObject().get("access_token").getAsString());
                    activity.setResult(android.app.Activity.RESULT_OK);
                }
                activity.runOnUiThread(activity::finish);
            }
        });
    }
}
