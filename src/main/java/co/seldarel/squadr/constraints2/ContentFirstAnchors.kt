/*
 * Constrains a view vertically between the card's bottom and the pager container's top.
 * Horizontally it runs to both parent edges, where id 0 is ConstraintLayout's parent id.
 */
package co.seldarel.squadr.constraints2

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side
import org.jetbrains.anko.constraint.layout.ViewConstraintBuilder

// Places a view between the card and the pager container, spanning the full width.
internal class ContentFirstAnchors(private val f: ConstraintSetBuilder) : (ViewConstraintBuilder) -> Unit {
  fun configure(receiver: ViewConstraintBuilder) = with(receiver) {
    f.connect(
            Side.TOP to Side.BOTTOM of GlobalMissionUi.cardId,
            Side.BOTTOM to Side.TOP of GlobalMissionUi.pagerContainerId,
            Side.START to Side.START of 0,
            Side.END to Side.END of 0
    )
  }

  /**
   * Implementing the function type lets an instance be passed as a constraint block, and invoke
   * just forwards to configure.
   */
  override fun invoke(receiver: ViewConstraintBuilder) = configure(receiver)
}
