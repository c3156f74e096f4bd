/*
 * Checks squad ranking, leaderboard sections, cached sections and squad joining through
 * RankingRepository, SquadMembersRepository and SRRouter against a local SquadrServer. logIn
 * starts the server, points NetworkModule's URL property at it and builds the router. It then
 * signs in: it gets a salt for a device id, encrypts the password with that salt and stores the
 * returned token in the LoggedUserProvider the OkHttp client was built with. The repositories
 * publish results on BehaviorSubjects later, so tests read them through awaitValue, which also
 * drains the main looper.
 */
package co.seldarel.squadr.team

import co.seldarel.squadr.accessmodels.RankingRepository
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SquadMembersRepository
import co.seldarel.squadr.di.module.NetworkModule
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.Base64Encryptor
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.RealmSessionManager
import com.bluelinelabs.logansquare.LoganSquare
import io.reactivex.subjects.BehaviorSubject
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.HttpException
import server.SquadrServer

/** The rules the team and leaderboard screens rest on, through the app's repositories and router, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SquadRulesTest {

    private lateinit var server: SquadrServer
    private lateinit var users: LoggedUserProvider
    private lateinit var router: SRRouter
    /**
     * The signed-in user's id, used as user_id in the request maps and in the expected member
     * list.
     */
    private lateinit var userId: String

    @Before
    fun logIn() {
        server = SquadrServer.start(0)
        System.setProperty(NetworkModule.API_URL_PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        // Realm must be initialised before any test creates a RealmSessionManager.
        Realm.init(context)
        users = LoggedUserProvider(PreferencesHelper(context))
        val module = NetworkModule()
        router = module.provideSRRouter(module.provideRetrofit(module.provideOkHttpClient(module.provideCache(context), users)))
        // The login below needs the password encrypted with this session salt, sent with the same
        // device id.
        val salt = router.getSession(hashMapOf("device_id" to "d1")).blockingGet().salt
        val login = router.getAuth("runner@squadr.test", Base64Encryptor(salt).encrypt("Squadr2026!")!!, "d1").blockingGet()
        // The token goes into the same provider the OkHttp client was built with, for the requests
        // that follow.
        users.setSessionToken(login.sessionToken!!)
        userId = login.user!!.id
    }

    @After
    fun stop() {
        System.clearProperty(NetworkModule.API_URL_PROPERTY)
        server.stop()
    }

    /**
     * Tries up to 100 times, with about 2 s of sleeping in all (100 × 20 ms). Each try runs
     * pending main-looper tasks, then returns the subject's value if ready accepts it. A null or
     * rejected value waits 20 ms, and after the last try an AssertionError is thrown.
     */
    private fun <T> awaitValue(subject: BehaviorSubject<T>, ready: (T) -> Boolean): T {
        repeat(100) {
            // Runs the main looper first so results posted to the main thread reach the subject
            // before it is read.
            ShadowLooper.idleMainLooper()
            subject.value?.let { if (ready(it)) return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    @Test
    fun theSquadWhoseRunnersScoredMoreRanksFirst() {
        // startRun gives the run id; sendRun then posts the finished run (distance 5000, duration
        // 1800) under that id before any ranking is fetched.
        val started = router.startRun(LoganSquare.parse("""{"activity_type":"running"}""", Run::class.java)).blockingGet()
        router.sendRun(LoganSquare.parse("""{"_id":"${started.run_id}","activity_type":"running","distance":5000,"duration":1800}""", Run::class.java)).blockingGet()

        val rankings = RankingRepository(router, RealmSessionManager())
        // The fetch only starts the work; the result is read from rankResults.
        rankings.fetchRankingResults(mutableMapOf("user_id" to userId, "company_id" to "challenge-demo"), 0, "rank")

        // Waits for a list of exactly two squads, since an earlier emission may be null or
        // partial.
        val ranked = awaitValue(rankings.rankResults) { it.value?.size == 2 }.value!!
        assertEquals(listOf("Road Runners", "Night Owls"), ranked.map { it.name })
        assertEquals(listOf(1, 2), ranked.map { it.rank })
    }

    @Test
    fun aLeaderboardSectionListsOnlyTheSquadsRankedInIt() {
        val started = router.startRun(LoganSquare.parse("""{"activity_type":"running"}""", Run::class.java)).blockingGet()
        router.sendRun(LoganSquare.parse("""{"_id":"${started.run_id}","activity_type":"running","distance":5000,"duration":1800}""", Run::class.java)).blockingGet()

        val rankings = RankingRepository(router, RealmSessionManager())
        rankings.fetchLeagueResults(mutableMapOf("user_id" to userId, "company_id" to "challenge-demo"), 2, 10)

        // Any non-null list is accepted, so the section's contents are checked by the two
        // assertions below.
        val section = awaitValue(rankings.rankLeagueResults) { it.value != null }.value!!
        assertEquals(listOf("Night Owls"), section.map { it.name })
        assertEquals(listOf(2), section.map { it.rank_league })
    }

    @Test
    fun offlineTheLeaderboardSectionsComeFromTheCache() {
        // The first fetch runs online and must finish with three sections before the router is
        // switched to an address with no server.
        RankingRepository(router, RealmSessionManager()).run {
            fetchSections("challenge-demo")
            awaitValue(sections) { it.value?.size == 3 }
        }
        // Binds a free port and closes it at once, so connections to that address will most likely
        // be refused.
        val port = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty(NetworkModule.API_URL_PROPERTY, "http://127.0.0.1:$port/")
        val module = NetworkModule()
        val context = RuntimeEnvironment.getApplication()
        // Uses the same user provider, but every call through this router fails to connect.
        val offline = module.provideSRRouter(module.provideRetrofit(module.provideOkHttpClient(module.provideCache(context), users)))

        // A new repository carries no state from the first one, so its sections can come only from
        // stored data.
        val cached = RankingRepository(offline, RealmSessionManager())
        cached.fetchSections("challenge-demo")
        // Compared as a set, so the order in which sections are listed does not matter.
        assertEquals(setOf(1, 4, 11), awaitValue(cached.sections) { it.value?.size == 3 }.value!!.map { it.minRank }.toSet())
    }

    @Test
    fun aClosedSquadRefusesRunnersAndALeaverMovesToAnOpenOne() {
        // The squad is closed first and then left, so the rejoin below meets a closed squad.
        router.editSquad(mapOf("squad_id" to "squad-road-runners", "is_open" to false)).blockingGet()
        router.leaveSquad(mapOf("user_id" to userId, "squad_id" to "squad-road-runners")).blockingGet()

        // runCatching keeps the failure that blockingGet throws, so the test can inspect it.
        val refused = runCatching { router.joinSquad(mapOf("user_id" to userId, "squad_id" to "squad-road-runners")).blockingGet() }
        // The error body must contain "squad is closed"; any other failure type breaks the cast
        // and fails the test.
        assertTrue((refused.exceptionOrNull() as HttpException).response()!!.errorBody()!!.string().contains("squad is closed"))

        router.joinSquad(mapOf("user_id" to userId, "squad_id" to "squad-night-owls")).blockingGet()
        val context = RuntimeEnvironment.getApplication()
        val members = SquadMembersRepository(context, users, router, RealmSessionManager(), ResourceResolver(context, users, ChallengeProfile()))
        members.fetchSquadMembers("squad-night-owls", false)
        val squad = awaitValue(members.squadSubject) { it.value != null }.value!!
        // After joining, the user is expected to be this squad's only member.
        assertEquals(1, squad.members_count)
        assertEquals(listOf(userId), awaitValue(members.membersSubject) { it.value != null }.value!!.map { it.id })
    }
}
