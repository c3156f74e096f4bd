/*
 * Runs settings screens and unit formatting under Robolectric against a local SquadrServer that is
 * started fresh for each test. startServer points NetworkModule's API URL property at that server.
 * It then builds the LoggedUserProvider and SRRouter from the module's providers and keeps them in
 * companion fields, because Robolectric creates Host itself and cannot pass them in. The picker
 * test shows PickerSettingsFragment inside Host so that Host's injector fills it, then turns its
 * wheel. The speed test changes the unit preferences and reads FormatUtils' text.
 */
package co.seldarel.squadr.settings

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.di.module.NetworkModule
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.popups.PickerSettingsFragment
import co.seldarel.squadr.popups.PickerSettingsFragment_MembersInjector
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.units.SettingKey
import co.seldarel.squadr.util2.FormatUtils
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.RealmSessionManager
import com.norbsoft.typefacehelper.TypefaceHelper
import dagger.android.AndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.SquadrServer
import java.util.Locale

/** The settings pieces in the build, against the server stand-in: job 29's picker, and the unit rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsJobsTest {

    /**
     * Assigned in startServer and read by Host's injector, so a fragment must not be attached
     * before startServer has run; a lateinit field read earlier throws.
     */
    companion object {
        lateinit var users: LoggedUserProvider
        lateinit var router: SRRouter
    }

    /** Injects the screens with their own members injectors, as the app component does. */
    class Host : FragmentActivity(), HasSupportFragmentInjector {
        /**
         * The injector runs once per fragment. Each call makes its own ChallengeProfile and
         * ResourceResolver and initialises TypefaceHelper before it checks the fragment's type.
         */
        override fun supportFragmentInjector() = AndroidInjector<Fragment> { fragment ->
            val profile = ChallengeProfile()
            val resources = ResourceResolver(applicationContext, users, profile)
            TypefaceHelper.init(resources.createTypefaces(assets))
            // Only PickerSettingsFragment gets members; any other fragment is left uninjected.
            if (fragment is PickerSettingsFragment) {
                PickerSettingsFragment_MembersInjector.injectUserProvider(fragment, users)
                PickerSettingsFragment_MembersInjector.injectChallengeProfile(fragment, profile)
                // Realm is initialised just before the RealmSessionManager that the referential
                // access model is given.
                Realm.init(applicationContext)
                PickerSettingsFragment_MembersInjector.injectReferentialService(fragment, ReferentialsAccessModel(users, router, RealmSessionManager()))
            }
        }
    }

    private lateinit var server: SquadrServer

    @Before
    fun startServer() {
        // Port 0 asks for any free port; url() reports the address the server actually got.
        server = SquadrServer.start(0)
        // Set before the module chain below is built, so the router it makes talks to this server.
        System.setProperty(NetworkModule.API_URL_PROPERTY, server.url())
        val context = RuntimeEnvironment.getApplication()
        users = LoggedUserProvider(PreferencesHelper(context))
        val module = NetworkModule()
        // Builds the router in provider order: cache, then the OkHttp client with the user
        // provider, then Retrofit, then SRRouter.
        router = module.provideSRRouter(module.provideRetrofit(module.provideOkHttpClient(module.provideCache(context), users)))
    }

    @After
    fun stopServer() {
        // Cleared before the server stops, so no later test picks up the address of a server that
        // is gone.
        System.clearProperty(NetworkModule.API_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun job29_unitPickerOffersMetersAndMilesAndHandsBackTheChoice() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val picker = PickerSettingsFragment.newInstance(SettingKey.UNIT.value)
        // Stays -1 unless the OK listener fires, so a listener that never ran cannot match the
        // expected index 1.
        var chosen = -1
        // selectedValue is read when the button is clicked, not when the listener is set.
        picker.setOkListener(View.OnClickListener { chosen = picker.selectedValue })
        picker.show(host.supportFragmentManager, "picker")
        // show() commits its transaction asynchronously; idling the main looper runs it, so the
        // binding exists before it is read below.
        shadowOf(Looper.getMainLooper()).idle()

        val wheel = picker.binding.numberPicker
        // Index 0 is meters and index 1 is miles, so setting the value to 1 below picks miles.
        assertArrayEquals(arrayOf(host.getString(R.string.profilePref_meters), host.getString(R.string.profilePref_miles)), wheel.displayedValues)
        wheel.value = 1
        // The click runs the OK listener, which copies selectedValue (1) into chosen.
        picker.binding.confirmButton.performClick()
        assertEquals(1, chosen)
    }

    @Test
    fun speedsFollowTheUnitsChosenInSettings() {
        val locale = Locale.getDefault()
        // Locale.US fixes '.' as the decimal mark, so strings such as "10.8" match on any machine.
        Locale.setDefault(Locale.US)
        try {
            // The input 3 is treated as 3 m/s. That gives 3 × 3.6 = 10.8 km/h, and about 6.71,
            // shown as 6.7 mph. As pace it gives 1000 / 3 ≈ 333 s ≈ 5.6 min/km, and 1609.344 / 3 ≈
            // 536 s ≈ 8.9 min/mi.
            val cases = listOf(Triple(DistanceUnit.METERS, "speed", "10.8 km/h"), Triple(DistanceUnit.MILES, "speed", "6.7 mph"),
                    Triple(DistanceUnit.METERS, "pace", "5.6 min/km"), Triple(DistanceUnit.MILES, "pace", "8.9 min/mi"))
            for ((unit, style, shown) in cases) {
                PreferencesHelper.setDistanceUnit(unit.value)
                PreferencesHelper.setSpeedUnit(style)
                // Both the number and the label follow the two preferences just set, so each case
                // sets them before formatting.
                assertEquals(shown, FormatUtils.formatSpeed(3f) + " " + FormatUtils.speedUnitLabel)
            }
        } finally {
            // PreferencesHelper's setters are called statically, so the defaults are restored even
            // when an assertion fails, and a later test starts in meters and speed.
            PreferencesHelper.setDistanceUnit(DistanceUnit.METERS.value)
            PreferencesHelper.setSpeedUnit("speed")
            Locale.setDefault(locale)
        }
    }
}
