/*
 * Signs a runner into the local SquadrServer and fetches sponsor rankings through a
 * SponsorRankingsRepository built by RouterBoundFactory. The first test waits for the sponsor's
 * name, then shows the rankings in SponsorFragment inside Host. Host builds the fragment's
 * presenter from the repository and user provider kept in the companion. The second test follows
 * the repository's subject through a failed fetch and then a good one, checking that both reach
 * subscribers in order.
 */
package co.seldarel.squadr.leaderboard

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.seldarel.squadr.accessmodels.RouterBoundFactory
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SponsorRankingsRepository
import co.seldarel.squadr.customs.binding.ResourceBindingAdapter
import co.seldarel.squadr.di.module.NetworkModule
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.presenters.SessionPresenterFactory
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.Base64Encryptor
import co.seldarel.squadr.util2.PreferencesHelper
import com.norbsoft.typefacehelper.TypefaceHelper
import dagger.android.AndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.SquadrServer

/** Job 22, sponsor rankings: the sponsor of the challenge, fetched from the server stand-in, on the sponsor screen. */
@RunWith(RobolectricTestRunner::class)
class SponsorScreenTest {

    /**
     * Set by each test before Host is built or the repository is used; Host reads them when
     * injecting.
     */
    companion object {
        lateinit var users: LoggedUserProvider
        lateinit var sponsors: SponsorRankingsRepository
    }

    /** Injects the screen as the app component does: its presenter from the app's factory. */
    class Host : FragmentActivity(), HasSupportFragmentInjector {
        override fun supportFragmentInjector() = AndroidInjector<Fragment> { fragment ->
            val screen = fragment as SponsorFragment
            // The presenter factory takes providers; each one returns the screen, user provider,
            // repository or analytics helper when called.
            SessionMembersInjector.injectPresenter(screen,
                    SessionPresenterFactory.create({ screen }, { users }, { sponsors }, { AnalyticsHelper(applicationContext) }).get())
        }
    }

    /**
     * Started on a free port as the test instance is created; stop shuts it down after each test.
     */
    private val server = SquadrServer.start(0)

    @After
    fun stop() {
        System.clearProperty(NetworkModule.API_URL_PROPERTY)
        server.stop()
    }

    /** The app's router, pointed at the server stand-in and signed in as the demo runner. */
    private fun signedInRouter(): SRRouter {
        // Set before NetworkModule builds the client, so requests reach this server.
        System.setProperty(NetworkModule.API_URL_PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        Realm.init(context)
        users = LoggedUserProvider(PreferencesHelper(context))
        val module = NetworkModule()
        val router = module.provideSRRouter(module.provideRetrofit(module.provideOkHttpClient(module.provideCache(context), users)))
        val salt = router.getSession(hashMapOf("device_id" to "d1")).blockingGet().salt
        // The salt from getSession encrypts the password for getAuth, and only the session token
        // is kept.
        users.setSessionToken(router.getAuth("runner@squadr.test", Base64Encryptor(salt).encrypt("Squadr2026!")!!, "d1").blockingGet().sessionToken!!)
        return router
    }

    /**
     * Returns quietly after 100 tries of 20 ms; the assertions that follow report any miss.
     */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theChallengeSponsorIsPresented() {
        val router = signedInRouter()
        val context = RuntimeEnvironment.getApplication()
        val resources = ResourceResolver(context, users, ChallengeProfile())
        TypefaceHelper.init(resources.createTypefaces(context.assets))
        DataBindingUtil.setDefaultComponent(ResourceBindingAdapter(resources))

        sponsors = RouterBoundFactory.create({ router }, { co.seldarel.squadr.util2.RealmSessionManager() }).get()
        sponsors.fetchSponsorRankings("challenge-demo")
        // return@repeat only ends the current round, so all 100 rounds still idle the looper; once
        // the name is there, the sleep is skipped.
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (sponsors.sponsorRankingsSubject.value?.name != null) return@repeat
            Thread.sleep(20)
        }

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // !! fails if no rankings arrived; the fragment gets the fetched rankings as its argument.
        val screen = SponsorFragment.newInstance(sponsors.sponsorRankingsSubject.value!!)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // commitNow has already created the view, so the binding is set.
        val binding = screen.binding!!
        // The expected texts are the sponsor and challenge names the server returns for
        // challenge-demo.
        assertEquals("Squadr", binding.sixthText.text.toString())
        assertEquals("Squadr demo challenge", binding.sixthColor.text.toString())
        assertEquals(true, binding.fourthText.text.toString().contains("Squadr"))
    }

    @Test
    fun rankingsFetchedAfterAFailedFetchWithNothingCachedReachTheSubscribers() {
        val router = signedInRouter()
        sponsors = RouterBoundFactory.create({ router }, { co.seldarel.squadr.util2.RealmSessionManager() }).get()
        val names = mutableListOf<String?>()
        // skip(1) drops the first emission after subscribing, so names only holds what the two
        // fetches below produce.
        sponsors.sponsorRankingsSubject.skip(1).subscribe { names.add(it.name) }

        sponsors.fetchSponsorRankings("no-such-challenge")  // the server fails it, and nothing is cached for it
        settle { names.isNotEmpty() }
        sponsors.fetchSponsorRankings("challenge-demo")
        settle { names.contains("Squadr") }
        // The failed fetch still emits rankings, with no name, before the good fetch emits Squadr.
        assertEquals(listOf(null, "Squadr"), names)
    }
}
