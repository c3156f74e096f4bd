/*
 * Imports Strava activities into the app page by page, starting from a stored last-sync time.
 * initialize captures the user's profile and collaborators, and it opens Strava's OAuth page in
 * the browser when no token is stored. Both import entry points start a looper thread and request
 * the activities between a start date and now, 25 per page. Each non-empty page goes to saveRuns,
 * which fetches the streams of every matching activity, converts it to a Run and inserts all of
 * them through the app's router in one zipped batch. That batch's newest run becomes the current
 * run, and its start time becomes the next last-sync date; importWindowStart keeps the later pages
 * of one import on the same window.
 */
package co.seldarel.squadr.trackers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.trackers.StravaService;
import co.seldarel.squadr.accessmodels.trackers.TrackerServices;
import co.seldarel.squadr.accessmodels.trackers.SyncCallback;
import co.seldarel.squadr.data.models.company.CompanyActivities;
import co.seldarel.squadr.di.module.NetworkModule;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.SessionManager;
import co.seldarel.squadr.models.Optional;
import co.seldarel.squadr.models.combined.RunResponse;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.runner.UserProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.models.trackers.StravaRun;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.UiHelper;

import com.google.gson.JsonArray;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.SingleObserver;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StravaTracker extends TrackerBase {
    private static StravaTracker instance;
    private RunTrackerState runSink;
    private Retrofit retrofit;
    private PreferencesHelper preferences;
    private UserProfile profile;
    private ResourceResolver resourceProvider;
    /**
     * Read from TrackerServices once, at class load, and shared by every instance.
     */
    private static StravaService.StravaHTTP stravaApi = TrackerServices.getInstance().stravaHttp;
    /**
     * Holds the zipped insert batches from saveRuns so that reset can dispose of them.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Start of the window the current import pages through; page 1 sets it, and fetchRunsPage
     * reuses it for later pages.
     */
    private DateTime importWindowStart;

    public static StravaTracker getInstance() {
        if (instance == null)
            instance = new StravaTracker();
        return instance;
    }

    @Override
    public void initialize(LoggedUserProvider userProvider, Retrofit retrofit, PreferencesHelper preferencesHelper, Context presenter, RunAccessModel runModel, RunTrackerState sink, ResourceResolver resourceResolver) {
        // userProvider itself is not kept; saveRuns reads the challenge from this profile.
        profile = userProvider.getCurrentProfile();
        this.retrofit = retrofit;
        preferences = preferencesHelper;
        runSink = sink;
        resourceProvider = resourceResolver;
        // Called after preferences is assigned, because the token lookup inside it reads
        // preferences.
        openStravaAuthorization(presenter);
    }

    @Override
    public void disconnect() {
        // SessionManager is handed the preferences first. After that the stored token, refresh
        // token and expiry are all overwritten with empty strings, which loadToken and hasToken
        // treat as no token.
        if (preferences != null)
            SessionManager.instance.unlink(preferences);
        else
            Timber.e(new Exception("NullPointerException"), "disconnect");
        if (preferences != null) {
            clearToken(preferences, "strava");
            preferences.putString("strava_refresh_token", "");
            preferences.putString("strava_expires_at", "");
        }
    }

    @Override
    public boolean supportsImport() {
        return true;
    }

    @Override
    public void importRuns(final User user, final Context ctx) {
        (new Thread(() -> {
            Looper.prepare();
            // Page 1 makes fetchRunsPage compute a fresh window start instead of reusing
            // importWindowStart.
            fetchRunsPage(user, ctx, 1);
            Looper.loop();
        })).start();
    }

    @Override
    public void importRunsWithCallback(final User user, final Context ctx, final SyncCallback syncCallback, final ImageView imageView) {
        (new Thread(() -> {
            Looper.prepare();
            // Unlike importRuns, only this path reports to syncCallback and stops the refresh
            // animation on errors.
            importRunsPage(user, ctx, 1, syncCallback, imageView);
            Looper.loop();
        })).start();
    }

    private void importRunsPage(final User user, final Context ctx, final int page, final SyncCallback syncCallback, final ImageView imageView) {
        // Without a ResourceResolver the fixed English text is used; otherwise the format string
        // receives "Strava" as its argument.
        final String importFinishedMessage = resourceProvider == null
                ? "Run import from Strava is finished"
                : String.format(resourceProvider.getString(R.string.import_tracker_done), "Strava");

        // A boxed Long, because preferences.getLong can return null, which the checks below test
        // for.
        Long sinceTimestamp = 0L;
        // For example, a user who joined in an earlier month and has no stored sync date gets the
        // first day of the current month at midnight; one who joined this month keeps the join
        // date; any nonzero stored sync date overrides both.
        DateTime from = new DateTime(user.getDateJoinedDate());
        DateTime now = new DateTime();
        if (preferences != null && preferences.getLong("strava_last_sync_date") != null)
            sinceTimestamp = preferences.getLong("strava_last_sync_date");
        // Without a previous sync, start from the join date, at the earliest from the start of the current month
        if (preferences != null && sinceTimestamp != null && sinceTimestamp != 0L)
            from = new DateTime(preferences.getLong("strava_last_sync_date"));
        else if (from.getMonthOfYear() != now.getMonthOfYear() || from.getYear() != now.getYear())
            from = (new DateTime()).withDayOfMonth(1).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        // Recorded so that fetchRunsPage, which handles page 2 and later, keeps querying from this
        // start even after saveRuns has stored a newer last-sync date.
        importWindowStart = from;
        if (preferences != null) {
            // Start and end are sent as epoch seconds cast to int, together with the page number
            // and a page size of 25; without preferences no request is sent and syncCallback is
            // not called.
            stravaApi.getActivitiesBetween(
                    "Bearer " + SessionManager.instance.getAccessToken(preferences),
                    (int) (from.getMillis() / 1000L),
                    (int) ((new Date()).getTime() / 1000L),
                    page,
                    25)
                    .subscribe(new SingleObserver<List<StravaRun>>() {
                           // Kept from onSubscribe so the observer can dispose of its own
                           // subscription once the result is handled.
                           Disposable disposable = null;

                           @Override
                           public void onSuccess(List<StravaRun> stravaRuns) {
                               // An empty page ends the import: the current run is cleared and the
                               // caller is notified.
                               if (stravaRuns.size() == 0) {
                                   Toast.makeText(ctx, importFinishedMessage, Toast.LENGTH_SHORT).show();
                                   runSink.clearCurrentRun();
                                   syncCallback.onComplete();
                               } else {
                                   try {
                                       // Further pages go through fetchRunsPage, which takes no
                                       // callback, so syncCallback completes after this first page
                                       // in the finally block; a false result means a streams
                                       // request failed, and the import stops with the finished
                                       // toast.
                                       if (saveRuns(user, stravaRuns))
                                           fetchRunsPage(user, ctx, page + 1);
                                       else
                                           Toast.makeText(ctx, importFinishedMessage, Toast.LENGTH_SHORT).show();
                                   } catch (Exception e) {
                                       Timber.e(e, "importDatasCallbackRec");
                                   } finally {
                                       syncCallback.onComplete();
                                   }
                               }
                               UiHelper.Instance.disposeQuietly(disposable);
                           }

                           @Override
                           public void onError(Throwable throwable) {
                               try {
                                   Timber.e(throwable, "importDatasCallbackRec");
                                   // Only HTTP errors get handling: 401 drops the stored token and
                                   // reopens authorisation when ctx is an Activity, and 503 shows
                                   // the error_tracker_503 text with "Strava" filled in; any other
                                   // code or error is only logged.
                                   if (throwable instanceof HttpException) {
                                       switch (((HttpException) throwable).code()) {
                                           case 401:
                                               imageView.clearAnimation();
                                               clearToken(preferences, "strava");
                                               // With the token cleared, openStravaAuthorization
                                               // finds no token and starts the OAuth flow again.
                                               if (ctx instanceof Activity)
                                                   openStravaAuthorization(ctx);
                                               break;
                                           case 503:
                                               imageView.clearAnimation();
                                               Toast.makeText(ctx, String.format(resourceProvider != null ? resourceProvider.getString(R.string.error_tracker_503) : ctx.getString(R.string.error_tracker_503), "Strava"), Toast.LENGTH_SHORT).show();
                                       }
                                   }
                               } catch (Exception e) {
                                   Timber.e(e, "importDatasCallbackRec2");
                               } finally {
                                   // syncCallback completes whatever the error was, including one
                                   // thrown while handling it.
                                   syncCallback.onComplete();
                               }
                               UiHelper.Instance.disposeQuietly(disposable);
                           }

                           @Override
                           public void onSubscribe(Disposable d) {
                               disposable = d;
                           }
                       }
                    );
        } else {
            Timber.e(new Exception("NullPointerException"), "importDatasCallbackRec");
        }
    }

    /**
     * Computes the same window as importRunsPage, but pages after the first reuse
     * importWindowStart; it reports no completion, and on a 401 it only drops the token and
     * reopens authorisation.
     */
    private void fetchRunsPage(final User user, final Context ctx, final int page) {
        final String importFinishedMessage = resourceProvider == null
                ? "Run import from Strava is finished"
                : String.format(resourceProvider.getString(R.string.import_tracker_done), "Strava");
        Long sinceTimestamp = 0L;
        DateTime from = new DateTime(user.getDateJoinedDate());
        DateTime now = new DateTime();
        if (preferences != null && preferences.getLong("strava_last_sync_date") != null)
            sinceTimestamp = preferences.getLong("strava_last_sync_date");
        // When preferences is null, sinceTimestamp stays 0, so this branch never reads the null
        // preferences.
        if (sinceTimestamp != null && sinceTimestamp != 0L)
            from = new DateTime(preferences.getLong("strava_last_sync_date"));
        else if (from.getMonthOfYear() != now.getMonthOfYear() || from.getYear() != now.getYear())
            from = (new DateTime()).withDayOfMonth(1).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        // For pages after the first, from returns to page 1's start even if saveRuns has since
        // moved strava_last_sync_date forward, so the page numbers keep indexing one result list.
        if (page > 1 && importWindowStart != null)
            from = importWindowStart;
        else
            importWindowStart = from;
        if (preferences != null) {
           stravaApi.getActivitiesBetween(
                    "Bearer " + SessionManager.instance.getAccessToken(preferences),
                    (int)(from.getMillis() / 1000L),
                    (int)((new Date()).getTime() / 1000L),
                    page,
                    25)
                   .subscribe(new SingleObserver<List<StravaRun>>() {
                       Disposable disposable = null;

                       @Override
                       public void onSuccess(List<StravaRun> stravaRuns) {
                           // A null list only disposes of the subscription; an empty one ends the
                           // import with the finished toast.
                           if (stravaRuns != null) {
                               if (stravaRuns.size() > 0) {
                                   try {
                                       // The recursion stops at the first empty page or at a
                                       // failed streams request; each level sends its request only
                                       // after the previous page was saved, so pages are fetched
                                       // one after another.
                                       if (saveRuns(user, stravaRuns))
                                           fetchRunsPage(user, ctx, page+1);
                                       else
                                           Toast.makeText(ctx, importFinishedMessage, Toast.LENGTH_SHORT).show();
                                   } catch (Exception e) {
                                       Timber.e(e, "performRequest");
                                   }
                               } else
                                   Toast.makeText(ctx, importFinishedMessage, Toast.LENGTH_SHORT).show();
                           }
                           UiHelper.Instance.disposeQuietly(disposable);
                       }

                       @Override
                       public void onError(Throwable throwable) {
                           Timber.e(throwable, "performRequest");
                           try {
                               // Same 401 handling as importRunsPage, without the animation; other
                               // errors are only logged.
                               if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                                   clearToken(preferences, "strava");
                                   if (ctx instanceof Activity)
                                       openStravaAuthorization(ctx);
                               }
                           } catch (Exception e) {
                               Timber.e(e, "performRequest2");
                           }
                           UiHelper.Instance.disposeQuietly(disposable);
                       }

                       @Override
                       public void onSubscribe(Disposable d) {
                           disposable = d;
                       }
                   });
        } else {
            Timber.e(new Exception("NullPointerException"), "performRequest");
        }
    }

    /**
     * Returns whether every streams request of this page succeeded; the inserts run asynchronously
     * afterwards and do not affect the result. Without a challenge on the profile nothing is sent
     * and the result is true.
     */
    private boolean saveRuns(final User user, List<StravaRun> list) {
        final ArrayList observables = new ArrayList();
        if (profile.getChallenge() != null) {
            for (int i = 0; i < list.size(); ++i) {
                StravaRun stravaRun = list.get(i);
                // Read for each activity: a Run counts only when running is enabled and a Ride
                // only when cycling is enabled, and a null flag counts as off.
                CompanyActivities activities = profile.getChallenge().getActivities();
                // Manually entered activities of an enabled kind are logged with their distance
                // and are never imported.
                if ((activities.getRunning() != null && activities.getRunning() && stravaRun.type.contentEquals("Run")
                        || activities.getCycling() != null && activities.getCycling() && stravaRun.type.contentEquals("Ride")
                        ) && stravaRun.manual)
                    Timber.e(new Exception("Activity added manually (run distance : " + stravaRun.distance + ")"), "filterActivities2");
                if ((activities.getRunning() != null && activities.getRunning() && stravaRun.type.contentEquals("Run")
                        || activities.getCycling() != null && activities.getCycling() && stravaRun.type.contentEquals("Ride")
                ) && !stravaRun.manual) {
                    // The empty fallback is not reached, since only Run and Ride pass the check
                    // above.
                    String type = stravaRun.type.contentEquals("Run") ? "running"
                            : stravaRun.type.contentEquals("Ride") ? "cycling" : "";
                    if (preferences != null) {
                        // Runs synchronously on the calling thread, once per imported activity,
                        // before any insert is subscribed.
                        Call<JsonArray> stream = stravaApi.getRunStreams(
                                stravaRun.run_id,
                                "Bearer " + SessionManager.instance.getAccessToken(preferences));
                        try {
                            Response<JsonArray> response = stream.execute();
                            if (response != null) {
                                Run run1 = stravaRun.transformToRun(user, response.body());
                                run1.activity_type = type;
                                if (retrofit != null)
                                    observables.add(retrofit.create(SRRouter.class).insertRunTracker(run1));
                            }
                        } catch (Exception e) {
                            Timber.e(e, "filterActivities");
                            // Returning here also skips the zip below, so inserts collected
                            // earlier on this page are never subscribed.
                            return false;
                        }
                    } else
                        Timber.e((Throwable)new Exception("NullPointerException"), "filterActivities");
                }
            }
        }
        // Each Maybe is one insert request; zipArray subscribes to all of them on the io scheduler
        // and combines their results on the main thread once every one has a value. If any insert
        // completes without a value, the zip completes empty and onComplete does nothing.
        if (observables.size() > 0)
            // Keeps the inserted run with the latest end time
            disposables.add(Maybe.<Object, Optional<Run>>zipArray(rs -> {
                                        Run r = null;
                                        Run curRun = null;
                                        if (rs != null) {
                                            for (Object response : rs) {
                                                if (response != null && ((RunResponse) response).getRun() != null) {
                                                    // The first response that has a run is the starting
                                                    // candidate; a later one replaces it only when both
                                                    // end times are set and it ends later, so end times
                                                    // 10:00, none and 11:00 give the 11:00 run.
                                                    if (curRun == null)
                                                        curRun = ((RunResponse) response).getRun();
                                                    else if (curRun.end_time != null && ((RunResponse) response).getRun().end_time != null)
                                                        if (curRun.end_time.before(((RunResponse) response).getRun().end_time))
                                                            curRun = ((RunResponse) response).getRun();
                                                }
                                            }
                                            r = curRun;
                                        }
                                        // An Optional with a null value, when no response carried
                                        // a run, makes onSuccess clear the current run.
                                        return new Optional<>(r);
                                    },
                            (MaybeSource<Object>[]) observables.toArray(new Maybe[observables.size()])
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableMaybeObserver<Optional<Run>>() {
                                @Override
                                public void onSuccess(Optional<Run> rs) {
                                    if (rs != null && rs.getValue() != null) {
                                        Run r = rs.getValue();
                                        // The stored last-sync date is the start time, not the end
                                        // time, of the latest-ending run, so the next import
                                        // begins at that run; a zero or missing start time leaves
                                        // the stored value unchanged.
                                        if (preferences != null && r.start_time != null && r.start_time.getTime() != 0L)
                                            preferences.putLong("strava_last_sync_date", r.start_time.getTime());
                                        runSink.setCurrentRun(r);
                                    } else
                                        runSink.clearCurrentRun();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Timber.e(e, "filterActivities2");
                                }

                                @Override
                                public void onComplete() {

                                }
                            }));
        // True unless a streams request failed, so callers move on to the next page only then.
        return true;
    }

    @Override
    public void reset() {
        instance = null;
        retrofit = null;
        preferences = null;
        // clear disposes of pending insert batches; the profile and run sink stay set on this
        // object, which getInstance no longer returns.
        disposables.clear();
    }

    /**
     * Acts only when no Strava token is stored, and preferences must be non-null because loadToken
     * reads it directly. It opens the authorisation page through ACTION_VIEW, redirecting to the
     * strava_host resource plus "/tracker" and asking for read access to all activities.
     */
    private void openStravaAuthorization(Context ctx) {
        String savedToken = loadToken(preferences, "strava");
        if (TextUtils.isEmpty(savedToken)) {
            String path = "https://" + ctx.getString(R.string.strava_host) + "/tracker";
            Uri uri = Uri.parse(NetworkModule.baseUrl("https://www.strava.com/") + "oauth/mobile/authorize")
                    .buildUpon()
                    .appendQueryParameter("client_id", "YOUR_STRAVA_CLIENT_ID")
                    .appendQueryParameter("redirect_uri", path)
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("approval_prompt", "auto")
                    .appendQueryParameter("scope", "activity:read_all")
                    .build();
            ctx.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    @Override
    public String getTrackerName() {
        // Lowercase, like the "strava" key this class passes to loadToken and clearToken, so its
        // token sits under "strava_token".
        return "strava";
    }
}
