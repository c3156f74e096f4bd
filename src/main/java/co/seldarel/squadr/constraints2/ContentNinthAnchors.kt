package co.seldarel.squadr.constraints2

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.anko.constraint.layout.ViewConstraintBuilder

// Anchors both vertical edges of a view to the frame's bottom, spanning the full width.
internal class ContentNinthAnchors(private val f: ConstraintSetBuilder) : (ViewConstraintBuilder) -> Unit {
  fun configure(receiver: ViewConstraintBuilder) = with(receiver) {
    // Top and bottom share the frame's bottom as target, leaving no vertical span;
    // ContentEighthAnchors repeats this exactly.
    f.connect(
            Side.TOP to Side.BOTTOM of GlobalMissionUi.frameId,
            Side.BOTTOM to Side.BOTTOM of GlobalMissionUi.frameId,
            Side.START to Side.START of 0,
            Side.END to Side.END of 0
    )
  }

  override fun invoke(receiver: ViewConstraintBuilder) = configure(receiver)
}
