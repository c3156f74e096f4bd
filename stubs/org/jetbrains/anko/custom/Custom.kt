// Stand-in for Anko 0.10.8 (org.jetbrains.anko:anko-commons), which no registry serves: adding a
// view made by a factory to the view manager (layout or AnkoContext) it is built in.
package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.appcompat.view.ContextThemeWrapper
import org.jetbrains.anko.AnkoContext

/** The view is made in the manager's context (wrapped in [theme] unless it is 0), set up, then added. */
inline fun <T : View> ViewManager.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
    val context = when (this) {
        is ViewGroup -> context
        is AnkoContext<*> -> ctx
        else -> throw IllegalArgumentException("$this is not a layout or an AnkoContext")
    }
    val view = factory(if (theme == 0) context else ContextThemeWrapper(context, theme))
    view.init()
    if (this is ViewGroup) addView(view) else addView(view, null)
    return view
}
