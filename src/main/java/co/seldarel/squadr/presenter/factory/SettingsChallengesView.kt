/*
 * Builds the challenges settings layout in code with Anko: a ConstraintLayout holding one vertical
 * RecyclerView whose adapter comes from the presenter. The presenter enters through createInto,
 * and its refresh calls onLoad after the view exists.
 */
package co.seldarel.squadr.presenter.factory

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.recyclerview.widget.LinearLayoutManager

import com.norbsoft.typefacehelper.TypefaceHelper

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView

class SettingsChallengesView(
    private val presenter: ChallengesPresenter
) : AnkoComponent<ViewGroup>, ChallengesUiContract {

    companion object {
        /**
         * Generated once, in the companion, so every instance shares the same id, which the
         * constraint set below uses to find the list.
         */
        val recyclerId: Int = View.generateViewId()
    }

    fun createInto(container: ViewGroup?): View? =
        container?.let { createView(AnkoContext.create(it.context, it)).also { TypefaceHelper.typeface(it) } }

    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
        constraintLayout {
            recyclerView {
                id = recyclerId
                layoutManager = LinearLayoutManager(context)
                adapter = presenter.listAdapter
            }.lparams(matchParent, matchParent)
            // Pin the list to all four sides of the parent
            applyConstraintSet {
                recyclerId {
                    connect(
                        TOP to TOP of PARENT_ID,
                        BOTTOM to BOTTOM of PARENT_ID,
                        START to START of PARENT_ID,
                        END to END of PARENT_ID
                    )
                }
            }
        }
    }

    fun onLoad() {

    }

}
