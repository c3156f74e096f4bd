/*
 * Logs a user into Endomondo or Runtastic through the app's own tracker backend and imports
 * activities from there. One instance per provider is kept in a static field. initialize stores
 * the collaborators and shows a login fragment, and that fragment's credentials come back into
 * login. login runs the token request on a worker thread and records the user and device ids that
 * importRunsWithCallback later sends. On success it marks the provider as connected by saving "ok"
 * under its display name. setPostLoginCallback must run before a successful login, because login
 * posts the stored action through the stored handler.
 */
package co.seldarel.squadr.trackers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.BaseActivity;
import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.trackers.SRTrackerService;
import co.seldarel.squadr.accessmodels.trackers.TrackerServices;
import co.seldarel.squadr.accessmodels.trackers.SyncCallback;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.combined.RunResponse;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.popups.EndomondoLoginFragment;
import co.seldarel.squadr.util2.PreferencesHelper;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EndomondoRuntasticTracker extends TrackerBase {
    private EndomondoLoginFragment presenter;
    private String userId;
    private String deviceId;
    private TrackerType trackerType;
    private PreferencesHelper preferences;
    private Context context;
    private LoggedUserProvider userProvider;
    /**
     * Shared by both instances; it is read from the TrackerServices singleton once, when the class
     * is loaded.
     */
    private static SRTrackerService.SRTrackerHTTP trackerApi = TrackerServices.getInstance().srTrackerHttp;
    private RunTrackerState runSink;
    private ResourceResolver resourceProvider;
    private Runnable postLoginAction;
    private Handler handler;
    /**
     * Set only after a successful login, to the type in use at that moment; clearStaleToken
     * compares it with the current type.
     */
    private TrackerType savedTrackerType;

    private static EndomondoRuntasticTracker endomondoInstance;
    private static EndomondoRuntasticTracker runtasticInstance;
    /**
     * Newest imported run so far; importRunsWithCallback replaces it only with a run that starts
     * later, and reset clears it.
     */
    private Run lastRun;

    /**
     * Each call sets the type again, so the Endomondo singleton reports Endomondo even if
     * setTrackerType gave it another value in between.
     */
    protected static EndomondoRuntasticTracker getEndomondo() {
        if (endomondoInstance == null)
            endomondoInstance = new EndomondoRuntasticTracker();
        endomondoInstance.setTrackerType(TrackerType.Endomondo);
        return endomondoInstance;
    }

    protected static EndomondoRuntasticTracker getRuntastic() {
        if (runtasticInstance == null)
            runtasticInstance = new EndomondoRuntasticTracker();
        runtasticInstance.setTrackerType(TrackerType.Runtastic);
        return runtasticInstance;
    }

    /**
     * Lowercase provider segment sent to the backend; any other type, or none, gives an empty
     * string.
     */
    private String getProviderName() {
        if (trackerType != null) {
            switch (trackerType) {
                case Endomondo:
                    return "endomondo";
                case Runtastic:
                    return "runtastic";
            }
        }
        return "";
    }

    @Override
    public boolean supportsImport() {
        return true;
    }

    @Override
    public void initialize(LoggedUserProvider userProvider, Retrofit retrofit, PreferencesHelper preferencesHelper, Context presenter, RunAccessModel runModel, RunTrackerState runSink, ResourceResolver resourceResolver) {
        this.userProvider = userProvider;
        preferences = preferencesHelper;
        this.runSink = runSink;
        context = presenter;
        resourceProvider = resourceResolver;
        // The fragment is handed this tracker so its form can call login; the cast below requires
        // presenter to be a BaseActivity, otherwise a ClassCastException is thrown here.
        this.presenter = EndomondoLoginFragment.newInstance(this);
        this.presenter.show(((BaseActivity)presenter).getSupportFragmentManager(), "");
    }

    public void login(final String email, final String password) {
        // With either field empty no thread starts: a short toast asks for credentials and the
        // login button is shown again.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            (new Thread(() -> {
                // The worker thread prepares a Looper, which is quit before Looper.loop at the end,
                // so the thread exits after the request. Toasts are shown on the UI thread.
                Looper.prepare();
                // Kept in fields rather than locals because importRunsWithCallback sends the same
                // user and device ids later without reading them itself.
                userId = userProvider.getUser().getId();
                deviceId = preferences.getString("device_id");
                String sessionToken = userProvider.getSessionToken();
                // Without a session token the header still has two words; here it becomes "JWT
                // JWT".
                if (TextUtils.isEmpty(sessionToken))
                    sessionToken = "JWT";

                Call<JsonObject> requestCall = trackerApi.loadAccessToken(
                        getProviderName(),
                        "YOUR_TRACKER_API_KEY",
                        "JWT " + sessionToken,
                        userId,
                        email,
                        password,
                        deviceId);
                try {
                    Response<JsonObject> endomondoHard = requestCall.execute();
                    if (endomondoHard.isSuccessful() && endomondoHard.body() != null) {
                        // The stored value only marks the provider as connected;
                        // TrackerBase.saveToken writes it under "<display name>_token".
                        saveToken(preferences, trackerType.getDisplayName(), "ok");
                        // handler and postLoginAction come from setPostLoginCallback; if that
                        // never ran, this line throws and the catch below shows the generic error
                        // instead.
                        handler.post(postLoginAction);
                        savedTrackerType = trackerType;
                        ((Activity)context).runOnUiThread(() -> presenter.dismiss());
                    } else if (endomondoHard.errorBody() != null) {
                        // The error body is expected to be a JSON object whose "err" member is
                        // itself an object; if that object has no "message", the generic error
                        // string is shown.
                        JSONObject errorJson = new JSONObject(endomondoHard.errorBody().string());
                        JSONObject err = new JSONObject(errorJson.get("err").toString());
                        final String message = err.has("message") ? err.getString("message") : resourceProvider.getString(R.string.error_occurred);
                        // A rejected login drops any earlier connection mark for this provider.
                        clearToken(preferences, trackerType.getDisplayName());
                        ((Activity)context).runOnUiThread(() -> {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            presenter.showLoginButton();
                        });
                    }
                } catch (Exception e) {
                    Timber.e(e, "login");
                    ((Activity)context).runOnUiThread(() -> {
                        Toast.makeText(context, resourceProvider.getString(R.string.error_occurred), Toast.LENGTH_LONG).show();
                        presenter.showLoginButton();
                    });
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            })).start();
        } else {
            Toast.makeText(context, resourceProvider.getString(R.string.login_missing_credentials), Toast.LENGTH_SHORT).show();
            presenter.showLoginButton();
        }
    }

    @Override
    public String getTrackerName() {
        return trackerType == null ? TrackerType.None.getDisplayName() : trackerType.getDisplayName();
    }

    /**
     * Clears this provider's mark unless the last successful login on this instance was under the
     * current type; before any login savedTrackerType is null, so with a type set the mark is
     * cleared.
     */
    public void clearStaleToken() {
        if (preferences != null && savedTrackerType != trackerType)
            clearToken(preferences, trackerType.getDisplayName());
    }

    @Override
    public void disconnect() {
        if (preferences != null)
            clearToken(preferences, trackerType.getDisplayName());
    }

    /**
     * Empty: for these providers only importRunsWithCallback fetches anything.
     */
    @Override
    public void importRuns(User user, Context context) {

    }

    @Override
    public void importRunsWithCallback(final User user, final Context context, final SyncCallback syncCallback, final ImageView refreshImageView) {
        // Before initialize, or after reset, userProvider is null; then nothing is fetched and
        // syncCallback is never called.
        if (userProvider != null) {
            (new Thread(() -> {
                Looper.prepare();
                String sessionToken = userProvider.getSessionToken();
                if (TextUtils.isEmpty(sessionToken))
                    sessionToken = "JWT";
                // userId and deviceId are the values login stored; without a login on this
                // instance they are still null.
                Call<JsonArray> callback = trackerApi.getActivities(
                        getProviderName(),
                        "YOUR_TRACKER_API_KEY",
                        "JWT " + sessionToken,
                        userId,
                        deviceId);
                try {
                    JsonArray result = callback.execute().body();
                    if (result != null) {
                        // latime is the start timestamp of the last parsed entry: for start
                        // timestamps 100, 90, 200 the entries at 100 and 200 are parsed and the
                        // one at 90 is skipped.
                        long latime = 0L;
                        // Only entries starting later than the previous one are parsed
                        for (JsonElement runElement : result) {
                            JsonObject indiv = runElement.getAsJsonObject();
                            long tstart = indiv.get("run").getAsJsonObject().get("start_time_timestamp").getAsLong();
                            if (tstart > latime) {
                                RunResponse run = LoganSquare.parse(indiv.toString(), RunResponse.class);
                                // An error, a missing run or a missing start time is only logged;
                                // such an entry still advances latime below.
                                if (run.getErr() != null || run.getRun() == null || run.getRun().start_time == null)
                                    Timber.e(new Exception(run.getErr() != null ? run.getErr().getErr() : null), "importDatasCallback");
                                // The run sink gets a run only if it starts after the current
                                // lastRun, so across calls it only moves forward in time.
                                if (run.getRun() != null && run.getRun().start_time != null && (lastRun == null || run.getRun().start_time.after(lastRun.start_time_timestamp))) {
                                    lastRun = run.getRun();
                                    runSink.setCurrentRun(lastRun);
                                }
                                latime = tstart;
                            }
                        }
                    }
                    // Called after a successful body, after a null body and, in the catch below,
                    // after a failure, so the caller's refresh state ends in each case.
                    syncCallback.onComplete();
                } catch (Exception e) {
                    Timber.e(e, "importDatasCallback2");
                    syncCallback.onComplete();
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            })).start();
        }
    }

    @Override
    public void reset() {
        // Both static instances are dropped, so the next getEndomondo or getRuntastic builds a new
        // object; only this instance's fields are cleared, and the other instance keeps its own.
        endomondoInstance = null;
        runtasticInstance = null;
        context = null;
        userProvider = null;
        preferences = null;
        lastRun = null;
    }

    public void setTrackerType(TrackerType type) {
        trackerType = type;
    }

    /**
     * Writes to whichever instances exist now, not only to this one; an instance created
     * afterwards starts without a handler or an action.
     */
    public void setPostLoginCallback(Handler handler, Runnable callback) {
        if (endomondoInstance != null) {
            endomondoInstance.postLoginAction = callback;
            endomondoInstance.handler = handler;
        }
        if (runtasticInstance != null) {
            runtasticInstance.handler = handler;
            runtasticInstance.postLoginAction = callback;
        }
    }
}
