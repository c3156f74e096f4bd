package co.seldarel.squadr.constraints

import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP

/**
 * Lays out one row as a horizontal chain: bike icon, bike type, divider, a stacked
 * team/contributor column, second divider, then a stacked three-item column.
 */
class EventDetailUi {

    // A target id of 0 attaches the side to the parent layout.
    val constraintSpec: ConstraintSetBuilder.() -> Unit = {
        startBikeIconId {
            connect(
                    TOP to TOP of 0,
                    BOTTOM to BOTTOM of 0,
                    START to START of 0,
                    END to START of bikeTypeId)
        }

        bikeTypeId {
            // Each horizontal neighbour pair is linked both ways; dropping either link breaks the
            // chain.
            connect(
                    TOP to TOP of 0,
                    BOTTOM to BOTTOM of 0,
                    START to END of startBikeIconId,
                    END to START of dividerId)
        }

        dividerId {
            // Ends at contributorId, not teamIconId; both share the same start and end, so either
            // one anchors that column.
            connect(
                    TOP to TOP of 0,
                    BOTTOM to BOTTOM of 0,
                    START to END of bikeTypeId,
                    END to START of contributorId)
        }

        teamIconId {
            connect(
                    TOP to TOP of 0,
                    BOTTOM to TOP of contributorId,
                    START to END of dividerId,
                    END to START of secondDividerId)
        }

        contributorId {
            connect(
                    TOP to BOTTOM of teamIconId,
                    BOTTOM to BOTTOM of 0,
                    START to END of dividerId,
                    END to START of secondDividerId)
        }

        secondDividerId {
            connect(
                    TOP to TOP of 0,
                    BOTTOM to BOTTOM of 0,
                    START to END of contributorId,
                    END to START of goalDistanceId)
        }

        nearHereIconId {
            connect(
                    TOP to TOP of 0,
                    BOTTOM to TOP of goalDistanceId,
                    START to END of secondDividerId,
                    END to END of 0)
        }

        goalDistanceId {
            // Middle of a vertical chain; removing either link stops the three items stacking
            // between parent top and bottom.
            connect(
                    TOP to BOTTOM of nearHereIconId,
                    BOTTOM to TOP of durationId,
                    START to END of secondDividerId,
                    END to END of 0)
        }

        durationId {
            connect(
                    TOP to BOTTOM of goalDistanceId,
                    BOTTOM to BOTTOM of 0,
                    START to END of secondDividerId,
                    END to END of 0)
        }
    }
}
