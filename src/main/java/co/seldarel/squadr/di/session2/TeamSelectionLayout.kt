/*
 * Builds the team-selection sign-up screen with Anko: a top bar, a title, and two tappable cards
 * that call the presenter's navigateToStepOne or navigateToStepTwo. The outer
 * createView(container, topPadding) applies window and status-bar styling, builds the tree through
 * the Anko createView(ui), then applies the typeface helper and an optional top padding. The Anko
 * builder stores the top bar in topBarView, which setTopBarHighlighted and setupTopBar later
 * search by view id, so both must run only after the view has been built. Strings, colors, the
 * fragment and the app context all come from the presenter.
 */
package co.seldarel.squadr.di.session2

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.util2.UiHelper
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class TeamSelectionLayout(private val presenter: SignUpTeamPresenter)
    : AnkoComponent<ViewGroup>, Contract{

    /**
     * Assigned only inside createView(ui); calling setTopBarHighlighted or setupTopBar before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var topBarView: ViewGroup

    override fun setTopBarHighlighted(isHighlighted: Boolean) {
        // Only the true case changes anything; passing false leaves the bar's current colors as
        // they are rather than restoring the defaults.
        if(isHighlighted)
        {
            topBarView.setBackgroundColor(
                    ContextCompat.getColor(presenter.appContext
                            , R.color.brown_alm))
            // The title is built invisible with null text, so this white color is seen only once
            // its text and visibility are changed.
            topBarView.findViewById<TextView>(R.id.topBarTextTitle)?.setTextColor(Color.WHITE)
        }
    }

    override fun createView(container: ViewGroup?, topPadding: Int?): View?
    {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists from API 21, hence the version check; a null
        // activity or window skips the call through the safe calls.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            presenter.fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        UiHelper.setStatusBarStyle(presenter.fragment.activity)
        // Without a container no layout is built and null is returned, which also leaves
        // topBarView uninitialized.
        if(container != null){
            val context = container.context
            return createView(AnkoContext.create(context, container)).also {
                // The typeface helper runs on the finished tree, so it reaches every child built
                // below.
                TypefaceHelper.typeface(it)
                // Padding is in pixels and applied only on API 21 and above when a value is given;
                // for example, topPadding 72 shifts all content 72 px down, and null leaves the
                // top padding unchanged.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && topPadding != null) {
                    it.setPadding(0, topPadding, 0, 0)
                }
            }
        }
        return null;
    }

    /**
     * The back image delegates to the activity's onBackPressed; the right text button, built GONE,
     * is made visible and recolored to colorAccent.
     */
    override fun setupTopBar(hasToClose: Boolean) {
        topBarView.findViewById<ImageView>(R.id.topBarButton)?.setOnClickListener {
            presenter.fragment.activity?.onBackPressed()
        }
        val rightButton = topBarView.findViewById<TextView>(R.id.topBarTextButtonRight)
        rightButton?.visibility = View.VISIBLE
        rightButton?.setTextColor(
                ContextCompat.getColor(presenter.appContext
                        , R.color.colorAccent))
    }

    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui){

        verticalLayout {
            backgroundColor = Color.WHITE
            // Read once before building so the right button can use it; when it is null, the let
            // below leaves that button's text unset.
            val settingsConnectTitle = presenter.resourceManager.getString(R.string.settings_connect_title)
            topBarView = linearLayout{
                id = R.id.topBar
                // The bar's height comes from the top_bar dimension, and its children are laid out
                // horizontally.
                lparams(matchParent, dimen(R.dimen.top_bar))
                imageView{
                    id = R.id.topBarButton
                    setPadding(dimen(R.dimen.top_bar_button_left_padding_left),
                            dimen(R.dimen.top_bar_buttons_padding_tb),
                            dimen(R.dimen.top_bar_button_left_padding_right),
                            dimen(R.dimen.top_bar_buttons_padding_tb))
                    setImageResource(R.drawable.sr_back_button)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    adjustViewBounds = true
                }.lparams(wrapContent, matchParent) {
                    setMargins(0, 0, dip(2), 0)
                    gravity = Gravity.CENTER
                }
                textView {
                    id = R.id.topBarTextTitle
                    text = null
                    textSize = 18f
                    textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    visibility = View.INVISIBLE
                    setTypeface(typeface, Typeface.BOLD)
                }.lparams(0, wrapContent, 1f){
                    gravity = Gravity.CENTER
                }
                textView{
                    id = R.id.topBarTextButtonRight
                    // GONE takes no space in the bar until setupTopBar shows it.
                    visibility = View.GONE
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    settingsConnectTitle?.let { text = it }
                    textSize = 15f
                    textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                    setTypeface(typeface, Typeface.ITALIC)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }.lparams(wrapContent, matchParent){
                    setMargins(0, 0, dip(13.3f), 0)
                }
                imageView{
                    id = R.id.topBarIconActionRight
                    // Also GONE, so it adds no width until made visible.
                    visibility = View.GONE
                }.lparams(wrapContent, matchParent) { setMargins(0, 0, dip(13.3f), 0) }
            }
            textView{
                text = presenter.resourceManager.getString(R.string.signup_teamselection_title)
                textSize = 22f
                textColor = ContextCompat.getColor(context, R.color.main_grey)
                setTypeface(typeface, Typeface.BOLD_ITALIC)
                gravity = Gravity.START
                maxLines = 3
                setPadding(dip(25), dip(20), dip(50), 0)
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER
            }
            // Each card has width 0 and weight 1, so the two split the row equally.
            linearLayout {
                verticalLayout {
                    backgroundResource = R.drawable.layout_rounded_transparent
                    // SRC_ATOP tints the rounded drawable with the presenter's accent while
                    // keeping its shape; the icon and label below use the same color.
                    background.setColorFilter(presenter.colorAccent4, PorterDuff.Mode.SRC_ATOP)
                    setOnClickListener {
                        presenter.navigateToStepOne()
                    }
                    imageView{
                        setColorFilter(presenter.colorAccent4, PorterDuff.Mode.SRC_ATOP)
                        setImageResource(R.drawable.sr_create_team)
                    }.lparams(dip(35), dip(35)){
                        setMargins(0, dip(29.3f), 0, dip(20))
                        gravity = Gravity.CENTER
                    }
                    textView {
                        text = presenter.resourceManager.getString(R.string.signup_teamselection_create)
                        textSize = 18f
                        textColor = presenter.colorAccent4
                        setTypeface(typeface, Typeface.BOLD_ITALIC)
                        maxLines = 2
                        gravity = Gravity.CENTER
                    }.lparams(matchParent, wrapContent){
                        setMargins(0, 0, 0, dip(17.7f))
                        gravity = Gravity.CENTER
                    }
                    // The check is strictly greater than LOLLIPOP, so the 6f elevation is set only
                    // on API 22 and above.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                        elevation = 6f
                }.lparams(0, wrapContent, 1f) {
                    // Only the bottom margin is set here; horizontal spacing comes from the second
                    // card's 7dp start margin.
                    setMargins(0, 0, 0, dip(7))
                }
                verticalLayout {
                    backgroundResource = R.drawable.layout_rounded_transparent
                    background.setColorFilter(presenter.colorAccent4, PorterDuff.Mode.SRC_ATOP)
                    setOnClickListener {
                        // This card leads to navigateToStepTwo while the first leads to
                        // navigateToStepOne; otherwise the two cards differ only in icon and
                        // label.
                        presenter.navigateToStepTwo()
                    }
                    imageView{
                        setColorFilter(presenter.colorAccent4, PorterDuff.Mode.SRC_ATOP)
                        setImageResource(R.drawable.sr_join_team)
                    }.lparams(dip(35), dip(35)){
                        setMargins(0, dip(29.3f), 0, dip(20))
                        gravity = Gravity.CENTER
                    }
                    textView {
                        text = presenter.resourceManager.getString(R.string.signup_teamselection_join)
                        textSize = 18f
                        textColor = presenter.colorAccent4
                        setTypeface(typeface, Typeface.BOLD_ITALIC)
                        maxLines = 2
                        gravity = Gravity.CENTER
                    }.lparams(matchParent, wrapContent){
                        setMargins(0, 0, 0, dip(17.7f))
                        gravity = Gravity.CENTER
                    }
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                        elevation = 6f
                }.lparams(0, wrapContent, 1f){
                    setMargins(dip(7), 0, 0, 0)
                }
            }.lparams(matchParent, wrapContent) {
                // Insets the card row 36.3dp from each side and 61.7dp below the title.
                setMargins(dip(36.3f), dip(61.7f), dip(36.3f), 0)
            }

        }
    }
}
