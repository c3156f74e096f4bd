/*
 * Constrains a view to sit under the frame's bottom and to run horizontally from the parent's
 * start to the circle mask's start.
 */
package co.seldarel.squadr.constraints2

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.anko.constraint.layout.ViewConstraintBuilder

// Places a view below the frame, between the parent's start and the circle mask.
internal class ContentSeventhAnchors(private val f: ConstraintSetBuilder) : (ViewConstraintBuilder) -> Unit {
  fun configure(receiver: ViewConstraintBuilder) = with(receiver) {
    // No bottom edge is set, so the view's own height decides how far it reaches below the frame.
    f.connect(
            Side.TOP to Side.BOTTOM of GlobalMissionUi.frameId,
            Side.START to Side.START of 0,
            Side.END to Side.START of GlobalMissionUi.circleMaskId
    )
  }

  override fun invoke(receiver: ViewConstraintBuilder) = configure(receiver)
}
