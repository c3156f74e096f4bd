/*
 * Lays out an event detail screen by tying each view's edges to the parent or to neighbouring
 * views in one ConstraintSetBuilder pass. Views stack from top to bottom: the top bar, an image
 * area that ends at a guideline, city and date side by side, a scroll view, the participants
 * layout, and then two buttons that reach down to the parent bottom.
 */
package co.seldarel.squadr.constraints

import co.seldarel.SquadR.skema.R
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side

object ScreenConstraints {

    // Target id 0 is the parent layout
    fun defineConstraints(builder: ConstraintSetBuilder) {
        // Each view id followed by a block below collects that view's edge connections inside this
        // builder's scope.
        with(builder) {

            R.id.topBar {
                // The top bar's top sits at the parent top, and its bottom is pulled to the
                // gradient's top, so the two views are linked edge to edge in both directions.
                connect(
                    Side.TOP to Side.TOP of 0,
                    Side.BOTTOM to Side.TOP of EventDetailUi.VIEW_IDS.toolBarGradient,
                    Side.START to Side.START of 0,
                    Side.END to Side.END of 0
                )
            }

            EventDetailUi.VIEW_IDS.toolBarGradient {
                connect(
                    Side.TOP to Side.BOTTOM of R.id.topBar,
                    Side.BOTTOM to Side.TOP of EventDetailUi.VIEW_IDS.eventImage,
                    Side.START to Side.START of 0,
                    Side.END to Side.END of 0
                )
            }

            EventDetailUi.VIEW_IDS.eventImage {
                // The image's lower edge meets the guideline, which splits the upper image area
                // from the detail rows below it.
                connect(
                    Side.TOP to Side.BOTTOM of R.id.topBar,
                    Side.BOTTOM to Side.TOP of EventDetailUi.VIEW_IDS.guideline,
                    Side.START to Side.START of 0,
                    Side.END to Side.END of 0
                )
            }

            EventDetailUi.VIEW_IDS.city {
                connect(
                    Side.TOP to Side.BOTTOM of EventDetailUi.VIEW_IDS.guideline,
                    Side.START to Side.START of 0,
                    Side.END to Side.START of EventDetailUi.VIEW_IDS.eventDate
                )
            }

            EventDetailUi.VIEW_IDS.eventDate {
                connect(
                    Side.TOP to Side.BOTTOM of EventDetailUi.VIEW_IDS.guideline,
                    Side.START to Side.END of EventDetailUi.VIEW_IDS.city,
                    Side.END to Side.END of 0
                )
            }

            // The scroll view fills the space from the bottom of the city row to the top of the
            // participants layout, and its top follows city only, not the date.
            EventDetailUi.VIEW_IDS.scrollView {
                connect(
                    Side.TOP to Side.BOTTOM of EventDetailUi.VIEW_IDS.city,
                    Side.BOTTOM to Side.TOP of EventDetailUi.VIEW_IDS.participantsLayout,
                    Side.START to Side.START of 0,
                    Side.END to Side.END of 0
                )
            }

            // The buttons continue the chain: participants, then invite, then signup, then the
            // parent bottom, so the signup button anchors the whole stack to the bottom.
            EventDetailUi.VIEW_IDS.inviteButton {
                connect(
                    Side.TOP to Side.BOTTOM of EventDetailUi.VIEW_IDS.participantsLayout,
                    Side.BOTTOM to Side.TOP of EventDetailUi.VIEW_IDS.signupButton,
                    Side.START to Side.START of 0,
                    Side.END to Side.END of 0
                )
            }

            EventDetailUi.VIEW_IDS.signupButton {
                connect(
                    Side.TOP to Side.BOTTOM of EventDetailUi.VIEW_IDS.inviteButton,
                    Side.BOTTOM to Side.BOTTOM of 0,
                    Side.START to Side.START of 0,
                    Side.END to Side.END of 0
                )
            }

            EventDetailUi.VIEW_IDS.gradientWhite {
                // This view has no top anchor, so its height comes from its own size, and it ends
                // exactly where the participants layout begins.
                connect(
                    Side.BOTTOM to Side.TOP of EventDetailUi.VIEW_IDS.participantsLayout,
                    Side.START to Side.START of 0,
                    Side.END to Side.END of 0
                )
            }

            EventDetailUi.VIEW_IDS.participantsLayout {
                // These links mirror the scroll view's bottom link and the invite button's top
                // link, which closes the vertical chain in both directions.
                connect(
                    Side.START to Side.START of 0,
                    Side.END to Side.END of 0,
                    Side.TOP to Side.BOTTOM of EventDetailUi.VIEW_IDS.scrollView,
                    Side.BOTTOM to Side.TOP of EventDetailUi.VIEW_IDS.inviteButton
                )
            }

        }
    }
}
