/*
 * Constrains a view from the instruction's bottom to the indicator's top and across both parent
 * edges. With a fixed height and the default bias, ConstraintLayout centres it in that gap.
 */
package co.seldarel.squadr.constraints2

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.anko.constraint.layout.ViewConstraintBuilder

// Places a view between the instruction and the indicator, spanning the full width.
internal class ContentSecondAnchors(private val f: ConstraintSetBuilder) : (ViewConstraintBuilder) -> Unit {
  fun configure(receiver: ViewConstraintBuilder) = with(receiver) {
    f.connect(
            Side.TOP to Side.BOTTOM of GlobalMissionUi.instructionId,
            Side.BOTTOM to Side.TOP of GlobalMissionUi.indicatorId,
            Side.START to Side.START of 0,
            Side.END to Side.END of 0
    )
  }

  /**
   * Lets the instance stand in for a constraint block by forwarding to configure.
   */
  override fun invoke(receiver: ViewConstraintBuilder) = configure(receiver)
}
