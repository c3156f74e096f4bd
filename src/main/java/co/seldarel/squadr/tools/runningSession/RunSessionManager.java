/*
 * Tracks one running session at a time, keeping an in-memory Run in currentRun alongside a Realm
 * RealmRun row flagged currentSession. A session starts locally with no server id, gathers
 * distance and duration in memory, and is copied into Realm by cacheRun or pauseRun. Ending goes
 * from endRun to initRunIdIfNeeded, which obtains a server run id if none exists, then to
 * prepareAndSendEndRun, which may first flush partial runs through PartialRunStore, and then to
 * sendEndRun. Once the row is marked stopped, cacheRun no longer updates it, and a successful send
 * deletes the session row and saves the server's run. Every synchronous Realm use opens the
 * session Realm and closes it in a finally block.
 */
package co.seldarel.squadr.tools.runningSession;

import android.content.Context;
import android.text.TextUtils;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.Optional;
import co.seldarel.squadr.models.combined.RunResponse;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.realmmodels.run.RealmRun;
import co.seldarel.squadr.util2.NetworkChecker;
import co.seldarel.squadr.util2.RealmSessionManager;
import co.seldarel.squadr.util2.UiHelper;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;
import io.realm.RealmQuery;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

public class RunSessionManager {

    private LoggedUserProvider loggedUserProvider;
    private SRRouter router;
    /**
     * In-memory copy of the active session; null means none is loaded. getCurrentRun and
     * loadCurrentSession refill it from Realm, and ensureRun replaces it with an empty Run.
     */
    private Run currentRun;
    private RealmSessionManager realmProvider;
    /**
     * Partial-run store. Its pending count decides whether a server id is requested, and unsynced
     * partials are flushed before the final run is sent.
     */
    private PartialRunStore runCache;
    /**
     * Pause flag kept only in memory and never written to Realm; endRun resets it to false.
     */
    private boolean paused;


    public RunSessionManager(LoggedUserProvider loggedUserProvider, SRRouter router, RealmSessionManager realmProvider, PartialRunStore runCache) {
        this.loggedUserProvider = loggedUserProvider;
        this.router = router;
        this.runCache = runCache;
        this.realmProvider = realmProvider;
        currentRun = null;
        paused = false;
    }

    /**
     * Reads only memory, so this is null when nothing is loaded even if a session row exists in
     * Realm.
     */
    public String getCurrentRunId() {
        if (currentRun != null)
            return currentRun.run_id;
        return null;
    }

    public Run getCurrentRun() {
        // Falls back to a Realm lookup when nothing is in memory, and may still return null if no
        // row has currentSession set.
        if (currentRun == null) loadCurrentSession();
        return currentRun;
    }

    public void ensureRun () {
        // Creates an empty Run in memory only; nothing is written to Realm here.
        if (currentRun == null) currentRun = new Run();
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    //check if there is a current session in Realm
    public boolean loadCurrentSession() {
        // A run already in memory wins, so this returns true without reading the database once a
        // session is loaded.
        if (currentRun != null) return true;
        Realm realm = null;
        try {
            realm = realmProvider.getSessionRealm();
            if (realm != null)
                realm.executeTransaction(transactionRealm -> {
                    RealmQuery<RealmRun> runQuery = transactionRealm.where(RealmRun.class);
                    runQuery.equalTo("currentSession", true);
                    RealmRun run = runQuery.findFirst();
                    // If several rows are flagged, findFirst picks one of them, and
                    // RealmRun.transformToRun turns it into the Run kept in currentRun.
                    if (run != null) currentRun = RealmRun.transformToRun(run);
                });
            else
                Timber.e(new Exception("NullPointerException"), "checkExistentSession");
        } catch (Exception e) {
            Timber.e(e, "checkExistentSession2");
            // On any exception the result is false, whatever currentRun holds.
            return false;
        } finally {
            if (realm != null && !realm.isClosed())
                realm.close();
        }
        // Otherwise true only if a flagged row was found; a null Realm is logged and gives false,
        // since currentRun was null on entry.
        return currentRun != null;
    }

    //delete current session
    public void deleteCurrentSession() {
        Realm realm = null;
        try {
            realm = realmProvider.getSessionRealm();
            if (realm != null)
                realm.executeTransaction(transactionRealm -> {
                    RealmQuery<RealmRun> runQuery = transactionRealm.where(RealmRun.class);
                    runQuery.equalTo("currentSession", true);
                    RealmRun run = runQuery.findFirst();
                    if (run != null) run.deleteFromRealm();
                    else Timber.e(new Exception("NullPointerException"), "deleteCurrentSession");
                });
            else
                Timber.e(new Exception("NullPointerException"), "deleteCurrentSession2");
        } catch (Exception e) {
            Timber.e(e, "deleteCurrentSession3");
        } finally {
            if (realm != null && !realm.isClosed())
                realm.close();
        }
        // The in-memory run is cleared even when no row was found or the Realm step failed, so the
        // next getCurrentRun reads Realm again and may find the row.
        currentRun = null;
    }

    /**
     * Package-visible counterpart to pause that can set the flag either way.
     */
    void setPaused(boolean paused) {
        this.paused = paused;
    }

    //pause and update current session
    public void pauseRun(long lastLocationTime, long duration) {
        // Needs a loaded run, because the row is updated from currentRun's distance together with
        // the given duration.
        if (currentRun == null) return;
        if (!loadCurrentSession()) return;
        paused = false;
        if (currentRun == null) return;

        Realm realm = null;
        try {
            realm = realmProvider.getSessionRealm();
            if (realm != null)
                realm.executeTransaction(transactionRealm -> {
                    RealmQuery<RealmRun> runQuery = transactionRealm.where(RealmRun.class);
                    runQuery.equalTo("currentSession", true);
                    RealmRun run = runQuery.findFirst();
                    if (run != null) {
                        // lastLocationTime is epoch milliseconds turned into a Date through Joda
                        // DateTime; it becomes end_time in both the row and currentRun.
                        Date lastTime = new DateTime(lastLocationTime).toDate();
                        //only update variables
                        double distance = currentRun.distance;
                        // The duration is stored as an int, so values above Integer.MAX_VALUE
                        // wrap, while the speed below still divides by the full long. Only speed
                        // and end_time are copied back to currentRun; its duration is left
                        // unchanged.
                        run.setDuration((int) duration);
                        run.setDistance(distance);
                        // A zero duration stores speed 0 instead of dividing. For example,
                        // distance 1200 with duration 400 stores speed 3.0 in both the row and
                        // currentRun.
                        if (Float.compare(duration, 0) == 0 || Float.isNaN(duration)) {
                            run.setSpeed(0);
                            currentRun.speed = 0;
                        } else {
                            double speed = distance / duration;
                            run.setSpeed(speed);
                            currentRun.speed = speed;
                        }
                        run.setEnd_time(lastTime);
                        currentRun.end_time = lastTime;
                    } else Timber.e(new Exception("NullPointerException"), "pauseRun");
                });
            else
                Timber.e(new Exception("NullPointerException"), "pauseRun2");
        } catch (Exception e) {
            Timber.e(e, "pauseRun3");
        } finally {
            if (realm != null && !realm.isClosed())
                realm.close();
        }
    }

    /**
     * Result of endRun. onSuccess receives the server's response once the run was accepted and
     * stored locally; onFailure covers no id, a failed partial flush, a failed send or a response
     * without a run.
     */
    public interface RunEndCallback {
        void onSuccess(RunResponse runResponse);
        void onFailure();
    }

    /**
     * Result of initRunIdIfNeeded: onStarted after a new server id was stored, onAlreadyStarted
     * when the run already had one, and onFailure in every other case.
     */
    public interface RunStartCallback {
        void onStarted(Run run);
        void onAlreadyStarted();
        void onFailure();
    }

    /**
     * Builds the final Run from currentRun, which must be non-null, and sends it, flushing
     * unsynced partial runs first when the store reports any.
     */
    private void prepareAndSendEndRun(Context context, RunLocation lastLocation, RunEndCallback callback, String activityType) {
        final Run runToSend = new Run();
        final Integer diskSizeAtmp = UiHelper.Instance.getUsedStorageMb();
        final ArrayList<RunLocation> simplifiedPaths = new ArrayList<>();
        double speed = 0;
        // Speed is distance over duration with a zero guard: distance 3000 over duration 600 gives
        // 5.0, and duration 0 leaves 0.
        if (Float.compare(currentRun.duration, 0) != 0)
            speed = currentRun.distance / currentRun.duration;
        // Only the last location, tagged with pathType "end", goes into the path; with no location
        // the path is an empty list.
        if (lastLocation != null) {
            lastLocation.pathType = "end";
            simplifiedPaths.add(lastLocation);
        }

        runToSend.run_id = currentRun.run_id;
        runToSend.user_id = currentRun.user_id;
        runToSend.duration = currentRun.duration;
        runToSend.distance = currentRun.distance;
        runToSend.path = simplifiedPaths;
        runToSend.speed = speed;
        runToSend.start_time = currentRun.start_time;
        // end_time is the moment of sending, not the last location's time.
        runToSend.end_time = new DateTime().toDate();
        runToSend.activity_type = activityType;
        runToSend.diskSizeStart = currentRun.diskSizeStart;
        // diskSizeStart is the value recorded when the run id was obtained, and diskSizeEnd is the
        // storage reading taken at the top of this method.
        runToSend.diskSizeEnd = diskSizeAtmp;

        // Partials go first so the final run follows them. If that flush fails, the final run is
        // not sent and the callback gets onFailure.
        if (runCache.isPartialsNotSync()) {
            runCache.sendLastPartials(context, getCurrentRunId(), activityType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Optional<Object>>() {

                        // Holds the subscription so it can be disposed after either terminal
                        // event.
                        Disposable disposable = null;

                        @Override
                        public void onSubscribe(Disposable d) {
                            //monitor the call
                            disposable = d;
                        }


                        @Override
                        public void onSuccess(Optional<Object> anObject) {
                            // The flush result value is ignored; only its success gates the final
                            // send.
                            sendEndRun(runToSend, callback);
                            UiHelper.Instance.disposeQuietly(disposable);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e, "prepareAndSendEndRun");
                            //we can't do anything for the stat
                            if (callback != null) callback.onFailure();
                            UiHelper.Instance.disposeQuietly(disposable);

                        }

                    });
        } else sendEndRun(runToSend, callback);

    }

    //finish current session and send it to the server
    public void endRun(Context context, RunLocation lastLocation, RunEndCallback callback, String activityType)
    {
        // Returns without calling the callback when no run is loaded.
        if (currentRun == null)
            return;
        paused = false;
        // An id is required before sending, so onStarted and onAlreadyStarted both lead to the
        // same send path.
        initRunIdIfNeeded(context, new RunStartCallback() {
            @Override
            public void onStarted(Run run) {
                prepareAndSendEndRun(context, lastLocation, callback, activityType);
            }

            @Override
            public void onAlreadyStarted() {
                prepareAndSendEndRun(context, lastLocation, callback, activityType);
            }

            @Override
            public void onFailure() {
                // Marking the row stopped stops cacheRun from updating it again, even though
                // nothing was sent. Because initRunIdIfNeeded fails with three or fewer partials,
                // such runs end up here.
                Realm realm = null;
                try {
                    realm = realmProvider.getSessionRealm();
                    if (realm != null)
                        realm.executeTransaction(transactionRealm -> {
                            RealmQuery<RealmRun> runQuery = transactionRealm.where(RealmRun.class);
                            runQuery.equalTo("currentSession", true);
                            RealmRun run = runQuery.findFirst();
                            if (run != null) run.setStopped(true);
                            else Timber.e(new Exception("NullPointerException"), "endRun");
                        });
                    else
                        Timber.e(new Exception("NullPointerException"), "endRun2");
                } catch (Exception e) {
                    Timber.e(e, "endRun3");
                } finally {
                    if (realm != null && !realm.isClosed())
                        realm.close();
                }

                //we can't do anything for the stat
                if (callback != null) callback.onFailure();
            }
        }, activityType);
    }

    //add new distance to calculate it locally
    public void addDistance(float new_distance) {
        // Only the in-memory total grows; Realm sees it on the next cacheRun or pauseRun. For
        // example, adding 120.5 and then 80 raises the total by 200.5.
        if (currentRun != null) {
            currentRun.distance += new_distance;
        } else Timber.e(new Exception("Run is null"), "addDistance");

    }

    //cache current session
    public void cacheRun() {
        if (currentRun != null) {
            // Values are copied into finals so the background transaction never reads currentRun.
            final double runDistance = currentRun.distance;
            final int runDuration = currentRun.duration;
            // Uses the same zero guard as pauseRun; distance 2500 over duration 500 gives 5.0.
            currentRun.speed = (Float.compare(runDuration, 0) == 0 || Float.isNaN(runDuration)) ? 0 : runDistance / runDuration;
            Realm realm = realmProvider.getSessionRealm();
            if (realm != null)
                realm.executeTransactionAsync(transactionRealm -> {
                    RealmQuery<RealmRun> runQuery = transactionRealm.where(RealmRun.class);
                    runQuery.equalTo("currentSession", true);
                    RealmRun run = runQuery.findFirst();
                    // A stopped row belongs to a run that is being ended, so it is left untouched;
                    // a missing row is skipped without logging.
                    if (run != null && !run.isStopped()) {
                        //only update variables
                        double distance = runDistance;
                        int duration = runDuration;
                        run.setDuration(duration);
                        run.setDistance(distance);
                        if (Float.compare(duration, 0) == 0 || Float.isNaN(duration)) {
                            run.setSpeed(0);
                        } else {
                            double speed = distance / duration;
                            run.setSpeed(speed);
                        }
                    }
                }, ()->realm.close(), e -> {
                    realm.close();
                    Timber.e(e, "cacheRun");
                });
            else Timber.e(new Exception("NullPointerException"), "cacheRun2");
        } else Timber.e(new Exception("NullPointerException"), "cacheRun3");
    }

    public void updateDuration(long currentTime) {
        if (currentRun != null) {
            // Replaces rather than adds: the value is the total elapsed time, cast to int.
            currentRun.duration = (int) currentTime;
        } else Timber.e(new Exception("Run is null"), "updateDuration");
    }

    //start new session without ID, request the ID on initRunIdIfNeeded
    public void startRun(long startTime) {
        // No session is created without a logged-in user that has a non-empty id.
        if (loggedUserProvider.getUser() == null || TextUtils.isEmpty(loggedUserProvider.getUser().getId()))
            return;
        Realm realm = null;
        try {
            realm = realmProvider.getSessionRealm();
            if (realm != null)
                realm.executeTransaction(transactionRealm -> {
                    // The row uses the fixed primary key "0", so only one such row can exist. If
                    // it already does, createObject throws, and the catch reloads the existing
                    // session instead.
                    RealmRun run = transactionRealm.createObject(RealmRun.class,"0");
                    run.setUser_id(loggedUserProvider.getUser().getId());
                    // An empty run_id means the server has not assigned an id yet;
                    // initRunIdIfNeeded checks for exactly this.
                    run.setRun_id("");
                    run.setStart_time(new DateTime(startTime).toDate());
                    run.setStopped(false);
                    run.setCurrentSession(true);
                    // currentRun is replaced inside the transaction, even if a run was already
                    // loaded.
                    currentRun = RealmRun.transformToRun(run);
                });
            else Timber.e(new Exception("NullPointerException"), "startWithoutId");
        } catch (Exception e) {
            Timber.e(e, "startWithoutId2");
            loadCurrentSession();
        } finally {
            if (realm != null && !realm.isClosed())
                realm.close();
        }
    }

    //send end run
    public void sendEndRun(Run runToSend, RunEndCallback callback) {
        // The row is marked stopped before the network call, so cacheRun stops writing to it
        // whether or not the send succeeds.
        Realm realm = null;
        try {
            realm = realmProvider.getSessionRealm();
            if (realm != null)
                realm.executeTransaction(transactionRealm -> {
                    RealmQuery<RealmRun> runQuery = transactionRealm.where(RealmRun.class);
                    runQuery.equalTo("currentSession", true);
                    RealmRun run = runQuery.findFirst();
                    if (run != null) {
                        run.setStopped(true);
                    } else Timber.e(new Exception("NullPointerException"), "sendEndRun");
                });
            else
                Timber.e(new Exception("NullPointerException"), "sendEndRun2");
        } catch (Exception e) {
            Timber.e(e, "sendEndRun3");
        } finally {
            if (realm != null && !realm.isClosed())
                realm.close();
        }

        // The request runs on the io scheduler, and its result is handled on the main thread.
        router.sendRun(runToSend)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RunResponse>() {

                    Disposable disposable = null;

                    @Override
                    public void onSubscribe(Disposable d) {
                        //monitor the call
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(RunResponse anObject) {
                        // A response without a run counts as failure. The session row stays in
                        // Realm, stopped, and currentRun is kept.
                        if (anObject == null || anObject.getRun() == null) {
                            if (callback != null) callback.onFailure();
                            UiHelper.Instance.disposeQuietly(disposable);
                            return;
                        }

                        // On acceptance, the local session row and currentRun are cleared first,
                        // then the server's run is saved, and only then is the caller told.
                        deleteCurrentSession();
                        saveEndRun(anObject.getRun());
                        if (callback != null) callback.onSuccess(anObject);
                        UiHelper.Instance.disposeQuietly(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "sendEndRun4");
                        //we can't do anything for the stat
                        if (callback != null) callback.onFailure();
                        UiHelper.Instance.disposeQuietly(disposable);

                    }

                });
    }

    /**
     * Stores the run returned by the server. Errors are reported through Timber.e and otherwise
     * dropped.
     */
    private void saveEndRun(Run run) {
        Realm realm = null;
        try {
            realm = realmProvider.getSessionRealm();
            if (realm != null)
                realm.executeTransaction(transactionRealm -> {
                    RealmRun.createFromRun(transactionRealm, run, true);
                });
            else Timber.e(new Exception("NullPointerException"), "saveEndRun");
        } catch (Exception e2) {
            Timber.e(e2, "saveEndRun2");
        } finally {
            if (realm != null && !realm.isClosed())
                realm.close();
        }
    }

    //begin run on the server if needed, check connectivity first
    public void initRunIdIfNeeded(Context context, RunStartCallback callback, String activityType) {
        // Checks run in order: no run, existing id, no connectivity, more than three partials;
        // anything else ends in failure.
        if (currentRun == null) {
            // callback must be non-null on these direct paths, since it is called without a check.
            callback.onFailure();
            return;
        }
        if (!TextUtils.isEmpty(currentRun.run_id)) {
            callback.onAlreadyStarted();
            return;
        } else if (!NetworkChecker.Connectivity.isConnected(context)) {
            callback.onFailure();
            return;
        } else if (runCache.getPartialsCount() > 3) {
            User user = loggedUserProvider.getUser();
            if (user == null || TextUtils.isEmpty(user.getId())) {
                callback.onFailure();
                return;
            }
            final Run runToSend = new Run();
            // Storage usage is read once and used in the start request and, on success, in both
            // currentRun and the Realm row.
            final Integer diskSizeAtmp = UiHelper.Instance.getUsedStorageMb();
            runToSend.user_id = user.getId();
            runToSend.start_time = currentRun.start_time;
            runToSend.activity_type = activityType;
            runToSend.diskSizeStart = diskSizeAtmp;

            router.startRun(runToSend)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Run>() {

                        Disposable disposable = null;

                        @Override
                        public void onSubscribe(Disposable d) {
                            //monitor the call
                            disposable = d;
                        }

                        @Override
                        public void onSuccess(Run anObject) {
                            // A null result from the server is treated as failure.
                            if (anObject != null) {
                                // The returned id goes into memory first and is then written to
                                // the currentSession row, so a later reload keeps it.
                                currentRun.run_id = anObject.run_id;
                                currentRun.diskSizeStart = diskSizeAtmp;
                                Realm realm = null;
                                try {
                                    realm = realmProvider.getSessionRealm();
                                    if (realm != null) {
                                        realm.executeTransaction(transactionRealm -> {
                                            RealmQuery<RealmRun> runQuery = transactionRealm.where(RealmRun.class);
                                            runQuery.equalTo("currentSession", true);
                                            RealmRun run = runQuery.findFirst();
                                            if (run != null) {
                                                run.setRun_id(currentRun.run_id);
                                                run.setDiskSizeStart(diskSizeAtmp);
                                            } else Timber.e(new Exception("NullPointerException"), "initRunIdIfNeeded");
                                        });
                                    } else
                                        Timber.e(new Exception("NullPointerException"), "initRunIdIfNeeded2");
                                } catch (Exception e2) {
                                    Timber.e(e2, "initRunIdIfNeeded3");
                                } finally {
                                    if (realm != null && !realm.isClosed())
                                        realm.close();
                                }

                                // onStarted is called even if writing the id to Realm failed; the
                                // id still lives in currentRun.
                                if (callback != null) callback.onStarted(currentRun);
                            } else if (callback != null) callback.onFailure();
                            UiHelper.Instance.disposeQuietly(disposable);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e, "initRunIdIfNeeded4");
                            if (callback != null) callback.onFailure();
                            UiHelper.Instance.disposeQuietly(disposable);
                        }

                    });

        } else callback.onFailure();
    }
}
