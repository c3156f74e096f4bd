/*
 * Connects the app to Google Fit through Google Sign-In with extra fitness scopes, keeps today's
 * step total in line between a StepsSyncManager subject and Fit history, reads recent daily step
 * totals, and turns Fit running and cycling sessions into Run objects that are uploaded through
 * the router. Connection starts in connectIfEligible, goes through the prompt dialog or
 * ensureConnected to the sign-in intent, returns through handleSignInResult, and ends in
 * connectAndSync. connectAndSync sends pending steps, reconciles the daily total, subscribes step
 * recording and marks the "google_fit_enabled" preference. Run upload goes sendRunsToGoogleFit,
 * fetchRuns, parseRuns, sendRunsToApi, and step history goes getSteps, stepsObservable,
 * loadStepHistory, parseBuckets. State shared across these paths lives in preference strings, the
 * fetching flag, the disposables container and the RunTrackerState current run.
 */
package co.seldarel.squadr.trackers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.fitness.Fitness;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;
import co.seldarel.squadr.accessmodels.trackers.SyncCallback;
import co.seldarel.squadr.data.models.company.CompanyActivities;
import co.seldarel.squadr.databinding.PopUpBasicBinding;
import co.seldarel.squadr.models.Optional;
import co.seldarel.squadr.models.combined.RunResponse;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.runner.UserProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.models.trackers.GoogleFitStepsData;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.UiHelper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.FitnessActivities;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeComparator;

/**
 * Keeps no sign-in state of its own: whether an account exists is asked of GoogleSignIn's last
 * signed-in account each time it matters.
 */
public class GoogleFitTracker {

    private Context context;
    private LoggedUserProvider userProvider;
    /**
     * Holds the string flags "google_fit_enabled", "google_fit_to_init" and "google_fit_init" that
     * drive the connection prompt and the enabled check.
     */
    private PreferencesHelper preferences;
    private SRRouter router;
    /**
     * Written by parseRuns for each accepted session and again by sendRunsToApi with the
     * server-confirmed latest run, or cleared when the server returned none.
     */
    private RunTrackerState runStore;

    /**
     * Built once in the constructor and used both for the sign-in intent and for the sign-out
     * client, so both use the same scopes.
     */
    private GoogleSignInOptions signInOptions;
    /**
     * Guards fetchDailySteps against overlapping reads; it is set before a worker thread starts
     * and cleared from that thread or from task listeners, hence volatile.
     */
    private volatile boolean fetching = false;

    /**
     * Posted to handler at the end of connectAndSync, but only when both this and handler have
     * been set through setCallback.
     */
    private Runnable onConnected;
    private Handler handler;

    /**
     * Holds at most the current upload observer, because sendRunsToApi clears it before adding a
     * new one.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Delivers the read status with runs built from Google Fit sessions; after a failed read it
     * gets an error status and an empty list.
     */
    public interface RunsCallback {
        void onRunsFetched(Status status, ArrayList<Run> runs);
    }

    /**
     * onStepsLoaded gets at most one list per getSteps call, and onError2 gets errors raised by
     * the read.
     */
    public interface StepsCallback {
        void onStepsLoaded(List<GoogleFitStepsData> data);
        void onError2(Throwable t);
    }

    /**
     * Stores the collaborators and prepares sign-in options; no Google call is made here.
     */
    public GoogleFitTracker(Context context, LoggedUserProvider userProvider,
                            PreferencesHelper preferences, SRRouter router,
                            RunTrackerState runTrackerState) {
        this.context = context;
        this.userProvider = userProvider;
        this.preferences = preferences;
        this.router = router;
        this.runStore = runTrackerState;

        // Starts from the default sign-in configuration and adds two fitness scopes, so signing in
        // asks the user for fitness access as well.
        GoogleSignInOptions.Builder json = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        json.requestScopes(
            new Scope("https://www.googleapis.com/auth/fitness.location.read"),
            new Scope("https://www.googleapis.com/auth/fitness.activity.write")
        );
        signInOptions = json.build();
    }

    /**
     * Replaces any earlier callback; passing null for either argument turns the post-connection
     * notification off.
     */
    public void setCallback(Runnable run, Handler handler) {
        onConnected = run;
        this.handler = handler;
    }

    /**
     * A stored "google_fit_enabled" of "true" reconnects at once, with no profile check. Otherwise
     * nothing happens unless the current profile's challenge has walking enabled, and then the
     * prompt-state logic below decides whether to prompt or connect.
     */
    public void connectIfEligible(Activity activity, final StepsSyncManager manager) {
        String init = preferences.getString("google_fit_enabled");
        if (!TextUtils.isEmpty(init) && init.equals("true")) {
            ensureConnected(activity, manager);
        } else {
            // Each step of the chain is checked for null, and getWalking is a nullable Boolean, so
            // a missing value counts as walking disabled.
            UserProfile currentProfile = userProvider.getCurrentProfile();
            if (currentProfile != null
                    && currentProfile.getChallenge() != null
                    && currentProfile.getChallenge().getActivities() != null
                    && (currentProfile.getChallenge().getActivities().getWalking() != null
                    && currentProfile.getChallenge().getActivities().getWalking())
            ) {
                // Reuses init for the prompt-state key; from here on it no longer holds the
                // enabled flag.
                init = preferences.getString("google_fit_to_init");
                String onlyOnce = preferences.getString("google_fit_init");

                // Prompt states: an empty "google_fit_to_init" shows the dialog and marks it
                // "true". "true" with an empty "google_fit_init" shows the dialog a second time
                // and marks both keys done. The state the decline button writes does nothing;
                // any other state goes straight to ensureConnected.
                if (TextUtils.isEmpty(init)) {
                    preferences.putString("google_fit_to_init", "true");
                    showConnectDialog(activity, manager);
                } else if (init.contentEquals("true") && TextUtils.isEmpty(onlyOnce)) {
                    preferences.putString("google_fit_to_init", "ok");
                    preferences.putString("google_fit_init", "true");
                    showConnectDialog(activity, manager);
                } else if (!"false".equals(onlyOnce)) {
                    ensureConnected(activity, manager);
                }
            }
        }
    }

    /**
     * Disposes the pending upload observer so its success or error handlers, including the sync
     * callback, will not run afterwards.
     */
    public void clearDisposables() {
        disposables.clear();
    }

    /**
     * Stops cumulative step recording and then signs out whether the unsubscribe worked or not.
     * With no signed-in account nothing is called and the enabled flag stays set.
     */
    public void disconnect() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            Task<Void> task = Fitness
                .getRecordingClient(context, account)
                    .unsubscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)

            ;
            task.addOnSuccessListener(v -> {
                signOutGoogleFit();
            });
            task.addOnFailureListener(e -> {
                timber.log.Timber.e(e, "disconnect");
                signOutGoogleFit();
            });
        }
    }

    /**
     * The enabled flag is removed only when sign-out succeeds; after a failed sign-out it stays
     * "true", so connectIfEligible will reconnect.
     */
    private void signOutGoogleFit() {
        Task<Void> task = GoogleSignIn.getClient(context, signInOptions).signOut();
        task.addOnSuccessListener(v -> {
            preferences.remove("google_fit_enabled");
        });
        task.addOnFailureListener(e -> timber.log.Timber.e(e, "disconnectClient"));
    }

    /**
     * True only for the exact string "true": Boolean.valueOf accepts "TRUE" case-insensitively,
     * but contentEquals then rejects it, and a null string makes valueOf return false.
     */
    public boolean isGoogleFitEnabled() {
        Boolean enabled = Boolean.valueOf(preferences.getString("google_fit_enabled"));
        String init = preferences.getString("google_fit_enabled");

        return enabled != null && enabled && init != null && init.contentEquals("true");
    }

    /**
     * Any last signed-in account counts; the granted scopes are not checked here.
     */
    public boolean isConnected() {
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    /**
     * Without an account this launches the sign-in intent with request code 1, and the result
     * arrives asynchronously in the activity, which must pass it to handleSignInResult. With an
     * account it syncs at once.
     */
    public void ensureConnected(Activity activity, final StepsSyncManager manager) {
        if (GoogleSignIn.getLastSignedInAccount(activity.getApplicationContext()) == null) {
            activity.startActivityForResult(
                    GoogleSignIn.getClient(activity, signInOptions).getSignInIntent(),
                    1
            );
        } else {
            connectAndSync(manager);
        }
    }

    /**
     * Builds a custom title-less popup; choosing to connect calls ensureConnected, and declining
     * writes the preference pair that connectIfEligible then treats as settled.
     */
    public void showConnectDialog(Activity activity, final StepsSyncManager manager) {
        final Dialog dialog = new Dialog(activity);
        PopUpBasicBinding binding = PopUpBasicBinding.inflate(
                activity.getLayoutInflater(), null, false);

        // requestFeature has to be called before setContentView below, which Android requires
        // before content is added to the window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The popup is dismissible only when the THEME string resource is exactly "dark".
        binding.setDismissible(activity.getString(R.string.THEME).contentEquals("dark"));

        dialog.setContentView(binding.getRoot());

        binding.actionText.setText(activity.getString(R.string.google_services_connect_popup, activity.getString(R.string.app_name)));
        binding.titleText.setText(activity.getString(R.string.rating_no));
        binding.messageText.setText(activity.getString(R.string.rating_yes));

        // This view acts as the decline button: google_fit_init "false" with google_fit_to_init
        // "ok" matches none of the branches that prompt or connect, so later calls do nothing.
        binding.titleText.setOnClickListener(v -> {
            preferences.putString("google_fit_init", "false");
            preferences.putString("google_fit_to_init", "ok");
            dialog.dismiss();
        });

        // This view acts as the accept button; the sign-in intent or sync is started before the
        // dialog closes.
        binding.messageText.setOnClickListener(v -> {
            ensureConnected(activity, manager);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Results with any other request code are ignored. getResult throws ApiException when sign-in
     * failed or was cancelled; that is only logged, so no sync happens and the enabled flag is not
     * set.
     */
    public void handleSignInResult(final StepsSyncManager manager, final int requestCode, final Intent data) {
        try {
            if (requestCode == 1) {
                GoogleSignInAccount googleSignInAccount = GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(ApiException.class);

                if (googleSignInAccount != null) {
                    connectAndSync(manager);
                }
            }
        } catch (ApiException e) {
            timber.log.Timber.e(e,"onActivityResult");
        }
    }

    /**
     * With walking enabled and an account present, pending local steps are sent first and the
     * listener then decides the next step. The post-connect callback and the enabled flag come
     * afterwards, outside that check.
     */
    private void connectAndSync(final StepsSyncManager manager) {
        UserProfile currentProfile = userProvider.getCurrentProfile();
        if (currentProfile != null
                && currentProfile.getChallenge() != null
                && currentProfile.getChallenge().getActivities() != null
                && (currentProfile.getChallenge().getActivities().getWalking() != null
                && currentProfile.getChallenge().getActivities().getWalking())
        ) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            if (account != null) {
                // After sendPendingSteps, onNoData does nothing, onError only subscribes recording
                // and marks the manager subscribed, and onDone reconciles today's total with Fit
                // before subscribing.
                manager.sendPendingSteps(new StepsSyncManager.StepsListener() {
                    @Override
                    public void onNoData(String message) {}

                    @Override
                    public void onError(Throwable t) {
                        timber.log.Timber.e(t, "onConnected2");

                        Task<Void> task = Fitness.getRecordingClient(context, account)
                                .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE);
                        task.addOnSuccessListener(v -> manager.setRecordingSubscribed(true));
                        task.addOnFailureListener(e -> timber.log.Timber.e(e, "onConnected3"));
                    }

                    @Override
                    public void onDone() {
                        Task<DataSet> task = Fitness.getHistoryClient(context, account)
                                .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA);

                        task.addOnSuccessListener(dataSet -> {
                            // Requires the daily-steps subject to already hold a pair; its second
                            // element is the local count for today.
                            int stepCount = manager.getDailyStepsBehaviorSubject().getValue().getSecond();
                            int initialSteps = 0;
                            if (dataSet != null && !dataSet.getDataPoints().isEmpty()) {
                                DataPoint dp = dataSet.getDataPoints().get(0);
                                initialSteps = dp.getValue(Field.FIELD_STEPS).asInt();
                            }
                            // The larger count wins: when the local count is higher, the missing
                            // difference is written to Google Fit and the local count published;
                            // otherwise Fit's own value is published, ties
                            // included. When the data set is null or empty, Fit's value counts as
                            // 0.
                            if (stepCount > initialSteps) {
                                // Example: a local count of 5200 against Fit's 4800 inserts 400
                                // steps into Fit and publishes 5200; a local 3000 against Fit's
                                // 4800 publishes 4800 with no insert.
                                insertSteps(account, stepCount - initialSteps);
                                manager.getDailyStepsBehaviorSubject().onNext(
                                        new Pair<>(false, stepCount));
                            } else {
                                manager.getDailyStepsBehaviorSubject().onNext(
                                        new Pair<>(false, initialSteps));
                            }
                            // Recording is subscribed after reconciliation on the success path and
                            // also on the failure path below, so a failed daily read still starts
                            // recording.
                            Fitness.getRecordingClient(context, account)
                                    .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                                    .addOnFailureListener(e -> timber.log.Timber.e(e, "onConnected4"));
                        });
                        task.addOnFailureListener(t -> {
                            timber.log.Timber.e(t, "onConnected5");
                            Fitness.getRecordingClient(context, account)
                                    .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                                    .addOnFailureListener(e -> timber.log.Timber.e(e, "onConnected6"));
                        });
                    }
                });
            }
        }
        // Runs even when the walking check or the account lookup failed, so reaching this method
        // always posts the callback (when set) and marks Google Fit enabled.
        if (onConnected != null && handler != null) {
            handler.post(onConnected);
        }
        preferences.putString("google_fit_enabled", "true");
    }

    /**
     * Writes one step-delta point, owned by this app, spanning from early today until now.
     */
    private void insertSteps(GoogleSignInAccount account, int stepCount) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        final long endTime = today.getTimeInMillis();
        // Subtracting the hour of day keeps the minutes and seconds, so at 14:37:12 the interval
        // starts at 00:37:12, not at midnight.
        today.add(Calendar.HOUR_OF_DAY, -today.get(Calendar.HOUR_OF_DAY));
        final long startTime = today.getTimeInMillis();

        // Type 0 is the raw data-source type; the stream name distinguishes this source among the
        // app's own sources.
        DataSource dataSource = new DataSource
                .Builder()
                .setAppPackageName(context)
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setStreamName("step count")
                .setType(0)
                .build();
        DataSet dataSet = DataSet.create(dataSource);

        DataPoint dataPoint = dataSet.createDataPoint();
        dataPoint.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        dataPoint.getValue(Field.FIELD_STEPS).setInt(stepCount);

        // Exceptions thrown while adding the point or starting the insert are logged here;
        // failures of the asynchronous insert itself reach the failure listener instead.
        try {
            dataSet.add(dataPoint);

            Fitness.getHistoryClient(context, account)
                    .insertData(dataSet)
                    .addOnFailureListener(e -> timber.log.Timber.e(e, "insertStepsToHistoryApi2"));
        } catch (Exception e) {
            timber.log.Timber.e(e,"insertStepsToHistoryApi");
        }
    }

    /**
     * Returns without calling the callback when Google Fit is not enabled. The rest runs on a new
     * thread; without an account the callback is completed straight away.
     */
    public void sendRunsToGoogleFit(final Activity activity, final SyncCallback callback ) {
        if (!isGoogleFitEnabled()) return;

        new Thread(() -> {
            if (isConnected()) {
                // The sync callback is reached only through fetchRuns' callback. If fetchRuns
                // returns without calling it (no user, no account, or an invalid request),
                // onComplete is not called.
                fetchRuns((status, runs) -> sendRunsToApi(activity, runs, callback));
            } else {
                timber.log.Timber.e(new Exception("GoogleFit client is not connected."), "sendGoogleFitRuns");

                if (callback != null) {
                    callback.onComplete();
                } else {
                    timber.log.Timber.e(new Exception("NullPointerException"), "sendGoogleFitRuns");
                }
            }
        }).start();
    }

    /**
     * Wraps the task-based history read in a Single; exceptions thrown while building or starting
     * the read become an error, if the subscriber is still attached.
     */
    private Single<List<GoogleFitStepsData>> stepsObservable() {
        return Single.create(emitter -> {
            try {
                loadStepHistory(emitter);
            } catch (Exception e) {
                timber.log.Timber.e(e, "loadData");
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Emits only when a request could be built and an account exists; the success and failure
     * listeners each check for disposal before emitting.
     */
    private void loadStepHistory(SingleEmitter<List<GoogleFitStepsData>> emitter) {
        DataReadRequest readRequest = buildStepsRequest();
        if (readRequest != null) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            if (account != null) {
                Task<DataReadResponse> task = Fitness
                    .getHistoryClient(context, account)
                        .readData(readRequest);
                // Both branches emit a list, so a response with no usable points gives an empty
                // list, not an error.
                task.addOnSuccessListener(dataReadResponse -> {
                    if (!emitter.isDisposed()) {
                        List<GoogleFitStepsData> points = parseBuckets(dataReadResponse);
                        if (points.size() > 0) {
                            emitter.onSuccess(points);
                        } else {
                            emitter.onSuccess(new ArrayList<>());
                        }
                    }
                });
                // A failed read is logged and forwarded while the subscriber is still attached.
                task.addOnFailureListener(e -> {
                    timber.log.Timber.e(e, "asyncLoadHistory");
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Uploads every run in parallel through router.insertRunTracker and waits for all of them with
     * zipArray. If any source completes without a value, the zip completes empty and only the
     * empty onComplete runs.
     */
    private void sendRunsToApi(final Activity activity, final ArrayList<Run> runs,
                               final SyncCallback callback) {
        if (runs.size() > 0) {
            io.reactivex.MaybeSource[] observables = new io.reactivex.MaybeSource[runs.size()];
            for (int i = 0; i < runs.size(); i++) {
                observables[i] = router.insertRunTracker(runs.get(i));
            }
            // Disposes any earlier upload still in flight before the new one is subscribed.
            disposables.clear();
            Maybe<Optional<Run>> combined = Maybe.zipArray(serverResponses -> {
                    Run lastRun = null;
                    if (serverResponses != null) {
                        for (Object obj : serverResponses) {
                            RunResponse runResponse = (RunResponse) obj;
                            if (runResponse != null && runResponse.getRun() != null) {
                                if (lastRun == null) {
                                    lastRun = runResponse.getRun();
                                } else if (lastRun.end_time.before(runResponse.getRun().end_time)) {
                                    lastRun = runResponse.getRun();
                                }
                            }
                        }
                    }
                    return new Optional<>(lastRun);
                },
                observables)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
            io.reactivex.observers.DisposableMaybeObserver<Optional<Run>> observer = new io.reactivex.observers.DisposableMaybeObserver<Optional<Run>>() {
                    @Override
                    public void onSuccess(Optional<Run> optional) {
                        if (optional != null && optional.getValue() != null) {
                            // The current run becomes the server's latest run, or is cleared when
                            // no response carried a run.
                            runStore.setCurrentRun(optional.getValue());
                        } else {
                            runStore.clearCurrentRun();
                        }

                        if (callback != null) {
                            callback.onComplete();
                        }

                        activity.runOnUiThread(() -> {
                            if (runs.size() > 0) {
                                Toast.makeText(context, "Google Fit Sync: Success !", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e, "sendFitRuns");
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {}
                };
            combined.subscribe(observer);
            disposables.add(observer);
        } else {
            // An empty run list completes the callback at once with no server call.
            if (callback != null) callback.onComplete();
        }
    }

    /**
     * Reads Fit sessions since the later of the join time or the start of this month and hands
     * parsed runs to the callback. With no user or no account nothing is read and the callback is
     * not called.
     */
    public void fetchRuns(final RunsCallback callback) {
        final User user = userProvider.getUser();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);

        if (user != null && account != null) {
            try {
                Date joinedDate = user.getDateJoinedDate();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(joinedDate);

                // Join month and year are taken before the calendar is moved to now for
                // comparison.
                int joinedMonth = calendar.get(Calendar.MONTH);
                int joinedYear = calendar.get(Calendar.YEAR);
                calendar.setTime(new Date());

                SessionReadRequest readRequest;
                // The year and month fields are compared. On a match the window starts at the join
                // instant; otherwise it starts on the 1st of the current month at 00:00:00.
                if (joinedYear == calendar.get(Calendar.YEAR) && joinedMonth == calendar.get(Calendar.MONTH)) {
                    readRequest = buildSessionRequest(joinedDate.getTime());
                } else {
                    // Only day, hour, minute and second are reset, so the milliseconds of the
                    // current time remain in the start.
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);

                    readRequest = buildSessionRequest(calendar.getTimeInMillis());
                }

                Task<SessionReadResponse> task = Fitness
                    .getSessionsClient(context, account)
                        .readSession(readRequest);
                // Listener callbacks run on the main thread by default in Play services tasks, so
                // parsing happens there.
                task.addOnSuccessListener(sessionReadResponse -> {
                    ArrayList<Run> runs = parseRuns(user, sessionReadResponse);
                    if (callback != null) {
                        callback.onRunsFetched(sessionReadResponse.getStatus(), runs);
                    }
                });
                task.addOnFailureListener(e -> {
                    timber.log.Timber.e(e, "getRuns");
                    if (callback != null) {
                        // A failed read reports a generic ERROR status with an empty list, which
                        // sendRunsToApi treats like no runs.
                        callback.onRunsFetched(new Status(CommonStatusCodes.ERROR), new ArrayList<>());
                    }
                });
            } catch (IllegalArgumentException e) {
                // Raised while the session request is built or started; it is logged and the
                // callback is never called.
                timber.log.Timber.e(e,"getRuns");
            }
        }
    }

    /**
     * Keeps sessions whose activity matches an enabled running or cycling type, collects running
     * and biking segment ranges from the first data set, sums the distance of points lying inside
     * those ranges, and returns one Run for each session with positive distance.
     */
    private ArrayList<Run> parseRuns(User user, SessionReadResponse response) {
        UserProfile currentProfile = userProvider.getCurrentProfile();
        ArrayList<Run> result = new ArrayList<>();
        if (currentProfile != null
                && currentProfile.getChallenge() != null
                && currentProfile.getChallenge().getActivities() != null) {
            CompanyActivities ca = currentProfile.getChallenge().getActivities();

            for (Session s : response.getSessions()) {
                if (ca != null && (
                        ca.getRunning() != null && ca.getRunning()
                            && (s.getActivity().contentEquals(FitnessActivities.RUNNING)
                                || s.getActivity().contentEquals(FitnessActivities.RUNNING_JOGGING)
                                || s.getActivity().contentEquals(FitnessActivities.RUNNING_SAND))
                                || ca.getCycling() != null && ca.getCycling()
                                && (s.getActivity().contentEquals(FitnessActivities.BIKING)
                                || s.getActivity().contentEquals(FitnessActivities.BIKING_ROAD)
                                || s.getActivity().contentEquals(FitnessActivities.BIKING_MOUNTAIN))
                )) {
                    Run run = new Run();
                    List<DataSet> dataSets = response.getDataSet(s);
                    // Any matched session that is not one of the three running types is labelled
                    // "cycling".
                    String activityType =
                            s.getActivity().contentEquals(FitnessActivities.RUNNING)
                            || s.getActivity().contentEquals(FitnessActivities.RUNNING_JOGGING)
                            || s.getActivity().contentEquals(FitnessActivities.RUNNING_SAND) ?
                            "running" : "cycling";

                    List<TimeRange> timeRanges = new ArrayList<>();
                    // When the first set is not of activity-segment type no ranges are collected,
                    // so no distance is counted and the session is dropped.
                    DataSet firstSet = dataSets.get(0);
                    if (firstSet.getDataType().equals(DataType.TYPE_ACTIVITY_SEGMENT)) {
                        List<DataPoint> activitySegments = firstSet.getDataPoints();
                        for (DataPoint point : activitySegments) {
                            // Points with a non-null getOriginalDataSource() whose getDevice() is null and whose getStreamName() is
                            // "user_input" are logged and skipped, so they add no range.
                            if (point.getOriginalDataSource() != null
                                    && point.getOriginalDataSource().getDevice() == null
                                    && "user_input".equals(point.getOriginalDataSource().getStreamName())) {
                                timber.log.Timber.e(new Exception("GoogleFit cheat runs"), "processRuns");
                            } else {
                                for (Field field : point.getDataType().getFields()) {
                                    if ((field.equals(Field.FIELD_ACTIVITY)
                                                    && point.getValue(field).asActivity().contentEquals(FitnessActivities.RUNNING)
                                            || point.getValue(field).asActivity().contentEquals(FitnessActivities.RUNNING_JOGGING)
                                            || point.getValue(field).asActivity().contentEquals(FitnessActivities.RUNNING_SAND))
                                            || point.getValue(field).asActivity().contentEquals(FitnessActivities.BIKING)
                                            || point.getValue(field).asActivity().contentEquals(FitnessActivities.BIKING_ROAD)
                                            || point.getValue(field).asActivity().contentEquals(FitnessActivities.BIKING_MOUNTAIN)
                                            ) {

                                        timeRanges.add(
                                            new TimeRange(point.getStartTime(TimeUnit.MILLISECONDS),
                                                point.getEndTime(TimeUnit.MILLISECONDS))
                                        );
                                    }
                                }
                            }
                        }
                    }

                    // Summed across every data set of the session; only distance-delta sets add to
                    // it.
                    float distance = 0;

                    for (DataSet dataSet : dataSets) {
                        List<DataPoint> points = dataSet.getDataPoints();

                        for (DataPoint point : points) {
                            if (point.getOriginalDataSource() != null
                                    && point.getOriginalDataSource().getDevice() == null
                                    && "user_input".equals(point.getOriginalDataSource().getStreamName())) {
                                // The log shows the session start and its length in whole hours,
                                // computed from truncated hour values.
                                timber.log.Timber.e(new Exception("GoogleFit cheat runs"),
                                    "Start : %s | Duration : %dh",
                                    new Date(s.getStartTime(TimeUnit.MILLISECONDS)).toString(),
                                    (int) s.getEndTime(TimeUnit.HOURS) - (int) s.getStartTime(TimeUnit.HOURS)
                                );
                            } else {
                                TimeRange range = new TimeRange(
                                    point.getStartTime(TimeUnit.MILLISECONDS),
                                    point.getEndTime(TimeUnit.MILLISECONDS)
                                );

                                // Distance counts only from DataType.TYPE_DISTANCE_DELTA sets, and only for points
                                // whose interval lies entirely inside one collected range. Points
                                // that merely overlap a range add nothing.
                                if (dataSet.getDataType().equals(DataType.TYPE_DISTANCE_DELTA)
                                        && overlapsAnyRange(timeRanges, range)) {
                                    distance += sumFieldValue(Field.FIELD_DISTANCE, point);
                                }
                            }
                        }
                    }

                    // Sessions whose counted distance is zero are not turned into runs.
                    if (Float.compare(distance, 0) > 0) {
                        run.user_id = user.getId();
                        run.external_id = s.getIdentifier();
                        run.start_time = new Date(s.getStartTime(TimeUnit.MILLISECONDS));
                        run.end_time = new Date(s.getEndTime(TimeUnit.MILLISECONDS));
                        run.distance = distance;
                        // Duration in seconds: a session from 9:00 to 9:45 gives 2700.
                        run.duration = (int) s.getEndTime(TimeUnit.SECONDS) - (int) s.getStartTime(TimeUnit.SECONDS);
                        run.type = "GF";
                        run.activity_type = activityType;
                        result.add(run);

                        // Set for every accepted session, so the last accepted one in response
                        // order stays current until sendRunsToApi replaces it.
                        runStore.setCurrentRun(run);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns null when there is no user; otherwise a request for daily step totals from the join
     * day, or up to 10 days back, through the end of today.
     */
    private DataReadRequest buildStepsRequest() {
        DataReadRequest readRequest = null;

        User user = userProvider.getUser();
        if (user != null) {
            Date joinedDate = user.getDateJoinedDate();
            Date now = new Date();

            Calendar cal = Calendar.getInstance();

            long startTime;
            long endTime;
            // The comparator ignores time of day, so joining earlier today takes the else branch
            // and the window starts at the join instant.
            if (DateTimeComparator.getDateOnlyInstance().compare(joinedDate, now) != 0) {
                // Go back at most 10 days, stopping at the first day that ends after the join date.
                int days;
                // Example: joining three days ago at 15:00 fails for days 10 to 4 and breaks at 3,
                // because 23:59:59 three days ago is after the join. Joining more than 10 days ago
                // breaks at once with 10.
                for (days = 10; days > 0; days--) {
                    cal.setTime(now);
                    cal.set(Calendar.HOUR_OF_DAY, 23);
                    cal.set(Calendar.MINUTE, 59);
                    cal.set(Calendar.SECOND, 59);
                    cal.add(Calendar.DATE, -days);
                    if (cal.getTime().after(joinedDate)) {
                        break;
                    }
                }

                cal.setTime(now);
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                endTime = cal.getTimeInMillis();

                // The start is midnight, days before today; milliseconds are left as they were at
                // now.
                cal.add(Calendar.DATE, -days);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                startTime = cal.getTimeInMillis();
            } else {
                cal.setTime(now);
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);

                endTime = cal.getTimeInMillis();
                startTime = joinedDate.getTime();
            }

            // Reads the derived "estimated_steps" stream of Google Play services itself, not this
            // app's own inserted source.
            DataSource ds = new DataSource
                    .Builder()
                    .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                    .setType(DataSource.TYPE_DERIVED)
                    .setStreamName("estimated_steps")
                    .setAppPackageName("com.google.android.gms")
                    .build();

            // Create a query with the start and end times for the data request.
            readRequest = new DataReadRequest
                    .Builder()
                    .aggregate(ds, DataType.AGGREGATE_STEP_COUNT_DELTA)
                    .bucketByTime(1, TimeUnit.DAYS)
                    .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                    .build();
        }

        return readRequest;
    }

    /**
     * The end is one second before now. Sessions from all apps are read together with activity
     * segments and distance deltas, the two types parseRuns relies on.
     */
    private SessionReadRequest buildSessionRequest(long fromTime)
            throws IllegalArgumentException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.SECOND, -1);

        long endTime = cal.getTimeInMillis();
        return new SessionReadRequest
                .Builder()
                .setTimeInterval(fromTime, endTime, TimeUnit.MILLISECONDS)
                .read(DataType.TYPE_ACTIVITY_SEGMENT)
                .read(DataType.TYPE_DISTANCE_DELTA)
                .readSessionsFromAllApps()
                .build();
    }

    /**
     * Adds the string form of each matching field's value, parsed as a float; any exception makes
     * the whole point count as 0.
     */
    private float sumFieldValue(Field field, DataPoint dataPoint) {
        try {
            float sum = 0;
            for (Field dataType : dataPoint.getDataType().getFields()) {
                if (field != null && dataType.equals(field)) {
                    sum += Float.parseFloat(dataPoint.getValue(dataType).toString());
                }
            }
            return sum;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Both bounds are inclusive milliseconds: [100, 200] contains [120, 200] but not [90, 150].
     */
    private class TimeRange {
        private long start, end;
        public TimeRange(long start, long end) {
            this.start = start;
            this.end = end;
        }
        private boolean contains(TimeRange other) {
            return this.start <= other.start
                    && this.end >= other.end;
        }
    }

    /**
     * True only when some range fully contains other; an interval that only partly overlaps a
     * range gives false.
     */
    private boolean overlapsAnyRange(List<TimeRange> ranges, TimeRange other) {
        for (TimeRange range : ranges) {
            if (range.contains(other)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Publishes Fit's daily total as-is, 0 when the set is empty, without comparing it to the
     * local count as connectAndSync does. Calls made while a read is pending are ignored.
     */
    public void fetchDailySteps(final StepsSyncManager manager) {
        if (!fetching) {
            fetching = true;
            (new Thread(() -> {
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
                if (account != null) {
                    Task<DataSet> task = Fitness
                        .getHistoryClient(context, account)
                            .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA);

                    task.addOnSuccessListener(dataSet -> {
                        int result = 0;

                        if (dataSet != null && !dataSet.getDataPoints().isEmpty()) {
                            DataPoint dp = dataSet.getDataPoints().get(0);
                            result = dp.getValue(Field.FIELD_STEPS).asInt();
                        }

                        manager.getDailyStepsBehaviorSubject().onNext(new Pair<>(false, result));
                        fetching = false;
                    });
                    task.addOnFailureListener(e -> {
                        timber.log.Timber.e(e, "fetchDailySteps");
                        fetching = false;
                    });
                    // Every way the task can end clears the flag, so a later call can start a new
                    // read.
                    task.addOnCanceledListener(() -> fetching = false);

                } else {
                    fetching = false;
                }
            })).start();
        }
    }

    /**
     * Results and errors reach the callback on the main thread, and the subscription is disposed
     * after either one.
     */
    public void getSteps(final StepsCallback callback) {
        stepsObservable()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<List<GoogleFitStepsData>>() {
                io.reactivex.disposables.Disposable disposable = null;

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    disposable = d;
                }

                @Override
                public void onSuccess(List<GoogleFitStepsData> steps) {
                    callback.onStepsLoaded(steps);
                    UiHelper.Instance.disposeQuietly(disposable);
                }

                @Override
                public void onError(Throwable error) {
                    timber.log.Timber.e(error, "getSteps");
                    callback.onError2(error);
                    UiHelper.Instance.disposeQuietly(disposable);
                }
            });
    }

    /**
     * Bucketed results are used whenever any bucket exists; top-level data sets are read only when
     * there are no buckets.
     */
    private List<GoogleFitStepsData> parseBuckets(DataReadResponse response) {
        List<GoogleFitStepsData> data = new ArrayList<>();
        if (response.getBuckets().size() > 0) {
            for (Bucket bucket: response.getBuckets()) {
                for (DataSet dataSet : bucket.getDataSets()) {
                    data.addAll(parseDataSet(dataSet));
                }
            }
        } else if (response.getDataSets().size() > 0) {
            for (DataSet dataSet : response.getDataSets()) {
                data.addAll(parseDataSet(dataSet));
            }
        }

        return data;
    }

    /**
     * Makes one entry per data point, adding every field as an int step count. Points typed in by
     * the user and points with zero steps are left out.
     */
    private List<GoogleFitStepsData> parseDataSet(DataSet dataSet) {
        List<GoogleFitStepsData> data = new ArrayList<>();
        if (!dataSet.getDataPoints().isEmpty()) {
            for (DataPoint dp : dataSet.getDataPoints()) {
                GoogleFitStepsData gfit = new GoogleFitStepsData();
                gfit.setName(dp.getDataType().getName());
                gfit.setStartDate(new Date(dp.getStartTime(TimeUnit.MILLISECONDS)));
                gfit.setEndDate(new Date(dp.getEndTime(TimeUnit.MILLISECONDS)));
                for (Field field : dp.getDataType().getFields()) {
                    gfit.addSteps(dp.getValue(field).asInt());
                }
                if (dp.getOriginalDataSource() != null
                        && dp.getOriginalDataSource().getDevice() == null
                        && "user_input".equals(dp.getOriginalDataSource().getStreamName())) {
                    timber.log.Timber.e(new Exception("GoogleFit cheat steps"),
                        "the user inputs %d are not sync because there is no original dataSource (it is likely that the user has registered himself data manually on the \"google fit\" website).",
                        gfit.getSteps()
                    );
                } else if (gfit.getSteps() > 0) {
                    data.add(gfit);
                }
            }
        }

        return data;
    }
}
