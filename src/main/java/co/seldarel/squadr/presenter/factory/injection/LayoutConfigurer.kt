/*
 * Supplies constraint rules as a function object, so it can be passed anywhere a
 * (ConstraintSetBuilder) -> Unit is expected and applied by invoking it. Each of its three ids is
 * pinned to the parent's start and end edges, so every view spans the full width.
 */
package co.seldarel.squadr.presenter.factory.injection

import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import co.seldarel.SquadR.skema.R
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.*

// Places the top bar above the end view and both content views below the top bar.
object LayoutConfigurer : (ConstraintSetBuilder) -> Unit {
        override fun invoke(builder: ConstraintSetBuilder) {
            with(builder) {
                R.id.topBar {
                    // The top bar's bottom is tied to the gradient toolbar's top, and the
                    // toolbar's top is tied back to the bar's bottom, linking the pair both ways.
                    connect(
                        TOP to TOP of PARENT_ID,
                        BOTTOM to TOP of ProfileEditView.gradientToolbarId,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                // Only the toolbar's top is set here; its bottom is left free.
                ProfileEditView.gradientToolbarId {
                    connect(
                        TOP to BOTTOM of R.id.topBar,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
                ProfileEditView.scrollViewId {
                    // Tying the top to the bar and the bottom to the parent makes the scroll view
                    // take all the height left below the top bar.
                    connect(
                        TOP to BOTTOM of R.id.topBar,
                        BOTTOM to BOTTOM of PARENT_ID,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
            }
        }
    }
