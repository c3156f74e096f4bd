/*
 * Lays out a two-column header with a stacked footer in one constraint set. The left and right
 * texts sit on either side of a divider, and each has a value text beneath it. A second,
 * full-width divider runs below them, and two texts stack under it down to the parent's bottom.
 * Most neighbours point at each other, which is how ConstraintLayout forms chains.
 */
package co.seldarel.squadr.constraints2

import co.seldarel.SquadR.skema.R
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side

internal object DividerConstraints {
  // An anchor id of 0 refers to the parent layout.
  fun applyConstraints(builder: ConstraintSetBuilder) = with(builder) {
    // The text's end and the divider's start point at each other, as do its bottom and the value
    // text's top, so the pair forms a chain; removing either link breaks it.
    GlobalMissionUi.distanceTextId {
      connect(
        Side.TOP to Side.TOP of 0,
        Side.BOTTOM to Side.TOP of GlobalMissionUi.dataValueTextId,
        Side.START to Side.START of 0,
        Side.END to Side.START of R.id.divider
      )
    }
    // Sits in the middle of the horizontal chain that runs from the parent's start, through both
    // texts, to the parent's end. It also heads the vertical chain of divider, divider2, personal
    // contribution and km down to the parent's bottom.
    R.id.divider {
      connect(
        Side.TOP to Side.TOP of 0,
        Side.BOTTOM to Side.TOP of R.id.divider2,
        Side.START to Side.END of GlobalMissionUi.distanceTextId,
        Side.END to Side.START of GlobalMissionUi.rewardProgressTextId
      )
    }
    GlobalMissionUi.rewardProgressTextId {
      connect(
        Side.TOP to Side.TOP of 0,
        Side.BOTTOM to Side.TOP of GlobalMissionUi.dataValueDone2Id,
        Side.START to Side.END of R.id.divider,
        Side.END to Side.END of 0
      )
    }
    // Start and end match the text above, so the value stays centred beneath it. Its bottom points
    // at divider2, but divider2 does not point back, so it stays out of that vertical chain.
    GlobalMissionUi.dataValueTextId {
      connect(
        Side.TOP to Side.BOTTOM of GlobalMissionUi.distanceTextId,
        Side.BOTTOM to Side.TOP of R.id.divider2,
        Side.START to Side.START of GlobalMissionUi.distanceTextId,
        Side.END to Side.END of GlobalMissionUi.distanceTextId
      )
    }
    GlobalMissionUi.dataValueDone2Id {
      connect(
        Side.TOP to Side.BOTTOM of GlobalMissionUi.rewardProgressTextId,
        Side.BOTTOM to Side.TOP of R.id.divider2,
        Side.START to Side.START of GlobalMissionUi.rewardProgressTextId,
        Side.END to Side.END of GlobalMissionUi.rewardProgressTextId
      )
    }
    R.id.divider2 {
      connect(
        Side.TOP to Side.BOTTOM of R.id.divider,
        Side.BOTTOM to Side.TOP of GlobalMissionUi.personalContributionTextId,
        Side.START to Side.START of 0,
        Side.END to Side.END of 0
      )
    }
    GlobalMissionUi.personalContributionTextId {
      connect(
        Side.TOP to Side.BOTTOM of R.id.divider2,
        Side.BOTTOM to Side.TOP of GlobalMissionUi.kmTextId,
        Side.START to Side.START of 0,
        Side.END to Side.END of 0
      )
    }

    // Anchoring to the parent's bottom closes the vertical chain; without it the chain would have
    // no lower end.
    GlobalMissionUi.kmTextId {
      connect(
        Side.TOP to Side.BOTTOM of GlobalMissionUi.personalContributionTextId,
        Side.BOTTOM to Side.BOTTOM of 0,
        Side.START to Side.START of 0,
        Side.END to Side.END of 0
      )
    }
  }
}
