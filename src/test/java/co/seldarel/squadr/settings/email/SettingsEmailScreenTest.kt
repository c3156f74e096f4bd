package co.seldarel.squadr.settings.email

import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.util2.PreferencesHelper
import com.norbsoft.typefacehelper.TypefaceHelper
import dagger.android.AndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** The email settings screen builds its Anko UI and lays it out by the UI's constraint set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class SettingsEmailScreenTest {

    /** Hosts the screen and injects it with the app's own members injector, as the app component would. */
    class Host : FragmentActivity(), HasSupportFragmentInjector {
        override fun supportFragmentInjector() = AndroidInjector<Fragment> { fragment ->
            val screen = fragment as SettingsEmailFragment
            val profile = ChallengeProfile()
            val users = LoggedUserProvider(PreferencesHelper(this))
            val resources = ResourceResolver(applicationContext, users, profile)
            TypefaceHelper.init(resources.createTypefaces(assets))
            // never called while the screen is only built; loopback in any case
            val router = Retrofit.Builder().baseUrl("http://localhost/").build().create(SRRouter::class.java)
            DialogInjector({ SettingsEmailPresenter(screen, applicationContext, profile, resources, users, router) },
                    { AnalyticsHelper(applicationContext) }).injectMembers(screen)
        }
    }

    @Test
    fun screenShowsTheEmailFormUnderItsTopBar() {
        val controller = Robolectric.buildActivity(Host::class.java).create()
        val host = controller.get()
        val screen = SettingsEmailFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        controller.start()

        val root = screen.requireView() as ConstraintLayout
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)

        val topBar = root.findViewById<View>(R.id.topBar)
        assertNotNull(topBar.findViewById<View>(R.id.topBarButton))
        assertEquals(host.getString(R.string.login_email), topBar.findViewById<TextView>(R.id.topBarTextTitle).text.toString())
        assertNotNull(topBar.findViewById<TextView>(R.id.topBarTextButtonRight))
        val title = root.findViewById<TextView>(EmailSettingsView.title)
        val email = root.findViewById<EditText>(EmailSettingsView.email)
        val divider = root.findViewById<View>(R.id.divider)
        val gradient = root.findViewById<View>(EmailSettingsView.gradient)

        // one column from the top: bar, then header, field and divider, each on the one before
        assertEquals(0, topBar.top)
        assertEquals(host.resources.getDimensionPixelSize(R.dimen.top_bar), topBar.height)
        assertEquals(topBar.bottom, gradient.top)
        assertEquals(topBar.bottom, title.top)
        assertEquals(title.bottom, email.top)
        assertEquals(email.bottom, divider.top)
        // header and field centred, bar and divider across the width (divider less its margins)
        assertEquals(1080, topBar.width)
        assertEquals(title.left.toFloat(), (1080 - title.right).toFloat(), 1f)
        assertEquals(email.left.toFloat(), (1080 - email.right).toFloat(), 1f)
        assertTrue(email.width > 0 && divider.height > 0 && divider.left > 0 && divider.left == 1080 - divider.right)

        // the progress bar, whose constraints the UI keys by id 0, shows centred in the screen
        screen.presenter.view.setProgressVisibility(View.VISIBLE)
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val progress = root.getChildAt(root.childCount - 1) as ProgressBar
        assertEquals(540f, (progress.left + progress.right) / 2f, 1f)
        assertEquals(960f, (progress.top + progress.bottom) / 2f, 1f)
    }
}
