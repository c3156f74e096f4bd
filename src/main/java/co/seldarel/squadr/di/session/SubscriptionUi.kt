/*
 * Builds a white list row with Anko and refills it for each item, so one instance can be rebound
 * many times. createView must run first: it assigns the lateinit view fields that bind later
 * rewrites. bind switches the row between a subscription mode (check icon, name, email, arrow
 * icon) and an empty mode (no check icon, default label, hidden email, icon turned 45 degrees,
 * taller margins). In both modes it then sets a row click that passes the bound position to the
 * presenter. The constraint ids come from companion fields that every instance shares.
 */
package co.seldarel.squadr.di.session

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.data.models.event.EventSubscription
import co.seldarel.squadr.util2.UiHelper
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * The presenter supplies the context for dp conversion in bind and receives the row click.
 */
class SubscriptionUi (private val presenter: EventPopupPresenter): AnkoComponent<ViewGroup> {

    /**
     * Assigned only in createView; calling bind earlier throws
     * UninitializedPropertyAccessException on this or any other lateinit field.
     */
    private lateinit var root: ConstraintLayout

    private lateinit var checkButtonImageView: ImageView
    private lateinit var nameTextView: TextView
    private lateinit var emailTextView: TextView
    /**
     * Kept so bind can rewrite this block's margins.
     */
    private lateinit var credentialsContainer: ViewGroup
    private lateinit var addButtonImageView: ImageView

    override fun createView(ui: AnkoContext<ViewGroup>): View {
        with(ui) {
            root = constraintLayout {
                backgroundColor = Color.WHITE

                // The left margin pushes the icon off the parent start edge.
                checkButtonImageView = imageView(R.drawable.sr_checkbox_selected) { id = checkButtonId }.lparams(dip(12), dip(12)) {
                    setMargins(dip(24), 0, 0, 0)
                }

                // MATCH_CONSTRAINT lets this block take all the width between the two icons.
                credentialsContainer = verticalLayout {
                    id = textContainerId

                    nameTextView = textView {
                        textSize = 15f
                        textColorResource = R.color.main_grey
                        setTypeface(typeface, Typeface.BOLD)
                        setText(R.string.event_subscription_add_friend)
                    }.lparams(matchParent, wrapContent)

                    emailTextView = textView {
                        textSize = 12f
                        textColorResource = R.color.secondary_two_grey
                        setTypeface(typeface, Typeface.ITALIC)
                    }.lparams(matchParent, wrapContent)

                }.lparams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, wrapContent) {
                    setMargins(dip(24), dip(12), dip(24), dip(12))
                }

                // Starts with the same drawable and 45 degree rotation that bind's empty mode
                // applies, so an unbound row matches that mode except for the visible check icon
                // and the 12 dp margins.
                addButtonImageView = imageView(R.drawable.sr_close_2) { id = closeButtonId; rotation = 45F }.lparams(dip(12), dip(12)) {
                    setMargins(0, 0, dip(24), 0)
                }

                // A one pixel-high separator pinned under the text block; its id comes from
                // resources, not from the companion.
                view { id = R.id.divider; backgroundColorResource = R.color.separator_grey_l }.lparams(matchParent, dip(1))

                // Chains the check icon, the text block and the close icon horizontally above the divider
                applyConstraintSet {
                    // Both icons share the text block's top and bottom, so they stay vertically
                    // centred on it as it grows.
                    checkButtonId {
                        connect(
                            TOP to TOP of textContainerId,
                            BOTTOM to BOTTOM of textContainerId,
                            START to START of ConstraintSet.PARENT_ID,
                            END to START of textContainerId
                        )
                    }

                    // The text block alone sets the row height: parent top down to the divider,
                    // plus its vertical margins.
                    textContainerId {
                        connect(
                            TOP to TOP of ConstraintSet.PARENT_ID,
                            BOTTOM to TOP of R.id.divider,
                            START to END of checkButtonId,
                            END to START of closeButtonId
                        )
                    }

                    closeButtonId {
                        connect(
                            TOP to TOP of textContainerId,
                            BOTTOM to BOTTOM of textContainerId,
                            START to END of textContainerId,
                            END to END of ConstraintSet.PARENT_ID
                        )
                    }

                    R.id.divider {
                        connect(
                            TOP to BOTTOM of textContainerId,
                            BOTTOM to BOTTOM of ConstraintSet.PARENT_ID,
                            START to START of ConstraintSet.PARENT_ID,
                            END to END of ConstraintSet.PARENT_ID
                        )
                    }
                }
            }
        }
        return root
    }

    /**
     * Both branches reset every property the other branch changes, so a reused row shows no trace
     * of its last item.
     */
    fun bind(position: Int, subscription: EventSubscription?) {

        // Example: a subscription row gets 12 dp above and below the text block, an empty row gets
        // 18 dp, and both keep 24 dp at the sides.
        val horizontalMargin = UiHelper.dpToPx(presenter.appContext, 24f).toInt()
        val smallVerticalMargin = UiHelper.dpToPx(presenter.appContext, 12f).toInt()
        val largeVerticalMargin = UiHelper.dpToPx(presenter.appContext, 18f).toInt()

        when {
            subscription != null -> {
                val credentialsLayoutParams = credentialsContainer.layoutParams as ConstraintLayout.LayoutParams
                // capitalize upper-cases only the first letter. A missing part becomes empty but
                // the space stays, so a null first name with last name "smith" yields " Smith".
                val fullname = "${subscription.firstName?.capitalize() ?: ""} ${subscription.lastName?.capitalize() ?: ""}"

                checkButtonImageView.visibility = View.VISIBLE
                credentialsLayoutParams.setMargins(horizontalMargin, smallVerticalMargin, horizontalMargin, smallVerticalMargin)
                // The params are reassigned after they are changed so that the view lays itself
                // out again.
                credentialsContainer.layoutParams = credentialsLayoutParams
                nameTextView.text = fullname
                emailTextView.text = subscription.email
                emailTextView.visibility = View.VISIBLE
                addButtonImageView.setImageResource(R.drawable.sr_arrow)
                // Resets the rotation that the empty mode leaves at 45 degrees.
                addButtonImageView.rotation = 0F

            }

            else -> {
                val credentialsLayoutParams = credentialsContainer.layoutParams as ConstraintLayout.LayoutParams

                // GONE rather than INVISIBLE, so the check icon takes no space.
                checkButtonImageView.visibility = View.GONE
                credentialsLayoutParams.setMargins(horizontalMargin, largeVerticalMargin, horizontalMargin, largeVerticalMargin)
                credentialsContainer.layoutParams = credentialsLayoutParams
                nameTextView.setText(R.string.event_subscription_add_friend)
                emailTextView.visibility = View.GONE
                addButtonImageView.setImageResource(R.drawable.sr_close_2)
                addButtonImageView.rotation = 45F
            }
        }

        // Set on every bind so the listener holds the latest position. It fires in both modes, not
        // just when a subscription is shown.
        root.setOnClickListener {
            presenter.notifyItemRemoved(position)
        }

    }

    companion object {
        /**
         * Created once per process and shared by all rows. Each row's constraints resolve ids only
         * inside its own root, so rows reusing the same ids do not clash.
         */
        val checkButtonId = View.generateViewId()
        val textContainerId = View.generateViewId()
        val closeButtonId = View.generateViewId()
    }

}
