/*
 * Builds the settings layout in code with Anko: a top bar with a back button and title, a gradient
 * strip, a two-button tab group, and a frame that holds the tab's child fragment. Building the
 * layout fills the lateinit fields, so setTopBarActive, setupTabs and setAccountSelected work only
 * after createView. Tab clicks call back into the presenter, which replaces the child fragment and
 * calls setAccountSelected to keep the buttons in step.
 */
package co.seldarel.squadr.units

import android.graphics.Color
import android.graphics.Typeface
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.view.RadioButtonColor

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.radioGroup
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 *
 * Layout and bindings of the settings screen
 */

class SettingsView(private val presenter: SettingsPresenter): AnkoComponent<ViewGroup>, ViewContract {

    /**
     * ******************
     * Views
     * ******************
     */
    private lateinit var topBarView: ViewGroup
    private lateinit var radioButtonAccount: RadioButtonColor
    private lateinit var radioButtonChallenges: RadioButtonColor

    companion object {
        //id's
        private val gradientViewId = View.generateViewId()
        private val radioGroupId = View.generateViewId()
    }

    /**
     * ******************
     * Setup
     * ******************
     */

    fun setTopBarActive(isChallengeALM: Boolean) {

        // Recolours only in the ALM case; otherwise the top bar keeps its default look.
        if (isChallengeALM) {
            topBarView.setBackgroundColor(ContextCompat.getColor(presenter.appContext, R.color.brown_alm))
            val title = topBarView.findViewById<TextView>(R.id.topBarTextTitle)
            title?.setTextColor(Color.WHITE)
        }
    }

    fun createView(containerView: ViewGroup?): View? {
        // A null container yields a null view, and the lateinit fields then stay unset.
        return containerView?.let {
            val context = it.context
            val createdView = this.createView(AnkoContext.create(context, it))
            TypefaceHelper.typeface(createdView)
            createdView
        }
    }


    fun setupTabs(profilesCount: Int) {
        val backButton = topBarView.findViewById<ImageView>(R.id.topBarButton)
        // activity is nullable once the fragment is detached, and a click then does nothing.
        backButton?.setOnClickListener { presenter.fragment.activity?.onBackPressed() }
        // With exactly one profile, the second tab is relabelled as a profile tab; zero or several
        // profiles keep the universe_word label.
        if (profilesCount == 1) {
            radioButtonChallenges.text = presenter.resourceManager.getString2(R.string.settings_profile)
        }

        // Starts on the account tab regardless of the presenter's flag; showSettingsPage then
        // calls setAccountSelected with the real state on resume.
        radioButtonAccount.isChecked = true
        radioButtonChallenges.isChecked = false

        // These are click listeners, so setting isChecked in code never triggers a tab switch.
        radioButtonAccount.setOnClickListener { presenter.showAccountTab() }
        radioButtonChallenges.setOnClickListener { presenter.showChallengesTab() }
    }


    /**
     * Sets both buttons explicitly, so exactly one is checked either way.
     */
    fun setAccountSelected(isAccountSelected: Boolean) {

        if (isAccountSelected) {
            radioButtonAccount.isChecked = true
            radioButtonChallenges.isChecked = false
        } else {
            radioButtonAccount.isChecked = false
            radioButtonChallenges.isChecked = true
        }
    }

    /**
     * ******************
     * Build the view layout
     * ******************
     */

    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
        // The top bar has no constraints of its own, so ConstraintLayout places it at the top
        // start corner; the other three views hang from it by id.
        constraintLayout {

            backgroundColor = Color.WHITE

            val headerLabel = presenter.resourceManager.getString2(R.string.action_settings)

            // Keeps a handle to the bar so setTopBarActive and setupTabs can recolour it and find
            // its children by id.
            topBarView = linearLayout {
                id = R.id.topBar

                lparams(width = matchParent, height = dimen(R.dimen.top_bar))

                imageView {
                    id = R.id.topBarButton
                    setPadding(dimen(R.dimen.top_bar_button_left_padding_left),
                            dimen(R.dimen.top_bar_buttons_padding_tb),
                            dimen(R.dimen.top_bar_button_left_padding_right),
                            dimen(R.dimen.top_bar_buttons_padding_tb))
                    setImageResource(R.drawable.sr_back_button)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    adjustViewBounds = true

                }.lparams(width = wrapContent, height = matchParent) {
                    setMargins(0, 0, dip(2), 0)
                    gravity = Gravity.CENTER
                }

                // Width 0 with weight 1 lets the title fill whatever width the back button and
                // right-side items leave.
                textView {
                    id = R.id.topBarTextTitle
                    text = headerLabel

                    textSize = 18f
                    textColor = ContextCompat.getColor(context, R.color.colorAccent)

                    // INVISIBLE rather than GONE, so the weighted title still holds its space and
                    // the right-side views stay put.
                    visibility = if (headerLabel != null) View.VISIBLE else View.INVISIBLE

                    setTypeface(typeface, Typeface.BOLD)

                }.lparams(0, wrapContent, 1f) {
                    gravity = Gravity.CENTER
                }

                textView {
                    id = R.id.topBarTextButtonRight
                    visibility = View.GONE

                    gravity = Gravity.END or Gravity.CENTER_VERTICAL

                    textSize = 15f
                    textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                    setTypeface(typeface, Typeface.ITALIC)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER

                }.lparams(width = wrapContent, height = matchParent) {
                    setMargins(0, 0, dip(13.3f), 0)
                }

                imageView {
                    id = R.id.topBarIconActionRight
                    visibility = View.GONE
                }.lparams(width = wrapContent, height = matchParent) {
                    setMargins(0, 0, dip(13.3f), 0)
                }
            }

            //gradient
            view {

                id = gradientViewId
                backgroundResource = R.drawable.gradient_tool_bar

            }.lparams(width = matchParent, height = 0) {
                // Height 0 with these two vertical anchors stretches the strip from the bar's
                // bottom to the tab group's top.
                topToBottom = R.id.topBar
                bottomToTop = radioGroupId
                verticalBias = 0.004.toFloat()
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }


            //RadioGroup: Account - Challenges
            radioGroup {
                id = radioGroupId
                // Both buttons get width 0 and weight 1, so they split the row into equal halves.
                orientation = LinearLayout.HORIZONTAL

                //account
                radioButtonAccount = ankoView({ ctx -> RadioButtonColor(ContextThemeWrapper(ctx, R.style.RadioButton)) }, theme = 0) {
                    text = presenter.resourceManager.getString2(R.string.drawer_menu_account)
                    textSize = 15f
                    backgroundResource = R.drawable.sr_radiobutton_light
                    setTypeface(typeface, Typeface.ITALIC)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }.lparams(0, wrapContent, 1f)

                //challenges
                radioButtonChallenges = ankoView({ ctx -> RadioButtonColor(ContextThemeWrapper(ctx, R.style.RadioButton)) }, theme = 0) {
                    // Default label for the second tab; setupTabs replaces it when the user has
                    // exactly one profile.
                    text = presenter.resourceManager.getString2(R.string.universe_word)
                    textSize = 15f
                    backgroundResource = R.drawable.sr_radiobutton_light
                    setTypeface(typeface, Typeface.ITALIC)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER

                }.lparams(0, wrapContent, 1f)
            }.lparams(width = matchParent, height = wrapContent) {
                // The group sits between the top bar and the fragment frame, with a bias of 0.056
                // placing it near the top of that gap.
                topToBottom = R.id.topBar
                bottomToTop = R.id.fragmentContainer
                verticalBias = 0.056.toFloat()
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }

            //fragment selection
            frameLayout {
                // presenter.replaceFragment looks up this id; a height of 0 makes the frame fill
                // the space from the tab group down to the parent's bottom.
                id = R.id.fragmentContainer
            }.lparams(width = matchParent, height = 0) {
                topToBottom = radioGroupId
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

            }
        }
    }
}
