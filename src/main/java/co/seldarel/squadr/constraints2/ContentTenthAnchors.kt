package co.seldarel.squadr.constraints2

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.anko.constraint.layout.ViewConstraintBuilder

// Places a view below the frame, between the circle mask and the parent's end.
internal class ContentTenthAnchors(private val f: ConstraintSetBuilder) : (ViewConstraintBuilder) -> Unit {
  fun configure(receiver: ViewConstraintBuilder) = with(receiver) {
    // Starts at the circle mask's end, opposite ContentSeventhAnchors, and sets no bottom anchor.
    f.connect(
            Side.TOP to Side.BOTTOM of GlobalMissionUi.frameId,
            Side.START to Side.END of GlobalMissionUi.circleMaskId,
            Side.END to Side.END of 0
    )
  }

  override fun invoke(receiver: ViewConstraintBuilder) = configure(receiver)
}
