/*
 * Inflates layouts through DataBindingUtil with a themed context and a DataBindingComponent whose
 * AppBindingComponent looks strings up in that context. One test inflates every layout the mapper
 * maps and checks that each public view or nested binding field on the binding class and its
 * superclasses is non-null. The other two set a model variable by numeric id and read the bound
 * text back.
 */
package co.seldarel.squadr.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.SquadrDataBinderMapper
import co.seldarel.squadr.customs.binding.AppBindingComponent
import co.seldarel.squadr.data.models.run.RunAchievement
import co.seldarel.squadr.models.runner.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

/**
 * Every layout the app's mapper knows, inflated through DataBindingUtil (DataBinderMapperImpl hands
 * on to SquadrDataBinderMapper), binds with every view and included binding it keeps found.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * LightTheme is applied so theme attributes in the layouts resolve during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.LightTheme)
    private val component = object : DataBindingComponent {
        // The lambda turns a string resource id into its text through the themed context.
        private val app = AppBindingComponent { context.getString(it) }
        override fun getAppBindingComponent() = app
    }

    /**
     * Inflated with no parent and not attached; the component goes to the binding.
     */
    private fun bind(layout: Int): ViewDataBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false, component)

    @Test
    fun everyMappedLayoutBindsWithEachViewItReadsFound() {
        val mapper = SquadrDataBinderMapper()
        // A layout counts as mapped when the mapper returns a non-zero id for its layout/<name>_0
        // key; the count is pinned at 112, so adding or removing a mapped layout means changing
        // that number.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        assertEquals(112, layouts.size)
        for (layout in layouts) {
            val binding = bind(layout.getInt(null))
            // Evaluates the binding expressions now instead of on the next frame.
            binding.executePendingBindings()
            // Walks from the generated class up to ViewDataBinding, so public fields declared on
            // superclasses are checked as well.
            var c: Class<*> = binding.javaClass
            while (c != ViewDataBinding::class.java) {
                for (f in c.declaredFields.filter { (View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type)) && Modifier.isPublic(it.modifiers) }) {
                    // The message names layout, class and field, so a failure points at the
                    // missing one.
                    assertNotNull("${layout.name}: ${c.simpleName}.${f.name}", f.get(binding))
                }
                c = c.superclass
            }
        }
    }

    @Test
    fun achievementSetAsVariableIsShownWithItsLocalizedLabel() {
        val binding = bind(R.layout.item_statistics_achievement) as AchievementItemBinding

        // setVariable returns true only when 19 is a variable id this binding accepts; 25 points
        // must show as +25, and the end label as the home_points_label string.
        assertEquals(true, binding.setVariable(19, RunAchievement(title = "First 10 km", points = 25)))
        binding.executePendingBindings()

        assertEquals("First 10 km", binding.label.text.toString())
        assertEquals("+25", binding.startValue.text.toString())
        // endValue is cast to TextView to read its text.
        assertEquals(context.getString(R.string.home_points_label), (binding.endValue as TextView).text.toString())
    }

    @Test
    fun userSetAsVariableFillsTheLoginPopupsEmail() {
        val binding = bind(R.layout.fragment_pop_up_login_endomondo) as LoginPopupBinding

        // Again true only if this binding accepts variable id 21; the user's email must land in
        // nameInput.
        assertEquals(true, binding.setVariable(21, User().apply { email = "ann@squadr.test" }))
        binding.executePendingBindings()

        assertEquals("ann@squadr.test", binding.nameInput.text.toString())
    }
}
