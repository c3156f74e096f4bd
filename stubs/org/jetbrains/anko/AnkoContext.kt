// Stand-in for Anko 0.10.8 (org.jetbrains.anko:anko-commons), which no registry serves: the UI
// component and the context a component builds its views in.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}

/**
 * Where a component builds its root view. The view is returned by the builder and left detached
 * (the caller adds it), unless setContentView asks for it to be put into the owner.
 */
interface AnkoContext<out T> : ViewManager {
    val ctx: Context

    companion object {
        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
            AnkoContextImpl(ctx, owner, setContentView)
    }
}

internal class AnkoContextImpl<T>(
    override val ctx: Context,
    private val owner: T,
    private val setContentView: Boolean
) : AnkoContext<T> {
    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        if (setContentView) {
            when (owner) {
                is Activity -> owner.setContentView(view)
                is ViewGroup -> owner.addView(view)
            }
        }
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException("an AnkoContext does not lay out its root")
    }

    override fun removeView(view: View) {
        throw UnsupportedOperationException("an AnkoContext does not remove its root")
    }
}
