/*
 * Holds a ConstraintSetBuilder and, when given one view's constraint scope, places that view from
 * the parent top down to bikeType, in the column left of divider.
 */
package co.seldarel.squadr.constraints

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.anko.constraint.layout.ViewConstraintBuilder

class SecondaryScreenConstraints(private val builder: ConstraintSetBuilder) {

    // Target id 0 is the parent layout
    fun applyConstraints(constraints: ViewConstraintBuilder) {
        with(constraints) {
            // With its top at the parent top and its bottom at bikeType's top, the view takes all
            // the space above bikeType, and its end edge stops at the divider's start.
            builder.connect(
                Side.TOP to Side.TOP of 0,
                Side.BOTTOM to Side.TOP of EventDetailUi.VIEW_IDS.bikeType,
                Side.START to Side.START of 0,
                Side.END to Side.START of EventDetailUi.VIEW_IDS.divider
            )
        }
    }
}
