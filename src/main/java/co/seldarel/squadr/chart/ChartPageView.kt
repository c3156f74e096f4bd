/*
 * Builds the charter page in code with Anko: a top bar, a scrollable chart text, a validation
 * line, a next button with a progress spinner that takes its place, and spacers that share the
 * leftover height. createPaddedView prepares the window, builds the tree through createView and
 * pads it below the status bar. createView must run before any other method here, because it fills
 * the lateinit view fields they use. bindListeners then loads the HTML chart text into the
 * observable and sends the right-button and next-button taps to the presenter, and the back arrow
 * to the activity. showProgress and showNext swap the button and the spinner.
 */
package co.seldarel.squadr.chart

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.tint.TextBinding2
import co.seldarel.squadr.customs.view.CustomButton
import co.seldarel.squadr.runners.medals.ObservableValue
import co.seldarel.squadr.util2.UiHelper

import org.jetbrains.anko.*
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView

/**
 * The three lateinit views are set only inside createView; calling showNext, showProgress,
 * setTopBarActive or bindListeners before it throws UninitializedPropertyAccessException.
 */
class ChartPageView(private val presenter: ChartPresenter) : AnkoComponent<ViewGroup>, ChartPageLayout {

    private lateinit var topBarView: ViewGroup
    private lateinit var btnNext: CustomButton
    private lateinit var progressBarView: ProgressBar
    /**
     * Starts as an empty SpannableString; createView copies this first value into the chart text
     * view and registers a listener on it, and bindListeners later assigns the parsed chart.
     */
    private val chartContent = ObservableValue<SpannableString?>(SpannableString(""))

    /**
     * Undoes showProgress: the button comes back and the spinner is removed.
     */
    fun showNext() {
        btnNext.visibility = View.VISIBLE
        hideProgress()
    }

    fun hideProgress() {
        progressBarView.visibility = View.GONE
    }

    fun showProgress() {
        // INVISIBLE rather than GONE keeps the button's space, so space2, chained to the button's
        // bottom, stays put while the spinner shows in the same slot.
        btnNext.visibility = View.INVISIBLE
        progressBarView.visibility = View.VISIBLE
    }

    /**
     * Returns null when ui is null; otherwise it returns the root built by createView inside ui's
     * context.
     */
    fun createPaddedView(ui: ViewGroup?, statusBarHeight: Int?): View? {
        // On API 21 and later the window is told to draw the system bar backgrounds itself, before
        // the status bar style is applied.
        if (Build.VERSION.SDK_INT >= 21) {
            presenter.fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        UiHelper.setStatusBarStyle(presenter.fragment.activity)
        return ui?.let { containerSafe ->
            val root = createView(AnkoContext.create(containerSafe.context, containerSafe))
            TypefaceHelper.typeface(root)
            // Top padding is added only on API 21+ and only when a height is given; with
            // statusBarHeight 72 the top bar starts 72 px down.
            if (Build.VERSION.SDK_INT >= 21 && statusBarHeight != null) {
                root.setPadding(0, statusBarHeight, 0, 0)
            }
            root
        }
    }

    fun setTopBarActive(choice: Boolean) {
        // Only true changes anything: the bar turns brown_alm and the title white; false leaves
        // the bar as built and nothing here resets it.
        if(choice) {
            topBarView.setBackgroundColor((ContextCompat.getColor(presenter.context, R.color.brown_alm)))
            val title = topBarView.findViewById<TextView>(R.id.topBarTextTitle)
            title?.setTextColor(Color.WHITE)
        }
    }



    /**
     * Call after createView, since it reads topBarView and btnNext.
     */
    fun bindListeners() {
        val rightButton = topBarView.findViewById<TextView>(R.id.topBarTextButtonRight)
        // The right text button was created GONE; it is shown only here, along with its click
        // handler and accent color.
        rightButton?.visibility = View.VISIBLE
        rightButton?.setOnClickListener {
           presenter.showAlternateFragment()
        }
        rightButton?.setTextColor(ContextCompat.getColor(presenter.context, R.color.colorAccent))

        // The Html.fromHtml overload with a mode flag exists only from API 24; older devices use
        // the one-argument form, which parses in the same legacy mode.
        val styledChart =  if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(presenter.getString(R.string.chart_content), Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(presenter.getString(R.string.chart_content))
        }

        // Goes through the observable so the bound TextBinding2 updates the chart text view.
        chartContent.value = SpannableString(styledChart)

        // Each tap on next passes false as isAccepted to submitCharterValidation.
        btnNext.isEnabled = true
        btnNext.setOnClickListener {
            presenter.submitCharterValidation(false)
        }

        val backButton = topBarView.findViewById<ImageView>(R.id.topBarButton)
        // With no activity attached the back tap does nothing.
        backButton?.setOnClickListener {
            presenter.fragment.activity?.onBackPressed()
        }
    }

    // Views below use raw ids (4 scroll view, 2 chart text, 5 validation text, 3 next button, 0 progress bar)
    // that the constraints refer to.
    override fun createView(ui: AnkoContext<ViewGroup>): View {
        with(ui) {
            // The views form one vertical chain, top bar to space2, each linked by id both ways;
            // the scroll view, space and space2 have height 0 and split the height left after the
            // fixed views, so if 800 px remain they get 724, 28 and 48 px.
            val frame = constraintLayout {
                // Read once when the view is built; it becomes the right button's label.
                val connectTitle = presenter.getString(R.string.settings_connect_title)

                //topbar
                topBarView = linearLayout {
                    id = R.id.topBar
                    // Replaced by the constraint lparams applied after this block, which is what
                    // the parent actually uses.
                    layoutParams = LinearLayout.LayoutParams(matchParent, dimen(R.dimen.top_bar))
                    //imageview button on the left.
                    imageView {
                        id = R.id.topBarButton
                        setPadding(
                            dimen(R.dimen.top_bar_button_left_padding_left),
                            dimen(R.dimen.top_bar_buttons_padding_tb),
                            dimen(R.dimen.top_bar_button_left_padding_right),
                            dimen(R.dimen.top_bar_buttons_padding_tb)
                        )
                        setImageResource(R.drawable.sr_back_button)
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        adjustViewBounds = true
                    }.lparams(width = wrapContent, height = matchParent) {
                        setMargins(0, 0, dip(2), 0)
                        gravity = Gravity.CENTER
                    }

                    textView {
                        id = R.id.topBarTextTitle
                        text = null
                        textSize = 18f
                        textColor = ContextCompat.getColor(context, R.color.colorAccent)
                        // Starts empty and invisible, yet its weight-1 width still pushes the
                        // right-hand button and icon to the end.
                        visibility = View.INVISIBLE
                        setTypeface(typeface, Typeface.BOLD)
                    }.lparams(width = 0, height = wrapContent, weight = 1f) {
                        gravity = Gravity.CENTER
                    }

                    textView {
                        id = R.id.topBarTextButtonRight
                        visibility = View.GONE
                        gravity = Gravity.CENTER_VERTICAL or Gravity.END
                        connectTitle?.let {
                            text = it
                        }
                        textSize = 15f
                        textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                        setTypeface(typeface, Typeface.ITALIC)
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }.lparams(width = wrapContent, height = matchParent) {
                        setMargins(0, 0, dip(13.3f), 0)
                    }

                    // Created GONE with no image; nothing in this class shows it.
                    imageView {
                        id = R.id.topBarIconActionRight
                        visibility = View.GONE
                    }.lparams(width = wrapContent, height = matchParent) {
                        setMargins(0, 0, dip(13.3f), 0)
                    }
                }.lparams(width = matchParent, height = dimen(R.dimen.top_bar)) {
                    // Pinned to the parent top; bottomToTop = 4 links it to the scroll view as the
                    // head of the chain.
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToTop = 4
                }

                //scrollview, scrollable textview;
                scrollView {
                    id = 4
                    // Fades the top and bottom edges while the chart text can scroll further.
                    isVerticalFadingEdgeEnabled = true
                    textView {
                        id = 2
                        setPadding(dip(10), dip(10), dip(10), dip(10))
                        // Takes the value present now; later assignments reach the view only
                        // through the listener registered next.
                        text = chartContent.value
                        chartContent.addListener(TextBinding2(this))
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        setTypeface(typeface, Typeface.ITALIC)
                        textSize = 14f
                    }
                }.lparams(width = wrapContent, height = 0) {
                    // A chain whose other 0-height views have weights gives one without a weight
                    // no height: the charter takes the rest of the chain's weight (1 in all).
                    verticalWeight = 0.905f
                    // Chained between the top bar and the first space, centered horizontally by
                    // the start and end links.
                    topToBottom = R.id.topBar
                    bottomToTop = R.id.space
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }

                space {
                    id = R.id.space
                }.lparams(width = matchParent, height = 0) {
                    // Gap of 3.5% of the free height between the chart and the validation text.
                    verticalWeight = 0.035f
                    topToBottom = 4
                    bottomToTop = 5
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }

                textView {
                    id = 5
                    setPadding(dip(10), dip(5), dip(10), dip(10))
                    // Fixed validation prompt, sized by its content, so it sits outside the
                    // weighted height split.
                    text = presenter.getString(R.string.chart_validate)
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    setTypeface(typeface, Typeface.BOLD_ITALIC)
                    textSize = 14f
                }.lparams(width = wrapContent, height = wrapContent) {
                    topToBottom = R.id.space
                    bottomToTop = 3
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }

                // The button is kept in btnNext so showProgress, showNext and bindListeners can
                // reach it; theme 0 adds no extra theme.
                btnNext = ankoView({ CustomButton(it) }, theme = 0) {
                    id = 3
                    // Reads presenter.challengeProfile during creation, so the profile must be set
                    // before createView runs.
                    setChallengeName(presenter.challengeProfile.name)
                    setText(presenter.getString(R.string.next))
                }.lparams(width = 0, height = wrapContent) {
                    // The width is 0, so this percent of the parent width sets the button's share:
                    // 0.476 for ALM challenges and 0.287 for others.
                    horizontalWeight = if(presenter.challengeProfile.isChallengeALM()) 0.476f else 0.287f
                    // With a 1080 px wide parent, 0.476 gives about 514 px and 0.287 about 310 px.
                    matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT
                    matchConstraintPercentWidth = horizontalWeight
                    topToBottom = 5
                    bottomToTop = R.id.space2
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }

                progressBarView = progressBar {
                    id = 0
                    indeterminateDrawable = ContextCompat.getDrawable(ui.ctx, R.drawable.progressbar_custom)
                    isIndeterminate = true
                    visibility = View.GONE
                }.lparams(width = wrapContent, height = wrapContent) {
                    // The same top and bottom links and horizontal centering as the next button
                    // put the spinner where the button is; it starts GONE until showProgress.
                    topToBottom = 5
                    bottomToTop = R.id.space2
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }

                space {
                    id = R.id.space2
                }.lparams(width = matchParent, height = 0) {
                    // The bottom gap takes 6% of the free height, and its bottomToBottom link to
                    // the parent closes the chain.
                    verticalWeight = 0.06f
                    topToBottom = 3
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            return frame

        }
    }

    companion object


}
