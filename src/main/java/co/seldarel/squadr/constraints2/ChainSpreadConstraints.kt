/*
 * Adds constraints that place one view vertically between the frame above and the card below, with
 * its start and end tied to the parent's start and end so it spans the layout's width.
 */
package co.seldarel.squadr.constraints2

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.anko.constraint.layout.ViewConstraintBuilder

internal class ChainSpreadConstraints(private val builder: ConstraintSetBuilder) {
  // An anchor id of 0 refers to the parent layout.
  fun applyConstraints(set: ViewConstraintBuilder) = with(set) {
    builder.connect(
      Side.TOP to Side.BOTTOM of GlobalMissionUi.frameId,
      Side.BOTTOM to Side.TOP of GlobalMissionUi.cardId,
      Side.START to Side.START of 0,
      Side.END to Side.END of 0
    )
  }
}
