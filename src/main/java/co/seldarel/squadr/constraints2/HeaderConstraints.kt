/*
 * Builds the header constraints on a ConstraintSetBuilder: the top bar sits at the parent's top,
 * and the gradient bar and scroll view both start at the top bar's bottom.
 */
package co.seldarel.squadr.constraints2

import co.seldarel.SquadR.skema.R
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side

// Pins the top bar to the top edge and stacks the gradient bar and scroll view below it.
internal object HeaderConstraints : (ConstraintSetBuilder) -> Unit {
  fun configure(d: ConstraintSetBuilder) = with(d) {
    R.id.topBar {
      // The top bar's bottom and the gradient bar's top refer to each other, which ties their
      // vertical placement together.
      connect(Side.TOP to Side.TOP of 0,
              Side.BOTTOM to Side.TOP of GlobalMissionUi.gradientBarId,
              Side.START to Side.START of 0,
              Side.END to Side.END of 0
      )
    }
    GlobalMissionUi.gradientBarId {
      connect(Side.TOP to Side.BOTTOM of R.id.topBar,
              Side.START to Side.START of 0,
              Side.END to Side.END of 0
      )
    }
    // This view shares its top edge with the gradient bar, so the two overlap there, and it runs
    // down to the parent's bottom.
    GlobalMissionUi.scrollViewId {
      connect(Side.TOP to Side.BOTTOM of R.id.topBar,
              Side.BOTTOM to Side.BOTTOM of 0,
              Side.START to Side.START of 0,
              Side.END to Side.END of 0
      )
    }
  }

  override fun invoke(d: ConstraintSetBuilder) = configure(d)
}
