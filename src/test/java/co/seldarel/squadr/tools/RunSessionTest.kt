/*
 * Runs a whole run through RunSessionManager and PartialRunStore against a local SquadrServer,
 * then checks the runs the server holds. The setup signs in, publishes the user to
 * LoggedUserProvider, clears stored partial points and starts a session. record saves GPS points
 * into the store and adds each step's distance to the session. end passes the store's last point
 * to endRun and polls until a callback fires.
 */
package co.seldarel.squadr.tools

import android.os.Looper
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.di.module.NetworkModule
import co.seldarel.squadr.models.combined.RunResponse
import co.seldarel.squadr.models.run.RunLocation
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.runningSession.PartialRunStore
import co.seldarel.squadr.tools.runningSession.RunSessionManager
import co.seldarel.squadr.util2.Base64Encryptor
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.RealmSessionManager
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SquadrServer

/** The run session against the stand-in: a run is opened on the server only past three points, then sent with its distance. */
@RunWith(RobolectricTestRunner::class)
class RunSessionTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: SquadrServer
    private lateinit var store: PartialRunStore
    private lateinit var session: RunSessionManager

    @Before
    fun signedInWithAFreshSession() {
        server = SquadrServer.start(0)
        System.setProperty(NetworkModule.API_URL_PROPERTY, server.url())
        Realm.init(context)
        val users = LoggedUserProvider(PreferencesHelper(context))
        val module = NetworkModule()
        val router: SRRouter = module.provideSRRouter(module.provideRetrofit(module.provideOkHttpClient(module.provideCache(context), users)))
        val salt = router.getSession(hashMapOf("device_id" to "device-session")).blockingGet().salt
        val login = router.getAuth("runner@squadr.test", Base64Encryptor(salt).encrypt("Squadr2026!")!!, "device-session").blockingGet()
        users.setSessionToken(login.sessionToken!!)
        // The user is published and the main looper drained before the session is built, so
        // anything posted on that looper has run.
        users.onNextUser(login.user)
        shadowOf(Looper.getMainLooper()).idle()
        val realm = RealmSessionManager()
        // Clears partial points left in Realm, so only this test's points count.
        PartialRunStore.deleteAllPartials(realm)
        store = PartialRunStore(router, realm)
        session = RunSessionManager(users, router, realm, store)
        // The session has to be started before record adds points or distance.
        session.startRun(System.currentTimeMillis())
    }

    @After
    fun stopServer() {
        System.clearProperty(NetworkModule.API_URL_PROPERTY)
        server.stop()
    }

    /**
     * Each point lies 0.0005° of latitude (about 55.6 m) north of the last and 1 s later. The
     * first is a "start" point with distance 0; every later one is a "gps" point and adds 55.6 to
     * the session. Five points therefore give 4 × 55.6 = 222.4.
     */
    private fun record(points: Int) {
        for (i in 0 until points) {
            store.savePartial(RunLocation().apply {
                latitude = 48.8566 + i * 0.0005; longitude = 2.3522; distance = if (i == 0) 0.0 else 55.6
                pathType = if (i == 0) "start" else "gps"; timestamp = (System.currentTimeMillis() + i * 1000).toDouble()
            }, "live")
            if (i > 0) session.addDistance(55.6f)
        }
    }

    /**
     * Returns the response (null on failure or timeout) and whether onFailure fired. It waits up
     * to 100 rounds of looper idling and 50 ms sleeps, about 5 s in all.
     */
    private fun end(): Pair<RunResponse?, Boolean> {
        var response: RunResponse? = null
        var failed = false
        session.endRun(context, store.lastPartialRunPoint, object : RunSessionManager.RunEndCallback {
            override fun onSuccess(runResponse: RunResponse) { response = runResponse }
            override fun onFailure() { failed = true }
        }, "running")
        for (i in 0 until 100) {
            if (response != null || failed) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return response to failed
    }

    @Test
    fun runPastThreePointsIsOpenedThenSentWithItsDistance() {
        record(5)
        val (response, _) = end()
        // Finds the run the server stored under the returned id; the !! fails if none arrived.
        val sent = server.runs[response?.run?.run_id]!!
        // Four 55.6 steps after the start point, with 0.5 of tolerance for float sums.
        assertEquals(4 * 55.6, sent.get("distance").asDouble, 0.5)
        // The path must hold at least the five recorded points.
        assertTrue(sent.getAsJsonArray("path").size() >= 5)
    }

    @Test
    fun threePointsOrFewerAreNeverOpenedOnTheServer() {
        // The server's run count before recording, so the test can tell whether anything was
        // added.
        val before = server.runs.size
        record(3)
        // The failure flag shows that endRun reported onFailure for three points.
        assertEquals(true, end().second)
        assertEquals(before, server.runs.size)
    }
}
