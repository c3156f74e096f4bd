/*
 * Builds the event detail screen in code with Anko and fills it from an Event when the presenter
 * asks. createViewIn sets up the window's status bar, then runs createView to build one
 * ConstraintLayout tree: top bar, header image, city and date, a scrolling block with a
 * three-column row, the address and the description, then the participation row and two buttons.
 * Every lateinit view field is assigned while that tree is built. styleTopBar, bindEvent and
 * setSubscribed all read those fields, so they may run only after createViewIn has returned a
 * view; called earlier, they throw. Clicks on the two buttons go back to the presenter.
 */
package co.seldarel.squadr.constraints

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.image.ShapedImageLoader
import co.seldarel.squadr.customs.tint.ImageTint
import co.seldarel.squadr.customs.view.CustomButton
import co.seldarel.squadr.data.models.event.Event
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper

import java.text.SimpleDateFormat
import java.util.Locale

import org.jetbrains.anko.*
import org.jetbrains.anko.constraint.layout.*
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.*
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP

import com.norbsoft.typefacehelper.TypefaceHelper

/**
 * Each instance builds and owns one view tree, but the ids in VIEW_IDS belong to the companion, so
 * every tree built by this class carries the same ids.
 */
class EventDetailUi(private val presenter: EventPresenter): AnkoComponent<ViewGroup>, EmptyConstraintMarker {
    // Toolbar
    private lateinit var topBarView: ViewGroup
    // Scroll view
    private lateinit var eventImageView: ImageView
    /**
     * Like every view field here, this is set only inside createView; reading it before
     * createViewIn has built the tree throws UninitializedPropertyAccessException.
     */
    private lateinit var eventDateLabel: TextView
    private lateinit var addressLabel: TextView
    private lateinit var descriptionLabel: TextView
    private lateinit var goalDistanceLabel: TextView
    private lateinit var bikeTypeLabel: TextView
    private lateinit var contributorLabel: TextView
    private lateinit var cityLabel: TextView
    /**
     * The participation row, a LinearLayout holding a check icon and a text. It is built GONE and
     * shown only by setSubscribed(true).
     */
    private lateinit var checkboxSubscribed: LinearLayout
    private lateinit var durationLabel: TextView
    // Buttons
    private lateinit var inviteFriendsButton: CustomButton
    /**
     * Both bindEvent and setSubscribed enable it. Its label switches between the register and
     * unsubscribe strings, while a click always calls onSubscriptionToggle.
     */
    private lateinit var signupButton: CustomButton
    // Dynamic constants
    companion object VIEW_IDS {
        // Toolbar
        val toolBarGradient = View.generateViewId()
        // ScrollView
        val guideline = View.generateViewId()

        /**
         * View.generateViewId runs once for each id, when the companion is first initialized, so
         * the values stay fixed for the process and do not collide with resource ids. The
         * constraint sets place views by these ids, not by XML ids.
         */
        val eventImage = View.generateViewId()
        val city = View.generateViewId()
        val eventDate = View.generateViewId()
        // Content view
        val scrollView = View.generateViewId()

        /**
         * bikeType, contributorView, goalDistance and duration are the text views that bindEvent
         * fills; the icons and dividers carry ids only so the constraint sets can reach them.
         */
        val startBikeIcon = View.generateViewId()
        val bikeType = View.generateViewId()

        val divider = View.generateViewId()

        val teamIcon = View.generateViewId()
        val contributorView = View.generateViewId()

        val secondDivider = View.generateViewId()

        val nearHereIcon = View.generateViewId()
        val goalDistance = View.generateViewId()
        // Buttons
        val inviteButton = View.generateViewId()
        /**
         * Inside the VIEW_IDS.run blocks this Int shadows the signupButton field, so there the
         * bare name means the id. In the methods, the same name means the CustomButton field.
         */
        val signupButton = View.generateViewId()

        val gradientWhite = View.generateViewId()

        /**
         * Id of the checkboxSubscribed row, which the outer set centres over the invite button.
         */
        val participantsLayout = View.generateViewId()

        /**
         * Third entry of the right-hand column, under goalDistance.
         */
        val duration = View.generateViewId()
    }

    // A target id of 0 attaches the side to the parent layout.
    val constraintSpec: ConstraintSetBuilder.() -> Unit = {
        startBikeIcon {
            // Each neighbouring pair points at the other, for example startBikeIcon END to
            // bikeType START and bikeType START back to startBikeIcon END, and so on through
            // goalDistance. ConstraintLayout treats such mutual links as one horizontal chain
            // running from the parent start to the parent end.
            connect(
                    TOP to TOP of 0,
                    BOTTOM to BOTTOM of 0,
                    START to START of 0,
                    END to START of bikeType)
        }

        bikeType {
            connect(
                    TOP to TOP of 0,
                    BOTTOM to BOTTOM of 0,
                    START to END of startBikeIcon,
                    END to START of divider)
        }

        divider {
            connect(
                    TOP to TOP of 0,
                    BOTTOM to BOTTOM of 0,
                    START to END of bikeType,
                    END to START of contributorView)
        }

        teamIcon {
            // teamIcon's BOTTOM and contributorView's TOP point at each other, which forms a
            // vertical chain between the parent top and bottom. nearHereIcon, goalDistance and
            // duration form a three-link vertical chain in the same way.
            connect(
                    TOP to TOP of 0,
                    BOTTOM to TOP of contributorView,
                    START to END of divider,
                    END to START of secondDivider)
        }

        contributorView {
            connect(
                    TOP to BOTTOM of teamIcon,
                    BOTTOM to BOTTOM of 0,
                    START to END of divider,
                    END to START of secondDivider)
        }

        secondDivider {
            connect(
                    TOP to TOP of 0,
                    BOTTOM to BOTTOM of 0,
                    START to END of contributorView,
                    END to START of goalDistance)
        }

        nearHereIcon {
            connect(
                    TOP to TOP of 0,
                    BOTTOM to TOP of goalDistance,
                    START to END of secondDivider,
                    END to END of 0)
        }

        goalDistance {
            connect(
                    TOP to BOTTOM of nearHereIcon,
                    BOTTOM to TOP of duration,
                    START to END of secondDivider,
                    END to END of 0)
        }

        duration {
            connect(
                    TOP to BOTTOM of goalDistance,
                    BOTTOM to BOTTOM of 0,
                    START to END of secondDivider,
                    END to END of 0)
        }
    }

    /**
     * Needs the tree from createViewIn because topBarView is lateinit. A click on the back button
     * asks the fragment's activity to go back and does nothing once the fragment has no activity.
     * The list styling only adds a white title and a brown background, so a later call with false
     * does not undo it.
     */
    override fun styleTopBar(styleForEventList: Boolean) {
        topBarView.findViewById<ImageView>(R.id.topBarButton)?.setOnClickListener {
            presenter.getFragment().activity?.onBackPressed()
        }

        if(styleForEventList) {
            topBarView.findViewById<TextView>(R.id.topBarTextTitle)?.setTextColor(Color.WHITE)
            topBarView.setBackgroundColor(ContextCompat.getColor(presenter.getContext(), R.color.brown_alm))
        }
    }

    override fun createViewIn(container: ViewGroup?): View? {
        // On API 21 and up, the window is asked to draw the system bar backgrounds before
        // UiHelper.setStatusBarStyle runs.
        if(Build.VERSION.SDK_INT >= 21) {
            var window = presenter.getFragment().activity?.window
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        UiHelper.setStatusBarStyle(presenter.getFragment().activity)
        // A null container builds nothing and returns null, which leaves every view field unset.
        // Otherwise the tree is created with the container's context and attachToParent false, so
        // it comes back unattached for the caller to add. TypefaceHelper then runs once over the
        // finished tree.
        return container?.let { containerSafe ->
            createView(AnkoContext.create(containerSafe.context, containerSafe, false)).also {
                TypefaceHelper.typeface(it)
            }
        }
    }

    /**
     * Binds the Event object to the UI of the event detail view
     */
    override fun bindEvent(event: Event, styleForEventList: Boolean) {
        // Sign-up starts enabled and invite disabled until setSubscribed sets both. Each event
        // field below is nullable and has its own block; a null field leaves its view as it was,
        // so binding a second event can keep values from the first.
        signupButton.isEnabled = true
        inviteFriendsButton.isEnabled = false

        // Images
        ShapedImageLoader.loadImage(eventImageView, event.image?.imageId, "", 350, false, 0, null)
        // Location
        event.address?.apply {
            addressLabel.text = street
            cityLabel.text = city
        }
        // Description
        event.description?.also { description ->
            UiHelper.setHtmlText(description, descriptionLabel)
        }
        // Event date
        event.date?.also { date ->
            SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault()).apply {
                // A new formatter is made on each call, in the device's default locale: two-digit
                // day, two-digit month and four-digit year, a dash, then the time on a 24-hour
                // clock.
                eventDateLabel.text = format(date)
            }
        }
        // Bike types
        event.bikeTypes?.also { types ->
            StringBuilder().apply {
                // Types are joined with a comma and a line break, with none after the last, so
                // three types give three lines. bikeTypeLabel shows at most 3 lines, so a fourth
                // type and any after it are cut off. An empty list gives empty text.
                types.forEachIndexed { index, type ->
                    append("$type")
                    if(index != types.size - 1) append(",\n")
                }

                bikeTypeLabel.text = toString()
            }
        }
        // Contributors
        event.maxParticipants?.also { maxParticipants ->
            val maxParticipants = maxParticipants.toInt()
            // Shows the participant count over the maximum, both truncated to Int: 7 of 20 gives
            // "7/20", and a null count gives "0/20". A null maximum skips the whole block and
            // leaves the label unchanged.
            var actParticipants = event.participants?.let {part ->
                "${part.toInt()}/${maxParticipants}"
            } ?: "0/$maxParticipants"
            // String.format puts the count pair into the R.string.event_participants template.
            contributorLabel.text = String.format(contributorLabel.context.getString(R.string.event_participants), actParticipants)
        }
        // Duration
        event.duration?.also { duration ->
            val hr = duration.toDouble()
            // Duration is in decimal hours. The hours shown are hr truncated, and the minutes are
            // the total minutes mod 60. For 1.5 that gives 1 hour and 90 total minutes, so 30
            // minutes, shown as 1, the hours suffix, a space, 30 and the minutes suffix. Every
            // step truncates, so 1.99 hours (119.4 minutes) shows 1 and 59.
            val durationMin = (hr * 60).toInt()
            val min = durationMin % 60

            durationLabel.text = "${hr.toInt()}${durationLabel.context.getString(R.string.mission_hours)} " +
                    "${min}" +
                    durationLabel.context.getString(R.string.mission_min)
        }
        // Distance goal
        event.distance?.also { goalDistance ->
            var distance = goalDistance.toInt()
            // The distance is first truncated to an Int, so 42.7 becomes 42. If the stored unit
            // preference equals DistanceUnit.METERS.value, the label reads "42 km"; any other
            // value is converted with UiHelper.kmToMiles and gets "mi".
            var dist = if(PreferencesHelper.getDistanceUnit().contentEquals(DistanceUnit.METERS.value)) {
                "$distance km"
            } else {
               "${UiHelper.kmToMiles(distance)} mi"
            }
            goalDistanceLabel.text = dist
        }

        // setOnClickListener replaces any earlier listener, so calling bindEvent again does not
        // stack handlers. A disabled view gets no clicks, so invite reacts only after
        // setSubscribed(true) has enabled it.
        inviteFriendsButton.setOnClickListener {
            presenter.navigateToEvent()
        }

        signupButton.setOnClickListener {
            presenter.onSubscriptionToggle()
        }
    }

    override fun setSubscribed(subscribed: Boolean) {
        // Both branches leave sign-up enabled and change only its label. When not subscribed,
        // invite and the participation row are set GONE rather than INVISIBLE, so ConstraintLayout
        // treats them as zero-size points. Views anchored to the invite button, such as the
        // gradient, then resolve against where it sat.
        if(subscribed) {
            checkboxSubscribed.visibility = View.VISIBLE
            inviteFriendsButton.visibility = View.VISIBLE
            signupButton.isEnabled = true
            // presenter.getStringResource supplies both labels, through the same call createView
            // uses for the initial text.
            signupButton.setText(presenter.getStringResource(R.string.event_unsubscribe))
            inviteFriendsButton.isEnabled = true
        } else {
            inviteFriendsButton.visibility = View.GONE
            checkboxSubscribed.visibility = View.GONE
            signupButton.isEnabled = true
            // This is the label createView builds the button with, so unsubscribing restores the
            // first state.
            signupButton.setText(presenter.getStringResource(R.string.login_register))
            inviteFriendsButton.isEnabled = false
        }
    }

    /**
     * Builds the whole tree inside one root ConstraintLayout and assigns the view fields as it
     * goes. Each applyConstraintSet block comes after the children it names, since a set can only
     * place views that already exist in its layout. The inner block sets out the three-column row;
     * the outer block at the end places the whole screen.
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
        constraintLayout {
            backgroundColor = Color.WHITE
            val title = context.getString(R.string.event_word)

            // Top bar toolbar
            topBarView = linearLayout {
                // The top bar and its children use R.id values, not VIEW_IDS, because styleTopBar
                // looks them up with findViewById.
                id = R.id.topBar
                layoutParams = LinearLayout.LayoutParams(matchParent, dimen(R.dimen.top_bar))

                imageView {
                    id = R.id.topBarButton
                    setPadding(dimen(R.dimen.top_bar_button_left_padding_left), dimen(R.dimen.top_bar_buttons_padding_tb),
                            dimen(R.dimen.top_bar_button_left_padding_right), dimen(R.dimen.top_bar_buttons_padding_tb))
                    setImageResource(R.drawable.sr_back_button)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    adjustViewBounds = true
                }.lparams(width = wrapContent, height = matchParent) {
                    setMargins(0, 0, dip(2), 0)
                    gravity = Gravity.CENTER
                }

                textView {
                    id = R.id.topBarTextTitle
                    text = title
                    textSize = 18f
                    textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    visibility = if(title != null) View.VISIBLE else View.INVISIBLE
                    setTypeface(typeface, Typeface.BOLD)
                }.lparams(width = 0, height = wrapContent, weight = 1f) {
                    gravity = Gravity.CENTER
                }

                // The right-hand text button and the action icon are built GONE, and nothing in
                // this class makes them visible.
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

            // Toolbar gradient
            view {
                id = VIEW_IDS.toolBarGradient
                backgroundResource = R.drawable.gradient_tool_bar
            }.lparams(width = matchParent, height = dip(4))

            // Image
            eventImageView = imageView {
                // Height 0 means match-constraint here: the image's height comes from the vertical
                // connections in the outer set.
                id = VIEW_IDS.eventImage
                scaleType = ImageView.ScaleType.CENTER_CROP
            }.lparams(width = matchParent, height = 0)

            // Guideline of gradiant
            guideline {
                id = VIEW_IDS.guideline
            }.lparams(width = matchConstraint, height = matchConstraint) {
                orientation = ConstraintLayout.LayoutParams.HORIZONTAL
                // The guideline sits at 27.3% of the root's height, for example 273 px down a
                // layout 1000 px tall. The outer block hangs the image, the scroll view and the
                // gradient's top from it.
                guidePercent = 0.273f
            }

            // Set the city
            cityLabel = textView {
                // Width 0 with no connection in the outer block's own entries, so the position and
                // width of the city and date labels depend on ScreenConstraints.defineConstraints.
                id = VIEW_IDS.city
                textSize = 15f
                textColor = ContextCompat.getColor(context, R.color.main_grey)
                setPadding(dip(16), dip(10), 0, 0)
                setTypeface(typeface, Typeface.BOLD)
                gravity = Gravity.START
            }.lparams(width = 0, height = wrapContent) {
            }

            // Set date
            eventDateLabel = textView {
                id = VIEW_IDS.eventDate
                textSize = 15f
                textColor = ContextCompat.getColor(context, R.color.main_grey)
                setPadding(0, dip(10), dip(16), 0)
                gravity = Gravity.END
            }.lparams(width = 0, height = wrapContent) {
            }

            // scrollable ui
            scrollView {
                setPadding(0, 0, 0, dip(15))
                // With height 0, the outer set stretches the scroll view from the guideline to the
                // parent's bottom.
                id = VIEW_IDS.scrollView

                verticalLayout {

                    constraintLayout {
                        setPadding(dip(20), dip(25), dip(20), dip(25))
                        // bike icon
                        imageView {
                            id = VIEW_IDS.startBikeIcon
                            setImageResource(R.drawable.sr_start_bike)
                        }.lparams(width = dip(40), height = dip(30))

                        //bike type
                        bikeTypeLabel = textView {
                            id = VIEW_IDS.bikeType
                            maxLines = 3
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                            textSize = 13f
                            setPadding(dip(5), dip(5), dip(5), dip(2))

                            textColor = ContextCompat.getColor(context, R.color.colorAccent)
                        }


                        // divider between bike type and contributors
                        view {
                            // One dip wide and height 0, so the inner set stretches the line from
                            // the row's top to its bottom, inside the 25dp top and bottom padding.
                            id = VIEW_IDS.divider
                            setPadding(dip(10), dip(5), dip(10), dip(5))
                            backgroundColor = ContextCompat.getColor(context, R.color.separator_grey_l)
                        }.lparams(width = dip(1), height = 0)

                        imageView {
                            id = VIEW_IDS.teamIcon
                            setImageResource(R.drawable.sr_menu_team)
                            ImageTint.tintX(this, ContextCompat.getColor(context, R.color.colorAccent))
                        }.lparams(width = dip(40), height = dip(30))

                        //contributors
                        contributorLabel = textView {
                            id = VIEW_IDS.contributorView
                            textSize = 13f
                            setPadding(dip(5), dip(5), dip(5), dip(5))
                            textColor = ContextCompat.getColor(context, R.color.colorAccent)
                        }

                        view {
                            id = VIEW_IDS.secondDivider
                            setPadding(dip(10), dip(5), dip(10), dip(5))
                            backgroundColor = ContextCompat.getColor(context, R.color.separator_grey_l)
                        }.lparams(width = dip(1), height = 0) {
                        }

                        //goal distance
                        imageView {
                            id = VIEW_IDS.nearHereIcon
                            setImageResource(R.drawable.sr_menu_near_here)
                            ImageTint.tintX(this, ContextCompat.getColor(context, R.color.colorAccent))
                        }.lparams(width = dip(38), height = dip(28))

                        goalDistanceLabel = textView {
                            id = VIEW_IDS.goalDistance
                            textSize = 13f
                            setPadding(dip(5), 0, dip(5), 0)
                            textColor = ContextCompat.getColor(context, R.color.colorAccent)
                        }

                        durationLabel = textView {
                            id = VIEW_IDS.duration
                            textSize = 13f
                            setPadding(dip(5), 0, dip(5), 0)
                            textColor = ContextCompat.getColor(context, R.color.colorAccent)
                        }

                        // Three columns: bike type, contributors, goal distance and duration
                        applyConstraintSet {
                            // The middle column is centred on the whole row: teamIcon and
                            // contributorView connect START and END to the parent. Each divider
                            // attaches to one side of contributorView only, so both dividers move
                            // with the width of the participants text. The side columns fill what
                            // lies between a parent edge and a divider.
                            VIEW_IDS.run {
                                startBikeIcon {
                                    connect(
                                            TOP to TOP of PARENT_ID,
                                            START to START of PARENT_ID,
                                            END to START of divider
                                    )
                                }

                                bikeType {
                                    // Each column stacks text under its icon by taking TOP from
                                    // the view above, and duration sits under goalDistance. No
                                    // view here sets BOTTOM except the dividers, so the row's
                                    // wrap-content height follows the tallest column.
                                    connect(
                                            TOP to BOTTOM of startBikeIcon,
                                            START to START of PARENT_ID,
                                            END to START of divider
                                    )
                                }

                                divider {
                                    connect(
                                            TOP to TOP of PARENT_ID,
                                            BOTTOM to BOTTOM of PARENT_ID,
                                            END to START of contributorView
                                    )
                                }

                                teamIcon {
                                    connect(
                                            TOP to TOP of PARENT_ID,
                                            START to START of PARENT_ID,
                                            END to END of PARENT_ID
                                    )
                                }

                                contributorView {
                                    connect(
                                            TOP to BOTTOM of teamIcon,
                                            START to START of PARENT_ID,
                                            END to END of PARENT_ID
                                    )
                                }

                                secondDivider {
                                    connect(
                                            TOP to TOP of PARENT_ID,
                                            BOTTOM to BOTTOM of PARENT_ID,
                                            START to END of contributorView
                                    )
                                }

                                nearHereIcon {
                                    connect(
                                            TOP to TOP of PARENT_ID,
                                            START to END of secondDivider,
                                            END to END of PARENT_ID
                                    )
                                }

                                goalDistance {
                                    connect(
                                            TOP to BOTTOM of nearHereIcon,
                                            START to END of secondDivider,
                                            END to END of PARENT_ID
                                    )
                                }

                                duration {
                                    connect(
                                            TOP to BOTTOM of goalDistance,
                                            START to END of secondDivider,
                                            END to END of PARENT_ID
                                    )
                                }
                            }
                        }
                    }.lparams(width = matchParent, height = wrapContent)


                    // address label
                    addressLabel = textView {
                        // The address, the Description heading and the description have no ids;
                        // the vertical LinearLayout places them, not constraints.
                        textSize = 14f
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        setPadding(dip(5), dip(10), dip(5), dip(20))
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }.lparams(width = wrapContent, height = wrapContent) {
                        gravity = Gravity.CENTER
                    }

                    // Top divider before description label
                    view {
                        backgroundColor = ContextCompat.getColor(context, R.color.separator_grey_l)
                    }.lparams(width = matchParent, height = dip(1))

                    // "Description" label
                    textView {
                        text = context.getString(R.string.event_description)
                        textSize = 15f
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        setPadding(0, dip(20), 0, dip(20))
                        setTypeface(typeface, Typeface.BOLD)
                    }.lparams(width = wrapContent, height = wrapContent) {
                        gravity = Gravity.CENTER
                    }

                    // description label
                    descriptionLabel = textView {
                        // bindEvent fills this through UiHelper.setHtmlText, and only when the
                        // event has a description.
                        textSize = 13f
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        setPadding(dip(38), 0, dip(38), dip(20))
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }.lparams(width = matchParent, height = wrapContent) {
                        gravity = Gravity.CENTER
                    }

                }.lparams(width = matchParent, height = matchParent)
            }.lparams(width = matchParent, height = 0) {
            }


            // Bottom gradient
            imageView {
                // It is added after the scroll view, so it draws on top of it. Its height is 160
                // px, not dip. Once its top constraint is cleared, its bottom anchor at the invite
                // button's top and this height decide how far the fade reaches up.
                id = VIEW_IDS.gradientWhite
                setImageResource(R.drawable.gradient_white)
            }.lparams(width = matchParent, height = 160) {
                setMargins(0, dip(-5), 0, 0)
            }

            // User is participating
            checkboxSubscribed = linearLayout {
                // Built GONE and switched only by setSubscribed. The icon and text inside have no
                // ids and are sized by the row.
                id = VIEW_IDS.participantsLayout
                setPadding(0, 0, 0, dip(5))
                gravity = Gravity.CENTER
                visibility = View.GONE

                // checkbox icon
                imageView {

                    setImageResource(R.drawable.sr_checkbox_selected)

                }.lparams(width = dip(14), height = dip(14))

                textView {
                    text = context.getString(R.string.event_participates)
                    setPadding(dip(5), 0, 0, 0)
                    textSize = 14f
                    textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    setTypeface(typeface, Typeface.BOLD)
                }
            }.lparams(width = wrapContent, height = wrapContent)

            // invite button
            inviteFriendsButton = ankoView({ CustomButton(it) }, theme = 0) {
                id = VIEW_IDS.inviteButton
                setChallengeName(presenter.challengeProfile.name)
                setText(presenter.getStringResource(R.string.event_invits))
            }.lparams(width = dip(170), height = wrapContent) {
                setMargins(0, 0, 0, dip(10))
                // applies to the enclosing constraint layout
                setPadding(dip(0), dip(5), 0, dip(5))
            }

            // signup button
            signupButton = ankoView({ CustomButton(it) }, theme = 0) {
                id = VIEW_IDS.signupButton
                setChallengeName(presenter.challengeProfile.name)
                setText(presenter.getStringResource(R.string.login_register))
            }.lparams(width = dip(170), height = wrapContent) {
                // applies to the enclosing constraint layout
                setPadding(dip(0), dip(10), 0, dip(10))
            }

            // Runs after every child exists, so the set can reach each one by id. The order is
            // this block's own connections, then ScreenConstraints.defineConstraints, then the
            // clear. A later connect on a side replaces an earlier one, so anything
            // defineConstraints connects overrides these entries.
            applyConstraintSet {
                VIEW_IDS.run {
                    toolBarGradient {
                        connect(
                                START to START of PARENT_ID,
                                END to END of PARENT_ID,
                                TOP to TOP of PARENT_ID
                        )
                    }

                    // The image gets the same TOP and BOTTOM anchors as the scroll view here, and
                    // its zero height follows them unless defineConstraints reconnects those
                    // sides.
                    eventImage {
                        connect(
                                START to START of PARENT_ID,
                                END to END of PARENT_ID,
                                TOP to BOTTOM of guideline,
                                BOTTOM to BOTTOM of PARENT_ID
                        )
                    }

                    // The buttons, the participation row and the gradient are added after the
                    // scroll view, so they draw over its lower part.
                    scrollView {
                        connect(
                                START to START of PARENT_ID,
                                TOP to BOTTOM of guideline,
                                END to END of PARENT_ID,
                                BOTTOM to BOTTOM of PARENT_ID
                        )
                    }

                    // Matching START and END to the invite button's centres the row over it, and
                    // its bottom rests on the button's top.
                    participantsLayout {
                        connect(
                                START to START of inviteButton,
                                END to END of inviteButton,
                                BOTTOM to TOP of inviteButton
                        )
                    }

                    inviteButton {

                        connect(
                                START to START of PARENT_ID,
                                END to END of PARENT_ID,
                                BOTTOM to BOTTOM of PARENT_ID
                        )
                    }

                    // The same anchors as the invite button; ScreenConstraints below stacks the two,
                    // sign-up under invite.
                    signupButton {
                        connect(
                                START to START of PARENT_ID,
                                END to END of PARENT_ID,
                                BOTTOM to BOTTOM of PARENT_ID
                        )
                    }

                    // ScreenConstraints below rests the gradient on the participation row, its top
                    // left free.
                    gradientWhite {
                        connect(
                                START to START of PARENT_ID,
                                END to END of PARENT_ID,
                                BOTTOM to TOP of inviteButton,
                                TOP to BOTTOM of guideline
                        )
                    }
                }
                // The screen's own set: the image above the guideline, city and date under it, then the
                // content, participation, invite and sign-up stacked down to the bottom.
                ScreenConstraints.defineConstraints(this)
                // Coming last, this also drops any top connection that defineConstraints gives the
                // gradient, so the gradient hangs from its bottom anchor alone with its fixed
                // height.
                clear(VIEW_IDS.gradientWhite, ConstraintSet.TOP)
            }
        }
    }
}
