/*
 * Logs a runner into the local SquadrServer, records one 5 km run through the router, and opens
 * StatsProgressionFragment in a Host activity. The router and user provider go in the companion so
 * that Host, built by Robolectric, can hand them to the fragment through the app's members
 * injector. After the looper has been pumped for the stats request, two button clicks pick the
 * series, and the values of the chart's first data set are checked.
 */
package co.seldarel.squadr.injection.session

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.customs.binding.ResourceBindingAdapter
import co.seldarel.squadr.databinding.ProgressChartBinding
import co.seldarel.squadr.di.module.NetworkModule
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.Base64Encryptor
import co.seldarel.squadr.util2.PreferencesHelper
import com.bluelinelabs.logansquare.LoganSquare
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

/** Job 23, statistics tab: the progression chart of a runner, from getUserStats on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StatsProgressionScreenTest {

    /**
     * Set by the test before Host is built; Host reads them at injection time.
     */
    companion object {
        lateinit var users: LoggedUserProvider
        lateinit var router: SRRouter
    }

    /** Injects the screen with the app's own members injector, as the app component does. */
    class Host : FragmentActivity(), HasSupportFragmentInjector {
        override fun supportFragmentInjector() = AndroidInjector<Fragment> { fragment ->
            val screen = fragment as StatsProgressionFragment
            val resources = ResourceResolver(applicationContext, users, ChallengeProfile())
            TypefaceHelper.init(resources.createTypefaces(assets))
            SessionRouterProfileMembersInjector.injectLoggedUserProvider(screen, users)
            SessionRouterProfileMembersInjector.injectRouter(screen, router)
            SessionRouterProfileMembersInjector.injectErrorReporter(screen, AnalyticsHelper(applicationContext))
            SessionRouterProfileMembersInjector.injectRunManager(screen, resources)
        }
    }

    /**
     * Starts on a free port as each test instance is created; stop shuts it down after the test.
     */
    private val server = SquadrServer.start(0)

    @After
    fun stop() {
        System.clearProperty(NetworkModule.API_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun aRunnersMonthlyDistanceIsCharted() {
        // Set before the router is built, so its requests go to this server.
        System.setProperty(NetworkModule.API_URL_PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        Realm.init(context)
        users = LoggedUserProvider(PreferencesHelper(context))
        val module = NetworkModule()
        router = module.provideSRRouter(module.provideRetrofit(module.provideOkHttpClient(module.provideCache(context), users)))
        val salt = router.getSession(hashMapOf("device_id" to "d1")).blockingGet().salt
        val login = router.getAuth("runner@squadr.test", Base64Encryptor(salt).encrypt("Squadr2026!")!!, "d1").blockingGet()
        users.setSessionToken(login.sessionToken!!)
        // The user's first profile becomes the current one.
        users.currentUserProfileBehaviorSubject.onNext(login.user!!.profiles!![0])
        // startRun returns an id, and sendRun then posts 5000 m over 1800 s under that id, so the
        // server has one run to report in the stats.
        val started = router.startRun(LoganSquare.parse("""{"activity_type":"running"}""", Run::class.java)).blockingGet()
        router.sendRun(LoganSquare.parse("""{"_id":"${started.run_id}","activity_type":"running","distance":5000,"duration":1800}""", Run::class.java)).blockingGet()

        // as GlobalApplication sets it
        DataBindingUtil.setDefaultComponent(ResourceBindingAdapter(ResourceResolver(context, users, ChallengeProfile())))
        // Host is set up through resume before the fragment is added, and commitNow creates the
        // fragment's view at once.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val screen = StatsProgressionFragment.newInstance(login.user!!.id)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // Pumps the looper in 50 rounds of 20 ms, about one second, with no completion check,
        // while the stats response arrives.
        repeat(50) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // the runner picks running, then distance: the month of the run is charted in km
        val binding = DataBindingUtil.getBinding<ProgressChartBinding>(screen.requireView())!!
        binding.colorButton4.performClick()
        binding.colorButton1.performClick()
        // The 5000 m run shows as 5 km, the only point in the first data set.
        assertEquals(listOf(5f), binding.chart.data!!.dataSets[0].values.map { it.y })
    }
}
