/*
 * Builds an event card with the Anko view DSL and fills it from an Event. createView lays out a
 * card whose ConstraintLayout holds an image over the top 35%, a city/date row, a nested
 * three-column row (bike types, participants, distance and duration) and an address line, and
 * keeps the views it needs in lateinit fields. bindEvent reads those fields, so it must run after
 * createView; it can run again for a new event because it clears every label first. Tapping the
 * card calls presenter.openScreen with the bound event's id.
 */
package co.seldarel.squadr.di.challenge

import co.seldarel.squadr.events.map.EventMapPresenter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.image.ShapedImageLoader
import co.seldarel.squadr.data.models.event.Event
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
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * One instance backs one card: the view ids and view references below are per instance, so a
 * second createView on the same object would overwrite the fields that bindEvent writes to.
 */
class EventCardUi(private val presenter: EventMapPresenter): AnkoComponent<ViewGroup> {
    /**
     * Ids are generated once when the object is built and shared between the views created in
     * createView and the applyConstraintSet blocks that position them; a constraint only works if
     * it names an id that a child of the same layout carries.
     */
    private val guidelineId = View.generateViewId()
    private val imageId = View.generateViewId()
    private val cityLabelId = View.generateViewId()
    private val dateLabelId = View.generateViewId()
    private val bikeRowId = View.generateViewId()
    private val bikeIconId = View.generateViewId()
    private val bikeTypeLabelId = View.generateViewId()
    private val separatorId = View.generateViewId()
    private val teamIconId = View.generateViewId()
    private val contributorLabelId = View.generateViewId()
    private val separatorTwoId = View.generateViewId()
    private val nearIconId = View.generateViewId()
    private val goalDistanceLabelId = View.generateViewId()
    private val addressLabelId = View.generateViewId()
    private val durationLabelId = View.generateViewId()

    /**
     * Assigned only inside createView; reading any of them before createView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var eventImageView: ImageView
    private lateinit var eventLayout: ConstraintLayout
    private lateinit var addressLabel: TextView
    private lateinit var dateLabel: TextView
    private lateinit var goalDistanceLabel: TextView
    private lateinit var cityLabel: TextView
    private lateinit var bikeTypeLabel: TextView
    private lateinit var contributorLabel: TextView
    private lateinit var durationLabel: TextView

    /**
     * Returns the CardView itself, which becomes the root view of the card.
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui){
        cardView {
            // Width is a fixed 290dp and height follows the parent; setMargins takes raw pixels,
            // so the bottom margin is 10px, not 10dp.
            layoutParams = FrameLayout.LayoutParams(dip(290), matchParent).apply {
                setMargins(0, 0, 0, 10)
            }
            // dip(2f) yields an Int pixel count, which is converted back to Float because
            // cardElevation is a Float.
            cardElevation = dip(2f).toFloat()
            // Compat padding makes the card reserve room for its shadow inside its bounds.
            useCompatPadding = true
            constraintLayout {
                // Kept so bindEvent can put the click listener on the whole content area rather
                // than on one child.
                eventLayout = this

                // Height 0 means match-constraint: the image's height comes from its top and
                // bottom constraints (parent top to the guideline), not from the image's own size.
                eventImageView = imageView {
                    id = imageId
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }.lparams(matchParent, 0)

                // A horizontal guideline at 35% of the layout's height; the image sits above it
                // and the city and date labels start just below it.
                guideline {
                    id = guidelineId
                }.lparams(matchConstraint, matchConstraint) {
                    orientation = ConstraintLayout.LayoutParams.HORIZONTAL
                    guidePercent = 0.35f
                }

                // Width 0 lets the city label share the row with the date label through the chain
                // formed in the outer constraint set.
                cityLabel = textView {
                    id = cityLabelId
                    textSize = 13f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    setPadding(dip(8), dip(5), 0 , 0)
                    setTypeface(typeface, Typeface.BOLD)
                    gravity = Gravity.START
                }.lparams(0, wrapContent)

                // Right-aligned with end padding to mirror the city label's start padding on the
                // opposite side.
                dateLabel = textView {
                    id = dateLabelId
                    textSize = 13f
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    setPadding(0, dip(5), dip(8) , 0)
                    gravity = Gravity.END
                }.lparams(0, wrapContent)

                // A nested ConstraintLayout with its own constraint set; the ids its set
                // references must be children of this inner layout, not of the outer one.
                constraintLayout {
                    id = bikeRowId
                    setPadding(0, dip(5), 0, 0)
                    imageView {
                        id = bikeIconId
                        setImageResource(R.drawable.sr_start_bike)
                    }.lparams(dip(30), dip(20))

                    bikeTypeLabel = textView {
                        id = bikeTypeLabelId
                        // bindEvent puts each bike type on its own line, so only the first three
                        // types can show.
                        maxLines = 3
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        textSize = 11f
                        setPadding(dip(2), dip(2),dip(2),dip(2))
                        textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    }

                    // 1dp wide and 0 tall, so the separator's height is stretched between the
                    // parent's top and bottom by its constraints.
                    view {
                        id = separatorId
                        setPadding(dip(2), dip(2),dip(2),dip(2))
                        backgroundColor = ContextCompat.getColor(context, R.color.separator_grey_l)
                    }.lparams(dip(1), 0) {}

                    // The accent-colour filter tints this icon with SRC_ATOP, which keeps the
                    // drawable's shape but replaces its colours; the bike icon above has no filter
                    // and keeps its own colours.
                    imageView {
                        id = teamIconId
                        setImageResource(R.drawable.sr_menu_team)
                        setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
                    }.lparams(dip(30), dip(20))

                    contributorLabel = textView {
                        id = contributorLabelId
                        textSize = 11f
                        setPadding(dip(2), dip(2),dip(2),dip(2))
                        textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    }

                    view {
                        id = separatorTwoId
                        setPadding(dip(2), dip(2),dip(2),dip(2))
                        backgroundColor = ContextCompat.getColor(context, R.color.separator_grey_l)
                    }.lparams(dip(1), 0) {}

                    imageView {
                        id = nearIconId
                        setImageResource(R.drawable.sr_menu_near_here)
                        setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
                    }.lparams(dip(30), dip(20))


                    goalDistanceLabel = textView {
                        id = goalDistanceLabelId
                        textSize = 12f
                        setPadding(dip(2), 0,dip(2),0)
                        textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    }

                    // Filled by bindEvent from the event's duration; it is placed under the
                    // distance label in the third column.
                    durationLabel = textView {
                        id = durationLabelId
                        textSize = 12f
                        setPadding(dip(5), 0, dip(5), 0)
                        textColor = ContextCompat.getColor(context, R.color.colorAccent)
                    }
                    // Three columns (bike, team, distance) split by separators, each an icon above its label
                    applyConstraintSet {
                        // Each icon is chained vertically to the label below it, between the
                        // parent's top and bottom, and horizontally bounded by the parent or a
                        // separator.
                        bikeIconId {
                            connect(
                                    TOP to TOP of ConstraintSet.PARENT_ID,
                                    BOTTOM to TOP of bikeTypeLabelId,
                                    START to START of ConstraintSet.PARENT_ID,
                                    END to START of separatorId
                            )
                        }
                        bikeTypeLabelId {
                            connect(
                                    TOP to BOTTOM of bikeIconId,
                                    BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                                    START to START of ConstraintSet.PARENT_ID,
                                    END to START of separatorId
                            )
                        }
                        // The separators are bounded by the labels on either side, while the icons
                        // and labels are bounded by the separators, so the columns and separators
                        // lean on each other horizontally.
                        separatorId {
                            connect(
                                    TOP to TOP of ConstraintSet.PARENT_ID,
                                    BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                                    START to END of bikeTypeLabelId,
                                    END to START of contributorLabelId
                            )
                        }
                        teamIconId {
                            connect(
                                    TOP to TOP of ConstraintSet.PARENT_ID,
                                    BOTTOM to TOP of contributorLabelId,
                                    START to END of separatorId,
                                    END to START of separatorTwoId
                            )
                        }
                        contributorLabelId {
                            connect(
                                    TOP to BOTTOM of teamIconId,
                                    BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                                    START to END of separatorId,
                                    END to START of separatorTwoId
                            )
                        }
                        separatorTwoId {
                            connect(
                                    TOP to TOP of ConstraintSet.PARENT_ID,
                                    BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                                    START to END of contributorLabelId,
                                    END to START of goalDistanceLabelId
                            )
                        }
                        nearIconId {
                            connect(
                                    TOP to TOP of ConstraintSet.PARENT_ID,
                                    BOTTOM to TOP of goalDistanceLabelId,
                                    START to END of separatorTwoId,
                                    END to END of ConstraintSet.PARENT_ID
                            )
                        }
                        goalDistanceLabelId {
                            connect(
                                    TOP to BOTTOM of nearIconId,
                                    BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                                    START to END of separatorTwoId,
                                    END to END of ConstraintSet.PARENT_ID
                            )
                        }
                        // Only this label is tied to the bottom of goalDistanceLabel;
                        // goalDistanceLabel itself stays tied to the parent's bottom rather than
                        // to this label.
                        durationLabelId {
                            connect(
                                    TOP to BOTTOM of goalDistanceLabelId,
                                    BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                                    START to END of separatorTwoId,
                                    END to END of ConstraintSet.PARENT_ID
                            )
                        }
                    }

                }.lparams(matchParent, wrapContent)

                addressLabel = textView {
                    id = addressLabelId
                    maxLines = 2
                    textColor = ContextCompat.getColor(context, R.color.main_grey)
                    setPadding(dip(3), dip(2), dip(3), dip(2))
                    gravity = Gravity.CENTER
                    // Auto-sizing shrinks the text from 14sp down to 2sp in 1sp steps until it
                    // fits the label's width and its two lines.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 2, 14, 1, TypedValue.COMPLEX_UNIT_SP)
                }.lparams(0, wrapContent)

                // The outer set stacks image, guideline, the city/date row, the bike row and the
                // address line from top to bottom.
                applyConstraintSet {
                    imageId {
                        connect(
                                TOP to TOP of ConstraintSet.PARENT_ID,
                                BOTTOM to TOP of guidelineId,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }
                    // City and date labels each point at the other, forming a horizontal chain
                    // that splits the row between them.
                    cityLabelId {
                        connect(
                                TOP to BOTTOM of guidelineId,
                                START to START of ConstraintSet.PARENT_ID,
                                END to START of dateLabelId
                        )
                    }
                    dateLabelId {
                        connect(
                                TOP to BOTTOM of guidelineId,
                                START to END of cityLabelId,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }
                    // The row starts under the city label only; dateLabel's height has no effect
                    // on where it sits.
                    bikeRowId {
                        connect(
                                TOP to BOTTOM of cityLabelId,
                                BOTTOM to TOP of addressLabelId,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }
                    addressLabelId {
                        connect(
                                TOP to BOTTOM of bikeRowId,
                                BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                                START to START of ConstraintSet.PARENT_ID,
                                END to END of ConstraintSet.PARENT_ID
                        )
                    }
                }

            }.lparams(matchParent, matchParent)
        }
    }

    /**
     * Can be called again on the same views for another event; each call resets the text and
     * replaces the click listener, so nothing from the previous event remains.
     */
    fun bindEvent(item: Event, isSelected: Boolean) {
        eventImageView.let {
            // When the event has no image, item.image?.imageId passes null to the loader.
            ShapedImageLoader.loadImage(it, item.image?.imageId, "", 250, false, 0, null)
        }
        // Each label is cleared first and written only when its source is non-null, so a null
        // address, date, duration, distance, bike list or seat count leaves that label empty.
        addressLabel.text = ""
        cityLabel.text = ""
        dateLabel.text = ""
        durationLabel.text = ""
        goalDistanceLabel.text = ""
        bikeTypeLabel.text = ""
        contributorLabel.text = ""
        // An address fills both the address line and the city label; with no address both stay
        // empty.
        item.address?.let {
            addressLabel.text = it.addressLine
            cityLabel.text = it.city
        }

        item.date?.let {
            // A new formatter is created on each bind, using the device's default locale, giving
            // day/month/year, a dash and the 24-hour time.
            val sdf = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault())
            dateLabel.text = sdf.format(it)
        }

        item.duration?.let {
            // the duration is a fractional number of hours
            val durationHours  = it.toDouble()
            // Whole minutes past the hour: for 2.75 hours, 2.75*60 = 165, and 165 % 60 = 45, so
            // the label reads 2 hours and 45 minutes. Fractions of a minute are dropped: 1.999
            // hours gives 119.94, then 119, then 59.
            val decimalPart = (durationHours*60).toInt() %60
            durationLabel.text = "${durationHours.toInt()}${durationLabel.context.getString(R.string.mission_hours)} $decimalPart${durationLabel.context.getString(R.string.mission_min)}"
        }

        item.distance?.let {
            // Only a unit preference equal to the METERS value shows the raw goal distance with a
            // "km" suffix. Any other value shows it converted by kmToMiles.
            goalDistanceLabel.text = if (PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.METERS.value)) "$it km" else "${UiHelper.kmToMiles(it)} mi"
        }

        // Items are joined with ",\n" and no trailing separator, so ["road", "gravel"] becomes
        // "road,\ngravel"; an empty list leaves the label empty.
        item.bikeTypes?.let {
            var output = ""
            it.forEachIndexed {idx, bikeType ->
                output+= bikeType
                if(idx != it.size -1) output+=",\n"
            }
            bikeTypeLabel.text = output

        }

        // The participant count shows only when maxParticipants is set; with 4 participants and 10
        // seats it is "4/10", and a null participant count shows "0/10".
        item.maxParticipants?.let {
            val seats = it
            val participants =
                    item.participants?.let {"${it}/${seats}"}?: "0/$seats"
            // The "n/m" text is passed as the single format argument of the event_participants
            // string.
            contributorLabel.text = contributorLabel.context.getString(R.string.event_participants).format(participants)
        }

        // Each bind replaces the listener, so a tap always opens the id of the event bound most
        // recently.
        eventLayout.setOnClickListener {
            presenter.openScreen(item.id)
        }
    }

}
