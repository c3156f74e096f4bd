/*
 * Plays a boost cast between two runners of the same challenge against a local SquadrServer,
 * reading the results through UserProfile. A second runner is registered and put into the
 * challenge company, then the demo runner logs in and casts a speed boost on them. The test checks
 * the target's boost, the caster's regeneration time and the server's refusal of a second cast.
 */
package co.seldarel.squadr.boost

import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRunner
import co.seldarel.squadr.di.module.NetworkModule
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.Base64Encryptor
import co.seldarel.squadr.util2.ErrorMapper
import co.seldarel.squadr.util2.PreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.SquadrServer
import java.util.Date

/** Boost availability as the cast-spell popup reads it (UserProfile rules, server error codes), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class BoostRulesTest {

    /**
     * Properties initialise in order for each test instance, so the server starts and its URL is
     * set as a system property before router is built.
     */
    private val server = SquadrServer.start(0).also { System.setProperty(NetworkModule.API_URL_PROPERTY, it.url()) }
    private val users = LoggedUserProvider(PreferencesHelper(RuntimeEnvironment.getApplication()))
    /**
     * users is the provider given to the client, so setting its token switches which runner the
     * following calls act as.
     */
    private val router: SRRouter = NetworkModule().let { it.provideSRRouter(it.provideRetrofit(it.provideOkHttpClient(it.provideCache(RuntimeEnvironment.getApplication()), users))) }

    @After
    fun stop() {
        System.clearProperty(NetworkModule.API_URL_PROPERTY)
        server.stop()
    }

    /**
     * Opens a session for the device id to get its salt and encrypts the password with it; the
     * same id goes with the call that sends the result.
     */
    private fun encrypted(device: String, password: String) = Base64Encryptor(router.getSession(hashMapOf("device_id" to device)).blockingGet().salt).encrypt(password)!!

    @Test
    fun aRunnerBoostsOncePerRegenerationAndTheBoostShowsOnTheTarget() {
        val mate = router.authRegisterRunner(ParamsRunner().apply {
            email = "mate@squadr.test"; password = encrypted("m", "Mate2026!"); device_id = "m"; cgu_validated = true
        }).blockingGet()
        users.setSessionToken(mate.sessionToken!!)
        // Runs as the new runner, setting their company to challenge-demo.
        router.editUser(mapOf("company" to "challenge-demo")).blockingGet()
        val demo = router.getAuth("runner@squadr.test", encrypted("d", "Squadr2026!"), "d").blockingGet()
        users.setSessionToken(demo.sessionToken!!)
        // The demo runner's profile for challenge-demo; first throws if there is none.
        val current = demo.user!!.profiles!!.first { it.challenge?.company_id == "challenge-demo" }
        // A null boostRegenerated also passes, since null == true is false.
        assertFalse(current.boostRegenerated?.after(Date()) == true)

        val cast = mapOf("enhancement_id" to "boost-speed", "from_user_id" to demo.user!!.id, "to_user_id" to mate.user!!.id, "company_id" to "challenge-demo")
        // The target runner's profiles come back from postEnhancement and are read through
        // getCurrentProfile with the caster's current profile.
        val target = UserProfile.getCurrentProfile(current, router.postEnhancement(cast).blockingGet()!!.profiles)!!
        assertTrue(target.isBoost)
        assertEquals(10, target.nbBoosts)  // one boost: +10%

        // the caster's boost now regenerates in the future: no boost until then, and the server refuses another
        val caster = UserProfile.getCurrentProfile(current, router.getRunner(mapOf("user_id" to demo.user!!.id)).blockingGet()!!.profiles)!!
        assertTrue(caster.boostRegenerated!!.after(Date()))
        // The same cast sent again must fail; ErrorMapper turns the error into a model whose
        // message carries the server's code.
        val refused = router.postEnhancement(cast).test().await().errors().single()
        assertEquals("noMoreBoosts", ErrorMapper.toErrorModel(refused).message)
    }
}
