package co.seldarel.squadr.constraints2

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.anko.constraint.layout.ViewConstraintBuilder

// Anchors both vertical edges of a view to the frame's bottom, spanning the full width.
internal class ContentSixthAnchors(private val f: ConstraintSetBuilder) : (ViewConstraintBuilder) -> Unit {
  fun configure(receiver: ViewConstraintBuilder) = with(receiver) {
    // Same anchors as ContentFifthAnchors; the classes share no code, so an edit here must be
    // repeated there.
    f.connect(
            Side.TOP to Side.BOTTOM of GlobalMissionUi.frameId,
            Side.BOTTOM to Side.BOTTOM of GlobalMissionUi.frameId,
            Side.START to Side.START of 0,
            Side.END to Side.END of 0
    )
  }

  override fun invoke(receiver: ViewConstraintBuilder) = configure(receiver)
}
