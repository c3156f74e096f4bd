/*
 * Signs a runner into the local SquadrServer through the app's own NetworkModule, then drives
 * EventAccessModel and EventSignupDialog against it. logIn builds the router, user provider and
 * access model before each test and stores them in the companion. Host reads them from there when
 * the fragment manager asks it to inject the dialog's presenter. waitFor pumps the main looper
 * between checks, and results are read only after it returns. The tests cover a successful
 * sign-up, a refused second one, and the events and month counts returned for a place, radius and
 * month.
 */
package co.seldarel.squadr.events

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.EventAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.di.module.NetworkModule
import co.seldarel.squadr.di.session.AddFriendView
import co.seldarel.squadr.di.session.EventSignupDialog
import co.seldarel.squadr.di.session.SessionPresenterFactory
import co.seldarel.squadr.di.session.SessionViewMembersInjector
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.Base64Encryptor
import co.seldarel.squadr.util2.DefaultInstanceFactory
import co.seldarel.squadr.util2.PreferencesHelper
import com.norbsoft.typefacehelper.TypefaceHelper
import dagger.android.AndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.Date
import server.SquadrServer

/** Job 28: events near the runner and the sign-up popup, injected as the app component does, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventsTest {

    /**
     * Shared with Host, which the framework constructs itself and so cannot take these in a
     * constructor; logIn sets them before any Host is built.
     */
    companion object {
        lateinit var router: SRRouter
        lateinit var users: LoggedUserProvider
        lateinit var events: EventAccessModel
    }

    class Host : FragmentActivity(), HasSupportFragmentInjector {
        override fun supportFragmentInjector() = AndroidInjector<Fragment> { fragment ->
            val dialog = fragment as EventSignupDialog
            val profile = ChallengeProfile()
            val resources = ResourceResolver(applicationContext, users, profile)
            // TypefaceHelper is initialized with the typefaces the resolver builds from the assets
            // before the presenter is created.
            TypefaceHelper.init(resources.createTypefaces(assets))
            SessionViewMembersInjector.injectPresenter(dialog, SessionPresenterFactory.create({ applicationContext }, { dialog },
                    { profile }, { users }, { resources }, { router }, { events }).get())
        }
    }

    private lateinit var server: SquadrServer

    @Before
    fun logIn() {
        // Port 0 lets the server take a free port. Its URL goes into the property NetworkModule
        // reads, so it is set before the module builds the client.
        server = SquadrServer.start(0)
        System.setProperty(NetworkModule.API_URL_PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        // Realm needs init with a context before any Realm is opened.
        io.realm.Realm.init(context)
        users = LoggedUserProvider(PreferencesHelper(context))
        val module = NetworkModule()
        router = module.provideSRRouter(module.provideRetrofit(module.provideOkHttpClient(module.provideCache(context), users)))
        events = EventAccessModel(router, DefaultInstanceFactory.getInstance().get(), users)
        // Login takes two calls: getSession returns a salt for the device id, and getAuth takes
        // the password encrypted with that salt.
        val salt = router.getSession(hashMapOf("device_id" to "d")).blockingGet().salt
        val auth = router.getAuth("runner@squadr.test", Base64Encryptor(salt).encrypt("Squadr2026!")!!, "d").blockingGet()
        users.setSessionToken(auth.sessionToken!!)
        // first throws NoSuchElementException if no profile belongs to challenge-demo.
        users.onNextUserProfile(auth.user!!.profiles!!.first { it.challenge?.company_id == "challenge-demo" })
        users.onNextUser(auth.user)
        // Setup does not go on until users.user is set after the looper is pumped.
        waitFor { users.user != null }
    }

    @After
    fun stop() {
        // Cleared so a later test does not read this server's URL after it stops.
        System.clearProperty(NetworkModule.API_URL_PROPERTY)
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        // Makes 251 tries, 20 ms apart, about five seconds in all, before failing with "timed
        // out".
        for (i in 0..250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Opens the popup for the runner and submits the prefilled form with a birthday. */
    private fun signUp(): EventSignupDialog {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = EventSignupDialog.newInstance("event-1", true)
        dialog.show(host.supportFragmentManager, "signup")
        // The form is only read once the dialog's view exists with its email field.
        waitFor { dialog.view?.findViewById<EditText>(AddFriendView.emailId) != null }
        val form = dialog.requireView()
        // The email field is expected to be prefilled from the signed-in user.
        assertEquals("runner@squadr.test", form.findViewById<EditText>(AddFriendView.emailId).text.toString())
        form.findViewById<EditText>(AddFriendView.birthdayDayId).setText("5")
        form.findViewById<EditText>(AddFriendView.birthdayMonthId).setText("3")
        form.findViewById<EditText>(AddFriendView.birthdayYearId).setText("1990")
        form.findViewById<android.view.View>(AddFriendView.inviteButtonId).performClick()
        return dialog
    }

    @Test
    fun runnerSignsUpToAnEventFromThePopup() {
        val dialog = signUp()
        // The dialog removing itself marks a finished sign-up.
        waitFor { !dialog.isAdded }

        assertEquals(host().getString(R.string.event_subscribed), ShadowToast.getTextOfLatestToast())
        // The subscription shows in the access model's subject and on the server, which is read
        // back by email.
        assertEquals("event-1", events.userSubscription.value?.value?.event?.id)
        val stored = router.getEventSubscriptionsByEmail(mapOf("email" to "runner@squadr.test")).blockingGet()
        assertEquals(listOf("event-1"), stored.map { it.event?.id })
    }

    @Test
    fun secondSignUpIsRefusedAsAlreadySubscribed() {
        val first = signUp()
        waitFor { !first.isAdded }
        val again = signUp()
        // A second sign-up ends in the already-subscribed toast and leaves the dialog open.
        waitFor { ShadowToast.getTextOfLatestToast() == host().getString(R.string.error_user_already_sub) }
        assertTrue(again.isAdded)
    }

    @Test
    fun eventsAroundAreNarrowedToTheChosenMonthAndTheVisibleRadius() {
        val found = mutableListOf<List<String?>>()
        // Each non-null list emitted is recorded as its event ids; every fetch below then waits
        // for one more entry.
        events.behaviorSubject.subscribe { it.value?.let { list -> found.add(list.map { e -> e.id }) } }
        val seeded = Date(1781942400000)
        val nextMonth = Calendar.getInstance().apply { time = seeded; add(Calendar.MONTH, 1) }.time
        // Paris, with the radius the map computes at its opening zoom (metres)
        for ((date, radius) in listOf(seeded to 306_500, nextMonth to 306_500, null to 306_500, seeded to 1_000)) {
            // Cases in order: the seeded month, the month after, no month, and the seeded month
            // with a 1 km radius. Only the first and third find event-1.
            events.fetchEventsAround(48.80, 2.30, radius, date)
            val before = found.size
            waitFor { found.size > before }
        }
        assertEquals(listOf(listOf("event-1"), listOf(), listOf("event-1"), listOf()), found)

        val months = mutableListOf<co.seldarel.squadr.data.models.event.EventsNumberResponse>()
        events.datesList.subscribe { it.value?.let { list -> months.addAll(list) } }
        events.fetchMonths()
        waitFor { months.isNotEmpty() }
        assertEquals(months, events.datesList.value?.value) // the completed request keeps its result
        // single also asserts that exactly one month has events.
        val month = months.single()
        assertEquals(1, month.nbEvents)
        // Only the month field of the reported date is compared with the seeded date's.
        assertEquals(Calendar.getInstance().apply { time = seeded }.get(Calendar.MONTH),
                Calendar.getInstance().apply { time = month.date!! }.get(Calendar.MONTH))
    }

    /**
     * The application context resolves the toast texts the dialog shows.
     */
    private fun host() = RuntimeEnvironment.getApplication()
}
