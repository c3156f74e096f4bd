// Stand-in for Anko 0.10.8 (org.jetbrains.anko:anko-constraint-layout), which no registry serves:
// the constraintLayout and guideline builders and the ConstraintSet DSL, over androidx ConstraintLayout.
package org.jetbrains.anko.constraint.layout

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

const val matchConstraint: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT

open class _ConstraintLayout(ctx: Context) : ConstraintLayout(ctx) {
    /**
     * The UIs give some children id 0 (`id = progress` on a new progress bar) and key that child's
     * constraints by 0, while 0 in a connection means the parent (PARENT_ID). ConstraintLayout 2
     * looks target ids up among the children first, so such a child would stand in for the parent.
     * By the first measure its own constraints are in its layout params; it then gets an id of its own.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.id == ConstraintSet.PARENT_ID) child.id = View.generateViewId()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: ConstraintLayout.LayoutParams.() -> Unit = {}): T {
        // validate() gives a guideline's new params their Guideline widget before the next layout;
        // ConstraintLayout only does that for the params a child was added with.
        layoutParams = ConstraintLayout.LayoutParams(width, height).apply(init).apply { validate() }
        return this
    }
}

inline fun ViewManager.constraintLayout(init: _ConstraintLayout.() -> Unit = {}): _ConstraintLayout =
    ankoView(::_ConstraintLayout, 0, init)

inline fun ViewManager.guideline(init: Guideline.() -> Unit = {}): Guideline = ankoView(::Guideline, 0, init)

/**
 * A ConstraintSet that starts from the layout's children as they stand (their sizes, margins and
 * lparams constraints) and adds the connections the DSL names, then applies itself to the layout.
 */
fun ConstraintLayout.applyConstraintSet(init: ConstraintSetBuilder.() -> Unit): ConstraintSet {
    val set = ConstraintSetBuilder()
    set.setForceId(false)
    set.clone(this)
    set.init()
    set.applyTo(this)
    return set
}

class ConstraintSetBuilder : ConstraintSet() {
    enum class Side(internal val value: Int) {
        TOP(ConstraintSet.TOP),
        BOTTOM(ConstraintSet.BOTTOM),
        START(ConstraintSet.START),
        END(ConstraintSet.END)
    }

    /** One side of a view tied to a side of another view (id 0: the parent). */
    class Connection(internal val viewId: Int, internal val side: Side, internal val targetSide: Side,
                     internal val targetId: Int)

    /** `viewId { connect(...) }`: the connections of the view with this id. */
    operator fun Int.invoke(init: ViewConstraintBuilder.() -> Unit) {
        ViewConstraintBuilder(this).init()
    }

    /** `view { connect(...) }`: the same, for a view built earlier, by its id. */
    operator fun View.invoke(init: ViewConstraintBuilder.() -> Unit) = id.invoke(init)

    fun connect(vararg connections: Connection) {
        for (c in connections) connect(c.viewId, c.side.value, c.targetId, c.targetSide.value)
    }
}

class ViewConstraintBuilder(private val viewId: Int) {
    /** `START to END of otherId`: this view's START tied to the other view's END. */
    infix fun Pair<ConstraintSetBuilder.Side, ConstraintSetBuilder.Side>.of(targetViewId: Int) =
        ConstraintSetBuilder.Connection(viewId, first, second, targetViewId)

    infix fun Pair<ConstraintSetBuilder.Side, ConstraintSetBuilder.Side>.of(targetView: View) = this of targetView.id
}
