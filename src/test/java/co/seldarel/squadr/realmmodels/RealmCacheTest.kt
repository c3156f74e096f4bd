/*
 * Writes app models into Realm through the Realm model converters and transaction classes, then
 * reads the rows back. setUp deletes the main Realm file before each test, so rows never carry
 * over between tests. Runs are cached through CacheRunsTransaction with CloseOnSuccess and
 * CloseOnError, and removed through RemoveRunTransaction with its own handlers. Tests check the
 * realm handed to those handlers is closed once the call returns. Repeated saves check that keyed
 * rows are replaced rather than duplicated, and a batch with a broken run checks that nothing is
 * written.
 */
package co.seldarel.squadr.realmmodels

import co.seldarel.squadr.accessmodels.CacheRunsTransaction
import co.seldarel.squadr.accessmodels.CloseOnError
import co.seldarel.squadr.accessmodels.CloseOnSuccess
import co.seldarel.squadr.accessmodels.CloseOnSuccessRemove
import co.seldarel.squadr.accessmodels.RemoveRunErrorHandler
import co.seldarel.squadr.accessmodels.RemoveRunTransaction
import co.seldarel.squadr.data.models.airquality.AirQuality
import co.seldarel.squadr.data.models.airquality.AirQualityCurrentDay
import co.seldarel.squadr.data.models.airquality.AirQualityData
import co.seldarel.squadr.data.models.run.RunAchievement
import co.seldarel.squadr.data.realmmodels.airquality.RealmAirQuality
import co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityCurrentDay
import co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityData
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.run.RunLocation
import co.seldarel.squadr.models.runner.SquadMembers
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.realmmodels.run.RealmRun
import co.seldarel.squadr.realmmodels.run.RealmRunAchievement
import co.seldarel.squadr.realmmodels.runner.RealmSquadMembers
import co.seldarel.squadr.realmmodels.runner.RealmUser
import co.seldarel.squadr.util2.RealmSessionManager
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RealmCacheTest {

    private lateinit var realmConnection: RealmSessionManager

    @Before
    fun setUp() {
        Realm.init(RuntimeEnvironment.getApplication())
        realmConnection = RealmSessionManager()
        // Realm.deleteRealm throws while any instance of the configuration is open, so every
        // helper below closes the realm it opens.
        Realm.deleteRealm(realmConnection.mainConfiguration)
    }

    /**
     * A run for user u1 with the given id and a fixed 5230 m.
     */
    private fun run(runId: String) = Run().apply { user_id = "u1"; run_id = runId; distance = 5230.0 }

    /**
     * Opens the default realm, lists every cached run and closes it through use.
     */
    private fun cachedRuns(): List<RealmRun> = realmConnection.defaultRealm.use { it.where(RealmRun::class.java).findAll().toList() }

    @Test
    fun loggedUserIsStoredAndReadBack() {
        val user = User().apply { user_id = "u1"; email = "ana@example.com" }
        // executeTransaction commits createFromUser's writes, or cancels them if it throws.
        realmConnection.defaultRealm.use { realm -> realm.executeTransaction { RealmUser.createFromUser(it, user) } }

        val read = realmConnection.defaultRealm.use {
            RealmUser.transformToUser(it.where(RealmUser::class.java).equalTo("user_id", "u1").findFirst()!!)
        }
        assertEquals("ana@example.com", read.email)
    }

    @Test
    fun squadMembersWithoutTheirSquadAreCached() {
        val members = SquadMembers(null, mutableListOf(User().apply { user_id = "u1" }))
        // A null squad still has its members cached.
        realmConnection.defaultRealm.use { realm -> realm.executeTransaction { RealmSquadMembers.createFromSquadMembers(it, members, 0L) } }

        val cached = realmConnection.defaultRealm.use { it.where(RealmSquadMembers::class.java).findAll().toList() }
        assertEquals(listOf("u1"), cached.map { RealmSquadMembers.transformToSquad(it) }.flatMap { it.members!! }.map { it.user_id })
    }

    @Test
    fun runCachedTwiceIsOneRowUntilRemoved() {
        repeat(2) {
            val realm = realmConnection.defaultRealm
            // isClosed is checked straight after the call, so the transaction and its close
            // handler have already run when it returns.
            realm.executeTransactionAsync(CacheRunsTransaction(listOf(run("r7"))), CloseOnSuccess(realm), CloseOnError(realm))
            assertTrue(realm.isClosed)
        }
        // The row key is user_id followed by run_id, u1 then r7, so the second save replaces the
        // first row.
        assertEquals(listOf("u1r7"), cachedRuns().map { it.key })
        // The distance survives the round trip through RealmRun.
        assertEquals(5230.0, RealmRun.transformToRun(cachedRuns()[0]).distance, 0.0)

        val realm = realmConnection.defaultRealm
        // RemoveRunTransaction deletes the row for run id r7, and its handlers close the realm.
        realm.executeTransactionAsync(RemoveRunTransaction("r7"), CloseOnSuccessRemove(realm), RemoveRunErrorHandler(realm))
        assertTrue(realm.isClosed)
        assertTrue(cachedRuns().isEmpty())
    }

    @Test
    fun runCachedTwiceKeepsOneRowPerAchievement() {
        val withAchievement = run("r7").apply { achievements = arrayListOf(RunAchievement("FIRST_KM", "First km", 10)) }
        repeat(2) {
            val realm = realmConnection.defaultRealm
            realm.executeTransactionAsync(CacheRunsTransaction(listOf(withAchievement)), CloseOnSuccess(realm), CloseOnError(realm))
        }
        val keys = realmConnection.defaultRealm.use { it.where(RealmRunAchievement::class.java).findAll().map { a -> a.key } }
        // The achievement key joins the run id and code, r7 then FIRST_KM, so saving twice keeps
        // one row.
        assertEquals(listOf("r7FIRST_KM"), keys)
    }

    @Test
    fun airQualitySavedTwiceKeepsOneRowOfDataAndOfCurrentDay() {
        val airQuality = AirQuality("success", AirQualityData(AirQualityCurrentDay()))
        repeat(2) {
            // Saved twice with the same content; each nested object must replace its row for the
            // counts to stay at one.
            realmConnection.defaultRealm.use { realm -> realm.executeTransaction { RealmAirQuality.fromAirQuality(it, airQuality) } }
        }
        val counts = realmConnection.defaultRealm.use {
            listOf(it.where(RealmAirQualityData::class.java).count(), it.where(RealmAirQualityCurrentDay::class.java).count())
        }
        assertEquals(listOf(1L, 1L), counts)
    }

    @Test
    fun failedBatchCachesNoRunAndClosesTheRealm() {
        // A null location in the path makes caching this run fail.
        val broken = run("r8").apply { path = arrayListOf<RunLocation?>(null) }
        val realm = realmConnection.defaultRealm
        realm.executeTransactionAsync(CacheRunsTransaction(listOf(run("r7"), broken)), CloseOnSuccess(realm), CloseOnError(realm))

        assertTrue(realm.isClosed)
        // r7 came first in the batch yet is absent, so the failure rolled back the whole
        // transaction.
        assertTrue(cachedRuns().isEmpty())
    }
}
