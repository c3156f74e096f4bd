/*
 * Builds one event card with Anko and fills it from an Event. The card is a CardView wrapping a
 * ConstraintLayout: a photo covers the top 41%, and a vertical divider at 39% of the width splits
 * the lower part. The left side holds city, bike types, distance and duration, and the right side
 * holds date, address and a participation row. createView must run before bind, because bind
 * writes into the view references that createView stores in lateinit fields. bind sizes the card
 * for the chosen style, rewrites every label and installs a click handler that passes the event id
 * to the presenter.
 */
package co.seldarel.squadr.eventlist

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.image.ShapedImageLoader
import co.seldarel.squadr.data.models.event.Event
import co.seldarel.squadr.presenters.DashboardPresenterImpl
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper

import java.text.SimpleDateFormat
import java.util.Locale

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.constraint.layout.guideline
import org.jetbrains.anko.constraint.layout.matchConstraint
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * The listener is nullable: when it is null, bind skips every dp-based size and a tap on the card
 * does nothing.
 */
class EventCardUi(private val listener: DashboardPresenterImpl?) : AnkoComponent<ViewGroup> {

    /**
     * Assigned only in createView; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: CardView
    private lateinit var eventImage: ImageView
    private lateinit var city: TextView
    private lateinit var date: TextView
    private lateinit var bikeTypeLabel: TextView
    private lateinit var goalLabel: TextView
    private lateinit var durationLabel: TextView
    private lateinit var addressLabel: TextView

    /**
     * Each instance generates fresh runtime ids, which do not clash with resource ids, so the
     * ConstraintSet in createView can link the children.
     */
    private val imageId = View.generateViewId()
    private val cityId = View.generateViewId()
    private val dateId = View.generateViewId()
    private val startIconId = View.generateViewId()
    private val bikeTypeId = View.generateViewId()
    private val goalId = View.generateViewId()
    private val durationId = View.generateViewId()
    private val nearIconId = View.generateViewId()
    private val addressId = View.generateViewId()
    private val participationRowId = View.generateViewId()

    /**
     * Called for every item shown, possibly on a reused card, so each step overwrites what an
     * earlier event left behind.
     */
    fun bind(item: Event, style: Int) {
        // The card sits either in a FrameLayout or directly in a RecyclerView
        try {
            // If the parent's params are not FrameLayout.LayoutParams, this cast throws
            // ClassCastException, and the catch repeats the same sizing with
            // RecyclerView.LayoutParams.
            val layoutParams = rootView.layoutParams as FrameLayout.LayoutParams
            // Style 1 fills the parent's width; every other value gives a fixed 320 by 180 dp
            // card. On a display with density 2.0, the fixed card is 640 by 360 px with a 20 px
            // end margin.
            if (style == 1) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // With no listener or no app context, this block is skipped, so style 1 gets only
                // the MATCH_PARENT width and keeps the height already in the params.
                listener?.appContext?.resources?.displayMetrics?.let { metrics ->
                    layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f, metrics).toInt()
                    layoutParams.setMarginEnd(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, metrics).toInt())
                }
            } else {
                listener?.appContext?.resources?.displayMetrics?.let { metrics ->
                    layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, metrics).toInt()
                    layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f, metrics).toInt()
                    layoutParams.setMarginEnd(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics).toInt())
                }
            }
            // Assigning the params back makes the view request a new layout with the changed size.
            rootView.layoutParams = layoutParams
        } catch (e: Exception) {
            // This cast has no fallback, so a parent that uses neither params type makes bind
            // throw here.
            val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
            if (style == 1) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                listener?.appContext?.resources?.displayMetrics?.let { metrics ->
                    layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f, metrics).toInt()
                    layoutParams.setMarginEnd(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, metrics).toInt())
                }
            } else {
                listener?.appContext?.resources?.displayMetrics?.let { metrics ->
                    layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, metrics).toInt()
                    layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f, metrics).toInt()
                    layoutParams.setMarginEnd(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics).toInt())
                }
            }
            rootView.layoutParams = layoutParams
        }

        // item.image?.imageId is null when the event has no image; the other arguments are the
        // same for every card.
        ShapedImageLoader.loadImage(
            eventImage,
            item.image?.imageId,
            "",
            250,
            false,
            0,
            null
        )

        // Each label is cleared first and written only when its field is non-null, so a null
        // value leaves the label empty.
        date.text = ""
        addressLabel.text = ""
        city.text = ""
        bikeTypeLabel.text = ""
        durationLabel.text = ""
        goalLabel.text = ""
        // SimpleDateFormat is built on each call with the device locale. The pattern gives a
        // two-digit day and month, a four-digit year, then 24-hour time after " - ".
        item.date?.let { eventDate ->
            val formatter = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault())
            date.text = formatter.format(eventDate)
        }

        item.address?.let { address ->
            addressLabel.text = address.addressLine
            city.text = address.city
        }

        // Joins the entries with ", " after every element except the last, so [A, B] becomes "A,
        // B". An empty list leaves the label empty.
        item.bikeTypes?.let { bTypes ->
            var bikeTypes = ""
            bTypes.forEachIndexed { index, bike ->
                bikeTypes += bike
                if (index != bTypes.size - 1) {
                    bikeTypes += ", "
                }
            }
            bikeTypeLabel.text = bikeTypes
        }

        // The duration is read as hours. For 1.75, hours = 1 and minutes = 105 % 60 = 45, then
        // each number is followed by its localized unit string. Fractions are truncated, not
        // rounded: 1.99 gives 119.4, so 59 minutes.
        item.duration?.let { duration ->
            val hoursF = duration.toDouble()
            val hours = hoursF.toInt()
            val minutes = (hoursF * 60).toInt() % 60
            durationLabel.text = "$hours${durationLabel.context.getString(R.string.mission_hours)} $minutes${durationLabel.context.getString(
                R.string.mission_min)}"
        }

        // The distance is truncated to an Int first, so 12.8 shows as "12 km". Any unit preference
        // other than the METERS value converts that truncated number with kmToMiles.
        item.distance?.let { distance ->
            val distanceInt = distance.toInt()
            goalLabel.text = if (PreferencesHelper.getDistanceUnit().contentEquals(DistanceUnit.METERS.value)) {
                "$distanceInt km"
            } else {
                "${UiHelper.Instance.kmToMiles(distanceInt)} mi"
            }
        }

        // Setting a new listener replaces the one from the previous bind, so a reused card opens
        // the event it was last bound to. A null id makes the tap do nothing.
        rootView.setOnClickListener {
            item.id?.let { eventId ->
                listener?.openEvent(eventId)
            }
        }
    }

    /**
     * Creates the views and stores the references bind needs. Every constraint below uses the ids
     * assigned here.
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View {
        with(ui) {
            rootView = cardView {
                // These default params are FrameLayout ones, which is the first case bind tries;
                // bind then resizes them per style.
                layoutParams = FrameLayout.LayoutParams(dip(320), dip(180f))
                cardElevation = dip(2f).toFloat()
                // Compat padding insets the content so the 2 dp elevation shadow has room inside
                // the card's bounds.
                useCompatPadding = true

                constraintLayout {
                    eventImage = imageView {
                        id = imageId
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }.lparams(matchParent, 0)
                    guideline {
                        id = R.id.guideline
                    }.lparams(matchConstraint, matchConstraint) {
                        orientation = ConstraintLayout.LayoutParams.HORIZONTAL
                        // The horizontal guideline sits at 41% of the layout height and separates
                        // the photo from the details.
                        guidePercent = 0.41f
                    }
                    guideline {
                        id = R.id.guideline1
                    }.lparams(matchConstraint, matchConstraint) {
                        orientation = ConstraintLayout.LayoutParams.VERTICAL
                        // The vertical guideline sits at 39% of the layout width; the divider,
                        // address and participation row are placed against it.
                        guidePercent = 0.39f
                    }
                    view {
                        id = R.id.divider
                        backgroundColor = ContextCompat.getColor(context, R.color.separator_grey_l)
                    }.lparams(dip(1), 0) {
                        setMargins(dip(2), dip(2), dip(2), dip(17.3f))
                    }
                    // City and date both have width 0, and each is chained to the other's edge, so
                    // the two split the row below the photo: city left-aligned and italic, date
                    // right-aligned.
                    city = textView {
                        id = cityId
                        textSize = 12f
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        setPadding(dip(20.3f), dip(4.7f), 0, dip(14))
                        setTypeface(this.typeface, Typeface.ITALIC)
                        gravity = Gravity.START
                    }.lparams(0, wrapContent)

                    date = textView {
                        id = dateId
                        textSize = 12f
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        setPadding(0, dip(4.7f), dip(20.3f), dip(14))
                        gravity = Gravity.END
                    }.lparams(0, wrapContent)

                    // The bike icon starts the left column's vertical chain, and the bike-type
                    // label is centred on it.
                    imageView {
                        id = startIconId
                        setImageResource(R.drawable.sr_start_bike)
                    }.lparams(dip(28), dip(18f)) {
                        setMargins(dip(20.3f), 0, 0, dip(10))
                    }

                    // This label has no explicit params and no end constraint, so it takes its
                    // wrapped width and is capped at two lines.
                    bikeTypeLabel = textView {
                        id = bikeTypeId
                        textSize = 11f
                        maxLines = 2
                        setPadding(dip(6), dip(2), dip(2), dip(2))
                        textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    }
                    imageView {
                        id = nearIconId
                        setImageResource(R.drawable.sr_menu_near_here)
                        // SRC_ATOP tints the icon's visible pixels in the accent colour and keeps
                        // its transparency.
                        setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
                    }.lparams(dip(28), dip(18)) {
                        setMargins(dip(20.3f), 0, 0, 0)
                    }

                    // Distance and duration are stacked beside the pin icon. The distance is
                    // top-aligned to the icon and the duration is bottom-aligned to it, with the
                    // two chained between.
                    goalLabel = textView {
                        id = goalId
                        textSize = 11f
                        setPadding(dip(6), 0, dip(2), 0)
                        textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    }
                    durationLabel = textView {
                        id = durationId
                        textSize = 11f
                        setPadding(dip(5), 0, dip(5), 0)
                        textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    }
                    // With width 0 between guideline1 and the parent end, the address fills the
                    // right column and is centred in it.
                    addressLabel = textView {
                        id = addressId
                        textSize = 12f
                        textColor = ContextCompat.getColor(context, R.color.main_grey)
                        gravity = Gravity.CENTER
                    }.lparams(0, wrapContent) {
                        setMargins(0, 0, 0, dip(10))
                    }
                    linearLayout {
                        id = participationRowId
                        gravity = Gravity.CENTER
                        // The row is made visible here, and bind never changes its visibility, so
                        // every card shows the participation text.
                        visibility = View.VISIBLE

                        imageView {
                            setImageResource(R.drawable.sr_checkbox_selected)
                        }.lparams(dip(20), dip(20))
                        textView {
                            text = context.getString(R.string.event_participates)
                            setPadding(dip(5), 0, 0, 0)
                            textSize = 14f
                            textColor = ContextCompat.getColor(context, R.color.colorAccent)
                            setTypeface(this.typeface, Typeface.BOLD)
                        }
                    }.lparams(wrapContent, wrapContent)

                    // Applied after all children exist, because each connection refers to ids
                    // assigned above.
                    applyConstraintSet {
                        imageId {
                            connect(
                                TOP to TOP of ConstraintSet.PARENT_ID,
                                BOTTOM to TOP of R.id.guideline,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                            )
                        }

                        // The city bottom links to the bike icon top, and the icon top links back
                        // to the city bottom. This forms the start of a vertical chain that runs
                        // down the left column to the divider's bottom.
                        cityId {
                            connect(
                                TOP to BOTTOM of R.id.guideline,
                                BOTTOM to TOP of startIconId,
                                START to START of ConstraintSet.PARENT_ID,
                                END to START of dateId
                            )
                        }

                        // Date and address link to each other's edges, forming a vertical chain
                        // that continues through the participation row on the right.
                        dateId {
                            connect(
                                TOP to BOTTOM of R.id.guideline,
                                BOTTOM to TOP of addressId,
                                START to END of cityId,
                                END to END of ConstraintSet.PARENT_ID
                            )
                        }

                        startIconId {
                            connect(
                                TOP to BOTTOM of cityId,
                                BOTTOM to TOP of nearIconId,
                                START to START of ConstraintSet.PARENT_ID,
                                END to START of bikeTypeId
                            )
                        }

                        // Linking both top and bottom to the icon centres the label vertically on
                        // it.
                        bikeTypeId {
                            connect(
                                TOP to TOP of startIconId,
                                BOTTOM to BOTTOM of startIconId,
                                START to END of startIconId
                            )
                        }

                        // Attaching start and end to the same guideline centres the divider on it.
                        // It runs from below the city to the parent bottom, less its bottom
                        // margin.
                        R.id.divider {
                            connect(
                                TOP to BOTTOM of cityId,
                                BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                                START to START of R.id.guideline1,
                                END to END of R.id.guideline1
                            )
                        }

                        // The pin icon's bottom is tied to the divider's bottom, which closes the
                        // left column's chain at the same line as the participation row.
                        nearIconId {
                            connect(
                                TOP to BOTTOM of startIconId,
                                BOTTOM to BOTTOM of R.id.divider,
                                START to START of ConstraintSet.PARENT_ID,
                                END to START of goalId
                            )
                        }

                        goalId {
                            connect(
                                TOP to TOP of nearIconId,
                                BOTTOM to TOP of durationId,
                                START to END of nearIconId
                            )
                        }

                        durationId {
                            connect(
                                TOP to BOTTOM of goalId,
                                BOTTOM to BOTTOM of nearIconId,
                                START to END of nearIconId
                            )
                        }

                        // The address sits between the date and the participation row, confined to
                        // the area right of guideline1.
                        addressId {
                            connect(
                                TOP to BOTTOM of dateId,
                                BOTTOM to TOP of participationRowId,
                                START to END of R.id.guideline1,
                                END to END of ConstraintSet.PARENT_ID
                            )
                        }

                        // Tied to the divider's bottom like the pin icon, so the participation row
                        // and the pin icon end at the same height.
                        participationRowId {
                            connect(
                                TOP to BOTTOM of addressId,
                                BOTTOM to BOTTOM of R.id.divider,
                                START to END of R.id.guideline1,
                                END to END of ConstraintSet.PARENT_ID
                            )
                        }
                    }
                }.lparams(matchParent, matchParent)
            }
        }
        // Returns the same CardView that bind later resizes and attaches the click handler to.
        return rootView
    }
}
