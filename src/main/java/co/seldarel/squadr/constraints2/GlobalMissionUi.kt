/*
 * Builds, with the Anko DSL, the screen for one global mission and fills it from a GlobalMission.
 * createView assembles a top bar, a 4dp gradient strip and a scrolling body. The body's views are
 * positioned by ConstraintSet connections keyed on ids from the Ids companion, and createView
 * keeps handles to the views that bind later writes. inflateInto styles the host activity's status
 * bar, runs createView against a parent and applies typefaces to the result. bind then sets the
 * logos, countdown, progress ring, counts, values and level text, converting to miles when the
 * stored distance unit is not meters. The call order is fixed: bind reads lateinit handles that
 * exist only after a view has been created.
 */
package co.seldarel.squadr.constraints2

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.image.ShapedImageLoader
import co.seldarel.squadr.customs.pager.IndefinitePagerIndicator
import co.seldarel.squadr.data.models.globalmissions.GlobalMission
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import com.norbsoft.typefacehelper.TypefaceHelper

import org.jetbrains.anko.*
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.*
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.support.v4.viewPager

/**
 * Anko component for the screen. From the presenter, the shown code uses only resourceManager for
 * strings, listAdapter for the pager, fragment for the host activity and appContext for colours.
 */
class GlobalMissionUi(private val presenter: LevelGlobalMissionPresenter): AnkoComponent<ViewGroup>,Tagged {

    /**
     * View handles assigned while createView runs and written by bind. Because they are lateinit,
     * bind throws if it touches them before a view has been built. A second createView call
     * repoints them at the newer views.
     */
    private lateinit var topBarView: ViewGroup
    private lateinit var primaryLogoImageView: ImageView
    private lateinit var secondaryLogoImageView: ImageView
    private lateinit var progressBarView: ProgressBar
    private lateinit var goalProgressTextView: TextView
    private lateinit var timerTextView: TextView
    private lateinit var contributorCountTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var dataValueDoneTextView: TextView
    private lateinit var dataValueDone2TextView: TextView
    private lateinit var instructionTextView: TextView
    private lateinit var levelsViewPager: ViewPager
    private lateinit var customPagerIndicator: IndefinitePagerIndicator
    private lateinit var contributionValueTextView: TextView

    /**
     * The root ConstraintLayout stacks the top bar, the gradient strip and the content scroll
     * view. Each builder block assigns an id so the constraint set at the end can refer to the
     * view. The title is fetched once and reused for both its text and its visibility.
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View {
        return with(ui) {
            constraintLayout {
                backgroundColor = Color.WHITE
                val title = presenter.resourceManager.getString(R.string.global_mission_title)

                // Horizontal row holding the back icon, a weighted title that takes the leftover
                // width, then a right text button and a right icon. Both right-hand views start
                // GONE, so they take no space.
                topBarView = linearLayout {
                    id = R.id.topBar
                    layoutParams = LinearLayout.LayoutParams(matchParent, dimen(R.dimen.top_bar))

                    imageView {
                        // bind finds this icon by R.id.topBarButton inside topBarView to attach
                        // the back handler, so the id must stay unique within the bar.
                        id = R.id.topBarButton
                        setPadding(
                            dimen(R.dimen.top_bar_button_left_padding_left),
                            dimen(R.dimen.top_bar_buttons_padding_tb),
                            dimen(R.dimen.top_bar_button_left_padding_right),
                            dimen(R.dimen.top_bar_buttons_padding_tb))
                        setImageResource(R.drawable.sr_back_button)
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        adjustViewBounds = true
                    }.lparams(width = wrapContent, height = matchParent) {
                        setMargins(0, 0, dip(2), 0)
                        this.gravity = Gravity.CENTER
                    }

                    textView {
                        // bind also looks this view up by id to turn it white on dark backgrounds.
                        id = R.id.topBarTextTitle
                        text = title
                        textSize = 18f
                        textColor = ContextCompat.getColor(context, R.color.colorAccent)
                        // A null title hides the text with INVISIBLE rather than GONE, so it keeps
                        // its weighted slot and the row does not shift.
                        visibility = if (title != null) View.VISIBLE else View.INVISIBLE
                        setTypeface(typeface, Typeface.BOLD)
                    }.lparams(width = 0, height = wrapContent, weight = 1.0f) {
                        this.gravity = Gravity.CENTER
                    }

                    textView {
                        id = R.id.topBarTextButtonRight
                        visibility = View.GONE
                        this.gravity = Gravity.END or Gravity.CENTER_VERTICAL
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

                // GRADIENT BAR
                view {
                    // The 4dp strip uses a generated id because the constraint set below places it
                    // directly under R.id.topBar.
                    id = gradientBarId
                    backgroundResource = R.drawable.gradient_tool_bar
                }.lparams(width = matchParent, height = dip(4))

                // CONTENT
                contentScrollView().lparams(width = matchParent, height = 0)

                // The scroll view's height of 0, plus its top and bottom links, makes it fill
                // everything between the gradient strip and the bottom of the root. The bar and
                // strip are stacked from the top at full width.
                applyConstraintSet {
                    R.id.topBar {
                        connect(
                            TOP to TOP of PARENT_ID,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                        )
                    }

                    gradientBarId {
                        connect(
                            TOP to BOTTOM of R.id.topBar,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                        )
                    }

                    scrollViewId {
                        connect(
                            TOP to BOTTOM of gradientBarId,
                            BOTTOM to BOTTOM of PARENT_ID,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                        )
                    }
                }
            }
        }
    }

    /**
     * Extension on ViewManager so it can be called inside any Anko builder; it adds the scroll
     * view to that parent. The scroll view's single child is a ConstraintLayout laid out as one
     * vertical sequence: frame, description, card, instruction, pager, indicator. The timer,
     * progress circle and contributor count hang off the frame's bottom edge.
     */
    private fun ViewManager.contentScrollView(): View {
        return scrollView {
            id = scrollViewId

            isVerticalScrollBarEnabled = true
            // The scrollbar stays drawn instead of fading out after scrolling stops.
            isScrollbarFadingEnabled = false

            constraintLayout {
                // 200dp header. The secondary logo fills it with centre crop as a backdrop. The
                // primary logo is added second, so it is drawn over the backdrop at 200x76dp
                // inside its margins.
                frameLayout {
                    id = frameId
                    secondaryLogoImageView = imageView {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }.lparams(width = matchParent, height = matchParent)

                    primaryLogoImageView = imageView {}.lparams(width = dip(200), height = dip(76)) {
                        setMargins(dip(78), dip(44.7f), dip(78), dip(80.8f))
                    }
                }.lparams(width = matchParent, height = dip(200))

                linearLayout {
                    id = timerId

                    imageView {
                        setImageResource(R.drawable.sr_timer)
                    }.lparams(dip(14), dip(14)) {
                        this.gravity = Gravity.CENTER
                    }

                    // Timer text next to a 14dp clock icon; the weight lets it take the rest of
                    // the row.
                    timerTextView = textView {
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        textSize = 13f
                        setTypeface(typeface, Typeface.ITALIC)
                        maxLines = 1
                        // bind replaces this text only when the mission has an endDate.
                        text = "2j 12h 13m"
                    }.lparams(width = 0, height = wrapContent, weight = 1F) {
                        setMargins(dip(8.3f), 0, 0, 0)
                        this.gravity = Gravity.CENTER
                    }
                }.lparams(width = wrapContent, height = wrapContent) {
                    setMargins(0, dip(11.3f), 0, 0)
                }

                // Circle group: a 92dp tinted mask, an 88dp white disc, the percentage text and a
                // 100dp progress ring are all centred on the mask. Later children draw above
                // earlier ones, so the ring ends up on top of the disc and the text.
                imageView {
                    id = circleMaskId
                    // The SRC_ATOP tint keeps the drawable's shape from its alpha but paints it
                    // light_grey.
                    setColorFilter(ContextCompat.getColor(context, R.color.light_grey), PorterDuff.Mode.SRC_ATOP)
                    setImageResource(R.drawable.sr_circle_mask)
                }.lparams(width = dip(92), height = dip(92))

                imageView {
                    id = whiteCircleId
                    setImageResource(R.drawable.sr_white_circle_with_shadow)
                }.lparams(width = dip(88), height = dip(88))

                textView {
                    id = percentageTextId
                    textColor = ContextCompat.getColor(context, R.color.challenge_end)
                    textSize = 30f
                    setTypeface(typeface, Typeface.BOLD)
                    maxLines = 2
                    gravity = Gravity.CENTER
                    goalProgressTextView = this
                }.lparams(width = wrapContent, height = wrapContent)

                // Horizontal progress style so the circular level drawable is filled by progress
                progressBarView = ankoView({ ctx ->
                    ProgressBar(ContextThemeWrapper(ctx, android.R.attr.progressBarStyleHorizontal), null, 0)
                }, theme = 0) {
                    id = progressBarId
                    // The range 0..100 matches the percentage that bind computes and clamps before
                    // calling setProgress.
                    max = 100
                    progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_circular_color_level_global_challenge)
                }.lparams(width = dip(100f), height = dip(100f))

                linearLayout {
                    // Contributor count with an activity icon to its right; the constraint set
                    // places this row to the right of the circle.
                    id = progressContainerId

                    // bind fills this with the language-formatted user count.
                    contributorCountTextView = textView {
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        textSize = 14f
                        setTypeface(typeface, Typeface.ITALIC)
                        maxLines = 1
                    }.lparams(width = wrapContent, height = wrapContent) {
                        this.gravity = Gravity.CENTER
                    }

                    imageView {
                        setColorFilter(ContextCompat.getColor(context, R.color.main_grey), PorterDuff.Mode.SRC_ATOP)
                        setImageResource(R.drawable.sr_menu_activity)
                    }.lparams(width = dip(14), height = dip(14)) {
                        setMargins(dip(8), 0, 0, 0)
                        this.gravity = Gravity.CENTER
                    }
                }.lparams(width = wrapContent, height = wrapContent) {
                    setMargins(0, dip(11.3f), 0, 0)
                }

                // Description text, filled by bind as HTML from the translation that matches the
                // language.
                descriptionTextView = textView {
                    id = descriptionId
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    textSize = 18f
                    setTypeface(typeface, Typeface.ITALIC)
                    gravity = Gravity.CENTER
                }.lparams(width = matchParent, height = wrapContent) {
                    setMargins(dip(15f), dip(56.3f), dip(15f), dip(10))
                }

                // --- Card
                cardView {
                    // Card laid out as two columns split by a 1dp vertical divider (distance done,
                    // reward). Below them come a horizontal divider, then the personal
                    // contribution label and its value.
                    id = cardId
                    cardElevation = dip(2f).toFloat()
                    setCardBackgroundColor(Color.WHITE)

                    constraintLayout {
                        setPadding(0, dip(13), 0, dip(10))

                        textView {
                            // Width 0 lets the constraints size this view. It spans from the
                            // parent start to the divider start, so the two header columns split
                            // the card around the centred divider.
                            id = distanceTextId
                            textColor = ContextCompat.getColor(context, R.color.main_grey)
                            textSize = 12f
                            setTypeface(typeface, Typeface.ITALIC)
                            maxLines = 1
                            gravity = Gravity.CENTER
                            setText(R.string.globalchallenge_distance_done)
                        }.lparams(width = 0, height = wrapContent)

                        view {
                            id = R.id.divider
                            backgroundColorResource = R.color.separator_grey_l
                        }.lparams(width = dip(1), height = dip(38)) {
                            setMargins(0, dip(6), 0, 0)
                        }

                        // --- REWARD
                        textView {
                            id = rewardProgressTextId
                            textColor = ContextCompat.getColor(context, R.color.main_grey)
                            textSize = 12f
                            setTypeface(typeface, Typeface.ITALIC)
                            maxLines = 1
                            gravity = Gravity.CENTER
                            setText(R.string.globalchallenge_reward_progress)
                        }.lparams(width = 0, height = wrapContent)

                        // --- VALUE
                        dataValueDoneTextView = textView {
                            // Filled by bind with the progress amount and a smaller unit suffix
                            // via setSpannedValue.
                            id = dataValueTextId
                            textColor = ContextCompat.getColor(context, R.color.main_grey)
                            textSize = 18f
                            setTypeface(typeface, Typeface.ITALIC)
                            maxLines = 1
                            gravity = Gravity.CENTER
                        }.lparams(width = wrapContent, height = wrapContent) {
                            setMargins(0, dip(5), 0, dip(5))
                        }

                        // Filled by bind with the reward amount and a smaller euro sign.
                        dataValueDone2TextView = textView {
                            id = dataValueDone2Id
                            textColor = ContextCompat.getColor(context, R.color.main_grey)
                            textSize = 18f
                            setTypeface(typeface, Typeface.ITALIC)
                            maxLines = 1
                            gravity = Gravity.CENTER
                        }.lparams(width = wrapContent, height = wrapContent) {
                            setMargins(0, dip(5), 0, dip(5))
                        }

                        view {
                            id = R.id.divider2
                            backgroundColorResource = R.color.separator_grey_l
                        }.lparams(width = matchParent, height = dip(0.7f)) {
                            setMargins(0, dip(10), 0, dip(10))
                        }

                        // ---- Personal contribution
                        textView {
                            id = personalContributionTextId
                            textColor = ContextCompat.getColor(context, R.color.main_grey)
                            textSize = 15f
                            setTypeface(typeface, Typeface.BOLD)
                            maxLines = 1
                            setText(R.string.globalchallenge_personal_contribution)
                        }.lparams(width = wrapContent, height = wrapContent) {
                            setMargins(0, 0, 0, dip(6))
                        }

                        contributionValueTextView = textView {
                            // bind writes the user contribution here with the raw unit string.
                            // This text stays when the mission has no userContribution.
                            id = kmTextId
                            textColor = ContextCompat.getColor(context, R.color.challenge_end)
                            textSize = 17f
                            setTypeface(typeface, Typeface.ITALIC)
                            maxLines = 1
                            text = "228 km"
                        }.lparams(width = wrapContent, height = wrapContent)

                        applyConstraintSet {
                            distanceTextId {
                                connect(
                                    TOP to TOP of PARENT_ID,
                                    START to START of PARENT_ID,
                                    END to START of R.id.divider
                                )
                            }

                            R.id.divider {
                                connect(
                                    TOP to TOP of PARENT_ID,
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID
                                )
                            }

                            rewardProgressTextId {
                                connect(
                                    TOP to TOP of PARENT_ID,
                                    START to END of R.id.divider,
                                    END to END of PARENT_ID
                                )
                            }

                            dataValueTextId {
                                connect(
                                    TOP to BOTTOM of distanceTextId,
                                    START to START of distanceTextId,
                                    END to END of distanceTextId
                                )
                            }

                            dataValueDone2Id {
                                connect(
                                    TOP to BOTTOM of rewardProgressTextId,
                                    START to START of rewardProgressTextId,
                                    END to END of rewardProgressTextId
                                )
                            }

                            // This divider is anchored only below the left value. Both value views
                            // share the same size and a single line, which keeps the divider clear
                            // of the right value as well.
                            R.id.divider2 {
                                connect(
                                    TOP to BOTTOM of dataValueTextId,
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID
                                )
                            }

                            personalContributionTextId {
                                connect(
                                    TOP to BOTTOM of R.id.divider2,
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID
                                )
                            }

                            // The only view tied to the bottom of the parent, so it closes the
                            // vertical sequence inside the card.
                            kmTextId {
                                connect(
                                    TOP to BOTTOM of personalContributionTextId,
                                    BOTTOM to BOTTOM of PARENT_ID,
                                    START to START of PARENT_ID,
                                    END to END of PARENT_ID
                                )
                            }
                        }
                    }.lparams(width = matchParent, height = matchParent)

                }.lparams(width = matchParent, height = wrapContent) {
                    setMargins(dip(14), dip(7), dip(15), dip(14.3f))
                }

                // bind fills this with the current level's reward through a string template. It
                // stays empty when currentLevel is null or levels is null or empty.
                instructionTextView = textView {
                    id = instructionId
                    textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
                    textSize = 12f
                    setTypeface(typeface, Typeface.ITALIC)
                    maxLines = 1
                    gravity = Gravity.CENTER
                }.lparams(width = wrapContent, height = wrapContent) {
                    setMargins(0, 0, 0, dip(23.7f))
                }

                relativeLayout {
                    id = pagerContainerId
                    clipChildren = false

                    levelsViewPager = viewPager {
                        id = viewPagerId
                        // The adapter comes from the presenter at build time, and bind attaches
                        // the indicator to this pager. clipChildren false on both the pager and
                        // its container lets pages draw outside the 340x150dp box.
                        adapter = presenter.listAdapter
                        clipChildren = false
                    }.lparams(width = dip(340), height = dip(150)) {
                        setMargins(0, 0, 0, 0)
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                }.lparams(width = matchParent, height = wrapContent) {
                    setMargins(0, 0, 0, 0)
                }

                // Indicator built through ankoView with theme 0; it stays unattached until bind
                // calls attachToViewPager.
                customPagerIndicator = ankoView({ ctx -> IndefinitePagerIndicator(ctx) }, theme = 0) {
                    id = indicatorId
                }.lparams(width = wrapContent, height = wrapContent) {
                    setMargins(0, 0, 0, dip(20))
                }

                // --- CONSTRAINTS
                applyConstraintSet {
                    // The links from frameId down to indicatorId are mutual: each bottom points to
                    // the next view's top and that top points back. Together they form one
                    // vertical chain from the parent top to the parent bottom. Inserting or
                    // removing a view means rewiring both of its neighbours.
                    frameId {
                        connect(
                            TOP to TOP of PARENT_ID,
                            BOTTOM to TOP of descriptionTextView,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                        )
                    }

                    // Circle sits centred on the bottom edge of the logo frame
                    circleMaskId {
                        connect(
                            TOP to BOTTOM of frameId,
                            BOTTOM to BOTTOM of frameId,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                        )
                    }

                    whiteCircleId {
                        connect(
                            TOP to TOP of circleMaskId,
                            BOTTOM to BOTTOM of circleMaskId,
                            START to START of circleMaskId,
                            END to END of circleMaskId
                        )
                    }

                    // The timer sits under the frame in the band left of the circle, and the
                    // contributor container mirrors it on the right. Both rely on circleMaskId
                    // being centred horizontally.
                    timerId {
                        connect(
                            TOP to BOTTOM of frameId,
                            START to START of PARENT_ID,
                            END to START of circleMaskId
                        )
                    }

                    progressBarId {
                        connect(
                            TOP to TOP of circleMaskId,
                            BOTTOM to BOTTOM of circleMaskId,
                            START to START of circleMaskId,
                            END to END of circleMaskId
                        )
                    }

                    percentageTextId {
                        connect(
                            TOP to TOP of circleMaskId,
                            BOTTOM to BOTTOM of circleMaskId,
                            START to START of circleMaskId,
                            END to END of circleMaskId
                        )
                    }

                    progressContainerId {
                        connect(
                            TOP to BOTTOM of frameId,
                            START to END of circleMaskId,
                            END to END of PARENT_ID
                        )
                    }

                    // Views can be referenced directly here, not only by id. This entry uses
                    // descriptionTextView, whose id is the private descriptionId.
                    descriptionTextView {
                        connect(
                            TOP to BOTTOM of frameId,
                            BOTTOM to TOP of cardId,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                        )
                    }

                    cardId {
                        connect(
                            TOP to BOTTOM of descriptionTextView,
                            BOTTOM to TOP of instructionId,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                        )
                    }

                    instructionId {
                        connect(
                            TOP to BOTTOM of cardId,
                            BOTTOM to TOP of pagerContainerId,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                        )
                    }

                    pagerContainerId {
                        connect(
                            TOP to BOTTOM of instructionId,
                            BOTTOM to TOP of indicatorId,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                        )
                    }

                    indicatorId {
                        connect(
                            TOP to BOTTOM of pagerContainerId,
                            BOTTOM to BOTTOM of PARENT_ID,
                            START to START of PARENT_ID,
                            END to END of PARENT_ID
                        )
                    }
                }
            }
        }
    }

    /**
     * Prepares the activity window and builds the view tree. On API 21 and newer, the window is
     * allowed to draw system bar backgrounds before UiHelper sets the status bar style. A null
     * parent skips createView and returns null, leaving the view handles unset, so bind must not
     * be called afterwards. TypefaceHelper runs after creation because it needs the finished view.
     */
    fun inflateInto(parentView: ViewGroup?): View?{
        if (Build.VERSION.SDK_INT >= 21)
        {
            val window: Window? = presenter.fragment.activity?.window
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        UiHelper.setStatusBarStyle(presenter.fragment.activity)

        var view:View? = null
        if(parentView != null) {
            view = createView(AnkoContext.create(parentView.context, parentView))
            TypefaceHelper.typeface(view)
        }

        return view
    }

    /**
     * Copies mission data into the views built by createView. Each optional field is written only
     * when non-null, so a missing field leaves the view's previous text. language selects number
     * formatting and the description translation. isDarkBackground recolours the top bar, and
     * missionValueUnit labels the progress and contribution values.
     */
    fun bind(globalMission: GlobalMission, language: String, isDarkBackground: Boolean, missionValueUnit: String)
    {
        // Only the dark case changes colours; passing false changes nothing in the top bar.
        if(isDarkBackground){
            this.topBarView.setBackgroundColor(ContextCompat.getColor(presenter.appContext, R.color.brown_alm))
            this.topBarView.findViewById<TextView>(R.id.topBarTextTitle)
                ?.setTextColor(Color.WHITE)
        }
        // The back icon forwards to the host activity's back handling. Nothing happens on tap if
        // the fragment has no activity at that moment.
        this.topBarView.findViewById<ImageView>(R.id.topBarButton)?.setOnClickListener {
            presenter.fragment.activity?.onBackPressed()
        }

        // Logo ids come from the mission. The primary logo is drawn over the secondary backdrop in
        // the header frame.
        ShapedImageLoader.loadImage(primaryLogoImageView, globalMission.primaryLogoId, null, 300, false, 0, null)
        ShapedImageLoader.loadImage(secondaryLogoImageView, globalMission.secondaryLogoId, null, 600, false, 0, null)

        // endDate's time value is turned into a countdown string by UiHelper. Without an endDate,
        // the timer keeps its existing text.
        globalMission.endDate?.apply {
            val formattedDays = UiHelper.formatCountdown(presenter.resourceManager, time)
            timerTextView.text = formattedDays
        }

        // progress
        UiHelper.ifBothNotNull(globalMission.value, globalMission.progress){
            value, done->
            val visualProgress = ((done * 100) / value)
            progressBarView.setProgress(if(visualProgress<=100) visualProgress else 100)
            goalProgressTextView.text = StringBuilder("$visualProgress %")
        }

        // The user count is formatted from its string form for the given language.
        globalMission.nbUsers?.apply {
            contributorCountTextView.text = UiHelper.formatNumber(language, this.toString())
        }

        // The description comes from the translation matching language and is rendered as HTML.
        val description = UiHelper.findTranslation(globalMission.desc, language)
        UiHelper.setHtmlText(description, descriptionTextView)

        // Progress is first truncated to an integer. When the stored unit is not meters, the value
        // is converted by kmToMiles and then formatted; otherwise the integer is formatted
        // directly. The unit is capitalized (for example, "km" becomes "Km") and appended after a
        // space, so setSpannedValue can find it and shrink it.
        globalMission.progress?.apply {
            this.toInt().apply {
                val progressUnit = missionValueUnit.capitalize()
                if(!PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.METERS.value)){
                    val kmToMiles = UiHelper.formatNumber(language, UiHelper.kmToMiles(this).toString())+" $progressUnit"
                    dataValueDoneTextView.setSpannedValue(kmToMiles, progressUnit)
                } else {
                    val instruction = "${UiHelper.formatNumber(language, this.toString())} $progressUnit"
                    dataValueDoneTextView.setSpannedValue(instruction, progressUnit)
                }
            }
        }

        globalMission.reward?.apply {
            // The reward is formatted for the language and suffixed with a euro sign, which
            // setSpannedValue shrinks.
            val euros = "${UiHelper.formatNumber(language, this.toString())} €"
            dataValueDone2TextView.setSpannedValue(euros, "€")
        }

        // This follows the same unit rule as the progress value. Here, though, the number is not
        // passed through formatNumber and the unit keeps its original case, so a contribution of
        // 228 with unit km reads "228 km".
        globalMission.userContribution?.apply {
            this.toInt().apply {
                if(!PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.METERS.value)){
                    val kmToMiles = UiHelper.kmToMiles(this).toString()+" $missionValueUnit"
                    contributionValueTextView.text = kmToMiles
                } else {
                    val instruction = "$this $missionValueUnit"
                    contributionValueTextView.text = instruction
                }
            }
        }

        // currentLevel is 1-based: level 3 reads levels[2], which needs at least three entries,
        // and a shorter list leaves the instruction text unchanged. A null level reward puts an
        // empty string through formatNumber into the template.
        globalMission.currentLevel?.apply {
            val level = this.toInt()-1
            if(!globalMission.levels.isNullOrEmpty()) {
                if (globalMission.levels.size > level) {
                    val levelReward = globalMission.levels[level].reward?.toString() ?: ""
                    instructionTextView.text = String.format(
                        presenter.resourceManager.getString(R.string.globalchallenge_instruction),
                        UiHelper.formatNumber(language, levelReward)
                    )

                }

            }

        }

        // The indicator is attached here, after the pager received its adapter in createView, and
        // is then shown.
        customPagerIndicator.attachToViewPager(levelsViewPager)
        customPagerIndicator.visibility = View.VISIBLE
    }

    /**
     * Shrinks the first occurrence of textToSearch to 80% of the text size. textToSearch must
     * occur in textToChange, which the callers ensure by appending it. Example: in "12 Km",
     * searching "Km" spans indexes 3 to 5, so at 18sp the unit renders at 14.4sp.
     * EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge outside the span, and the
     * SPANNABLE buffer type stores the text as a Spannable.
     */
    private fun TextView.setSpannedValue(textToChange:String, textToSearch:String) {
        val spannableString = SpannableString(textToChange)
        val startIndex = spannableString.toString().indexOf(textToSearch)
        val endIndex: Int = startIndex + textToSearch.length
        val spannedString = SpannableString(spannableString)
        spannedString.setSpan(RelativeSizeSpan(0.8f), startIndex, endIndex, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.setText(spannedString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Ids are generated once, when the companion initialises, and every instance shares them. They
     * are unique among ids produced by View.generateViewId in the process, which requires API 17.
     * The ConstraintSet connections need these ids. descriptionId and viewPagerId are private to
     * the class.
     */
    companion object Ids
    {
        val gradientBarId = View.generateViewId()
        val scrollViewId = View.generateViewId()
        val frameId = View.generateViewId()
        val timerId = View.generateViewId()
        val circleMaskId = View.generateViewId()
        val whiteCircleId = View.generateViewId()
        val progressBarId = View.generateViewId()
        val percentageTextId = View.generateViewId()
        val progressContainerId = View.generateViewId()
        private val descriptionId = View.generateViewId()
        val cardId = View.generateViewId()
        val distanceTextId = View.generateViewId()
        val dataValueTextId = View.generateViewId()
        val rewardProgressTextId = View.generateViewId()
        val dataValueDone2Id = View.generateViewId()
        val instructionId = View.generateViewId()
        private val viewPagerId = View.generateViewId()
        val personalContributionTextId = View.generateViewId()
        val kmTextId = View.generateViewId()
        val pagerContainerId = View.generateViewId()
        val indicatorId = View.generateViewId()
    }

}
