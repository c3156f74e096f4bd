/*
 * Holds a ConstraintSetBuilder and, when given one view's constraint scope, places that view below
 * startBikeIcon, down to the parent bottom, in the column left of divider.
 */
package co.seldarel.squadr.constraints

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.anko.constraint.layout.ViewConstraintBuilder

class SecondaryBottomConstraints(private val builder: ConstraintSetBuilder) {

    // Target id 0 is the parent layout
    fun applyConstraints(constraints: ViewConstraintBuilder) {
        with(constraints) {
            // Horizontally the view runs from the parent start to the divider's start, so it fills
            // the column on the divider's left side.
            builder.connect(
                Side.TOP to Side.BOTTOM of EventDetailUi.VIEW_IDS.startBikeIcon,
                Side.BOTTOM to Side.BOTTOM of 0,
                Side.START to Side.START of 0,
                Side.END to Side.START of EventDetailUi.VIEW_IDS.divider
            )
        }
    }
}
