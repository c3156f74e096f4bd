/*
 * Gives a view the area from the pager container's bottom to the parent's bottom, across both
 * parent edges. The invoke override lets an instance be passed as a constraint block.
 */
package co.seldarel.squadr.constraints2

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.anko.constraint.layout.ViewConstraintBuilder

// Fills the space below the pager container down to the parent's bottom.
internal class ContentThirdAnchors(private val f: ConstraintSetBuilder) : (ViewConstraintBuilder) -> Unit {
  fun configure(receiver: ViewConstraintBuilder) = with(receiver) {
    // Because both vertical edges are bound, a 0dp height makes the view fill that whole area.
    f.connect(
            Side.TOP to Side.BOTTOM of GlobalMissionUi.pagerContainerId,
            Side.BOTTOM to Side.BOTTOM of 0,
            Side.START to Side.START of 0,
            Side.END to Side.END of 0
    )
  }

  override fun invoke(receiver: ViewConstraintBuilder) = configure(receiver)
}
