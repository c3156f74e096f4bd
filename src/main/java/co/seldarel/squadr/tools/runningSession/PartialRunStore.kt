/*
 * Keeps the GPS points of a run in a local Realm store and uploads the points not yet flagged as
 * synchronized to the server as one partial run. Points come in through savePartial.
 * sendPartialRuns and the Single from sendLastPartials query the unsynchronized rows newest first,
 * sum their duration and distance into a Run and send it through srRouter. An observer then flags
 * each sent row as synchronized instead of removing it. The syncing and fetchingRunSession flags
 * are shared between sendPartialRuns and its callbacks, so a call made while an upload or run-id
 * request is in progress returns at once.
 */
package co.seldarel.squadr.tools.runningSession

import android.content.Context
import android.text.TextUtils
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.combined.Error
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.run.RunLocation
import co.seldarel.squadr.realmmodels.run.RealmRun
import co.seldarel.squadr.realmmodels.run.RealmRunLocation
import co.seldarel.squadr.util2.NetworkChecker
import co.seldarel.squadr.util2.RealmSessionManager
import co.seldarel.squadr.util2.UiHelper
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Sort
import logging.errors.log

/**
 * srRouter is used only for sendRunPartial, and realmConnection supplies the realm for every
 * query; each database access reads sessionRealm and closes that realm when done.
 */
class PartialRunStore(private val srRouter: SRRouter, private val realmConnection: RealmSessionManager) {

    /**
     * True from the moment sendPartialRuns starts collecting points until SendPartialsObserver
     * finishes or an early exit clears it; while set, further sendPartialRuns calls return at
     * once. sendLastPartials neither reads nor sets it.
     */
    private var syncing = false
    /**
     * Set while a run id is being requested through initRunIdIfNeeded; each of the three callbacks
     * clears it.
     */
    private var fetchingRunSession = false

    /**
     * Counts every stored point, synchronized or not, because sent points are only flagged and
     * stay in the table. Returns 0 if the query throws.
     */
    val partialsCount: Long
        get() {
            var count: Long = 0

            realmConnection.sessionRealm.let { realm ->
                try {
                    // count is assigned inside the transaction lambda, so it stays 0 when the
                    // transaction fails.
                    realm.executeTransaction { r -> count = r.where(RealmRunLocation::class.java).count() }
                } catch (e: Exception) {
                    e.log("getPartialsCount")
                } finally {
                    // Each realm obtained here is closed only when isClosed is false; the same guard is
                    // used wherever a realm is released.
                    if (!realm.isClosed) realm.close()
                }
            }

            return count
        }

    /**
     * True when at least one stored point still has pointSynchronized false; false both when
     * nothing is pending and when the query throws.
     */
    val isPartialsNotSync: Boolean
        get() {
            var count: Long = 0

            realmConnection.sessionRealm.let { realm ->

                try {
                    realm.executeTransaction { r ->
                        val results = r.where(RealmRunLocation::class.java)
                        // equalTo adds the condition to the same RealmQuery, so the count below
                        // uses the filtered query even though the return value here is dropped.
                        results.equalTo("pointSynchronized", false)

                        count = results.count()
                    }
                } catch (e: Exception) {
                    e.log("isPartialsNotSync")
                } finally {
                    if (!realm.isClosed) realm.close()
                }
            }

            return count > 0

        }

    /**
     * Returns the newest point by timestamp, or null when the table is empty, the realm is null or
     * the query throws.
     */
    val lastPartialRunPoint: RunLocation?
        get() {
            val realmResult = realmConnection.sessionRealm
            if (realmResult != null) {
                try {
                    val transforms = realmResult.where(RealmRunLocation::class.java).findAll().sort("timestamp", Sort.DESCENDING)
                    if (transforms != null && !transforms.isEmpty()) {
                        // The managed row is converted here, while the return value is evaluated
                        // and before finally closes the realm.
                        return RealmRunLocation.transformToRunLocation(transforms[0])

                    }
                } catch (e: Exception) {
                    e.log("getLastPartialRunPoint2")
                } finally {
                    if (!realmResult.isClosed) realmResult.close()
                }
            }
            return null
        }

    /**
     * Copies all stored points, synchronized ones included, into a plain list oldest first; the
     * list comes back empty when the table is empty, and a failure partway leaves only the points
     * added before it.
     */
    fun getPartials(): List<RunLocation> {
        val partials = ArrayList<RunLocation>()

        realmConnection.sessionRealm.let { realm ->

            try {
                realm.executeTransaction { r ->

                    val transforms = r.where(RealmRunLocation::class.java).findAll().sort("timestamp", Sort.ASCENDING)
                    if (transforms != null && !transforms.isEmpty()) {
                        for (transform in transforms) {
                            val runLocation = RealmRunLocation.transformToRunLocation(transform)
                            partials.add(runLocation)

                        }
                    }

                }
            } catch (e: Exception) {
                e.log("getPartials")
            } finally {
                if (!realm.isClosed) realm.close()
            }
        }

        return partials

    }

    /**
     * Writes one point tagged with runId in its own transaction; if that throws, the failure is
     * logged and the point is not stored.
     */
    fun savePartial(point: RunLocation, runId: String) {
        realmConnection.sessionRealm.let { realmResult ->
            try {
                realmResult.executeTransaction { r -> RealmRunLocation.createFromRunLocation(r, point, runId) }
            } catch (e: Exception) {
                e.log("savePartial")
            } finally {
                if (!realmResult.isClosed) realmResult.close()
            }

        }
    }

    /**
     * Sends every unsynchronized point as one partial Run for the current run id. Without an id it
     * first requests one and returns, and onStarted then calls this method again. It also returns
     * without doing anything when an upload is running or there is no network.
     */
    fun sendPartialRuns(context: Context, runningSessionManager: RunSessionManager, runType: String) {
        // check for runid
        if (TextUtils.isEmpty(runningSessionManager.getCurrentRunId())) {

            // and get one if one isn't already being fetched
            // (marked before the request, since a callback may answer at once and clear the mark)
            if (fetchingRunSession) return
            fetchingRunSession = true
            runningSessionManager.initRunIdIfNeeded(
                    context,
                    object : RunSessionManager.RunStartCallback {
                        override fun onStarted(response: Run) {
                            // This recursive call runs while fetchingRunSession is still true, so
                            // if the id is still empty it stops at the flag check instead of
                            // asking again; the flag is cleared only afterwards.
                            sendPartialRuns(context, runningSessionManager, runType)
                            fetchingRunSession = false
                        }

                        override fun onFailure() {
                            fetchingRunSession = false
                        }

                        override fun onAlreadyStarted() {
                            fetchingRunSession = false
                        }
                    },
                    runType
            )

            return
        }

        if (syncing || !NetworkChecker.isConnected(context)) {
            return
        }
        // Set before any realm work. From here, every path either clears it or hands the job to
        // SendPartialsObserver, which clears it when the request ends.
        syncing = true

        realmConnection.sessionRealm.let { realm ->
            try {
                val runLocations = ArrayList<RunLocation>()

                var durationCount = 0.0f
                var distanceCount = 0.0f
                var currentSpeed = 0.0f

                realm.executeTransaction { r ->
                    val results = r.where(RealmRunLocation::class.java)
                    results.equalTo("pointSynchronized", false)
                    // Newest first, so path is in descending timestamp order, unlike getPartials.
                    val transforms = results.findAll().sort("timestamp", Sort.DESCENDING)
                    if (transforms != null && !transforms.isEmpty()) {
                        for (transform in transforms) {
                            // Example: two pending points with durations 10 and 20 and distances
                            // 50 and 40 give durationCount 30, distanceCount 90, and a
                            // currentSpeed of 90 / 30 = 3.0 below.
                            durationCount += transform.duration.toFloat()
                            distanceCount += transform.distance.toFloat()
                            val runLocation = RealmRunLocation.transformToRunLocation(transform)
                            runLocations.add(runLocation)
                        }

                        // A zero or NaN total duration leaves speed at 0 instead of dividing by
                        // it.
                        if (!(durationCount == 0.0f || java.lang.Float.isNaN(durationCount))) {
                            currentSpeed = distanceCount / durationCount
                        }
                    } else {
                        syncing = false
                    }
                }

                if (!runLocations.isEmpty()) {

                    val currentRunSession = Run()
                    currentRunSession.run_id = runningSessionManager.getCurrentRunId()
                    // toInt truncates the float total, so 12.7 becomes 12.
                    currentRunSession.duration = durationCount.toInt()
                    currentRunSession.distance = distanceCount.toDouble()
                    currentRunSession.path = runLocations
                    currentRunSession.speed = currentSpeed.toDouble()
                    currentRunSession.activity_type = runType

                    // The request runs on the io scheduler. The realm is closed here without
                    // waiting for the response, and syncing stays true until SendPartialsObserver
                    // ends.
                    srRouter.sendRunPartial(currentRunSession)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(SendPartialsObserver(runLocations, runningSessionManager, runType))

                } else {
                    syncing = false
                }

            } catch (e: Exception) {
                syncing = false
                e.log("deleteAllpartials2")
            } finally {
                if (!realm.isClosed) realm.close()
            }

        } ?: run { syncing = false }

    }

    /**
     * Gathers points the same way as sendPartialRuns, but for the given run id and without the
     * syncing guard. The Single succeeds with an empty Optional when nothing is pending or after
     * the sent points are flagged. It fails on no connection, a database error, a non-empty server
     * err or a flagging error.
     */
    fun sendLastPartials(context: Context, currentRunId: String, runType: String): Single<Optional<Any>> {
        return Single.create(SendLastPartialsSingle(context, currentRunId, runType))
    }

    private inner class SendLastPartialsSingle(private val context: Context, private val currentRunId: String, private val runType: String) : SingleOnSubscribe<Optional<Any>> {
        override fun subscribe(subscriber: SingleEmitter<Optional<Any>>) {

            try {
                // Checked at subscription, not when sendLastPartials is called, so each
                // subscription repeats the whole check-and-send.
                if (!NetworkChecker.isConnected(context)) {
                    subscriber.onError(Exception("no connection sendLastPartials4"))
                    return
                }

                realmConnection.sessionRealm.let { realm ->

                    try {
                        val runLocations = ArrayList<RunLocation>()

                        var durationCount = 0.0f
                        var distanceCount = 0.0f
                        var currentSpeed = 0.0f

                        realm.executeTransaction { r ->
                            val results = r.where(RealmRunLocation::class.java)
                            results.equalTo("pointSynchronized", false)
                            val transforms = results.findAll().sort("timestamp", Sort.DESCENDING)
                            if (transforms != null && !transforms.isEmpty()) {
                                for (transform in transforms) {
                                    durationCount += transform.duration.toFloat()
                                    distanceCount += transform.distance.toFloat()
                                    val runLocation = RealmRunLocation.transformToRunLocation(transform)
                                    runLocations.add(runLocation)
                                }

                                if (!(durationCount == 0.0f || java.lang.Float.isNaN(durationCount))) {
                                    currentSpeed = distanceCount / durationCount
                                }
                            }
                        }

                        if (!runLocations.isEmpty()) {

                            val currentRunSession = Run()
                            currentRunSession.run_id = currentRunId
                            currentRunSession.duration = durationCount.toInt()
                            currentRunSession.distance = distanceCount.toDouble()
                            currentRunSession.path = runLocations
                            currentRunSession.speed = currentSpeed.toDouble()
                            currentRunSession.activity_type = runType

                            srRouter.sendRunPartial(currentRunSession)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe(SendLastPartialsObserver(runLocations, subscriber))

                        } else {
                            // Nothing pending counts as success, with an Optional holding null.
                            subscriber.onSuccess(Optional<Any>(null))
                        }

                    } catch (e: Exception) {
                        e.log("sendLastPartials2")
                        // The error is emitted only if the subscriber has not disposed.
                        if (!subscriber.isDisposed) subscriber.onError(e)
                    } finally {
                        if (!realm.isClosed) realm.close()
                    }
                } ?: run { subscriber.onError(Exception("nullPointerException sendLastPartials3")) }
            } catch (e: Exception) {
                e.log("sendLastPartials5")
            }

        }


        /**
         * Completes the sendLastPartials Single from the server reply: a null or empty err counts
         * as success, anything else as failure.
         */
        inner class SendLastPartialsObserver(private val runLocations: ArrayList<RunLocation>, private val subscriber: SingleEmitter<Optional<Any>>) : SingleObserver<Error> {
            lateinit var disposable: Disposable

            override fun onSuccess(result: Error) {
                // A non-empty err leaves every point unsynchronized for a later retry, and the
                // Single fails.
                if (!result.err.isNullOrEmpty()) {
                    val e = Exception("savePartial (partial has no run_id): " + result.err)
                    e.log("sendPartials")
                    subscriber.onError(e)
                    UiHelper.disposeQuietly(disposable)
                    return
                } else {
                    realmConnection.sessionRealm.let { realm ->
                        try {
                            realm.executeTransaction { r ->
                                for (runLocation in runLocations) {
                                    // Points without a realmKey cannot be looked up and stay
                                    // unsynchronized.
                                    if (!TextUtils.isEmpty(runLocation.realmKey)) {
                                        val resultsDelete = r.where(RealmRunLocation::class.java)
                                        resultsDelete.equalTo("key", runLocation.realmKey)
                                        // findFirst gives null when the row is already gone, for
                                        // example after deleteAllPartials, and such points are
                                        // skipped.
                                        val resultDelete = resultsDelete.findFirst() as RealmRunLocation?

                                        if (resultDelete != null) {
                                            // Flagging instead of deleting keeps the row in the
                                            // table, so partialsCount and getPartials still
                                            // include it while isPartialsNotSync and the next send
                                            // skip it.
                                            resultDelete.setPointSynchronized(true)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // The subscriber receives the real exception e; a new exception is
                            // what gets logged.
                            Exception("NullPointerException").log("sendPartials2")
                            subscriber.onError(e)
                            UiHelper.disposeQuietly(disposable)
                            return
                        } finally {
                            if (!realm.isClosed) realm.close()
                        }
                    }
                }

                // Success is emitted only when the server reported no err and the marking
                // succeeded.
                subscriber.onSuccess(Optional<Any>(null))
                UiHelper.disposeQuietly(disposable)
            }

            override fun onError(error: Throwable) {
                error.log("sendLastPartials")
                subscriber.onError(error)
                UiHelper.disposeQuietly(disposable)
            }

            /**
             * RxJava calls this before onSuccess or onError, so disposable is set by the time
             * those methods use it.
             */
            override fun onSubscribe(disposable: Disposable) {
                this.disposable = disposable
            }
        }


    }

    /**
     * Ends a sendPartialsRuns upload. Unlike SendLastPartialsObserver it reports nothing outward;
     * its only effects are flagging the sent rows and clearing syncing.
     */
    private inner class SendPartialsObserver(private val runLocations: ArrayList<RunLocation>, runningSessionManager: RunSessionManager, runType: String) : SingleObserver<Error> {
        lateinit var disposable: Disposable

        override fun onSuccess(result: Error) {
            // A non-empty err leaves every sent point unsynchronized, so the next sendPartialRuns
            // sends them again together with any newer ones.
            if (!result.err.isNullOrEmpty()) {
                val e = Exception("savePartial (partial has no run_id): " + result.err)
                e.log("sendPartials")
                syncing = false
            } else {
                realmConnection.sessionRealm.let { realm ->

                    try {
                        // Rows are matched by realmKey in the same way as in
                        // SendLastPartialsObserver.
                        realm.executeTransaction { r ->
                            for (runLocation in runLocations) {
                                if (!TextUtils.isEmpty(runLocation.realmKey)) {
                                    val resultsDelete = r.where(RealmRunLocation::class.java)
                                    resultsDelete.equalTo("key", runLocation.realmKey)
                                    val resultDelete = resultsDelete.findFirst() as RealmRunLocation?

                                    if (resultDelete != null) {
                                        resultDelete.setPointSynchronized(true)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        syncing = false
                        Exception("NullPointerException").log("sendPartials2")
                    } finally {
                        if (!realm.isClosed) realm.close()
                    }

                }

            }

            // Cleared on every branch of onSuccess, so a failed flagging step still lets the next
            // sendPartialRuns start.
            syncing = false
            UiHelper.disposeQuietly(disposable)
        }

        override fun onError(throwable: Throwable) {
            throwable.log("sendPartials4")
            // Network or server errors also clear syncing, and the points stay pending for the
            // next call.
            syncing = false
            UiHelper.disposeQuietly(disposable)
        }

        override fun onSubscribe(disposable: Disposable) {
            this.disposable = disposable
        }
    }

    companion object {

        /**
         * Removes every stored point, synchronized or not, in an async transaction. It takes the
         * RealmSessionManager as a parameter because companion functions have no instance fields.
         */
        fun deleteAllPartials(realmConnection: RealmSessionManager) {
            val realm = realmConnection.sessionRealm

            if (realm != null) {
                try {
                    try {
                        realm.executeTransactionAsync(
                                { r ->
                                    r.delete(RealmRunLocation::class.java)
                                },
                                {
                                    if (!realm.isClosed) realm.close()
                                },
                                { e ->
                                    if (!realm.isClosed) realm.close()
                                    e.log("deleteAllpartials")
                                }
                        )
                    } catch (e: Exception) {
                        // Only a failure to schedule the transaction reaches this catch; errors
                        // inside the transaction go to the third callback.
                        e.log("deleteAllpartials2")
                    }

                } finally {
                    // Runs as soon as the async work is scheduled, not after it finishes; the
                    // callbacks use the same isClosed guard before closing.
                    if (!realm.isClosed) realm.close()
                }

            }
        }

        /**
         * Synchronously deletes RealmRun rows whose endRun is true; RealmRunLocation points are
         * not touched.
         */
        fun deleteEndRun(realmConnection: RealmSessionManager) {
            val realm = realmConnection.sessionRealm

            if (realm != null) {

                try {
                    try {
                        realm.executeTransaction { r ->

                            val resultsEnd = r.where(RealmRun::class.java)
                            resultsEnd.equalTo("endRun", true)
                            val deleteRun = resultsEnd.findAll()

                            // On an empty result, deleteAllFromRealm removes nothing.
                            deleteRun?.deleteAllFromRealm()
                        }
                    } catch (e: Exception) {
                        e.log("deleteEndRun")
                    }

                } finally {
                    if (!realm.isClosed) realm.close()
                }
            }
        }
    }
}
