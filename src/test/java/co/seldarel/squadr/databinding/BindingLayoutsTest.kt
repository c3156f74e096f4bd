package co.seldarel.squadr.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.binding.AppBindingComponent
import co.seldarel.squadr.data.models.run.RunAchievement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The layouts against the binding classes that read them. Until SquadrDataBinderMapper is in the
 * build (DataBindingUtil needs it), each binding is made the way the mapper makes it: its
 * constructor on the inflated root, for the mapped layouts whose binding is in and that hold no
 * include and no CustomButton (both go through DataBindingUtil).
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.LightTheme)
    private val component = object : DataBindingComponent {
        private val app = AppBindingComponent { context.getString(it) }
        override fun getAppBindingComponent() = app
    }

    private fun bind(layout: Int, binding: Class<out ViewDataBinding>): ViewDataBinding {
        val root = LayoutInflater.from(context).inflate(layout, null, false)
        return binding.getConstructor(DataBindingComponent::class.java, View::class.java).newInstance(component, root)
    }

    @Test
    fun everyMappedLayoutBindsWithEachViewItReadsFound() {
        val mapped = mapOf(
            R.layout.activity_challenge_end to ChallengeEndBindingImpl::class.java,
            R.layout.activity_splashscreen to SplashScreenBinding::class.java,
            R.layout.button to ButtonTextBinding::class.java,
            R.layout.button_facebook to LoginFacebookBinding::class.java,
            R.layout.custom_base_button to LabelLayoutBinding::class.java,
            R.layout.drawer_menu to FragmentSettingsBinding::class.java,
            R.layout.fragment_activity_container to FrameLayoutBindingImpl::class.java,
            R.layout.fragment_alert_yes_no to ConfirmPopupBinding2::class.java,
            R.layout.fragment_chat_container to FrameContainerBinding::class.java,
            R.layout.fragment_first_time_sign to FragmentSignInLayoutBinding::class.java,
            R.layout.fragment_image_only to ImageOnlyFragmentBindingImpl::class.java,
            R.layout.fragment_mail_activation to MailActivationBindingImpl::class.java,
            R.layout.fragment_pop_up_basic to DialogButtonsBinding::class.java,
            R.layout.fragment_pop_up_boost_info to BoostPopupBinding2::class.java,
            R.layout.fragment_pop_up_contributors to MissionTeamBinding::class.java,
            R.layout.fragment_pop_up_edit_text_settings to EditPopupBinding::class.java,
            R.layout.fragment_pop_up_image_chooser to PopUpImageChooserFragmentBindingImpl::class.java,
            R.layout.fragment_pop_up_validate_cancel_2_texts to DialogBindingImpl::class.java,
            R.layout.fragment_settings_container to FrameLayoutOnlyBindingImpl::class.java,
            R.layout.fragment_sign_up_passcode to SignInPasscodeBindingImpl::class.java,
            R.layout.fragment_sign_up_profile to SignInBinding::class.java,
            R.layout.fragment_social_wall_container to FrameBindingImpl::class.java,
            R.layout.fragment_statistics_details_share_run to ShareRunBindingImpl::class.java,
            R.layout.fragment_statistics_runs to StatisticsRunsBindingImpl::class.java,
            R.layout.item_chat_bulle_centre to DateDividerBinding::class.java,
            R.layout.item_chat_bulle_gauche to RoundedCardBindingImpl::class.java,
            R.layout.item_chat_bulle_team_management to TextItemBinding::class.java,
            R.layout.item_join_challenge to DrawerPasscodeBindingImpl::class.java,
            R.layout.item_level_globalchallenge to LevelProgressBinding::class.java,
            R.layout.item_level_locked to LevelLockBinding::class.java,
            R.layout.item_onboarding to GradientHeaderBinding::class.java,
            R.layout.item_ranking_entity to LeagueEntityBinding::class.java,
            R.layout.item_section_menu_expandable to AboutUsBinding::class.java,
            R.layout.item_squad_add_member to InviteRunnerBinding::class.java,
            R.layout.item_statistics_achievement to AchievementItemBinding::class.java,
            R.layout.item_stats_2 to ListItemBindingImpl::class.java,
            R.layout.item_todo_header to ImageDescriptionBinding::class.java,
            R.layout.item_tracker to TrackerItemBindingImpl::class.java,
            R.layout.item_value_boost to BoostAnimationBinding::class.java,
            R.layout.layout_activity to LastActivityBinding::class.java,
            R.layout.popup_boost_who to BoostPopupBinding::class.java,
            R.layout.popup_disk_free to PopupDiskFreeBinding::class.java,
            R.layout.popup_event to RecyclerPopUpBinding::class.java,
            R.layout.popup_rating to RatingFragmentBindingImpl::class.java,
            R.layout.top_bar_default to ItemContentBinding::class.java)
        for ((layout, type) in mapped) {
            val binding = bind(layout, type)
            binding.executePendingBindings()
            // Every view the binding keeps (its public view fields) was found in the layout.
            var c: Class<*> = type
            while (c != ViewDataBinding::class.java) {
                for (f in c.declaredFields.filter { View::class.java.isAssignableFrom(it.type) && java.lang.reflect.Modifier.isPublic(it.modifiers) }) {
                    assertNotNull("${type.simpleName}.${f.name}", f.get(binding))
                }
                c = c.superclass
            }
        }
    }

    @Test
    fun achievementSetAsVariableIsShownWithItsLocalizedLabel() {
        val binding = bind(R.layout.item_statistics_achievement, AchievementItemBinding::class.java) as AchievementItemBinding

        assertEquals(true, binding.setVariable(19, RunAchievement(title = "First 10 km", points = 25)))
        binding.executePendingBindings()

        assertEquals("First 10 km", binding.label.text.toString())
        assertEquals("+25", binding.startValue.text.toString())
        assertEquals(context.getString(R.string.home_points_label), (binding.endValue as TextView).text.toString())
    }
}
