/*
 * Exercises SRRouter built through NetworkModule's provider chain (cache, OkHttp client, Retrofit,
 * router) against a local SquadrServer whose URL is passed through a system property. Each login
 * first fetches a salt from a session opened for a device id and encrypts the password with it.
 * The token returned is then stored in the LoggedUserProvider, after which the refresh call is
 * checked.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.di.module.NetworkModule
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.Base64Encryptor
import co.seldarel.squadr.util2.PreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import server.SquadrServer

/** SRRouter as NetworkModule builds it, pointed through squadr.api.url at the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SRRouterTest {

    private lateinit var server: SquadrServer
    private lateinit var loggedUserProvider: LoggedUserProvider
    private lateinit var router: SRRouter

    @Before
    fun startServer() {
        server = SquadrServer.start(0)
        // Set before the module builds Retrofit below, and cleared in stopServer so it does not
        // carry over to other tests.
        System.setProperty(NetworkModule.API_URL_PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        // The same provider goes into the OkHttp client; the tests set tokens on it before calling
        // refreshSessionToken.
        loggedUserProvider = LoggedUserProvider(PreferencesHelper(context))
        val module = NetworkModule()
        router = module.provideSRRouter(module.provideRetrofit(module.provideOkHttpClient(module.provideCache(context), loggedUserProvider)))
    }

    @After
    fun stopServer() {
        System.clearProperty(NetworkModule.API_URL_PROPERTY)
        server.stop()
    }

    private fun encryptedFor(deviceId: String, password: String): String {
        // The salt belongs to a session opened for deviceId, and callers pass the same id to
        // getAuth; !! fails the test if encrypt returns null.
        val salt = router.getSession(hashMapOf("device_id" to deviceId)).blockingGet().salt
        return Base64Encryptor(salt).encrypt(password)!!
    }

    @Test
    fun sessionThenLoginGivesATokenThatRefreshes() {
        val response = router.getAuth("runner@squadr.test", encryptedFor("device-1", "Squadr2026!"), "device-1").blockingGet()

        // A successful login carries no message.
        assertNull(response.message)
        assertEquals("runner@squadr.test", response.user?.email)
        loggedUserProvider.setSessionToken(response.sessionToken!!)
        assertEquals(response.user?.id, router.refreshSessionToken().blockingGet().user?.id)
    }

    @Test
    fun wrongPasswordIsReportedAndABadTokenIsRefused() {
        val response = router.getAuth("runner@squadr.test", encryptedFor("device-2", "not-it"), "device-2").blockingGet()
        // A wrong password comes back as a normal response with message InvalidPassword and no
        // token, not as an error.
        assertEquals("InvalidPassword", response.message)
        assertNull(response.sessionToken)

        loggedUserProvider.setSessionToken("expired.or.forged")
        // test().await() blocks until the call ends; single() requires exactly one error, which
        // must be an HTTP 401.
        val error = router.refreshSessionToken().test().await().errors().single()
        assertTrue(error is HttpException && error.code() == 401)
    }
}
